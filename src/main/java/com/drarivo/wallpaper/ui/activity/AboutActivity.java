/*
 * Runs the about screen. It builds a WXAPI instance, inflates the layout and looks up its views,
 * then attaches click listeners to the back and try buttons and to the four about boxes. It also
 * reports page start and end to MobclickAgent around resume and pause. Views are looked up in
 * initListeners but only given listeners in initData, so that order must hold. Width adjustment
 * and shadow visibility are handed to listener objects that receive this activity.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brixd.wallpager.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.sdk.analytics.CustomEventTracker;
import com.drarivo.wallpaper.ui.customview.AboutNiceAppViewController;

import java.util.HashMap;

public class AboutActivity extends BaseActivity {
    /**
     * Sent as the promotePosition value of the custom tracking event each time initListeners runs.
     */
    final String promotePosition = "niceapp_for_wallpaper_in_about";

    private Button backBtn;
    protected IWXAPI wxApi;

    private Button tryBtn;
    AboutNiceAppViewController appViewController;
    View rightView;
    private RelativeLayout webBox;

    private RelativeLayout weixinBox;
    private RelativeLayout weiboBox;
    private RelativeLayout briBox;

    ImageView phoneShadowLeft,phoneShadowRight;

    /**
     * Time of the last copy of the WeChat id, for ignoring repeated taps.
     */
    long lastCopyTime;

    @Override
    protected void initViews() {
        // The same app id string is passed to both the factory and registerApp. This happens
        // before any layout exists.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
        wxApi.registerApp("YOUR_WEIXIN_APP_ID");
    }

    @Override
    protected void initListeners() {
        // The layout is set here rather than in initViews. Every findViewById below, and every
        // view initData uses, depends on this call coming first.
        setContentView(R.layout.activity_about);

        backBtn = (Button) findViewById(R.id.back_btn);
        tryBtn = (Button) findViewById(R.id.try_btn);
        appViewController = (AboutNiceAppViewController) findViewById(R.id.about_framelayout);
        appViewController.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rightView = findViewById(R.id.right_view);
        findViewById(R.id.scroll_view).setOverScrollMode(View.OVER_SCROLL_NEVER);
        webBox = (RelativeLayout) findViewById(R.id.about_web_box);

        weixinBox = (RelativeLayout) findViewById(R.id.about_weixin_box);
        weiboBox = (RelativeLayout) findViewById(R.id.about_weibo_box);
        briBox = (RelativeLayout) findViewById(R.id.about_bri_box);
        phoneShadowLeft = (ImageView) findViewById(R.id.aboutus_phone_shadow_left);
        phoneShadowRight = (ImageView) findViewById(R.id.aboutus_phone_shadow_right);
        // Sizing waits for a global layout pass, when the controller's measured width is known.
        appViewController.getViewTreeObserver().addOnGlobalLayoutListener(new AboutLayoutWidthAdjuster(this));
        appViewController.setShadowListener(new AboutVisibilityListener(this));
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("promotePosition", promotePosition);
        // The event id passed is an empty string. The only detail carried is the promotePosition
        // entry.
        CustomEventTracker.trackCustomEvent(this.getApplicationContext(), "", map);
    }

    @Override
    protected void initData() {
        backBtn.setOnClickListener(new AboutCloseListener(this));
        tryBtn.setOnClickListener(new AboutClickListener(this));
        webBox.setOnClickListener(new AboutClickListener2(this));
        weiboBox.setOnClickListener(new WeiboClickListener(this));
        weixinBox.setOnClickListener(new CopyWeixinClickListener(this));
        briBox.setOnClickListener(new AboutWebsiteClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end is reported before the pause. onResume reports in the opposite order, so each
        // start has a matching end.
        MobclickAgent.onPageEnd("AboutActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AboutActivity");
        MobclickAgent.onResume(this);
    }

    long lastClickTime;

}
