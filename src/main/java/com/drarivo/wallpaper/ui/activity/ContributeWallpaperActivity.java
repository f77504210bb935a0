/*
 * Lets the user describe and tag a contributed wallpaper, then submit it. Short property
 * animations move between an edit box, a tag panel and an upload progress panel. Each transition
 * fades the back button and description field, slides editTagBox by its own height over 300 ms,
 * and either shows the blurred image or brings the edit box back. A CompletionCallback then opens
 * the next panel. The back key closes an open tag or progress panel before normal handling. The
 * submit button turns red once the description passes 34 characters.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.model.UserInfoModel;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;
import com.drarivo.wallpaper.ui.sensor.SensorViewController;
import com.drarivo.wallpaper.ui.view.CompletionCallback;
import com.drarivo.wallpaper.ui.view.contribute.AddTagView;
import com.drarivo.wallpaper.ui.widget.LoadingDialog;

import fr.castorflex.android.flipimageview.library.FlipImageView;

/**
 * 贡献壁纸
 */
public class ContributeWallpaperActivity extends ContributeImageActivity {

    private TextView addTagText;
    AddTagView addTagView;
    FrameLayout addTagContainer, progressContainer;

    private ImageView backEditBtn;

    FlipImageView submitBtn;
    TextView contributeNumText;

    /**
     * Hides the progress views if they are shown. It returns true when it handled the back press.
     */
    private boolean hideProgressViews() {
        // This returns true whenever progress is showing, even if cancelProgressViews refuses. In
        // that case the views stay up but the back press is still consumed.
        if (uploadProgressView != null
                && uploadProgressView.isProgressShown()) {
            if (uploadProgressView.cancelProgressViews()) {
                uploadProgressView.handHideViews();
            }
            return true;
        }
        return false;
    }

    private boolean hideAddTagViews() {
        if (addTagView != null && addTagView.isTagAddShown()) {
            // Passing null means nothing runs after the tag panel closes.
            addTagView.onHideAddTagViews(null);
            return true;
        }
        return false;
    }

