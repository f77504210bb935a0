/*
 * Plain stand-in for the GDT (Tencent ads) SDK's SplashAD (the SDK is not served by any
 * registry). It only lets the app's code run: no ad is fetched or shown.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * A splash ad. It reports on the main thread that no ad is there, so the splash goes on.
 */
public class SplashAD {

    /** The code passed to onNoAD: no ad to show. */
    private static final int NO_AD = 5004;

    public SplashAD(Activity activity, ViewGroup container, View skipContainer, String appId, String posId,
                    final SplashADListener listener, int fetchDelay) {
        // Every argument but the listener is ignored and no ad is ever fetched or shown, unlike
        // the GDT SDK, which loads a splash ad into the container.
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(NO_AD));
    }
}
