/*
 * Controller for the upload progress box, which holds a progress wheel, a size text, a warning
 * text, a success box and a flip button used to cancel. showViews opens the box in a preparing
 * state. Callers then feed updateProgress a percentage and byte counts, which turns the wheel and
 * formats the sizes; a call with 100 and negative byte counts plays the success animation instead.
 * Cancel taps go through handHideViews, which notifies the HideProgressListener. After success,
 * taps on the box reach onProgressBoxClick. The succ flag is the state shared with the click
 * listeners and cancelProgressViews.
 */
package com.drarivo.wallpaper.ui.view.contribute;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.device.DeviceUtils2;
import com.drarivo.wallpaper.logic.image.StringUtil;
import com.drarivo.wallpaper.ui.view.BaseViewController;
import com.drarivo.wallpaper.ui.widget.ProgressWheel;

import fr.castorflex.android.flipimageview.library.FlipImageView;

public class UploadProgressView extends BaseViewController {

    /**
     * Package-private so SuccessAnimatorListener can remove it from layout once the success
     * animation ends.
     */
    ProgressWheel progressWheel;

    TextView progressSizeText;
    private TextView warnText;
    private RelativeLayout succBox;

    FlipImageView flipImage;
    private RelativeLayout progressBox;

    /**
     * May be null; handHideViews and ProgressBoxClickListener each check it before calling.
     */
    HideProgressListener hideProgressListener;

    /**
     * Only setSucc changes it: playSuccessAnimation sets it true, and showViews leaves it
     * unchanged.
     */
    private boolean succ = false;

    private Handler handler;

    public UploadProgressView(Context context, FragmentActivity fragmentManager,
                              Object... objects) {
        super(context, fragmentManager, objects);
    }

    /**
     * Returns true when the views do not exist yet, or when the upload is unfinished and the flip
     * button is visible. It returns false after success or once the flip button is hidden; for
     * example, a running upload with a visible cancel button gives true.
     */
    public boolean cancelProgressViews() {
        if (progressBox != null && flipImage != null) {
            if (!isSucc() && flipImage.getVisibility() == View.VISIBLE) {
                return true;
            }

            return false;
        }

        return true;
    }

    /**
     * Logs a cancel analytics event and notifies the listener before hiding the box. It then hides
     * the flip button 10 ms later through HideFlipTask.
     */
    public void handHideViews() {
        MobclickAgent.onEvent(getApplicationContext(),
                "contribute_cancel_upload_file");
        if (hideProgressListener != null) {
            hideProgressListener.onHideProgress();
        }
        progressBox.setVisibility(View.GONE);
        handler.postDelayed(new HideFlipTask(this), 10);
    }

    @Override
    protected void initData() {
        this.handler = new Handler();
    }

    @Override
    protected void initViews() {
        LayoutInflater exInflater = inflater;
        View rootView = exInflater.inflate(
                R.layout.layout_contribute_progress, null);
        addView(rootView);

        progressBox = (RelativeLayout) rootView
                .findViewById(R.id.root_progress_box);
        // Starts hidden, so isProgressShown is false until showViews.
        progressBox.setVisibility(View.GONE);

        flipImage = (FlipImageView) rootView
                .findViewById(R.id.progress_flipImg);
        progressWheel = (ProgressWheel) rootView
                .findViewById(R.id.contribute_progress_wheel);

        progressSizeText = (TextView) rootView
                .findViewById(R.id.progress_size_text);

        warnText = (TextView) rootView.findViewById(R.id.contribute_warn_text);
        succBox = (RelativeLayout) rootView
                .findViewById(R.id.contribute_succ_box);
        // INVISIBLE keeps the box's layout space, so making it visible for the success fade does
        // not move its neighbours.
        succBox.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initWidgetActions() {
        flipImage.setOnClickListener(new HideOnClickListener(this));
        progressBox.setOnClickListener(new ProgressBoxClickListener(this));
    }

    public boolean isProgressShown() {
        return progressBox != null && progressBox.getVisibility() == View.VISIBLE;
    }

    public boolean isSucc() {
        return succ;
    }

    /**
     * Plays fourteen animators together for 400 ms. The wheel and size text fade and shrink to
     * 0.6, the success box fades in and grows from 0.6 to 1, the warning text rises and switches
     * to the finished string, and the flip button fades out.
     */
    private void playSuccessAnimation() {
        setSucc(true);
        AnimatorSet finalAnimatorSet = new AnimatorSet();
        ObjectAnimator translateXAnim5 = ObjectAnimator.ofFloat(progressWheel,
                "translationX", new float[]{-1.0F, 0.0F});
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(progressWheel,
                "alpha", new float[]{1.0F, 0.0F});
        ObjectAnimator scaleXAnim3 = ObjectAnimator.ofFloat(progressWheel,
                "scaleX", new float[]{1.0F, 0.6F});
        ObjectAnimator scaleYAnim3 = ObjectAnimator.ofFloat(progressWheel,
                "scaleY", new float[]{1.0F, 0.6F});

        ObjectAnimator translateXAnim6 = ObjectAnimator.ofFloat(
                progressSizeText, "translationX", new float[]{-1.0F, 0.0F});
        ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(progressSizeText,
                "alpha", new float[]{1.0F, 0.0F});
        ObjectAnimator scaleXAnim4 = ObjectAnimator.ofFloat(progressSizeText,
                "scaleX", new float[]{1.0F, 0.6F});
        ObjectAnimator scaleYAnim4 = ObjectAnimator.ofFloat(progressSizeText,
                "scaleY", new float[]{1.0F, 0.6F});

        succBox.setVisibility(View.VISIBLE);
        // Made visible at alpha 0 so it fades in with the animators instead of appearing fully
        // before they start.
        succBox.setAlpha(0.0F);
        ObjectAnimator translateXAnim7 = ObjectAnimator.ofFloat(succBox,
                "translationX", new float[]{0.0F, 0.0F});
        ObjectAnimator alphaAnim3 = ObjectAnimator.ofFloat(succBox, "alpha",
                new float[]{0.0F, 1.0F});
        ObjectAnimator scaleXAnim5 = ObjectAnimator.ofFloat(succBox, "scaleX",
                new float[]{0.6F, 1.0F});
        ObjectAnimator scaleYAnim5 = ObjectAnimator.ofFloat(succBox, "scaleY",
                new float[]{0.6F, 1.0F});

        // The rise is 20 dp on large screens and 10 dp otherwise; at a density of 2.0 that is 40
        // or 20 pixels.
        float translateDistance = 0;
        if (DeviceUtils2.isLargeScreen(getApplicationContext())) {
            translateDistance = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20, getContext()
                            .getResources().getDisplayMetrics());
        } else {
            translateDistance = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10, getContext()
                            .getResources().getDisplayMetrics());
        }
        ObjectAnimator warnTextY = ObjectAnimator.ofFloat(warnText,
                "translationY", new float[]{0.0F, -translateDistance});

