/*
 * Opens the launcher activity with an empty preference store and checks that it runs under the G
 * application and asks to start profile. It then builds profile from that very intent. Both
 * screens' visible texts are printed, and the sign-up window is drawn into a bitmap and written as
 * a PNG; the native graphics mode is what makes that drawing give real pixels.
 */
package com.evnelin.holo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import holo.stub.GameServer;

/**
 * The app's start, as a person opening it sees it: the Application and the launcher activity,
 * which opens sign-up while no customer id is stored. Also the README's start command: it prints
 * each screen's texts and saves target/start-signup.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Before
    public void server() {
        TestSupport.startServer();
    }

    /** This class runs in a sandbox of its own: its copy of the server must free the port. */
    @After
    public void serverDown() {
        // Without this the port stays bound by this class's server, and another class's start()
        // meets a taken port and returns without serving, which start(int) does not report.
        GameServer.stop();
    }

    @Test
    public void withoutCustomerIdTheMainScreenOpensSignUp() throws Exception {
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        assertTrue(main.getApplication() instanceof G);
        // Robolectric records started activities instead of launching them; this gives null when
        // MainScreen started none, and the next line then fails.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(profile.class.getName(), next.getComponent().getClassName());
        profile signUp = Robolectric.buildActivity(profile.class, next).setup().get();

        show("main screen", main);
        show("sign-up", signUp);
        View screen = signUp.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this relies on setup() having laid the
        // window out.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path resolves against the working directory; the target folder must already
        // exist, or FileOutputStream throws.
        File png = new File("target/start-signup.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }

    private static void show(String name, Activity activity) {
        System.out.println("== " + name);
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // An INVISIBLE or GONE view returns at once, so none of its children are printed either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An empty EditText prints its hint in brackets. Any other TextView with text, buttons and
        // filled EditTexts included, prints that text, and empty ones print nothing.
        if (view instanceof EditText && ((EditText) view).getText().length() == 0) {
            System.out.println("[" + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
