/*
 * Shows the about and settings screen, whose rows each get their own click listener in initData
 * after initListeners has found them. When the layout loads, a CacheSizeThread is started with
 * this activity. checkAppUpdate compares the Umeng online last_ver_code with the installed version
 * and either broadcasts an upgrade request or shows a toast. An image picked for contribution
 * comes back through onActivityResult and opens ContributeWallpaperActivity.
 */
package com.drarivo.wallpaper.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.util.market.AppInfo;
import com.drarivo.wallpaper.logic.image.BitmapUtil;
import com.drarivo.wallpaper.logic.image.ToastHelper;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;

public class UsActivity extends BaseActivity {


    private Button backButton;

    private RelativeLayout contributeBox;
    private RelativeLayout cooperationBox;
    private RelativeLayout questionBox;
    private RelativeLayout aboutBox;
    private RelativeLayout joinBox;
    private RelativeLayout upgradeBox;
    private RelativeLayout cacheBox;
    TextView cacheDesc;
    private RelativeLayout disclaimerBox;
    private RelativeLayout agreementBox;

    /**
     * onActivityResult only reacts to results carrying this request code.
     */
    private final int pickImageRequestCode = 10000;

    /**
     * Created with the activity on the main thread, so it is bound to the main looper.
     */
    Handler handler = new Handler();



    /**
     * Unlike the splash check, this ignores the skipped version and the alert flag: an empty
     * parameter shows the fail toast, a higher remote code broadcasts with is_update_handle true
     * and no last_ver_code extra, and anything else, e.g. installed 20 and remote 20, shows the
     * no-update toast.
     */
    final void checkAppUpdate() {
        ToastHelper.showToastResId(getApplicationContext(), R.string.check_app_wait);
        String lastVerCodeStr = MobclickAgent.getConfigParams(this.getApplicationContext(), "last_ver_code");
        int currentVerCode = AppInfo.getVersionCode(this.getApplicationContext());

        if (lastVerCodeStr == null || "".equals(lastVerCodeStr)) {
            ToastHelper.showToastResId(getApplicationContext(), R.string.check_app_fail);
            return;
        }

        int lastVerCode = Integer.parseInt(lastVerCodeStr);

        if (currentVerCode < lastVerCode) {
            String apkUrl = MobclickAgent.getConfigParams(this.getApplicationContext(), "apk_url");
            String updateDesc = MobclickAgent.getConfigParams(this.getApplicationContext(), "update_desc");
            Intent intent = new Intent("UpgradeApp_" + this.getPackageName());
            intent.putExtra("apk_url", apkUrl);
            intent.putExtra("update_desc", updateDesc);
            intent.putExtra("is_update_handle", true);
            sendBroadcast(intent);
        } else {
            ToastHelper.showToastResId(getApplicationContext(), R.string.no_app_update);
        }
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_us);

        backButton = (Button) findViewById(R.id.back_btn);

        this.contributeBox = (RelativeLayout) findViewById(R.id.us_contribute_box);

        findViewById(R.id.scroll_view).setOverScrollMode(View.OVER_SCROLL_NEVER);

        if (UserInfoStore.getInstance(this.getApplicationContext()).isThirdPartyBound() == true) {
            this.contributeBox.setVisibility(View.GONE);
        } else {
            this.contributeBox.setVisibility(View.GONE);
        }

        this.cooperationBox = (RelativeLayout) findViewById(R.id.us_cooperation_box);
        this.questionBox = (RelativeLayout) findViewById(R.id.us_question_box);
        this.aboutBox = (RelativeLayout) findViewById(R.id.us_about_box);
        this.joinBox = (RelativeLayout) findViewById(R.id.us_join_box);
        this.upgradeBox = (RelativeLayout) findViewById(R.id.us_upgrade_box);
        TextView tv = (TextView) findViewById(R.id.us_upgrade_desc);
        // Appends the installed version name to the upgrade row's label.
        tv.setText(getString(R.string.us_upgrade_desc) + AppInfo.getVersionName(getApplicationContext()));

        this.cacheBox = (RelativeLayout) findViewById(R.id.us_cache_box);
        this.cacheDesc = (TextView) findViewById(R.id.us_cache_desc);

        this.disclaimerBox = (RelativeLayout) findViewById(R.id.us_disclaimer_box);

        this.agreementBox = (RelativeLayout) findViewById(R.id.us_agreement_box);

        // Started with this activity once cacheDesc has been found.
        java.lang.Thread thread = new CacheSizeThread(UsActivity.this);
        thread.start();

    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(new UsBackClickListener(this));
        this.questionBox.setOnClickListener(new UsQuestionClickListener(this));
        this.contributeBox.setOnClickListener(new UsPickImageClickListener(this));
        this.agreementBox.setOnClickListener(new UsAgreementClickListener(this));
        this.disclaimerBox.setOnClickListener(new UsDisclaimerListener(this));
        this.cooperationBox.setOnClickListener(new UsEmailListener(this));
        this.joinBox.setOnClickListener(new UsJoinListener(this));
        this.aboutBox.setOnClickListener(new UsAboutListener(this));
        this.cacheBox.setOnClickListener(new ClearCacheClickListener(this));
        this.upgradeBox.setOnClickListener(new UsActionClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == pickImageRequestCode) {
            // The resolved path only checks that the pick maps to a real file; the next screen
            // receives the original Uri string, not the path.
            String path = BitmapUtil.getRealPathFromUri(this, Uri.parse(data.getData().toString()));
            if (TextUtils.isEmpty(path)) {
                ToastHelper.showToastResId(this.getApplicationContext(), R.string.contribute_select_image_fail);
            } else {
                Intent intent = new Intent(UsActivity.this, ContributeWallpaperActivity.class);
                intent.putExtra("uri", data.getData().toString());
                startActivity(intent);
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng page tracking, paired with onPageStart and onResume below under the same name.
        MobclickAgent.onPageEnd("UsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UsActivity");
        MobclickAgent.onResume(this);
    }
}
