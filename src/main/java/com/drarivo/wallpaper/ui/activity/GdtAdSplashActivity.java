/*
 * Shows a SplashAD splash ad and then opens MainActivity. initViews inflates the layout and
 * creates the SplashAD with this activity as its listener, and the SDK then reports through the
 * SplashADListener callbacks: ticks update the skip label, presenting the ad makes the label
 * visible, no ad goes straight to the main screen, and dismissal leads there too. isResumed is set
 * by onResume and cleared by onPause, so a dismissal that arrives while the activity is in the
 * background waits until the user comes back.
 */
package com.drarivo.wallpaper.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

/**
 * 腾讯开屏页面
 */
public class GdtAdSplashActivity extends BaseActivity implements SplashADListener {
    /**
     * 开屏广告加载类
     */
    private SplashAD splashAd;
    private ViewGroup splashContainer;
    private TextView skipView;

    public boolean isResumed = false;


    @Override
    protected void initData() {

    }


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_ad_splash);
        splashContainer = (ViewGroup) findViewById(R.id.splash_container);
        skipView = (TextView) findViewById(R.id.skip_view);

        fetchAd(this, splashContainer, skipView, "YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_POS_ID", this, 0);

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Only constructs the SplashAD with the given container, skip view, ids, listener and timeout
     * and keeps it in splashAd; results arrive later through adListener.
     */
    private void fetchAd(Activity activity, ViewGroup container,
                         View skipContainer, String appId, String posId,
                         SplashADListener adListener, int fetchTimeout) {
        splashAd = new SplashAD(activity, container, skipContainer, appId,
                posId, adListener, fetchTimeout);
    }

    @Override
    public void onADClicked() {
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间。
     *
     * @param millisUntilFinished 剩余的毫秒数
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        // Math.round on the seconds as a float rounds to the nearest value: 2600 ms gives 2.6 and
        // shows 3, and 400 ms shows 0.
        skipView.setText(getString(R.string.click_to_skip, Math.round(millisUntilFinished / 1000f)));
    }

    /**
     * 广告展示结束，转入主页面。
     */
    @Override
    public void onADDismissed() {
        skipToMain();
    }

    /**
     * 没有拉取到广告时的回调，直接进入主页面。
     *
     * @param errorCode 错误码
     */
    @Override
    public void onNoAD(int errorCode) {
        // Unlike skipToMain, this leaves at once without checking isResumed.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onADPresent() {
        skipView.setVisibility(View.VISIBLE); // 广告展示后把跳过按钮显示出来
    }

    /**
     * Works in two steps with onResume. If the activity is resumed, dismissal navigates at once.
     * If dismissal arrives while paused, this only sets the flag, and the next onResume sees true
     * and calls this again, which then navigates. For example, the user taps the ad and leaves the
     * app, the ad ends in the background, and MainActivity opens only when the user returns.
     */
    private void skipToMain() {
        if (isResumed){
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            finish();
        } else {
            isResumed = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes BACK and HOME key events so this handler does not pass them on;
        // other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag makes a dismissal during the pause wait instead of starting
        // MainActivity from the background.
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Within this class the flag can only be true here if skipToMain set it while the activity
        // was paused, because onPause clears it.
        if(isResumed){
            skipToMain();
        }
        // Marks the activity as resumed so that a later dismissal navigates at once.
        isResumed = true;
    }
}
