/*
 * Adds overlay panels on top of the wallpaper browser: a login box, a share panel and a preview
 * panel, each built on first use and wired to a listener class in this package. Showing and hiding
 * the login box cross-fade the caller's views against the login content with AnimatorSets. The
 * animating flag keeps two such animations from overlapping until ShowAnimatorListener or
 * HideAnimatorListener clears it. The current model or fragment is fetched from wallpaperView by
 * method name, and the network checks share one lazily created AsyncHttpClient, cancelling
 * outstanding requests when it already exists.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import com.loopj.android.http.AsyncHttpClient;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.events.font.ImageItemHolder;
import com.drarivo.wallpaper.ui.view.LoginView;
import com.drarivo.wallpaper.ui.view.PreviewViewController;
import com.drarivo.wallpaper.ui.view.ShareViewController2;
import com.garvinex.util.log.Logger;

public abstract class ImageBrowseActivity extends EveryDayActivity {

    /**
     * Set from showLoginBox's type; HideAnimatorListener reads it to decide whether the
     * interceptor view stays visible.
     */
    protected int layoutMode;
    private boolean animating = false;
    /**
     * The views faded out by showLoginBox, kept so that hideLoginBox can fade the same views back
     * in.
     */
    protected View[] animViews;

    /**
     * Created on the first related-image or detail request and reused afterwards.
     */
    protected AsyncHttpClient httpClient;

    /**
     * Share target and grid item left pending until the share views have hidden; null when none.
     */
    String shareTarget;
    ImageItemHolder imageHolder;

    /**
     * Shares the current image to the named target; a null target (nothing pending) does nothing.
     */
    void shareToTarget(String target) {
        if (target != null) {
            shareWallpaperByEvent(target);
        }
    }

    private void bindPreviewListener() {
        previewView.setOnPreviewClickListener(new PreviewListener(this));
    }

    private void bindShareListener() {
        shareView.setOnShareClickListener(new ShareEventHandler(this));
    }

    /**
     * Fades the given views from 1 to 0 while the login content fades from 0 to 1 after a 30 ms
     * delay, over 400 ms. ShowAnimatorListener then sets the faded views GONE.
     */
    protected void showLoginBox(int type, ActionCallback callback, View... views) {
        if (views != null && !isAnimating()) {
            // The login view is built and added to loginBox once; later calls only rebind the
            // callback.
            if (loginView == null) {
                loginView = new LoginView(getApplicationContext(), this);
                loginBox.addView(loginView);
            }
            bindLoginListener(callback);
            animViews = views;
            RelativeLayout loginContentBox = loginView.getLoginContentBox();
            layoutMode = type;
            int length = views.length;
            // Views are made visible before fading so that the alpha animation shows even if they
            // were hidden or gone.
            for (int i = 0; i < length; i++) {
                if (views[i] != null) {
                    showView(views[i]);
                }
            }
            // The content starts transparent so that it does not flash at full opacity before its
            // fade-in.
            loginContentBox.setAlpha(0);
            showView(loginContentBox);
            showView(loginBox);
            showView(interceptorView);
            AnimatorSet hideSet = new AnimatorSet();
            length = views.length;
            for (int i = 0; i < length; i++) {
                if (views[i] != null) {
                    hideSet.play(ObjectAnimator.ofFloat(views[i], "alpha", new float[] {
                            1.0f, 0.0f
                    }));
                }
            }
            ObjectAnimator diaAnim = ObjectAnimator.ofFloat(loginContentBox, "alpha", new float[] {
                    0.0f, 1.0f
            });
            hideSet.setDuration(400);
            hideSet.play(diaAnim).after(30);
            hideSet.addListener(new ShowAnimatorListener(this, views));
            // Nothing above runs while another overlay animation is running, so the set starts here.
            setAnimating(true);
            hideSet.start();
        }
    }

    /**
     * A null holder or model does nothing. Otherwise requests pending on the shared client are
     * cancelled before a ShareNiceCheckThread starts for the holder's image id.
     */
    protected void loadRelatedImage(ImageItemHolder holder) {
        if (holder != null && holder.getImageModel() != null) {
            final long imageId = holder.getImageModel().getId();
            if (httpClient == null) {
                httpClient = new AsyncHttpClient();
            } else {
                httpClient.cancelAllRequests(true);
            }
            new ShareNiceCheckThread(this, imageId, holder).start();
        }
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    protected void bindLoginListener(ActionCallback callback) {
        if (loginView != null) {
            loginView.setLoginClickListener(new LoginClickListener(this, callback));
        }
    }

    public boolean isAnimating() {
        return animating;
    }

    protected void hideLoginBox() {
        // Requires a prior showLoginBox, so that animViews is set, and a built login view;
        // RapidClickGuard.isRapidClick(500) must also report false.
        if (animViews != null && loginView != null && !RapidClickGuard.isRapidClick(500)) {
            RelativeLayout loginContentBox = loginView.getLoginContentBox();
            final int length = animViews.length;
            for (int i = 0; i < length; i++) {
                if (animViews[i] != null) {
                    // Saved views restart from transparent and are made visible so they can fade
                    // back in.
                    animViews[i].setAlpha(0);
                    showView(animViews[i]);
                }
            }
            showView(loginContentBox);
            showView(loginBox);
            AnimatorSet hideSet = new AnimatorSet();
            ObjectAnimator diaAnim = ObjectAnimator.ofFloat(loginContentBox, "alpha", new float[] {
                    1.0f, 0.0f
            });
            hideSet.setDuration(400);
            // Only the view at the last index is chained after diaAnim. With three views, indices
            // 0 and 1 start after 30 ms, while index 2 also waits for the 400 ms content fade-out
            // to end.
            int i = 0;
            final int leg = animViews.length;
            while (i < leg) {
                if (animViews[i] != null) {
                    if (i != leg - 1) {
                        hideSet.play(
                                ObjectAnimator.ofFloat(animViews[i], "alpha", new float[] {
                                        0.0f, 1.0f
                                })).after(30);
                    } else {
                        hideSet.play(
                                ObjectAnimator.ofFloat(animViews[i], "alpha", new float[] {
                                        0.0f, 1.0f
                                })).after(30).after(diaAnim);
                    }
                }
                i++;
            }
            hideSet.addListener(new HideAnimatorListener(this, loginContentBox));
            // If another animation is running, the set is built but not started, although the
            // visibility changes above still apply.
            if (!isAnimating()) {
                setAnimating(true);
                hideSet.start();
            }
        }
    }

    /**
     * The share panel is built once and the box is always shown, but the share views appear only
     * when the current model can be read.
     */
    protected void showShareView() {
        if (shareView == null) {
            shareView = new ShareViewController2(getApplicationContext(), this);
            shareBox.addView(shareView);
            bindShareListener();
        }
        Logger.error("showShareEvent=" + shareView);
        showView(shareBox);
        ImageModel model = null;
        try {

            // getCurrModel is looked up by name; any failure leaves model null.
            model = (ImageModel) wallpaperView.executeMethod("getCurrModel");

        } catch (Throwable error) {
        }

        if (model != null) {

            Logger.error("showShareEvent=" + model);
            shareView.showShareViews(new ShareShownCallback(this), model,
                    wallpaperView.getCurrImageType(),
                    new ShareHiddenCallback(this));
        }
    }

    protected void requestImageDetail() {
        ImageModel model = null;
        try {
            model = (ImageModel) wallpaperView.executeMethod("getCurrModel");
        } catch (Throwable error) {
        }

        if (model == null) {
            return;
        }

        final long modelId = model.getId();

        // Requests still pending on the shared client are cancelled before a NiceCheckThread
        // starts for the current model id.
        if (httpClient == null) {
            httpClient = new AsyncHttpClient();
        } else {
            httpClient.cancelAllRequests(true);
        }
        new NiceCheckThread(this, modelId).start();
    }

    protected void showPreviewView() {
        if (previewView == null) {
            previewView = new PreviewViewController(getApplicationContext(), this);
            previewBox.addView(previewView);
            bindPreviewListener();
        }
        // The interceptor view is shown together with the preview; PreviewListener.onPreviewHidden
        // sets it GONE again.
        showView(interceptorView);
        showView(previewBox);
        previewView.showPreviewViews(new ImageAlphaResetCallback(this));
    }
}
