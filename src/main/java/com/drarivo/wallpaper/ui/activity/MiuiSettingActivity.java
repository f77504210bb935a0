/*
 * Shows one of several full-screen guide pages, chosen by the "type" intent extra. Type 1 shows
 * the MIUI setting page, or a V6 alert when the stored MIUI version name is V6. Type 2 shows a
 * support page and type 3 a Weixin page. Each page is inflated, set as the content view, posts its
 * own runnable and closes through a click listener on its root view. Any other type sets no
 * content view.
 */
package com.drarivo.wallpaper.ui.activity;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.storage.AppSettings;

public class MiuiSettingActivity extends BaseActivity {

    /**
     * Defaults to 1 when the intent has no "type" extra.
     */
    private int settingType;

    private void showMiuiSettingPage() {

        View v = View.inflate(this, R.layout.activity_miui_setting, null);
        setContentView(v);
        // Posting through the view runs the runnable on the main thread once the view is attached.
        v.post(new MiuiWindowLayoutRunnable(this));
        v.setOnClickListener(new MiuiCloseListener(this));
    }

    private void showMiuiV6Alert() {
        View v = View.inflate(this, R.layout.layout_miui_v6_alert, null);
        setContentView(v);
        TextView textView = (TextView) v.findViewById(R.id.miui_v6_text);
        // The string resource holds HTML markup, so it is parsed by Html.fromHtml before display.
        textView.setText(Html.fromHtml(getString(R.string.miui_reboot_pad_warn_str1)));
        v.post(new MiuiWindowLayoutRunnableSecond(this));
        v.setOnClickListener(new MiuiCloseListenerSecond(this));
    }

    private void showSupportGoodPage() {
        View v = View.inflate(this, R.layout.layout_support_good, null);
        setContentView(v);

        TextView textView = (TextView) v.findViewById(R.id.warn_text);

        v.post(new MiuiWindowLayoutRunnableThird(this));
        v.setOnClickListener(new MiuiCloseListenerThird(this));
    }

    private void showWeixinPage() {
        View v = View.inflate(this, R.layout.layout_weixin, null);
        setContentView(v);

        v.post(new MiuiWindowLayoutRunnableFourth(this));
        v.setOnClickListener(new MiuiCloseListenerFourth(this));
    }

    @Override
    protected void initViews() {
        settingType = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void initListeners() {


        if (settingType == 1) {
            String miuiVersion = AppSettings.getInstance(getApplicationContext()).getStringValue("ro.miui.ui.version.name");

            // Upper-casing lets "v6" match. Only exactly "V6" gets the alert; any other version
            // name gets the setting page.
            miuiVersion = miuiVersion.toUpperCase();

            if (miuiVersion.equals("V6")) {
                showMiuiV6Alert();
            } else {
                showMiuiSettingPage();
            }

        } else if (settingType == 2) {
            showSupportGoodPage();
        } else if (settingType == 3) {
            showWeixinPage();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MiuiSettingActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MiuiSettingActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected boolean hasExitAnimation() {
        return false;
    }
}
