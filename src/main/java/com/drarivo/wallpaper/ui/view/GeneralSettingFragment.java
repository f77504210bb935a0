/*
 * Builds the general settings panel and keeps it in step with stored settings. initData creates
 * the DailyAlarmScheduler and loads the settings model. initViews looks up the views, sets the
 * switches and the Wi-Fi-only option from AppSettings, and starts a feedback sync.
 * initWidgetActions gives each control its own listener object; those listeners hold this fragment
 * and read or change its package-private fields, such as the Wi-Fi-only text, warning text,
 * scheduler, Handler and pull-down callback. initWidgetActions dereferences the views found in
 * initViews, so initViews must run first. Both SwitchButtons are inverted: checked means the
 * feature is off.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.garvinex.device.DeviceUtils2;
import com.drarivo.wallpaper.logic.download.DailyAlarmScheduler;
import com.drarivo.wallpaper.logic.model.AppSettingModel;
import com.drarivo.wallpaper.logic.storage.AppSettingStore;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperHelper;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperMeizu;
import com.drarivo.wallpaper.ui.widget.SwitchButton;

public class GeneralSettingFragment extends PullDownTouchViewController {

    private LinearLayout rootContentBox; // 根布局
    private TextView aboutBtn; // 关于

    private TextView supportGoodBtn; // 我要好评
    private TextView supportNegativeBtn; // 差评
    /**
     * Package-private so that NegativeRatingClickListener can forward its tap here with
     * performClick.
     */
    TextView feedbackBtn; // 反馈建议

    private LinearLayout displayMethodBox;
    private TextView displayMethodBtn ;
    private TextView serverSettingBtn;
    private TextView contributeBtn; // 贡献者计划
    private TextView appwidgetDateDescText;//说明

    /**
     * FeedbackSyncListener shows or hides it after a sync, and FeedbackClickListener hides it when
     * feedback opens.
     */
    ImageView feedbackNewImg; // 反馈建议的红点提醒

    /* 自动更新 */
    private TextView oneKeyChangeTitle;// 桌面一键换壁纸标题
    private TextView pullDownWarnText;// 下拉来源提示文案
    /**
     * Its enabled state mirrors whether daily update is on, and its selected state mirrors the
     * Wi-Fi-only setting. The listeners and openEveryDayUpdateByAlert restyle it from those two
     * states.
     */
    TextView onlyWifiSwitchText; //仅Wi-Fi下更换
    /**
     * Checked means daily update is off.
     */
    private SwitchButton everyDaySwitch; // 自动一天一壁纸的开关
    TextView everyDayWarnText;// 自动更换壁纸提示语
    /**
     * Checked means daily push is off.
     */
    private SwitchButton dailyPushSwitch;
    /**
     * Created in initData; EveryDaySwitchListener schedules or cancels the daily alarm through it.
     */
    DailyAlarmScheduler everyDayUpdateManager;

    private AppSettingModel appSettingModel;

    /**
     * Null until setPullDownClickListener is called; ServerSettingClickListener checks for null
     * before each call.
     */
    PullDownClickCallback pullDownListener;

    /**
     * Bound to the looper of the thread that constructs the fragment; RatingClickListener posts
     * its delayed settings screens through it.
     */
    Handler handler = new Handler();

    public GeneralSettingFragment(Context context, android.support.v4.app.FragmentActivity activity) {
        super(context, activity);
    }

    @Override
    protected void initData() {
        super.initData();
        everyDayUpdateManager = new DailyAlarmScheduler(getApplicationContext());
        appSettingModel = AppSettingStore.getAppSetting(getApplicationContext());

    }

    @Override
    protected void initViews() {
        super.initViews();
        rootContentBox = (LinearLayout) rootView.findViewById(R.id.root_content_box);
        feedbackNewImg = (ImageView) rootView.findViewById(R.id.feedback_new_img);

        feedbackBtn = (TextView) rootView.findViewById(R.id.feedback_btn);
        this.serverSettingBtn = (TextView) rootView.findViewById(R.id.server_setting_btn);
        supportGoodBtn = (TextView) rootView.findViewById(R.id.support_good_btn);
        supportNegativeBtn = (TextView) rootView.findViewById(R.id.support_negative_btn);
        contributeBtn = (TextView) rootView.findViewById(R.id.contribute_btn);
        aboutBtn = (TextView) rootView.findViewById(R.id.about_btn);

        displayMethodBox = (LinearLayout) rootView.findViewById(R.id.wallpaper_display_method_box);
        // The display-method row appears only on Meizu phones that are not tablets. Elsewhere it
        // is hidden and displayMethodBtn stays null, though the row still gets its listener.
        if(LockWallpaperMeizu.isMeizu() && !DeviceUtils2.isPad(getApplicationContext())){
            TextView displayMethodText = (TextView) rootView.findViewById(R.id.wallpaper_display_method_text);
            displayMethodBox.setVisibility(View.VISIBLE);
            displayMethodText.setText(getResources().getString(R.string.wallpaper_display_for_meizu));
            displayMethodBtn = (TextView) rootView.findViewById(R.id.wallpaper_display_method_btn);
        }else{
            displayMethodBox.setVisibility(View.GONE);
        }

        this.appwidgetDateDescText = (TextView) rootView.findViewById(R.id.appwidget_date_desc_text);

        /* 自动更换相关 */
        everyDaySwitch = (SwitchButton) rootView.findViewById(R.id.every_day_update_wallpaper_switch_btn);
        onlyWifiSwitchText = (TextView) rootView.findViewById(R.id.every_day_update_wallpaper_only_wifi_switch_text);
        everyDayWarnText = (TextView) rootView.findViewById(R.id.every_day_update_wallpaper_warn_text);
        // A stored true maps to an unchecked switch and an enabled Wi-Fi-only option, and false
        // maps to checked and disabled. EveryDaySwitchListener applies the same mapping on taps.
        if (AppSettings.getInstance(getApplicationContext()).isEveryDayUpdate()){
            everyDaySwitch.setChecked(false);
            onlyWifiSwitchText.setEnabled(true);
        }else{
            everyDaySwitch.setChecked(true);
            onlyWifiSwitchText.setEnabled(false);
        }

        if(AppSettings.getInstance(getApplicationContext()).isEveryDayOnlyWifi()){
            onlyWifiSwitchText.setSelected(true);
        }else{
            onlyWifiSwitchText.setSelected(false);
        }

        // The same styling is repeated in EveryDaySwitchListener and openEveryDayUpdateByAlert, so
        // keep the three in step. When enabled, the checked drawable shows whatever the selection
        // is; when disabled, the drawable is picked from isSelected.
        if(onlyWifiSwitchText.isEnabled()){
            onlyWifiSwitchText.setTextColor(getResources().getColor(R.color.setting_warn_text_color));
            onlyWifiSwitchText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.checked,0);
            everyDayWarnText.setText(getResources().getString(R.string.every_day_update_warn_txt));
        }else{
            onlyWifiSwitchText.setTextColor(getResources().getColor(R.color.setting_warn_text_color2));
            everyDayWarnText.setText(getResources().getString(R.string.every_day_update_warn2_txt));

            if(onlyWifiSwitchText.isSelected()){
                onlyWifiSwitchText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.checkbox_checked_disabled,0);
            }else{
                onlyWifiSwitchText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.checkbox_unchecked_disabled,0);
            }
        }
        /* 下拉来源 */
        pullDownWarnText = (TextView) rootView.findViewById(R.id.pulldown_set_paper_warn_text);
        // The hint is only ever hidden here, when the lock screen is not available; otherwise its
        // layout visibility stands.
        if(!LockWallpaperHelper.isLockScreenAvailable(getApplicationContext())){
            pullDownWarnText.setVisibility(View.GONE);
        }

        /* 一键换壁纸 */
        oneKeyChangeTitle = (TextView) rootView.findViewById(R.id.one_key_change_wallpaper_title);

        /* 每日推送打开开关 */
        dailyPushSwitch = (SwitchButton) rootView.findViewById(R.id.daily_push_switch);
        // Same inverted mapping: when push is stored as on, the switch is left unchecked.
        if(AppSettings.getInstance(getApplicationContext()).isDailyPushSwitch()) {
            dailyPushSwitch.setChecked(false);
        } else {
            dailyPushSwitch.setChecked(true);
        }

        // The sync result reaches FeedbackSyncListener, which sets the red dot; feedbackNewImg has
        // already been found above this call.
        syncFeedback(new FeedbackSyncListener(this));

  }


    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();

        oneKeyChangeTitle.setOnClickListener(new OneKeyChangeClickListener(this));

        pullDownWarnText.setOnClickListener(new PullDownHintClickListener(this));

        appwidgetDateDescText.setOnClickListener(new ArticleClickListener(this));

        // Setting a click listener makes the root view clickable, so taps on empty space stop here
        // instead of reaching views behind it.
        rootView.setOnClickListener(new EmptyClickListener(this));
        feedbackBtn.setOnClickListener(new FeedbackClickListener(this));
        contributeBtn.setOnClickListener(new PullDownContributeClickListener(this));
        supportNegativeBtn.setOnClickListener(new NegativeRatingClickListener(this));
        supportGoodBtn.setOnClickListener(new RatingClickListener(this));
        aboutBtn.setOnClickListener(new AboutClickListener(this));
        // Registered even when the row is hidden; a GONE view receives no taps.
        displayMethodBox.setOnClickListener(new WallpaperDisplayClickListener(this));

        dailyPushSwitch.setOnCheckedChangeListener(new DailyPushSwitchListener(this));

        everyDaySwitch.setOnCheckedChangeListener(new EveryDaySwitchListener(this));

        onlyWifiSwitchText.setOnClickListener(new OnlyWifiClickListener(this));

        serverSettingBtn.setOnClickListener(new ServerSettingClickListener(this));
    }

    /**
     * Applies a daily update choice made outside this panel. isOpened=true leaves the switch
     * unchecked, keeping the inverted meaning. The fields are null-checked because this may run
     * before initViews.
     */
    public void openEveryDayUpdateByAlert(boolean isOpened, boolean onlyWifi){

        if(everyDaySwitch != null){
            everyDaySwitch.setChecked(!isOpened);
        }

        // Turning on resets the run count to 0, as EveryDaySwitchListener does. Apart from that
        // and the analytics event, this method changes only views and does not schedule or cancel
        // the alarm.
        if (isOpened){
            AppSettings.getInstance(getApplicationContext()).setEveryDayUpdateRunCount(0);
            MobclickAgent.onEvent(getApplicationContext(), "click_auto_change_paper_by_alert");
            if(onlyWifiSwitchText != null){
                onlyWifiSwitchText.setEnabled(true);
            }
        }else{
            MobclickAgent.onEvent(getApplicationContext(), "click_no_auto_change_paper_by_alert");
            if(onlyWifiSwitchText != null){
                onlyWifiSwitchText.setEnabled(false);
            }
        }

        if(onlyWifiSwitchText != null){
            onlyWifiSwitchText.setSelected(onlyWifi);
        }

        // With no Wi-Fi-only view there is nothing to restyle. Everything above has still run,
        // including the stored run-count reset and the event.
        if(onlyWifiSwitchText == null){
            return;
        }

        // Same styling rule as in initViews and EveryDaySwitchListener.
        if(onlyWifiSwitchText.isEnabled()){
            onlyWifiSwitchText.setTextColor(getResources().getColor(R.color.setting_warn_text_color));
            onlyWifiSwitchText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.checked,0);
        }else{
            onlyWifiSwitchText.setTextColor(getResources().getColor(R.color.setting_warn_text_color2));
            if(onlyWifiSwitchText.isSelected()){
                onlyWifiSwitchText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.checkbox_checked_disabled,0);
            }else{
                onlyWifiSwitchText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.checkbox_unchecked_disabled,0);
            }
        }
    }

    /**
     * Passing null clears the callback, after which server-setting taps do nothing.
     */
    public void setPullDownClickListener(PullDownClickCallback listener){
        pullDownListener = listener;
    }

    /**
     * Returns null until initViews has run.
     */
    public LinearLayout getRootContentBox() {
        return rootContentBox;
    }

    /**
     * Syncs the feedback agent's default conversation and hands the sent and received replies to
     * the given listener.
     */
    private void syncFeedback(Conversation.SyncListener listener) {
        FeedbackAgent agent = new FeedbackAgent(getApplicationContext());
        Conversation defaultConversation = agent.getDefaultConversation();
        defaultConversation.sync(listener);
    }
}
