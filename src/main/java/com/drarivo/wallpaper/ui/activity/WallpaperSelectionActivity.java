/*
 * Runs the splash screen flow, reporting its page start, end, resume and pause to Umeng analytics
 * under its own page name, and logs an event on each creation.
 */
package com.drarivo.wallpaper.ui.activity;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

public class WallpaperSelectionActivity extends SplashScreenActivity
{
    @Override
    protected void trackPageStart()
    {
        MobclickAgent.onPageStart("WallpaperSelectionActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void trackPageEnd()
    {
        MobclickAgent.onPageEnd("WallpaperSelectionActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Fires on every onCreate, so a recreated activity, for example after rotation, logs the
        // event again.
        MobclickAgent.onEvent(getApplicationContext(), "set_wallpaper_from_system");
    }
}
