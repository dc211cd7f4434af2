package com.evnelin.holo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void server() {
        TestSupport.startServer();
    }

    @Test
    public void withoutCustomerIdTheMainScreenOpensSignUp() {
        ActivityController<MainScreen> main = Robolectric.buildActivity(MainScreen.class).setup();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(profile.class.getName(), next.getComponent().getClassName());
    }
}