    private void hideTagBox(final CompletionCallback closeElementsCallback) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator backAlpha = ObjectAnimator.ofFloat(backEditBtn, "alpha", 1, 0);
        ObjectAnimator editAlpha = ObjectAnimator.ofFloat(descriptionInput, "alpha", 1, 0);
        // Slides the box down by exactly its current height, so it must already be laid out for
        // the distance to be non-zero.
        ObjectAnimator translateEditTagBox = ObjectAnimator.ofFloat(editTagBox, "translationY", 0, editTagBox.getHeight());
        editAlpha.setInterpolator(new AccelerateInterpolator());
        set.playTogether(backAlpha, editAlpha, translateEditTagBox);
        // The callback goes to the end listener rather than running now. The next panel therefore
        // opens only after the 300 ms animation ends.
        set.addListener(new AnimationEndCallbackListener(this,closeElementsCallback));
        set.setDuration(300).start();
        // Starts the blur at the same time as the fade, not after it.
        showBlurImage();
    }

    private void revealTagBox( final CompletionCallback closeElementsCallback,View hiddenView) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator backAlpha = ObjectAnimator.ofFloat(backEditBtn, "alpha", 0, 1);
        ObjectAnimator editAlpha = ObjectAnimator.ofFloat(descriptionInput, "alpha", 0, 1);
        ObjectAnimator translateEditTagBox = ObjectAnimator.ofFloat(editTagBox, "translationY", editTagBox.getHeight(), 0);
        // An overshoot tension of 0.8 lets the box rise slightly past its resting place before
        // settling.
        translateEditTagBox.setInterpolator(new OvershootInterpolator(0.8f));
        set.playTogether(backAlpha, editAlpha, translateEditTagBox);
        // The listener receives the panel being closed.
        set.addListener(new HideViewAnimationListener(this,hiddenView));
        set.setDuration(300).start();
        // Unlike hideTagBox, the callback below runs immediately, while the animation has only
        // just started.
        showView(editBox);
        if (closeElementsCallback != null)
            closeElementsCallback.onComplete();
    }

    /**
     * Closes the panel in container by bringing the edit box back; used by the panel listeners.
     */
    static void animateCloseView(ContributeWallpaperActivity activity, CompletionCallback callback, View container) {
        // Exists so other classes can trigger revealTagBox, which is private, given the activity.
        activity.revealTagBox(callback, container);
    }

    /**
     * Puts the submit button back in the state the description length gives it, as
     * TitleTextWatcher does while typing.
     */
    void updateButtons() {
        // Counts characters in the current text. Example: 35 characters marks the button selected
        // with btn_red; 34 leaves it unselected with button_finish.
        boolean overLimit = descriptionInput.getText().length() > 34;
        submitBtn.setSelected(overLimit);
        submitBtn.setImageDrawable(getResources().getDrawable(overLimit ? R.drawable.btn_red : R.drawable.button_finish));
    }

    private void animateClose(final CompletionCallback hideEditBoxCallback) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator backAlpha = ObjectAnimator.ofFloat(backEditBtn, "alpha", 1, 0);
        ObjectAnimator editAlpha = ObjectAnimator.ofFloat(descriptionInput, "alpha", 1, 0);
        ObjectAnimator translateEditTagBox = ObjectAnimator.ofFloat(editTagBox, "translationY", 0, editTagBox.getHeight());
        editAlpha.setInterpolator(new AccelerateInterpolator());
        // Same fade and slide as hideTagBox, but with ResetAnimationListener at the end.
        set.playTogether(backAlpha, editAlpha, translateEditTagBox);
        set.addListener(new ResetAnimationListener(this));
        set.setDuration(300);
        // The callback runs before set.start(), so the next panel begins opening while the edit
        // box is still on screen.
        if (hideEditBoxCallback != null)
            hideEditBoxCallback.onComplete();
        set.start();
        showBlurImage();
    }

    @Override
    protected void initViews() {
        super.initViews();
        progressDialog = new LoadingDialog(this,R.style.dialog_style);
        // Not cancelable, so the back key cannot dismiss it while it is up.
        progressDialog.setCancelable(false);
        userInfo = UserInfoStore.getInstance(getApplicationContext()).getUserInfo();
        // An empty model replaces a missing stored user, so later code always has a non-null
        // userInfo.
        if (userInfo == null)
            userInfo = new UserInfoModel();
    }

    @Override
    protected void initListeners() {
        // The layout is set before super.initListeners so the inherited setup finds its views in
        // this layout.
        setContentView(R.layout.actvity_contribute_wallpaper);
        super.initListeners();
        sensorController = (SensorViewController) findViewById(R.id.horizontal_scrollView);
        // Uses the width and range the superclass computed. The scroller starts at 0.
        sensorController.updateData(scaledWidth, scrollRange, 0);

        addTagText = (TextView) findViewById(R.id.add_tag_text);
        addTagContainer = (FrameLayout) findViewById(R.id.root_add_tag_box);
        progressContainer = (FrameLayout)findViewById(R.id.root_progress_box);

        backEditBtn = (ImageView)findViewById(R.id.back_edit_btn);

        submitBtn = (FlipImageView)findViewById(R.id.btn_confirm_edit);
        submitBtn.setSelected(false);
        // Starts unselected before init().
        submitBtn.init();

        contributeNumText = (TextView)findViewById(R.id.contribute_num_text);
        contributeNumText.setText("");

        // Both the sharp and blurred images are widened to scaledWidth so they pan together over
        // the same range.
        ViewGroup.LayoutParams params = sharpImageView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(scaledWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params.width = scaledWidth;
        }
        sharpImageView.requestLayout();

        params = blurImageView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(scaledWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params.width = scaledWidth;
        }
        blurImageView.requestLayout();

        descriptionInput = (EditText) findViewById(R.id.edit_text_desc);
        tagContainer = (LinearLayout) findViewById(R.id.root_edit_tag_box);
         // Turns off overscroll on the tag scroll view, as the image scroller layouts do.
         findViewById(R.id.tag_scrollview).setOverScrollMode(View.OVER_SCROLL_NEVER);
        tagListView.setOnTagLayoutChangeListener(new ContributeWallpaperTagListener(this));
        // Deferred about 30 ms on the handler, after this method has returned.
        handler.postDelayed(new ContributeWallpaperRunnable(this), 30);
    }

    @Override
    protected void initData() {
        super.initData();
        submitBtn.setOnClickListener(new SubmitClickListener(this));
        descriptionInput.addTextChangedListener(new TitleTextWatcher(this));
        addTagText.setOnClickListener(new AddTagClickListener(this));
        backEditBtn.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each bitmap is recycled only if it is still live, then nulled so a second pass skips it.
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            blurBitmap.recycle();
            blurBitmap = null;
        }
        if (progressDialog != null) {
            // Cancels the dialog so it does not outlive the activity.
            progressDialog.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // hideAddTagViews is tried first. The progress check runs only if no tag panel was open,
        // so one press closes at most one panel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // back closes the tag panel or the progress views first
            if (hideAddTagViews() || hideProgressViews())
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ContributeWallpaperActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ContributeWallpaperActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onUploadStart() {
       // The edit box animates away and ShowProgressCallback runs at once, before the slide
       // finishes.
       animateClose(new ShowProgressCallback(this));
    }

    protected void animateEditInfoIn() {
        // The tag panel opens only after the edit box has finished hiding.
        hideTagBox(new ShowAddTagCallback(this));
    }

}
