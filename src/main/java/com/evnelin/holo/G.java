package com.evnelin.holo;

import support.BaseApplication;

import com.adivery.sdk.Adivery;

public class G extends BaseApplication
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        // Configures Adivery with this application context after the base class setup.
        Adivery.configure(this, "YOUR_ADIVERY_APP_ID");
    }
}
