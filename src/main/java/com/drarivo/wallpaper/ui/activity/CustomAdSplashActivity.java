/*
 * Shows a full-screen image ad with a five-second countdown before opening MainActivity. initViews
 * loads the ad model from the stored splash data through AdHelper, initListeners inflates the
 * layout and loads the model's cover image, and initData wires the click listeners and starts the
 * countdown timer, so each step depends on the one before it. skipToMain opens the main screen,
 * stops the timer and closes this activity.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.helper.AdHelper;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.model.NewAdModel;

/**
 * 自定义广告 闪屏页面
 */
public class CustomAdSplashActivity extends BaseActivity {
    NewAdModel adModel;
    TextView skipView;
    private ImageView adImageView;

    private CountDownTimer countDownTimer;


    @Override
    protected void initViews() {
        // initListeners reads adModel's cover URL, so this must have set adModel first.
        adModel = AdHelper.getAdModel(getApplicationContext(),
                AppSettings.getInstance(getApplicationContext()).getSplashAdData());
    }

    /**
     * Inflates the layout and finds both views, so initData cannot run before it; ImageLoader
     * loads the cover image in the background and sets it on the view when it arrives.
     */
    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_custom_ad_splash);
        adImageView = (ImageView) findViewById(R.id.ad_image);
        skipView = (TextView) findViewById(R.id.skip_view);
        //设置大图片
        ImageLoader.getInstance().displayImage(adModel.getCoverUrl(), adImageView);
    }

    /**
     * Uses the views found in initListeners; the label starts at "5" to match the 5000 ms timer,
     * which ticks every 1000 ms.
     */
    @Override
    protected void initData() {
        adImageView.setOnClickListener(new AdImageClickListener(this));
        skipView.setOnClickListener(new SkipClickListener(this));
        skipView.setText(getString(R.string.skip_second, "5"));
        //进行5秒倒计时
        this.countDownTimer = new SkipCountDownTimer(this, 5000, 1000);
        this.countDownTimer.start();

    }



    /**
     * Because super is not called, the back key neither finishes this activity nor goes to a
     * previous screen while the ad is showing.
     */
    @Override
    public void onBackPressed() {
        // 闪屏期间屏蔽返回键
    }

    /**
     * CLEAR_TOP reuses a MainActivity already in the task and closes the activities above it; the
     * timer is cancelled before finish so that no pending tick fires after the activity has
     * closed.
     */
    final void skipToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        countDownTimer.cancel();

        finish();
    }
}
