/*
 * Controls the share panel: a channel grid, a more button, a close button, and date and
 * description toggles. showShareViews makes the panel visible, pushes the content below its box in
 * 10 ms, and then ShareShowAnimListener slides it back in. hideShareViews slides the content down,
 * and ShareHideAnimListener finishes the hide. Both paths set the animating flag, which is cleared
 * when their animations end. The helper listeners read the package-private fields here and report
 * through ShareClickCallback.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.ui.adapter.ShareAdapter;
import com.drarivo.wallpaper.ui.adapter.ShareMode;

public class ShareViewController extends BaseViewController
{
    /**
     * Date toggle. It starts selected, and its state is read on every share and every hide.
     */
    TextView withDateBtn;
    /**
     * Description toggle. It is shown and selected only when onPreInit supplied a non-empty
     * description; otherwise it is GONE and unselected.
     */
    TextView withDescBtn;
    LinearLayout previewContent;
    /**
     * Its visibility serves as the panel's shown flag: it is made VISIBLE on show and GONE at the
     * end of the hide.
     */
    RelativeLayout previewBox;
    ShareClickCallback shareListener;
    /**
     * Created in initData. The hide listener posts its 150 ms delayed calls on it.
     */
    Handler handler;
    private ImageView moreBtn;
    private ImageView closeBtn;
    private GridView channelGrid;
    private ShareAdapter shareAdapter;
    /**
     * True while a show or hide animation runs. ShareBoxAnimListener or ShareHideAnimListener
     * clears it when its animation ends.
     */
    private boolean animating = false;
    private String shareDesc;

    public ShareViewController(Context context, android.support.v4.app.FragmentActivity fm, String name)
    {
        super(context, fm, name);
    }

    // Pushes the content below its box first, then slides it back in when done.
    private void initShareViewsByAnim(CompletionCallback completionCallback)
    {
        Logger.error("initShareViewsByAnim");
        // The content is made fully transparent so the push-down below cannot be seen.
        previewContent.setAlpha(0.0F);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator boxTran = ObjectAnimator.ofFloat(previewContent, "translationY", 0.0F, previewContent.getHeight());
        animatorSet.play(boxTran);
        animatorSet.setDuration(10L);
        animatorSet.start();

        animatorSet.addListener(new ShareShowAnimListener(this, completionCallback));
    }

    public void hideShareViews(boolean bIsPressBack, CompletionCallback completionCallback)
    {
        // A rapid repeat call is ignored entirely, so neither onShareHide nor the animation runs.
        if (!RapidClickGuard.isRapidClick())
        {
            if (shareListener != null)
                shareListener.onShareHide();

            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator boxTran = ObjectAnimator.ofFloat(previewContent, "translationY", 0.0F, previewContent.getHeight());
            animatorSet.play(boxTran);
            animatorSet.setDuration(300L);
            // ShareHideAnimListener clears this flag when the slide-down ends.
            setAnim(true);

            animatorSet.addListener(new ShareHideAnimListener(this, completionCallback));
            animatorSet.start();
        }
    }

    protected void initData()
    {
        this.shareAdapter = new ShareAdapter(getApplicationContext(), ShareMode.CONTRIBUTE);
        this.handler = new Handler();
    }

    protected void initViews()
    {
        View rootView = inflater.inflate(R.layout.view_controller_contribute_share, null);
        addView(rootView);

        this.closeBtn = ((ImageView)rootView.findViewById(R.id.close_btn));

        this.previewBox = ((RelativeLayout)rootView.findViewById(R.id.share_preview_box));
        this.previewContent = ((LinearLayout)rootView.findViewById(R.id.share_preview_content_box));
        // The content stays transparent until the show path sets its alpha to 1.
        this.previewContent.setAlpha(0.0F);

        this.withDateBtn = ((TextView)rootView.findViewById(R.id.share_with_date_text_btn));
        this.withDateBtn.setSelected(true);

        this.withDescBtn = ((TextView)rootView.findViewById(R.id.share_with_desc_text_btn));

        // shareDesc comes from onPreInit, so the description toggle appears only if that has
        // already run.
        if (!TextUtils.isEmpty(this.shareDesc))
        {
            this.withDescBtn.setVisibility(View.VISIBLE);
            this.withDescBtn.setSelected(true);
        }
        else
        {
            this.withDescBtn.setVisibility(View.GONE);
            this.withDescBtn.setSelected(false);
        }

        this.moreBtn = ((ImageView)rootView.findViewById(R.id.share_more_img));

        this.channelGrid = ((GridView)rootView.findViewById(R.id.share_preview_grid));
        this.channelGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.channelGrid.setAdapter(this.shareAdapter);
    }

    protected void initWidgetActions()
    {
        this.shareAdapter.setShareListener(new ShareChannelListener(this));
        this.previewContent.setOnClickListener(new ShareBoxClickListener(this));
        this.closeBtn.setOnClickListener(new ShareCloseClickListener(this));
        this.moreBtn.setOnClickListener(new ShareOtherClickListener(this));
        this.withDateBtn.setOnClickListener(new DateToggleClickListener(this));
        this.withDescBtn.setOnClickListener(new DescToggleClickListener(this));
        this.previewBox.setOnClickListener(new PreviewBoxClickListener(this));
    }

    public boolean isAnim()
    {
        return this.animating;
    }

    public boolean isShareShown()
    {
        return this.previewBox.getVisibility() == View.VISIBLE;
    }

    public boolean isWithDate()
    {
        return this.withDateBtn.isSelected();
    }

    public boolean isWithDesc()
    {
        return this.withDescBtn.isSelected();
    }

    protected void onPreInit(Object[] datas)
    {
        super.onPreInit(datas);

        // datas[0] is taken as the description. A null or empty array, or a value that is not a
        // String, is swallowed and leaves shareDesc null, which hides the description toggle.
        try
        {
            this.shareDesc = ((String)datas[0]);
        }
        catch (Throwable throwable)
        {
        }
    }

    public void setAnim(boolean isAnim)
    {
        this.animating = isAnim;
    }

    public void setOnShareClickListener(ShareClickCallback openFileClickListener)
    {
        this.shareListener = openFileClickListener;
    }

    public void showShareViews(CompletionCallback preCompletionCallback, CompletionCallback completionCallback)
    {
        // The pre-callback runs synchronously, before anything is made visible.
        if (preCompletionCallback != null)
            preCompletionCallback.onComplete();

        this.previewBox.setVisibility(View.VISIBLE);
        setAnim(true);

        // previewBox was made visible just above, so isShareShown is true here.
        // initShareViewsByAnim therefore runs, and it chains on to showShareViewsByAnim.
        if (isShareShown())
            initShareViewsByAnim(completionCallback);
        else
            showShareViewsByAnim(completionCallback);
    }

    public void showShareViewsByAnim(CompletionCallback completionCallback)
    {
        Logger.error("showShareViewsByAnim");
        previewContent.setAlpha(1.0F);

        AnimatorSet animatorSet = new AnimatorSet();
        // Slides the content from one content-height below back to 0 over 100 ms, with an
        // overshoot of tension 1.0.
        ObjectAnimator boxTran = ObjectAnimator.ofFloat(previewContent, "translationY", previewContent.getHeight(), 0.0F);
        animatorSet.play(boxTran);
        animatorSet.setDuration(100L);
        animatorSet.setInterpolator(new OvershootInterpolator(1.0F));
        animatorSet.addListener(new ShareBoxAnimListener(this));
        animatorSet.start();

        this.previewBox.setVisibility(View.VISIBLE);

        // The completion callback runs right after start, not when the slide ends;
        // ShareBoxAnimListener handles the end.
        if (completionCallback != null)
            completionCallback.onComplete();
    }
}
