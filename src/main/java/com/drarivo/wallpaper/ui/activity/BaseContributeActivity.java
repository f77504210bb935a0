/*
 * Runs the contribute screen. It sizes a tilt-scrolled preview of the picked image, shows the tag
 * list, and runs the upload pipeline. checkNetworkAndUpload leads to requestUploadToken, either
 * directly or through the Wi-Fi warning. The token response calls uploadImage, which posts the
 * transfer to handler. When the transfer reports back, submitImageInfo publishes the description
 * and tags. After a successful publish the bar shows 100%, and messageHandler's delayed message 0
 * then opens either the share screen or the profile edit form.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brixd.wallpager.R;
import com.loopj.android.http.AsyncHttpClient;
import com.garvinex.util.crypto.Md5Utils;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;
import com.garvinex.util.network.NetworkUtils;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.storage.TagDao;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;
import com.drarivo.wallpaper.logic.model.TagModel;
import com.drarivo.wallpaper.logic.model.UserInfoModel;
import com.drarivo.wallpaper.logic.request.UserRequest;
import com.drarivo.wallpaper.logic.request.WallpaperRequest;
import com.drarivo.wallpaper.logic.parser.TagJsonEncoder;
import com.drarivo.wallpaper.logic.image.BitmapUtil;
import com.drarivo.wallpaper.logic.image.KeyboardUtil;
import com.drarivo.wallpaper.logic.image.ToastHelper;
import com.drarivo.wallpaper.logic.image.ContributeImageHelper;
import com.drarivo.wallpaper.ui.grid.ScrollDirection;
import com.drarivo.wallpaper.ui.sensor.SensorViewController;
import com.drarivo.wallpaper.ui.view.ContributeEditInfoController;
import com.drarivo.wallpaper.ui.view.contribute.UploadProgressView;
import com.drarivo.wallpaper.ui.view.tag.TagListView;
import com.drarivo.wallpaper.ui.widget.LoadingDialog;

import java.util.List;

public abstract class BaseContributeActivity extends BaseActivity {

    /**
     * Hook that ShakeSensorListener checks before each scroll or stop. Returning false means tilt
     * changes nothing on screen, but the listener's 200 ms timestamp still advances.
     */
    protected boolean shouldHandleSensor() {
        return true;
    }

    /**
     * Display width of the preview after the image is scaled to screenWidth tall, clamped by
     * initViews to between one and two real screen widths.
     */
    protected int scaledWidth;
    /**
     * Filled in initViews with the device's screen height. The image is scaled so its height
     * matches this value.
     */
    protected int screenWidth;
    /**
     * Horizontal pixels the preview can scroll: scaledWidth minus the real screen width, so
     * between 0 and one screen width.
     */
    protected int scrollRange;

    /**
     * Scrolls to half the range, so a range of 1080 gives offset 540. A range of 0 leaves the
     * position alone. sensorController must be set whenever the range is positive.
     */
    protected void scrollToCenter() {
        if (scrollRange > 0) {
            int cl = (int) (scrollRange / 2.0f);
            sensorController.sensorScrollTo(cl);
        }
    }

    protected EditText descriptionInput;
    protected LinearLayout tagContainer;
    protected UploadProgressView uploadProgressView;
    protected UserInfoModel userInfo;
    /**
     * Time in ms of the last accelerometer sample ShakeSensorListener acted on. Starting at 0 lets
     * the first sample through.
     */
    protected long lastSensorTime;
    /**
     * Created while the activity is built on the main thread, so StartUploadRunnable posted here
     * runs on the main looper.
     */
    protected Handler handler = new Handler();

    /**
     * Return value stored by StartUploadRunnable. cancelUpload uses it, and clearUploadTask drops
     * it once UploadProgressHandler's response or error override runs.
     */
    protected com.c.d.f uploadTask;

    /**
     * Three outcomes: with no network it shows a toast and stops; on a connection that
     * isNetworkWifiDataEnable rejects it asks first through showWifiWarning; otherwise it goes
     * straight to requestUploadToken.
     */
    protected void checkNetworkAndUpload() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastHelper.showToastResId(getApplicationContext(), R.string.contribute_connection_fail);
        } else if (!NetworkUtils.isWifiDataEnable(this)) {
            showWifiWarning();
        } else {
            requestUploadToken();
        }
    }

    protected Sensor sensor;
    protected SensorManager sensorManager;
    /**
     * Tags shown in tagListView. They come from TagDao at start, or are replaced by
     * TagsResponseHandler when a fetch was made with withTags true.
     */
    protected List<TagModel> tagModels = null;

    protected String imageUri;
    protected String imageKey;

    protected int imageWidth;
    protected int imageHeight;
    protected SensorViewController sensorController;

    @Override
    protected void onPause() {
        super.onPause();
        // Sensor updates stop before any running scroll is forced to finish, so no late sample
        // restarts the scroll while the activity is paused.
        sensorManager.unregisterListener(sensorListener);
        scrollBySensor(0, ScrollDirection.NONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SENSOR_DELAY_GAME delivers samples faster than the listener's 200 ms throttle, so the
        // throttle sets the effective rate.
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * Smallest absolute x-axis reading that counts as a tilt. Weaker readings stop the scroll.
     */
    float shakeThreshold = 0.8f;
    protected AlertDialog dialog;
    protected LoadingDialog progressDialog;
    protected ContributeEditInfoController editInfoView;
    protected FrameLayout editInfoContainer;

    /**
     * The dialog cannot be cancelled, so only its two buttons close it: continue calls
     * requestUploadToken, and cancel only dismisses.
     */
    protected void showWifiWarning() {
        dialog = new AlertDialog.Builder(this, R.style.alert_dialog_style).setTitle(R.string.tips).setMessage(R.string.no_wifi_connected).setCancelable(false).setPositiveButton(R.string.continue_contributing, new ContinueUploadListener(this))
                .setNegativeButton(R.string.cancel_contribute, new CancelDialogListener(this)).create();

        dialog.show();
    }

    /**
     * Hides the keyboard, cancels anything pending on asyncClient, then requests a token on a
     * fresh client. UploadTokenHandler hands the token to uploadImage. userInfo must be non-null
     * here.
     */
    protected void requestUploadToken() {
        KeyboardUtil.hideSoftKeyboard(this);
        if (asyncClient != null) {
            asyncClient.cancelRequests(getApplicationContext(), true);
        }
        asyncClient = new AsyncHttpClient();
        WallpaperRequest.requestPhotoAuth(getApplicationContext(), userInfo.getUserId(), asyncClient, new UploadTokenHandler(this));

    }

    /**
     * Registered in onResume and removed in onPause.
     */
    private SensorEventListener sensorListener = new ShakeSensorListener( this);

    protected TagListView tagListView;

    /**
     * Message 0 is sent by scheduleHide and removed by showEditInfo and openShareActivity, so a
     * user tap and the timer do not both open the next screen.
     */
    protected Handler messageHandler = new DelayedHideHandler( this);

    protected AsyncHttpClient httpClient;

    /**
     * Client of the upload token and info requests; the tag and profile requests use httpClient.
     */
    protected AsyncHttpClient asyncClient;

    /**
     * SubmitResponseHandler calls this on both outcomes. It does nothing if no dialog was created.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /**
     * Shows why the upload failed.
     */
    protected void onUploadFailed(String message) {
        ToastHelper.showToast(getApplicationContext(), message);
    }

    @Override
    protected void initViews() {
        super.initViews();

        imageUri = getIntent().getStringExtra("uri");
        // A missing "uri" extra becomes an empty string, so the MD5 and size lookups get a
        // non-null value.
        if (imageUri == null) {
            imageUri = "";
        }
        imageKey = Md5Utils.md5(imageUri);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // screenWidth takes the stored real height, and falls back to DeviceUtils2's screen height
        // when that value is 0 or negative.
        screenWidth = AppSettings.getInstance(getApplicationContext()).getRealHeight();
        if (screenWidth <= 0) {
            screenWidth = DeviceUtils2.getScreenHeight(getApplicationContext());
        }

        int[] whs = BitmapUtil.getImageSize(getApplicationContext(), imageUri);
        imageWidth = whs[0];
        imageHeight = whs[1];


        int realWidth = DeviceUtils2.getScreenWidth(getApplicationContext());
        // Scales the image to screenWidth tall and clamps the width to between realWidth and
        // 2×realWidth. Example: a 3000×2000 image with screenWidth 1920 and realWidth 1080 gives
        // 3000×1920/2000 = 2880, capped to 2160, so scrollRange is 1080. Float division means
        // imageHeight 0 does not throw. A nonzero product gives infinity, which casts to
        // Integer.MAX_VALUE and is capped to 2160. 0/0 gives NaN, which casts to 0 and is raised
        // to 1080.
        scaledWidth = (int) (imageWidth * screenWidth * 1.0f / imageHeight);
        scaledWidth = Math.min(scaledWidth, realWidth * 2);
        scaledWidth = Math.max(scaledWidth, realWidth);

        scrollRange = scaledWidth - realWidth;
    }

    @Override
    protected void initListeners() {
        tagListView = (TagListView) findViewById(R.id.tagview);

        // Cached tags are shown at once, and a fetch still runs with withTags false, whose result
        // is not applied. With no cache, the fetch fills the list.
        tagModels = TagDao.getAllTags();
        if (tagModels == null || tagModels.isEmpty()) {
            loadTags(true);
        } else {
            if (tagListView != null) {
                tagListView.setTags(tagModels);
            }
            loadTags(false);
        }

        editInfoContainer = (FrameLayout) findViewById(R.id.root_edit_info_box);
    }

    @Override
    protected void initData() {
        // tagContainer must be non-null by now. Its height is only known after layout, so the cap
        // is applied from a one-shot global layout listener.
        tagContainer.getViewTreeObserver().addOnGlobalLayoutListener(new TagLayoutListener(this));
    }

    /**
     * Caps tagContainer at the contribute_tag_scroll_height_limit dimension. Shorter content keeps
     * its layout height unchanged.
     */
    protected void adjustTagListHeight() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tagContainer.getLayoutParams();

        if (tagContainer.getHeight() > getResources().getDimensionPixelOffset(R.dimen.contribute_tag_scroll_height_limit)) {
            lp.height = getResources().getDimensionPixelOffset(R.dimen.contribute_tag_scroll_height_limit);
        }

        tagContainer.requestLayout();
    }

    /**
     * Empty hook, called from UploadTokenHandler.onStart when the token request begins.
     */
    protected void onUploadStart() {
    }

    /**
     * Called by each failure branch of UploadTokenHandler, UploadProgressHandler and
     * SubmitInfoHandler.
     */
    protected void hideProgress() {
        if (uploadProgressView != null) {
            uploadProgressView.handHideViews();
        }
    }

    /**
     * percent stays between 0 and 99 during the transfer. It reaches 100 only after publishing
     * succeeds, and then done and total are passed as -1.
     */
    protected void updateUploadProgress(float percent, long done, long total) {
        if (uploadProgressView != null) {
            uploadProgressView.updateProgress(percent, done, total);
        }
    }

    /**
     * NONE stops any scroll in progress; any other direction scrolls by the raw x reading. Does
     * nothing before sensorController is set.
     */
    protected void scrollBySensor(float x, ScrollDirection direction) {
        if (sensorController != null) {
            if (direction == ScrollDirection.NONE) {
                sensorController.forceFinished();
            } else {
                sensorController.scrollBySenser(x);
            }
        }
    }

    /**
     * Ignored while the progress view is missing or at alpha 0.1 or below, which is its state
     * after the edit form has faded in. When isShownModifyNameWhenContribute is true it opens the
     * share screen; otherwise it opens the edit form.
     */
    protected void onShareClick() {
        if (uploadProgressView == null || uploadProgressView.getAlpha() <= 0.1f) {
            return;
        }
        if (AppSettings.getInstance(getApplicationContext()).isShownModifyNameWhenContribute()) {
            openShareActivity();
        } else {
            showEditInfo();
        }
    }

    void showEditInfo() {
        // Removing the pending message stops the timer from calling this again. The container
        // starts transparent, and EditInfoAnimatorListener makes it opaque when the cross-fade
        // begins.
        messageHandler.removeMessages(0);
        editInfoContainer.setAlpha(0);

        // The edit controller is built and attached once, then reused on later calls.
        if (editInfoView == null) {
            editInfoView = new ContributeEditInfoController(getApplicationContext(), this);
            editInfoView.setOnEditInfoListener(new ContributeEditInfoListener(this));
            editInfoContainer.addView(editInfoView);
        }
        animateEditInfoIn();
    }

    protected void openShareActivity() {
        // Removing message 0 keeps a pending timer from starting a second share screen.
        messageHandler.removeMessages(0);
        String description = descriptionInput.getText().toString() == null ? "" : descriptionInput.getText().toString();
        Intent intent = new Intent(this, ContributeShareActivity.class);
        intent.putExtra("imageUrl", imageUri);
        intent.putExtra("imageDesc", description);
        startActivity(intent);

        // The activity finishes one second after launching the share screen, not immediately.
        messageHandler.postDelayed(new FinishRunnable(this), 1000);
    }

    /**
     * Uses the stored user id, not userInfo. SubmitResponseHandler opens the share screen only
     * when the response parses as a user.
     */
    protected void submitEditInfo(String nickname, String signature) {
        long userId = UserInfoStore.getInstance(getApplicationContext()).getUserId();
        UserRequest.updateProfile(getApplicationContext(), userId, nickname, signature, httpClient, new SubmitResponseHandler( this));
    }


    private void animateEditInfoIn() {
        AnimatorSet set = new AnimatorSet();
        // Cross-fades the progress view out and the edit form in at the same time.
        set.playTogether(ObjectAnimator.ofFloat(uploadProgressView, "alpha", 1, 0), ObjectAnimator.ofFloat(editInfoView, "alpha", 0, 1));
        set.addListener(new EditInfoAnimatorListener( this));
        set.start();
    }

    /**
     * withTags only decides whether the response replaces the displayed tags; the request is made
     * either way.
     */
    protected void loadTags(final boolean withTags) {
        if (httpClient != null) {
            httpClient.cancelRequests(getApplicationContext(), true);
        }

        httpClient = new AsyncHttpClient();
        WallpaperRequest.fetchTagPostList(getApplicationContext(), httpClient, new TagsResponseHandler(this, withTags));
    }

    protected void clearUploadTask() {
        uploadTask = null;
    }

    /**
     * Acts only while a task exists and uploading is true. It calls a() on the task, then resets
     * both, so a second call does nothing.
     */
    protected void cancelUpload() {
        Logger.error(uploadTask + "stopUploadImg=" + uploading);
        if (uploadTask != null && uploading) {
            uploadTask.a();
            uploading = false;
            clearUploadTask();
        }
    }

    /**
     * Marked volatile so a write on one thread is seen by reads on another. StartUploadRunnable
     * sets it; cancelUpload and UploadProgressHandler clear it.
     */
    protected volatile boolean uploading = false;

    protected void uploadImage(String token) {
        // ContributeImageHelper derives the target path, and submitImageInfo reuses it after the
        // transfer. The token goes into the params object, and the start is posted to handler
        // rather than run inline.
        String imageUrl = ContributeImageHelper.buildContributeImagePath(imageUri);

        final com.c.a.a_2 params = new com.c.a.a_2();
        params.a(token);

        handler.post(new StartUploadRunnable(this, params, imageUrl));
    }

    protected void submitImageInfo(String imageUrl) {
        String description = descriptionInput.getText().toString() == null ? "" : descriptionInput.getText().toString();
        // Reuses asyncClient without cancelling it, and creates one only if none exists.
        if (asyncClient == null) {
            asyncClient = new AsyncHttpClient();
        }

        String tagStr = "";
        // Without a tag view, the tags are sent as an empty string.
        if (tagListView != null) {
            tagStr = TagJsonEncoder.toJson(tagListView.getTagList());
        }
        WallpaperRequest.publishPhoto(getApplicationContext(), userInfo.getUserId(), imageUrl, description, tagStr, asyncClient, new SubmitInfoHandler( this));
    }

    /**
     * After one second, DelayedHideHandler opens the share screen or the edit form. Nothing is
     * scheduled when there is no progress view.
     */
    protected void scheduleHide() {
        if (uploadProgressView != null) {
            messageHandler.sendEmptyMessageDelayed(0, 1000L);
        }
    }

}
