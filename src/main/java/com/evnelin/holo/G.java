/*
 * Configures the Adivery SDK with an app id when the application process starts.
 */
package com.evnelin.holo;

import android.app.Application;

import com.adivery.sdk.Adivery;

public class G extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        Adivery.configure(this, "YOUR_ADIVERY_APP_ID");
    }
}
