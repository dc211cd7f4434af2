/*
 * Stand-in for the game's HTTP server (NOT the real server). It lets the app's jobs
 * run on this machine: customers, pending questions and yesterday's standings are kept
 * in memory only and vanish when the process ends. Payments are never completed.
 *
 * Run:  javac -d target/stub stubs/server/holo/stub/GameServer.java
 *       java -cp target/stub holo.stub.GameServer [port]      (default port 8765)
 * Tests may call GameServer.start(port) instead; it serves on daemon threads, and stop()
 * takes it down as a lost connection would, until the next start.
 */
package holo.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GameServer {

    private static final String JSON = "application/json; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";
    private static final String FALSE = "{\"result\":\"false\"}";
    private static final int[] CUP_POINTS = {10, 20, 40, 80};
    private static final int REFERRAL_REWARD = 5000;
    private static final String[][] QUESTIONS = {
        {"پایتخت ایران کدام شهر است؟", "تهران", "مشهد", "اصفهان", "شیراز", "1"},
        {"بلندترین قله ایران کدام است؟", "سبلان", "دماوند", "علم کوه", "تفتان", "2"},
        {"کدام سیاره به سیاره سرخ معروف است؟", "زهره", "مشتری", "مریخ", "زحل", "3"},
        {"سراینده شاهنامه کیست؟", "حافظ", "سعدی", "مولوی", "فردوسی", "4"},
        {"سال کبیسه چند روز دارد؟", "366", "365", "364", "360", "1"},
        {"بزرگ ترین اقیانوس جهان کدام است؟", "اطلس", "آرام", "هند", "منجمد شمالی", "2"},
        {"فرمول شیمیایی آب چیست؟", "CO2", "O2", "H2O", "NaCl", "3"},
        {"کدام جانور پستاندار است؟", "کوسه", "عقاب", "مار", "دلفین", "4"},
        {"حاصل 7 ضرب در 8 چند است؟", "56", "54", "64", "48", "1"},
        {"بزرگ ترین دریاچه جهان کدام است؟", "ارومیه", "خزر", "بایکال", "ویکتوریا", "2"},
        {"نویسنده گلستان کیست؟", "حافظ", "خیام", "سعدی", "عطار", "3"},
        {"نزدیک ترین ستاره به زمین کدام است؟", "شعرای یمانی", "ستاره قطبی", "سهیل", "خورشید", "4"},
        {"از ترکیب آبی و زرد چه رنگی به دست می آید؟", "سبز", "بنفش", "نارنجی", "قهوه ای", "1"},
        {"پهناورترین کشور جهان کدام است؟", "چین", "کانادا", "روسیه", "برزیل", "3"},
    };
    private static final String[] COLOR_NAMES = {"قرمز", "سبز", "آبی", "زرد", "نارنجی", "بنفش"};
    private static final int[] COLORS = {0xE53935, 0x43A047, 0x1E88E5, 0xFDD835, 0xFB8C00, 0x8E24AA};
    private static final String[] OFFER_TITLES = {"بسته ویژه VIP",
        "1 بلیط برنزی", "3 بلیط برنزی", "1 بلیط نقره ای", "3 بلیط نقره ای", "1 بلیط طلایی", "3 بلیط طلایی",
        "1 بلیط الماسی", "3 بلیط الماسی", "10 سکه", "30 سکه", "70 سکه", "150 سکه",
        "5 بلیط برنزی", "5 بلیط نقره ای", "5 بلیط طلایی", "200 سکه"};
    private static final int[] OFFER_PRICES = {0, 5000, 12000, 10000, 25000, 20000, 50000, 40000, 90000,
        5000, 12000, 25000, 45000, 15000, 30000, 55000, 60000};
    private static final int[] OLD_PRICES = {25000, 50000, 80000, 90000};
    private static final Pattern PIC = Pattern.compile("/pic/(\\d+)(a?)\\.png");

    private static final class Customer {
        final String id, uname, fname, invitedBy;
        String name = "", avatar = "0", withdrawInfo;
        int cup, c1 = 1, c2, c3, c4, cc = 3, mm;
        LocalDate giftDay;
        boolean adOpened;

        Customer(String id, String uname, String fname, String invitedBy) {
            this.id = id;
            this.uname = uname;
            this.fname = fname;
            this.invitedBy = invitedBy;
        }
    }

    /** A question handed out under a hash; pic is the picture number (0 for text questions). */
    private record Pending(String customerId, int type, int number, int right, int pic) { }

    private record Reply(int code, String type, byte[] body) {
        static Reply json(String s) {
            return new Reply(200, JSON, s.getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String title, String text) {
            String page = "<!DOCTYPE html><html dir=\"rtl\"><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
            return new Reply(200, HTML, page.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final Object LOCK = new Object();
    private static final Map<String, Customer> customers = new LinkedHashMap<>();
    private static final Map<String, Pending> pending = new HashMap<>();
    private static final Map<String, byte[]> pngCache = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static Map<String, Integer> yesterday;
    private static LocalDate day = LocalDate.now();
    private static int nextId = 1001;
    private static HttpServer server;

    private GameServer() { }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        System.out.println(start(port, false) ? "GameServer stand-in listening on http://127.0.0.1:" + port + "/"
                : "GameServer stand-in: port " + port + " is already in use");
    }

    public static void start(int port) {
        start(port, true);
    }

    /** Returns false when the port is taken (assumed served by another copy of this class). */
    private static synchronized boolean start(int port, boolean daemon) {
        if (server != null) {
            return true;
        }
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            return false;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.createContext("/", GameServer::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "game-server");
            t.setDaemon(daemon);
            return t;
        }));
        Thread starter = new Thread(s::start); // the dispatcher thread inherits the daemon flag
        starter.setDaemon(daemon);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = s;
        return true;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) {
                host = "127.0.0.1:" + ex.getLocalAddress().getPort();
            }
            URI uri = ex.getRequestURI();
            reply = route(uri.getPath(), query(uri.getRawQuery()), "http://" + host + "/");
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain; charset=utf-8", ("error: " + e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.code(), reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                String k = eq < 0 ? part : part.substring(0, eq);
                String v = eq < 0 ? "" : part.substring(eq + 1);
                q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static Reply route(String path, Map<String, String> q, String base) {
        Matcher m = PIC.matcher(path);
        if (m.matches()) {
            int k = Integer.parseInt(m.group(1));
            boolean known = k >= 1 && k <= COLORS.length;
            return known ? new Reply(200, "image/png", png(k, !m.group(2).isEmpty())) : notFound();
        }
        synchronized (LOCK) {
            rollDay();
            Customer c = customers.get(q.getOrDefault("id", ""));
            return switch (path) {
                case "/signup" -> Reply.json(signup(q));
                case "/profile" -> Reply.json(c == null ? "{}" : profile(c, base));
                case "/score" -> Reply.json(standings(c, currentCups(), "2".equals(q.get("wa")), true));
                case "/dayresult" ->
                        Reply.json(standings(c, yesterday != null ? yesterday : currentCups(), false, false));
                case "/offers" -> Reply.json(offers(c, q.getOrDefault("fn", "0")));
                case "/offer" -> Reply.html("پرداخت انجام نشد", "پرداخت بسته "
                        + q.getOrDefault("p2", "").replaceAll("[^\\w-]", "") + " تکمیل نشد (unpaid).");
                case "/question" -> Reply.json(question(q, base, false));
                case "/picquestion" -> Reply.json(question(q, base, true));
                case "/answer" -> Reply.json(answer(c, q, base, false));
                case "/picanswer" -> Reply.json(answer(c, q, base, true));
                case "/dailygift", "/videoreward", "/avatar", "/mylink", "/withdraw" ->
                        Reply.json(c == null ? FALSE : action(path, c, q));
                case "/ad/1" -> Reply.html("هولو", "صفحه حامی بازی هولو");
                default -> notFound();
            };
        }
    }

    private static String action(String path, Customer c, Map<String, String> q) {
        J ok = new J().s("result", "true");
        switch (path) {
            case "/dailygift":
                if (day.equals(c.giftDay)) {
                    return FALSE;
                }
                c.giftDay = day;
                return ok.s("cc", "" + ++c.cc).end();
            case "/videoreward":
                return ok.s("c1", "" + ++c.c1).end();
            case "/avatar":
                int p = Integer.parseInt(q.getOrDefault("position", "0"));
                if (p < 0 || p > 11) {
                    return FALSE;
                }
                c.avatar = String.valueOf(p);
                return ok.s("avatar", c.avatar).end();
            case "/mylink":
                c.adOpened = true;
                return ok.s("ad_i", "1").end();
            default: // withdraw
                if (c.mm <= 0 || c.withdrawInfo != null) {
                    return FALSE;
                }
                c.withdrawInfo = q.getOrDefault("info", "");
                return ok.end();
        }
    }

    private static Reply notFound() {
        return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void rollDay() {
        LocalDate today = LocalDate.now();
        if (!today.equals(day)) {
            yesterday = currentCups();
            day = today;
        }
    }

    private static Map<String, Integer> currentCups() {
        Map<String, Integer> cups = new HashMap<>();
        customers.values().forEach(c -> cups.put(c.id, c.cup));
        return cups;
    }

    private static String signup(Map<String, String> q) {
        String uname = q.getOrDefault("uname", "").trim();
        if (uname.isEmpty() || customers.values().stream().anyMatch(c -> c.uname.equalsIgnoreCase(uname))) {
            return FALSE;
        }
        String id = String.valueOf(nextId++);
        Customer c = new Customer(id, uname, q.getOrDefault("fname", ""), q.getOrDefault("refid", ""));
        customers.put(c.id, c);
        Customer inviter = customers.get(c.invitedBy.replaceFirst("^HL", ""));
        if (inviter != null && inviter != c) {
            inviter.mm += REFERRAL_REWARD; // the balance a player can ask to withdraw
        }
        return new J().s("result", "true").s("customer_id", c.id).s("ref_id", "HL" + c.id).end();
    }

    private static String profile(Customer c, String base) {
        J j = new J().s("customer_id", c.id).s("uname", c.uname).s("avatar", c.avatar).s("cup", "" + c.cup)
                .s("c1", "" + c.c1).s("c2", "" + c.c2).s("c3", "" + c.c3).s("c4", "" + c.c4).s("cc", "" + c.cc);
        for (int i = 0; i < CUP_POINTS.length; i++) {
            j.s("cup" + (i + 1), "" + CUP_POINTS[i]);
        }
        return j.s("hidem", "0").s("tst", "مسابقه امروز").s("tmm", "جوایز امروز تا ساعت 12 شب اعلام می شود")
                .s("mm", "" + c.mm).s("ad_i", "1").s("ad_t", "پیشنهاد ویژه حامی بازی")
                .s("ad_d", "برای دیدن پیشنهاد ویژه حامی هولو کلیک کنید").s("ad_l", base + "ad/1").end();
    }

    private static String standings(Customer me, Map<String, Integer> cups, boolean top100, boolean today) {
        List<Customer> rows = new ArrayList<>(customers.values());
        rows.sort(Comparator.comparingInt((Customer c) -> -cups.getOrDefault(c.id, 0)).thenComparing(c -> c.id));
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < rows.size() && (!top100 || i < 100); i++) {
            Customer c = rows.get(i);
            sb.append(new J().i("id", Integer.parseInt(c.id)).s("money", "" + c.mm).s("username", c.uname)
                    .s("avatar", c.avatar).s("cup", "" + cups.getOrDefault(c.id, 0)).end()).append(',');
        }
        J summary = new J().s("uname", me == null ? "" : me.uname).s("avatar", me == null ? "0" : me.avatar)
                .s("cup", me == null ? "0" : "" + cups.getOrDefault(me.id, 0))
                .s("rate", me == null ? "0" : "" + (rows.indexOf(me) + 1));
        summary.s("info", today ? "جوایز امروز ساعت 12 شب به نفرات برتر داده می شود" : "نتیجه مسابقه دیروز");
        if (today) {
            summary.s("info2", "با جواب دادن به سوال ها جام بگیرید");
        }
        return sb.append(summary.s("hidem", "0").end()).append(']').toString();
    }

    private static String offers(Customer c, String fn) {
        if (c != null && !fn.isEmpty() && !"0".equals(fn)) {
            c.name = fn;
        }
        if (c == null || c.name.isEmpty()) {
            return new J().s("result", "false").s("msg", "لطفا برای خرید، نام و نام خانوادگی خود را وارد کنید").end();
        }
        StringBuilder sb = new StringBuilder("[");
        for (int id = 0; id < OFFER_TITLES.length; id++) {
            J j = new J().i("id", id).i("type", 100 + id).s("title", OFFER_TITLES[id]);
            if (id == 0) {
                j.s("text", "بلیط های بیشتر و جوایز ویژه برای " + c.name);
            } else {
                j.i("fprice", OFFER_PRICES[id]);
                if (id >= 13) {
                    j.i("price", OLD_PRICES[id - 13]);
                }
            }
            sb.append(id == 0 ? "" : ",").append(j.end());
        }
        return new J().s("result", "true").raw("data", sb.append(']').toString()).end();
    }

    private static String question(Map<String, String> q, String base, boolean pic) {
        String id = q.getOrDefault("id", "");
        int type = Integer.parseInt(q.getOrDefault("type", "0"));
        int number = Integer.parseInt(q.getOrDefault("quest_number", "1"));
        Customer c = customers.get(id);
        if (c != null && number == 1) { // a game with a ticket (types 2 to 5) spends it as it starts
            switch (type) {
                case 2 -> c.c1 = Math.max(0, c.c1 - 1);
                case 3 -> c.c2 = Math.max(0, c.c2 - 1);
                case 4 -> c.c3 = Math.max(0, c.c3 - 1);
                case 5 -> c.c4 = Math.max(0, c.c4 - 1);
                default -> { }
            }
        }
        int size = pic ? COLORS.length : QUESTIONS.length;
        int k = Math.floorMod(number - 1 + (id + "/" + type).hashCode(), size);
        byte[] raw = new byte[16];
        random.nextBytes(raw);
        String hash = HexFormat.of().formatHex(raw);
        J j = new J();
        int right;
        if (pic) {
            right = k % 4 + 1; // option `right` names colour k, the others are neighbouring colours
            j.s("question", base + "pic/" + (k + 1) + ".png");
            for (int o = 1; o <= 4; o++) {
                j.s("ans" + o, COLOR_NAMES[Math.floorMod(k + o - right, COLORS.length)]);
            }
        } else {
            right = Integer.parseInt(QUESTIONS[k][5]);
            j.s("question", QUESTIONS[k][0]);
            for (int o = 1; o <= 4; o++) {
                j.s("ans" + o, QUESTIONS[k][o]);
            }
        }
        pending.put(hash, new Pending(id, type, number, right, pic ? k + 1 : 0));
        return j.s("hash", hash).end();
    }

    private static String answer(Customer c, Map<String, String> q, String base, boolean pic) {
        Pending p = pending.get(q.getOrDefault("quest_id", ""));
        if (p == null || c == null || !p.customerId().equals(c.id) || (p.pic() > 0) != pic) {
            return new J().s("user_answer", "false").i("right_answer", 0).end();
        }
        pending.remove(q.get("quest_id"));
        int answer = Integer.parseInt(q.getOrDefault("answer", "0"));
        // answer 0 is a skip paid with a coin, which passes questions 1 to 7.
        boolean ok = p.right() == answer || (answer == 0 && p.number() <= 7);
        if (ok && p.number() == 10) {
            if (p.type() == 0) {
                c.c1++;
            } else if (p.type() >= 2 && p.type() <= 5) {
                c.cup += CUP_POINTS[p.type() - 2];
            }
        }
        J j = new J().s("user_answer", String.valueOf(ok)).i("right_answer", p.right());
        return (pic ? j.s("pic", base + "pic/" + p.pic() + "a.png") : j).end();
    }

    private static byte[] png(int k, boolean answer) {
        String key = k + (answer ? "a" : "");
        synchronized (pngCache) {
            byte[] cached = pngCache.get(key);
            if (cached != null) {
                return cached;
            }
            BufferedImage img = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(new Color(answer ? 0xC8E6C9 : 0xEEEEEE));
            g.fillRect(0, 0, 240, 160);
            g.setColor(new Color(COLORS[k - 1]));
            switch (k % 3) {
                case 0 -> g.fillOval(70, 30, 100, 100);
                case 1 -> g.fillRect(70, 30, 100, 100);
                default -> g.fillPolygon(new int[] {120, 175, 65}, new int[] {25, 130, 130}, 3);
            }
            if (answer) {
                g.setColor(Color.BLACK);
                g.drawRect(60, 20, 120, 120);
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            pngCache.put(key, out.toByteArray());
            return out.toByteArray();
        }
    }

    /** Builds one JSON object by hand; keys and string values are escaped. */
    private static final class J {
        private final StringBuilder sb = new StringBuilder("{");

        J s(String key, String value) {
            return raw(key, quote(value));
        }

        J i(String key, int value) {
            return raw(key, String.valueOf(value));
        }

        J raw(String key, String json) {
            sb.append(sb.length() > 1 ? "," : "").append(quote(key)).append(':').append(json);
            return this;
        }

        String end() {
            return sb.append('}').toString();
        }

        static String quote(String s) {
            StringBuilder q = new StringBuilder("\"");
            for (char ch : s.toCharArray()) {
                if (ch == '"' || ch == '\\') {
                    q.append('\\').append(ch);
                } else {
                    q.append(ch < 0x20 ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
                }
            }
            return q.append('"').toString();
        }
    }
}
