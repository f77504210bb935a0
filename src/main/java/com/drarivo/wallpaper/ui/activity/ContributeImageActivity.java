/*
 * Shows a picked image for contribution and chooses one of two paths by its pixel size. Images at
 * least 2400 px on both sides go straight to the edit box with the sharp layer shown. Smaller
 * images get a blurred backdrop and a check panel, inflated lazily from a ViewStub, where the user
 * can cancel or continue anyway. Two stacked AlphaImageView layers, one sharp and one blurred, are
 * cross-faded by alpha animations, and listener classes set their seek values when each fade ends.
 * initListeners reads imageUri, imageKey, imageWidth, imageHeight and scaledWidth from the base
 * class.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.download.BitmapLoader;
import com.drarivo.wallpaper.logic.image.BitmapUtil;
import com.drarivo.wallpaper.logic.image.StringUtil;
import com.drarivo.wallpaper.logic.image.ToastHelper;
import com.drarivo.wallpaper.ui.customview.AlphaImageView;
import com.drarivo.wallpaper.ui.view.CompletionCallback;
import com.garvinex.device.DeviceUtils2;

public abstract class ContributeImageActivity extends BaseContributeActivity
{
    /**
     * Layer showing the decoded image at full opacity when sharp; its tag starts as noneTag.
     */
    protected AlphaImageView sharpImageView;
    /**
     * Layer for the blurred copy. Its tag changes from noneTag to blurTag the first time the blur
     * load starts, so the load is only requested once.
     */
    protected AlphaImageView blurImageView;
    protected RelativeLayout editBox;
    protected LinearLayout editTagBox;
    protected RelativeLayout checkBox;
    protected ViewStub checkViewStub;
    /**
     * Decoded from imageUri with the screen size as target. When it is null or recycled,
     * showBlurImage does nothing.
     */
    protected Bitmap originalBitmap;
    /**
     * Set by BitmapLoadCallback when the blur load returns; until then blurImageView shows
     * originalBitmap instead.
     */
    protected Bitmap blurBitmap;
    private TextView cancelBtn;
    private TextView continueBtn;
    private ImageView backCheckBtn;
    private TextView sizeText;
    private TextView sizeLimitText;
    /**
     * Tag values on the two image views that record whether the blur load has been started.
     */
    protected final String blurTag = "blur";
    protected final String noneTag = "none";

    @Override
    protected void onUploadFailed(String message)
    {
        super.onUploadFailed(message);
        // 提示失败后就直接关闭
        finish();
    }

    /**
     * Makes the tag box opaque and slides it from one box height below up into place over 300 ms.
     * The overshoot interpolator carries it slightly past zero before it settles. Callers hide it
     * first, with hideTagBox or alpha 0.
     */
    void showTagBox()
    {
        editTagBox.setAlpha(1);

        AnimatorSet animatorSet2 = new AnimatorSet();
        ObjectAnimator buttonAnim2 = ObjectAnimator.ofFloat(editTagBox, "translationY", editTagBox.getHeight(), 0f);
        buttonAnim2.setInterpolator(new OvershootInterpolator(0.8f));
        animatorSet2.play(buttonAnim2);
        animatorSet2.setDuration(300);
        animatorSet2.start();
    }

    /**
     * Shifts the tag box down by its own height in 10 ms, so it disappears almost at once, then
     * runs the optional callback through TagBoxAnimListener. Before the box is laid out getHeight
     * is 0, so the animation runs from 0 to 0 and nothing moves.
     */
    private void hideTagBox(final CompletionCallback callback)
    {
        AnimatorSet animatorSet2 = new AnimatorSet();
        ObjectAnimator buttonAnim2 = ObjectAnimator.ofFloat(editTagBox, "translationY", 0f, editTagBox.getHeight());
        animatorSet2.play(buttonAnim2);
        animatorSet2.setDuration(10);
        TagBoxAnimListener listener2 = new TagBoxAnimListener(this, callback);
        animatorSet2.addListener(listener2);
        animatorSet2.start();
    }

    /**
     * Cross-fades from the sharp layer to the blurred layer at 0.6 opacity over 300 ms, and on the
     * first call also starts loading the blur bitmap.
     */
    protected void showBlurImage()
    {
        // Without a usable decoded image there is nothing to show, so neither the fade nor the
        // load starts.
        if (originalBitmap == null || originalBitmap.isRecycled())
        {
            return;
        }

        AnimatorSet animatorSet3 = new AnimatorSet();
        animatorSet3.play(ObjectAnimator.ofFloat(sharpImageView, "alpha", 1f, 0f));
        animatorSet3.play(ObjectAnimator.ofFloat(blurImageView, "alpha", 0f, 0.6f));
        animatorSet3.setDuration(300);
        BlurAnimListener listener3 = new BlurAnimListener(this);
        animatorSet3.addListener(listener3);
        animatorSet3.start();

        // Later calls find blurTag already set and only run the fade, keeping any bitmap already
        // loaded.
        if (!blurImageView.getTag().equals(blurTag))
        {
            blurImageView.setTag(blurTag);

            // Until the loader answers, the blur layer shows the original image so the fade has
            // something to reveal.
            if (blurBitmap == null || blurBitmap.isRecycled())
            {
                blurImageView.setImageBitmap(originalBitmap);
            }

            // Loads from the same imageUri under imageKey; the result arrives in
            // BitmapLoadCallback.
            BitmapLoader.getInstance(getApplicationContext()).loadBitmapFromFile(imageUri, imageKey, new BitmapLoadCallback(this));
        }
    }

    /**
     * Fades the check panel out and then the edit box in, each over 300 ms. The tag box stays
     * transparent until CheckHideAnimListener calls showTagBox at the end.
     */
    void showEditBox()
    {
        editTagBox.setAlpha(0);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator buttonAnim = ObjectAnimator.ofFloat(checkBox, "alpha", 1f, 0f); //1-->0
        ObjectAnimator buttonAnim2 = ObjectAnimator.ofFloat(editBox, "alpha", 0f, 1f);
        animatorSet.setDuration(300);

        // The edit box starts transparent, and both views are made visible before the start, so
        // the fade-out can be seen and the fade-in begins from nothing.
        editBox.setAlpha(0);
        showView(checkBox);
        showView(editBox);

        // The edit box fade is ordered after the check panel fade and also after a 30 ms delay
        // node, so the two never overlap.
        animatorSet.play(buttonAnim2).after(30).after(buttonAnim);
        animatorSet.addListener(new CheckHideAnimListener(this));
        animatorSet.start();
    }

    /**
     * Reverses showBlurImage: the sharp layer returns to full opacity and the blur layer goes from
     * 0.6 to 0 over 300 ms. UnblurAnimListener then sets the seek values to match. This method
     * neither checks the bitmap nor loads anything.
     */
    protected void showSharpImage()
    {
        AnimatorSet animatorSet3 = new AnimatorSet();
        animatorSet3.play(ObjectAnimator.ofFloat(sharpImageView, "alpha", 0f, 1f));
        animatorSet3.play(ObjectAnimator.ofFloat(blurImageView, "alpha", 0.6f, 0f));
        animatorSet3.setDuration(300);
        UnblurAnimListener listener3 = new UnblurAnimListener(this);
        animatorSet3.addListener(listener3);
        animatorSet3.start();
    }

    @Override
    protected void initListeners()
    {
        super.initListeners();

        // Edit box
        editBox = (RelativeLayout) findViewById(R.id.root_edit_box);
        editTagBox = (LinearLayout) findViewById(R.id.root_edit_tag_box);
        sharpImageView = (AlphaImageView) findViewById(R.id.image_selection);
        // Both layers start tagged noneTag so the first showBlurImage call starts the blur load.
        sharpImageView.setTag(noneTag);
        blurImageView = (AlphaImageView) findViewById(R.id.image_selection2);
        blurImageView.setTag(noneTag);
        ViewGroup.LayoutParams params1 = sharpImageView.getLayoutParams();

        if (params1 == null)
        {
            params1 = new ViewGroup.LayoutParams(scaledWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        else
        {
            // An existing params object is widened to scaledWidth in place, and requestLayout
            // applies the change.
            params1.width = scaledWidth;
        }

        sharpImageView.requestLayout();
        // Decoded through BitmapUtil with the screen width and height as the target size.
        originalBitmap = BitmapUtil.decodeSampledBitmap(getApplicationContext(), imageUri, DeviceUtils2.getScreenWidth(getApplicationContext()), DeviceUtils2.getScreenHeight(getApplicationContext()));

        // A failed decode shows a toast and closes the screen; the return stops the rest of setup
        // from using a null bitmap.
        if (originalBitmap == null || originalBitmap.isRecycled())
        {
            ToastHelper.showToastResId(getApplicationContext(), R.string.contribute_select_image_fail);
            finish();
            return;
        }

        sharpImageView.setImageBitmap(originalBitmap);
        ViewGroup.LayoutParams params2 = blurImageView.getLayoutParams();

        if (params2 == null)
        {
            params2 = new ViewGroup.LayoutParams(scaledWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        else
        {
            params2.width = scaledWidth;
        }

        blurImageView.requestLayout();

        // Both sides must reach 2400 px. For example, 3000x2400 takes this path, while 3000x2000
        // goes to the check panel.
        if (imageWidth >= 2400 && imageHeight >= 2400)
        {
            // checkBox stays null until the stub is inflated in the other branch.
            if (checkBox != null)
            {
                checkBox.setVisibility(View.GONE);
            }

            editBox.setVisibility(View.VISIBLE);
            // Seek values put the layers straight into the sharp state, with no cross-fade.
            sharpImageView.setSeek(1);
            blurImageView.setSeek(0);
            // The tag box starts transparent and pushed down. Once the hide ends,
            // ContributeCheckCallback waits 300 ms and then slides it in.
            editTagBox.setAlpha(0);
            hideTagBox(new ContributeCheckCallback(this));
        }
        else
        {
            // The tag box is hidden with no follow-up and the blurred backdrop is shown. The edit
            // box keeps its space but stays invisible until continue is pressed.
            hideTagBox(null);
            showBlurImage();
            editBox.setVisibility(View.INVISIBLE);

            // The check panel is inflated only once; later calls reuse checkBox and its listeners.
            if (checkViewStub == null)
            {
                checkViewStub = (ViewStub) findViewById(R.id.root_check_viewstub);
                checkViewStub.inflate();
                checkBox = (RelativeLayout) findViewById(R.id.root_check_box);
                cancelBtn = (TextView) findViewById(R.id.btn_check_cancel);
                continueBtn = (TextView) findViewById(R.id.btn_continue_ok);
                sizeText = (TextView) findViewById(R.id.img_width_height_text);
                // Fills the size format string with imageWidth and imageHeight.
                sizeText.setText(StringUtil.format2(getString(R.string.contribute_img_width_height), imageWidth, imageHeight));
                sizeLimitText = (TextView) findViewById(R.id.img_width_height_limit_text);
                sizeLimitText.setText(getString(R.string.contribute_img_width_height_limit));
                backCheckBtn = (ImageView) findViewById(R.id.back_check_btn);
                // Back and cancel both finish the activity. Continue logs an event and moves on to
                // the edit box with the sharp image.
                backCheckBtn.setOnClickListener(new BackCheckClickListener(this));
                cancelBtn.setOnClickListener(new CancelClickListener(this));
                continueBtn.setOnClickListener(new ContinueClickListener(this));
            }

            if (checkBox != null)
            {
                checkBox.setVisibility(View.VISIBLE);
            }
        }
    }
}