        warnText.setText(getContext().getString(R.string.contribute_load_finish));
        ObjectAnimator flipImgAlpha = ObjectAnimator.ofFloat(flipImage,
                "alpha", new float[]{1.0F, 0.0F});

        finalAnimatorSet.addListener(new SuccessAnimatorListener(this));
        finalAnimatorSet.playTogether(new Animator[]{translateXAnim5,
                alphaAnim, scaleXAnim3, scaleYAnim3, translateXAnim6,
                alphaAnim2, scaleXAnim4, scaleYAnim4, translateXAnim7,
                alphaAnim3, scaleXAnim5, scaleYAnim5, warnTextY,
                flipImgAlpha});
        finalAnimatorSet.setDuration(400);
        finalAnimatorSet.start();
    }

    public void setOnHideProgressListener(HideProgressListener listener) {
        this.hideProgressListener = listener;
    }

    public void setSucc(boolean succ) {
        this.succ = succ;
    }

    /**
     * updateProgress(1, 0, 0) takes the under-5% zero-byte branch, so the box shows the prepare
     * text and the wheel sits at (int)(0.01 * 360) = 3 degrees.
     */
    public void showViews() {
        flipImage.setVisiable();
        flipImage.toggleFlip();
        progressBox.setVisibility(View.VISIBLE);
        updateProgress(1.0f, 0l, 0l);
        succBox.setVisibility(View.INVISIBLE);
    }

    /**
     * progress is a percentage and the wheel takes degrees, so 50 becomes (int)(0.5 * 360) = 180.
     * Requires initViews first; returns without effect while progressWheel is null.
     */
    public void updateProgress(float progress, long bytesWritten,
                               long bytesTotal) {
        if (progressWheel != null) {
            // Completion is signalled only by exactly 100 together with both byte counts negative;
            // 100 with only one negative count falls to the size branch below.
            if (progress == 100.0f && bytesWritten < 0 && bytesTotal < 0) {
                playSuccessAnimation();
            } else if (progress < 5.0f && bytesWritten == 0 && bytesTotal == 0) {
                progressSizeText.setText(getContext().getString(R.string.contribute_load_precent)
                        + getContext().getString(R.string.contribute_load_prepare));
            } else {
                // A negative count formats as an empty string here, so the size text may show a
                // blank side.
                String mNetFileSizeStr = formatSize(bytesWritten);
                String mFileeSizeStr = formatSize(bytesTotal);
                String sizeText = getContext().getString(R.string.contribute_load_precent)
                        + StringUtil.format2(
                        getContext().getString(
                                R.string.contribute_load_precent_value),
                        mNetFileSizeStr, mFileeSizeStr);
                progressSizeText.setText(sizeText);
            }
            // Runs after every branch, including success, so the wheel is set to 360 degrees while
            // it fades out.
            progressWheel.setProgress((int) (progress / 100f * 360f));
        }
    }

    /**
     * Uses the platform file-size formatter for counts of zero or more, and returns an empty
     * string for negative counts.
     */
    private String formatSize(long paramLong) {
        if (paramLong >= 0) {
            return Formatter
                    .formatFileSize(getApplicationContext(), paramLong);
        } else {
            return "";
        }
    }
}
