/*
 * Holds one constant per server endpoint, each ending in an open "id=" or "uname=" parameter.
 * Callers append the value and any further query, such as "&wa=2" or "&fname=...&refid=...".
 */
package app.config;

/**
 * The game server's addresses. Each one ends ready for the customer id (or, for signupUrl, the
 * username) and the query that its caller appends. All are built from one base address, the
 * system property "holo.server", which defaults to the game server stand-in on this machine.
 */
public final class ApiUrls {

    public static final String BASE = System.getProperty("holo.server", "http://127.0.0.1:8765/");

    /**
     * BASE is not a compile-time constant, so these are built at class initialisation rather than
     * inlined into callers, and they all follow the property.
     */
    public static final String signupUrl = BASE + "signup?uname=";
    public static final String profileUrl = BASE + "profile?id=";
    public static final String scoreUrl = BASE + "score?id=";
    public static final String dayResultUrl = BASE + "dayresult?id=";
    public static final String offersUrl = BASE + "offers?id=";
    public static final String offerUrl = BASE + "offer?id=";
    /**
     * The upper-case and camel-case pairs point to different paths: QUESTION_URL and ANSWER_URL
     * use "question" and "answer", while questionUrl and answerUrl use "picquestion" and
     * "picanswer".
     */
    public static final String QUESTION_URL = BASE + "question?id=";
    public static final String ANSWER_URL = BASE + "answer?id=";
    public static final String questionUrl = BASE + "picquestion?id=";
    public static final String answerUrl = BASE + "picanswer?id=";
    public static final String dailyGiftUrl = BASE + "dailygift?id=";
    public static final String videoRewardUrl = BASE + "videoreward?id=";
    public static final String avatarUrl = BASE + "avatar?id=";
    public static final String myLinkUrl = BASE + "mylink?id=";
    public static final String withdrawUrl = BASE + "withdraw?id=";
}
