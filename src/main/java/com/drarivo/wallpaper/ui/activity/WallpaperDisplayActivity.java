/*
 * Settings screen for how the wallpaper is displayed, offering a scrolling option and a fixed
 * vertical one. Labels and warning text change when LockWallpaperMeizu.isMeizu() returns true.
 * initListeners inflates the layout, sets the texts and marks the option stored in AppSettings.
 * initData then attaches the click listeners, so it relies on initListeners having run first.
 * showWarningDialog asks for confirmation and passes the chosen mode to LockModeSelectListener on
 * OK. restartApp relaunches the entry activity. Page start and end are reported to MobclickAgent.
 */
package com.drarivo.wallpaper.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperMeizu;

public class WallpaperDisplayActivity extends BaseActivity
{
    private LinearLayout scrollHorizontalBtn;
    private LinearLayout verticalBtn;
    private LinearLayout settingBox;
    private TextView settingText;
    RelativeLayout scrollHorizontalBox;
    RelativeLayout verticalBox;
    private Button backButton;
    /**
     * Mode read from AppSettings during setup; true means the scrolling option is selected.
     */
    private boolean scrollHorizontal;

    /**
     * The parameter shadows the field of the same name and is only handed to
     * LockModeSelectListener for the OK button. Cancel goes to WallpaperDialogCancelListener.
     */
    void showWarningDialog(boolean scrollHorizontal)
    {
        String strValue;

        if (LockWallpaperMeizu.isMeizu())
            strValue = this.getString(R.string.wallpaper_display_warn_str2);
        else
            strValue = getString(R.string.wallpaper_display_warn_str);

        new AlertDialog.Builder(this, R.style.alert_dialog_style).setTitle(R.string.tips).setMessage(strValue).setPositiveButton(R.string.ok_str, new LockModeSelectListener(this, scrollHorizontal)).setNegativeButton(R.string.cancel_str, new WallpaperDialogCancelListener(this)).create().show();
    }

    /**
     * Starts the package's launch activity with FLAG_ACTIVITY_CLEAR_TOP, so if it is already in
     * the task, the activities above it are removed. This activity is not finished here.
     */
    final void restartApp()
    {
        Intent mainIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
    }

    /**
     * Left empty; all view setup, including setContentView, happens in initListeners.
     */
    @Override
    protected void initViews()
    {
    }

    @Override
    protected void initListeners()
    {
        setContentView(R.layout.activity_wallpaper_display);
        TextView titleTextView = (TextView) findViewById(R.id.title_text);

        if (LockWallpaperMeizu.isMeizu())
        {
            titleTextView.setText(getString(R.string.wallpaper_display_for_meizu));
        }
        else
        {
            titleTextView.setText(getString(R.string.wallpaper_display_method));
        }

        findViewById(R.id.scroll_view).setOverScrollMode(View.OVER_SCROLL_NEVER);
        TextView textView = (TextView) findViewById(R.id.display_warn_text2);
        // The string resource holds HTML markup, which Html.fromHtml renders into styled text.
        textView.setText(Html.fromHtml(getString(R.string.wallpaper_display_warn_meizu2)));
        scrollHorizontalBtn = (LinearLayout) findViewById(R.id.wallpaper_display_scroll_horizontal_btn);
        verticalBtn = (LinearLayout) findViewById(R.id.wallpaper_display_vertical_btn);
        scrollHorizontalBox = (RelativeLayout) findViewById(R.id.wallpaper_display_scroll_horizontal_box);
        verticalBox = (RelativeLayout) findViewById(R.id.wallpaper_display_vertical_box);
        settingBox = (LinearLayout) findViewById(R.id.samung_huawei_setting_box);
        settingText = (TextView) findViewById(R.id.samung_huawei_setting_text);
        backButton = (Button) findViewById(R.id.back_btn);
        TextView titleTextView2 = (TextView) findViewById(R.id.wallpaper_display_scroll_horizontal_text);
        TextView titleTextView3 = (TextView) findViewById(R.id.wallpaper_display_vertical_text);

        if (LockWallpaperMeizu.isMeizu())
        {
            titleTextView2.setText(getString(R.string.wallpaper_display_all));
            titleTextView3.setText(getString(R.string.wallpaper_display_part));
        }
        else
        {
            titleTextView2.setText(getString(R.string.wallpaper_display_scroll_horizontal));
            titleTextView3.setText(getString(R.string.wallpaper_display_vertical));
        }

        // settingBox is set to GONE in both branches; the branches differ only in which button is
        // marked selected.
        scrollHorizontal = AppSettings.getInstance(getApplicationContext()).isWallpaperDisplayMethodDefault();

        if (scrollHorizontal)
        {
            scrollHorizontalBtn.setSelected(true);
            verticalBtn.setSelected(false);
            settingBox.setVisibility(View.GONE);
        }
        else
        {
            scrollHorizontalBtn.setSelected(false);
            verticalBtn.setSelected(true);
            settingBox.setVisibility(View.GONE);
        }

        // settingText's selected state follows the stored isSamungHuaweiSetting flag.
        if (AppSettings.getInstance(getApplicationContext()).isSamungHuaweiSetting())
        {
            settingText.setSelected(true);
        }
        else
        {
            settingText.setSelected(false);
        }
    }

    @Override
    protected void initData()
    {
        // Every field used here is assigned in initListeners and would be null if that had not run
        // yet.
        backButton.setOnClickListener(new WallpaperCloseListener(this));
        scrollHorizontalBtn.setOnClickListener(new WallpaperLockOnListener(this));
        verticalBtn.setOnClickListener(new WallpaperLockOffListener(this));
        settingBox.setOnClickListener(new WallpaperNoopClickListener(this));
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The page end is reported before the session pause, the reverse of the order in onResume.
        MobclickAgent.onPageEnd("WallpaperDisplayActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("WallpaperDisplayActivity");
        MobclickAgent.onResume(this);
    }
}
