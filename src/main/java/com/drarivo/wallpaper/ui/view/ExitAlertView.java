/*
 * Drives the exit confirmation overlay and, when a stored promote record exists, a promote card
 * that slides up beneath it. initData loads the promote model, and initViews fills the card with
 * either a cover image loaded asynchronously or title and description text. showExitAppViews fades
 * the overlay in, slides the card up and tracks an impression. hideExitAppViews reverses this and,
 * at the end, removes the overlay and notifies the exit listener. Confirm sends onLoadStarted to
 * that listener, while cancel and background taps run the hide.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.StringUtil;
import com.drarivo.wallpaper.logic.model.AppMarketModel;
import com.drarivo.wallpaper.logic.model.PromoteModel;
import com.drarivo.wallpaper.logic.parser.PromoteParser;
import com.drarivo.wallpaper.logic.storage.JsonCache;
import com.drarivo.wallpaper.logic.storage.PromoteDao;
import com.garvinex.sdk.analytics.CustomEventTracker;
import com.garvinex.util.log.Logger;

import java.util.HashMap;
import java.util.List;

public class ExitAlertView extends BaseViewController
{
    /**
     * Text-only promote layout, used when the promote model has no cover URL.
     */
    private RelativeLayout promoteBox2;
    protected RelativeLayout exitBox;
    protected TextView cancelBtn;
    protected TextView sureBtn;
    protected RelativeLayout promoteBox;
    protected ImageView promoteImg;
    protected ImageLoader imageLoader;
    protected DisplayImageOptions displayOptions;
    protected TextView promoteAppName;
    protected TextView promoteAppDesc;
    /**
     * Image promote layout. It stays invisible until PromoteImageLoadListener receives the cover
     * bitmap and shows it.
     */
    LinearLayout promoteBox1;
    /**
     * Read from storage in initData. When it is null there is no promote card, and the show
     * animation removes the card from layout.
     */
    PromoteModel promoteModel;
    List<AppMarketModel> appMarketList;
    /**
     * Gets onLoadStarted when exit is confirmed and onLoadFinished when the hide animation ends;
     * it may be null.
     */
    LoadStateCallback exitListener;
    /**
     * Sent as the placement key with every impression and download event for the promote card.
     */
    String promotePosition = "exit_wallpaper_promote";
    /**
     * Holds the current show or hide set, so each new animation can cancel the previous one first.
     */
    private AnimatorSet animatorSet;

    public ExitAlertView(Context context, android.support.v4.app.FragmentActivity fm)
    {
        super(context, fm);
    }

    private void updatePromoteContent()
    {
        Logger.error("model=" + (this.promoteModel != null ? this.promoteModel.getCoverUrl() : null));

        if (this.promoteModel == null)
            return;

        // A null or empty cover URL selects the text layout; otherwise the image layout is set up
        // and waits for the asynchronous load.
        if ((this.promoteModel == null) || (TextUtils.isEmpty(this.promoteModel.getCoverUrl())))
        {
            this.promoteBox2.setVisibility(View.VISIBLE);
            this.promoteAppName.setText(this.promoteModel.getTitle());
            this.promoteAppDesc.setText(this.promoteModel.getDesc());
        }
        else
        {
            if (this.imageLoader == null)
                this.imageLoader = ImageLoader.getInstance();

            this.promoteBox1.setVisibility(View.INVISIBLE);
            this.imageLoader.loadImage(this.promoteModel.getCoverUrl(), new PromoteImageLoadListener(this));
        }
    }

    /**
     * Asks the user to confirm downloading the promoted app, with its title formatted into the
     * warning text. OK hands the model to PromoteDownloadClickListener, and Cancel only lets the
     * dialog close.
     */
    final void showDownloadDialog(PromoteModel promoteModel)
    {
        new AlertDialog.Builder(this.activity, R.style.alert_dialog_style)
                .setTitle(getApplicationContext().getString(R.string.warn_title))
                .setMessage(StringUtil.format2(getApplicationContext().getString(R.string.promote_warn_str), promoteModel.getTitle()))
                .setNegativeButton(R.string.cancel_str, new PromoteCancelClickListener(this))
                .setPositiveButton(R.string.ok_str, new PromoteDownloadClickListener(this, promoteModel))
                .create().show();
    }

    /**
     * Used when the overlay is already showing. Both boxes are blanked and the card drops to one
     * box-height down in 30 ms, then ExitShowAnimListener restores it and replays the full show.
     */
    private void animatePromoteHide()
    {
        this.promoteBox.setAlpha(0.0F);
        this.exitBox.setAlpha(0.0F);

        ObjectAnimator exitViewTran = ObjectAnimator.ofFloat(this.promoteBox, "translationY", 0.0F, this.promoteBox.getHeight());
        exitViewTran.setDuration(30L);
        exitViewTran.addListener(new ExitShowAnimListener(this));
        exitViewTran.start();
    }

    final void animatePromoteShow()
    {
        // Animator cancel also delivers onAnimationEnd to the old set's listeners. An interrupted
        // hide therefore removes the overlay and notifies the exit listener before the overlay is
        // made visible again below.
        if (this.animatorSet != null)
            this.animatorSet.cancel();

        this.animatorSet = new AnimatorSet();

        // The overlay fades from 0.1 to 1 over 300 ms, and the card's slide, when present, plays
        // alongside it for the same time.
        ObjectAnimator bgAnimator = ObjectAnimator.ofFloat(this.exitBox, "alpha", new float[] { 0.1F, 1.0F });
        bgAnimator.setDuration(300L);
        this.animatorSet.play(bgAnimator);
        this.exitBox.setVisibility(View.VISIBLE);

        if (this.promoteModel != null)
        {
            // The card rises from one box-height below to its resting place, with an overshoot of
            // tension 0.8.
            ObjectAnimator promoteAnim = ObjectAnimator.ofFloat(this.promoteBox, "translationY", this.promoteBox.getHeight(), 0.0F);
            promoteAnim.setInterpolator(new OvershootInterpolator(0.8F));
            promoteAnim.setDuration(300L);
            this.animatorSet.play(promoteAnim);
            this.promoteBox.setVisibility(View.VISIBLE);

            // An impression is tracked each time the card is shown, keyed by promote id and
            // carrying the app id and placement.
            HashMap map = new HashMap();
            map.put("app_id", "" + promoteModel.getAppId());
            map.put("promotePosition", promotePosition);

            CustomEventTracker.trackCustomEvent(getApplicationContext(), "" + promoteModel.getPrmoteId(), map);
        }
        else
        {
            this.promoteBox.setVisibility(View.GONE);
        }

        this.animatorSet.start();
    }

    public void hideExitAppViews()
    {
        if (this.animatorSet != null)
            this.animatorSet.cancel();

        this.animatorSet = new AnimatorSet();

        ObjectAnimator bgAnimator = ObjectAnimator.ofFloat(this.exitBox, "alpha", new float[] { 1.0F, 0.0F });
        bgAnimator.setDuration(300L);
        this.animatorSet.play(bgAnimator);

        // The card slides down only if it was visible; otherwise only the overlay fades.
        if (this.promoteBox.getVisibility() == View.VISIBLE)
        {
            ObjectAnimator promoteAnim = ObjectAnimator.ofFloat(this.promoteBox, "translationY", 0.0F, this.promoteBox.getHeight());
            promoteAnim.setDuration(300L);
            this.animatorSet.play(promoteAnim);
        }

        this.animatorSet.addListener(new ExitHideAnimListener(this));
        this.animatorSet.start();
    }

    protected void initData()
    {
        this.promoteModel = PromoteDao.getPromote(getApplicationContext());
        this.appMarketList = PromoteParser.parseAppMarkets(JsonCache.getInstance(getApplicationContext()).getAppMarket());
    }

    protected void initViews()
    {
        addView(inflater.inflate(R.layout.view_controller_exit_alert, null));

        this.exitBox = ((RelativeLayout)findViewById(R.id.exit_wallpaper_box));
        this.cancelBtn = ((TextView)findViewById(R.id.exit_wallpaper_cancel_btn));
        this.sureBtn = ((TextView)findViewById(R.id.exit_wallpaper_sure_btn));

        this.promoteBox = ((RelativeLayout)findViewById(R.id.exit_wallpaper_promote_box));
        this.promoteBox1 = ((LinearLayout)findViewById(R.id.exit_wallpaper_promote_box1));
        this.promoteBox2 = ((RelativeLayout)findViewById(R.id.exit_wallpaper_promote_box2));
        // Both promote layouts start GONE, and updatePromoteContent reveals the one that matches
        // the model.
        this.promoteBox1.setVisibility(View.GONE);
        this.promoteBox2.setVisibility(View.GONE);
        this.promoteAppName = ((TextView)findViewById(R.id.exit_wallpaper_promote_app_name));
        this.promoteAppDesc = ((TextView)findViewById(R.id.exit_wallpaper_promote_app_desc));
        this.promoteImg = ((ImageView)findViewById(R.id.exit_wallpaper_promote_img));

        // This must follow the view lookups above, because it writes to the promote views.
        updatePromoteContent();
    }

    protected void initWidgetActions()
    {
        this.sureBtn.setOnClickListener(new ExitSureClickListener(this));
        this.cancelBtn.setOnClickListener(new ExitCancelClickListener(this));
        this.exitBox.setOnClickListener(new ExitBackgroundClickListener(this));
        // setOnClickListener keeps only the last listener set, so taps on the promote box end up
        // with ExitAppPromoteClickListener, which is assigned two lines below.
        this.promoteBox.setOnClickListener(new ExitAppDialogCloseListener(this));
        findViewById(R.id.exit_wallpaper_btn_box).setOnClickListener(new ExitAppDialogDismissListener(this));
        this.promoteBox.setOnClickListener(new ExitAppPromoteClickListener(this));
    }

    /**
     * The overlay becomes GONE only in the hide animation's end step, so this stays true while a
     * hide is still running.
     */
    public boolean isExitShown()
    {
        return this.exitBox.getVisibility() == View.VISIBLE;
    }

    protected void onPreInit(Object[] datas)
    {
        super.onPreInit(datas);

        // Image options: the view is reset before loading, the image is cached in memory and on
        // disk, scaled EXACTLY, decoded as ARGB_8888 and faded in over 500 ms.
        this.displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
                .cacheInMemory(true).cacheOnDisk(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(500)).build();
    }

    public void setOnExitAppClickListener(LoadStateCallback onExitAppClickListener)
    {
        this.exitListener = onExitAppClickListener;
    }

    /**
     * Calling this again while the overlay is shown replays the entrance instead of hiding it.
     */
    public void showExitAppViews()
    {
        if (isExitShown())
            animatePromoteHide();
        else
            animatePromoteShow();
    }
}
