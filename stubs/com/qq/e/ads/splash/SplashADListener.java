/*
 * Plain stand-in for the GDT (Tencent ads) SDK's SplashADListener (the SDK is not served by any
 * registry).
 */
package com.qq.e.ads.splash;

/**
 * The course of a splash ad.
 */
public interface SplashADListener {

    void onADDismissed();

    void onNoAD(int errorCode);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);
}
