/*
 * Controls the share panel, which slides a content box up from below and a version box down from
 * above over the current image. showShareViews stores the image and its type and fills the author
 * and description boxes. It then either slides the panel in or, if the panel is already visible,
 * snaps it out and back in through ShowShareViewsAnimListener. hideShareViews slides both boxes
 * out, and HideShareViewsAnimListener then hides the panel and runs the follow-up. Taps on targets
 * and toggles go to small listener classes that read this controller's package-private fields and
 * report to onShareClickListener, which each of them null-checks before use.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.UserInfoModel;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.ui.adapter.ShareAdapter;
import com.drarivo.wallpaper.ui.adapter.ShareMode;

/**
 * 分享弹框Controller
 */
public class ShareViewController2 extends BaseViewController {
    /**
     * Tag of this controller; the image loader's calls take none.
     */
    private final String tag = "ShareViewController";

    /**
     * Badge image that updateNicedViews pops in and NiceShowListener shrinks away; it starts GONE.
     */
    ImageView nicePerformClickImg;

    private GridView previewGrid;
    /**
     * Grid adapter of share targets, created in initData; taps on its items go through
     * ShareTargetDispatcher.
     */
    ShareAdapter previewAdapter;

    protected DisplayImageOptions imageOptions;
    protected ImageLoader imageLoader;

    /**
     * Layout type of the current image: 0 shows the separate date and description toggles, and 1
     * to 3 show the single combined toggle. HideShareViewsAnimListener branches on the same
     * values.
     */
    int currImageType;
    /**
     * Image last passed to showShareViews; it stays null until then, and AuthorLinkClickListener
     * checks for that.
     */
    ImageModel currImage = null;
    private TextView picVersionText;
    private ImageView picVersionImg;
    private TextView descVersionText;
    private TextView picDescVersionText;
    private ImageView descVersionImg;
    private ImageView picDescVersionImg;
    private LinearLayout picDescUserBox; // 图片与用户同名的版本

    /**
     * Created in initData on the thread that runs it; HideShareViewsAnimListener posts its 150 ms
     * follow-ups here.
     */
    Handler handler;

    /**
     * Receiver of the share actions; it may be null, so every caller checks it first.
     */
    ShareClickListener2 onShareClickListener;

    /**
     * Root of the panel, and isShareShown reports its visibility. It becomes VISIBLE as soon as a
     * slide-in starts and GONE only when the hide animation ends.
     */
    RelativeLayout sharePreviewBox;
    LinearLayout sharePreviewContentBox;
    /**
     * The selected state of these three toggles mirrors the AppSettings flags: it is reloaded on
     * each slide-in and written back by the toggles' click listeners.
     */
    TextView shareWithDateBtn;
    TextView shareWithDescBtn;
    TextView shareWithAllBtn;

    private LinearLayout shareWithTextBox; // 图片和文字分享版本的图片文字block
    LinearLayout picDescVersionBox;
    LinearLayout picVersionBox;
    private LinearLayout descVersionBox;

    public ShareViewController2(Context context, android.support.v4.app.FragmentActivity fragmentManager) {
        super(context, fragmentManager);
    }

    @Override
    protected void initViews() {
        // Inflates the panel layout and binds every view that the listener classes read through
        // this controller's fields.
        View view = inflater.inflate(R.layout.view_controller_share, null);
        addView(view);

        nicePerformClickImg = (ImageView) view.findViewById(R.id.nice_perform_click_img);
        nicePerformClickImg.setVisibility(View.GONE);

        // 分享预览 box
        sharePreviewBox = (RelativeLayout) view.findViewById(R.id.share_preview_box);
        sharePreviewContentBox = (LinearLayout) view.findViewById(R.id.share_preview_content_box);
        shareWithAllBtn = (TextView) view.findViewById(R.id.share_with_all_text_btn);
        shareWithDateBtn = (TextView) view.findViewById(R.id.share_with_date_text_btn);
        shareWithDescBtn = (TextView) view.findViewById(R.id.share_with_desc_text_btn);
        shareWithTextBox = (LinearLayout) view.findViewById(R.id.share_with_text_box);

        // 图片用户版本box
        picDescVersionBox = (LinearLayout) view.findViewById(R.id.pic_desc_version_box);
        picVersionText = (TextView) view.findViewById(R.id.pic_version_text);
        descVersionText = (TextView) view.findViewById(R.id.desc_version_text);
        picDescVersionText = (TextView) view.findViewById(R.id.pic_desc_version_text);
        picVersionImg = (ImageView) view.findViewById(R.id.pic_version_img);
        descVersionImg = (ImageView) view.findViewById(R.id.desc_version_img);
        picDescVersionImg = (ImageView) view.findViewById(R.id.pic_desc_version_img);
        picVersionBox = (LinearLayout) view.findViewById(R.id.pic_version_box);
        descVersionBox = (LinearLayout) view.findViewById(R.id.desc_version_box);
        picDescUserBox = (LinearLayout) view.findViewById(R.id.pic_desc_version_user_box);

        previewGrid = (GridView) view.findViewById(R.id.share_preview_grid);
        previewGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);
        previewGrid.setAdapter(previewAdapter);

    }

    @Override
    protected void initData() {
        // Single-mode adapter; initWidgetActions attaches a listener to it, so it must be created
        // before that method runs.
        previewAdapter = new ShareAdapter(getApplicationContext(), ShareMode.SINGLE);

        handler = new Handler();

        // Clears the badge-animation flag so that the first updateNicedViews call can start its
        // animation.
        nicing = false;

        // Avatars are cached in memory and on disk and scaled exactly, and the default user icon
        // is shown while loading and on failure.
        imageOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .showImageOnFail(R.drawable.default_user_icon)
                .showImageOnLoading(R.drawable.default_user_icon)
                .cacheOnDisk(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .build();
        imageLoader = ImageLoader.getInstance();
    }


    @Override
    protected void initWidgetActions() {
        // An empty listener makes these boxes consume taps, so the taps do not reach
        // sharePreviewBox below, whose listener hides the panel.
        picDescVersionBox.setOnClickListener(new NoopClickListener2(this));

        // 点击同名版本
        picDescUserBox.setOnClickListener(new PicVersionClickListener(this));

        // 图片版本需要点击
        picVersionBox.setOnClickListener(new AuthorLinkClickListener(this));

        // 用户版本并不需要点击
        descVersionBox.setOnClickListener(new NoopClickListener2(this));

        // 图片、文字、用户版本 box
        shareWithTextBox.setOnClickListener(new NoopClickListener2(this));

        // 点击分享区域外的区域
        sharePreviewBox.setOnClickListener(new HideShareClickListener(this));

        // 分享Tab点击
        previewAdapter.setShareListener(new ShareTargetDispatcher(this));

        // 带日期和描述点击
        shareWithAllBtn.setOnClickListener(new ShareWithAllClickListener(this));
        shareWithDateBtn.setOnClickListener(new ShareWithDateClickListener(this));
        shareWithDescBtn.setOnClickListener(new ShareWithDescClickListener(this));
    }

    /**
     * 显示分享框
     */
    public void showShareViews(CompletionCallback beforeListener, ImageModel image, int showType, CompletionCallback afterListener) {
        // A null image leaves everything unchanged. Otherwise the nice state is refreshed for the
        // image's id, the type and image are stored, beforeListener runs, and the boxes are filled
        // before any animation starts, so the slide-in shows the new image's text.
        if (image == null) {
            return;
        }

        if (previewAdapter != null) {
            previewAdapter.refreshNiceState(image.getId());
        }

        setCurrImageType(showType);

        this.currImage = image;

        if (beforeListener != null) {
            beforeListener.onComplete();
        }

        applyImageInfo(showType, image);

        // If the panel is already open, a new image goes through switchShareViews, which snaps the
        // boxes out and slides them back in instead of doing a plain slide-in.
        if (isShareShown()) {
            switchShareViews(afterListener);
        } else {
            showShareViewsByAnim(afterListener);
        }
    }

    public void updateNicedViews() {
        // Pops the badge from scale 0 to 1 over 500 ms with a strong overshoot (tension 3.0), and
        // NiceShowListener then shrinks it away. While nicing is true the set is built but not
        // started, so repeated calls during one run add no second animation.
        AnimatorSet showSet = new AnimatorSet();
        showSet.play(ObjectAnimator.ofPropertyValuesHolder(nicePerformClickImg,
                PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f)
        ));
        showSet.setDuration(500);
        showSet.setInterpolator(new OvershootInterpolator(3.0f));
        showSet.addListener(new NiceShowListener(this));

        if (!nicing) {
            nicePerformClickImg.setVisibility(View.VISIBLE);
            showSet.start();
        }
    }

    /**
     * True from the start of the badge pop-in until NiceHideListener finishes the shrink;
     * updateNicedViews checks it before starting.
     */
    boolean nicing;

    private void applyImageInfo(int showType, ImageModel image) {
        if (image != null) {

            // Type 0 offers separate date and description toggles, and types 1 to 3 offer the
            // single combined toggle; any other type leaves the toggles' visibility as it was.
            if (showType == 0) {
                shareWithDateBtn.setVisibility(View.VISIBLE);
                shareWithDescBtn.setVisibility(View.VISIBLE);
                shareWithAllBtn.setVisibility(View.GONE);
            } else if (showType == 1 || showType == 2 || showType == 3) {
                shareWithDateBtn.setVisibility(View.GONE);
                shareWithDescBtn.setVisibility(View.GONE);
                shareWithAllBtn.setVisibility(View.VISIBLE);
            }

            // Any Throwable raised while the boxes are filled is swallowed, so the boxes stay in
            // whatever state they had reached.
            try {
                // When the author and the description user show the same non-empty name, only the
                // combined user box is shown. For example, author "x" with display name "x" gives
                // one box, while "x" and "y" take the else branch and show both the picture and
                // the description box.
                if (!TextUtils.isEmpty(image.getAuthor()) &&
                        !TextUtils.isEmpty(getAuthorDisplayName(image)) &&
                        image.getAuthor().equals(getAuthorDisplayName(image))) {

                    picDescUserBox.setVisibility(View.VISIBLE);
                    picVersionBox.setVisibility(View.GONE);
                    descVersionBox.setVisibility(View.GONE);

                    // White text marks an author who has a link, which a tap opens through
                    // picVersionBox; without a link the muted version color is used.
                    if (!TextUtils.isEmpty(image.getAuthorLink())) {
                        picDescVersionText.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        picDescVersionText.setTextColor(getResources().getColor(R.color.pic_version_color));
                    }

                    picDescVersionText.setText(Html.fromHtml(image.getAuthor()));
                    imageLoader.displayImage(image.getAuthorPhoto(), picDescVersionImg);

                } else {
                    // All three boxes start hidden, so each one becomes visible only when its own
                    // name is present.
                    picDescUserBox.setVisibility(View.GONE);
                    picVersionBox.setVisibility(View.GONE);
                    descVersionBox.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(image.getAuthor())) {
                        picVersionBox.setVisibility(View.VISIBLE);

                        if (!TextUtils.isEmpty(image.getAuthorLink())) {
                            picVersionText.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            picVersionText.setTextColor(getResources().getColor(R.color.pic_version_color));
                        }
                        picVersionText.setText(Html.fromHtml(image.getAuthor()));
                        imageLoader.displayImage(image.getAuthorPhoto(), picVersionImg);
                    } else {
                        picVersionBox.setVisibility(View.GONE);
                    }


                    if (!TextUtils.isEmpty(getAuthorDisplayName(image))) {
                        descVersionBox.setVisibility(View.VISIBLE);
                        descVersionText.setText(Html.fromHtml(getAuthorDisplayName(image)));
                        imageLoader.displayImage(image.getDescPhoto(), descVersionImg);
                    } else {
                        descVersionBox.setVisibility(View.GONE);
                    }
                }
            } catch (Throwable e) {
                // ignored
            }

        }
    }

    /**
     * 获取描述用户的显示名称，未登录占位名时取当前登录用户名
     */
    private String getAuthorDisplayName(ImageModel image) {
        // A null image gives "". A native name equal to the not-logged-in placeholder resource is
        // replaced by the stored user's name, or by "" when no user is stored. An empty native
        // name falls back to the description user name. This method can run up to three times per
        // applyImageInfo call.
        if (image == null) {
            return "";
        }

        if (!TextUtils.isEmpty(image.getNativeUserName())) {
            if (image.getNativeUserName().equals(getResources().getString(R.string.desc_no_login_user))) {
                UserInfoModel currUser = null;
                currUser = UserInfoStore.getInstance(getApplicationContext()).getUserInfo();
                if (currUser == null) {
                    return "";
                } else {
                    return currUser.getUserName();
                }
            } else {
                return image.getNativeUserName();
            }
        } else {
            return image.getDescUserName();
        }
    }


    public boolean isShareShown() {
        // Stays true through the hide animation, because the box becomes GONE only when that
        // animation ends.
        return sharePreviewBox.getVisibility() == View.VISIBLE;
    }


    /**
     * 开启分享预览界面的动画
     */
    private void switchShareViews(CompletionCallback afterListener) {
        // Alpha 0 hides the boxes while a 10 ms set moves them off-screen, the content box down by
        // its height and the version box up by its height. ShowShareViewsAnimListener then slides
        // them back in and restores alpha 1.
        sharePreviewContentBox.setAlpha(0.0f);
        picDescVersionBox.setAlpha(0.0f);

        AnimatorSet hideSet = new AnimatorSet();

        hideSet.play(ObjectAnimator.ofFloat(sharePreviewContentBox, "translationY", 0.0f, sharePreviewContentBox.getHeight()));
        hideSet.play(ObjectAnimator.ofFloat(picDescVersionBox, "translationY", 0.0f, -picDescVersionBox.getHeight()));

        hideSet.setDuration(10);
        hideSet.start();
        hideSet.addListener(new ShowShareViewsAnimListener(this, afterListener));

    }


    public int getCurrImageType() {
        return currImageType;
    }

    public void setCurrImageType(int currImageType) {
        this.currImageType = currImageType;
    }

    public ShareClickListener2 getOnShareClickListener() {
        return onShareClickListener;
    }

    public void setOnShareClickListener(ShareClickListener2 onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public RelativeLayout getShareBox() {
        return sharePreviewBox;
    }


    public void setShareBox(RelativeLayout shareBox) {
        this.sharePreviewBox = shareBox;
    }

    public void showShareViewsByAnim(CompletionCallback completionCallback) {

        // The toggles are re-read from AppSettings on every slide-in, so they match the stored
        // share-with-text, date and description flags.
        if (AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithTxt()) {
            shareWithAllBtn.setSelected(true);
        } else {
            shareWithAllBtn.setSelected(false);
        }
        if (AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithDate()) {
            shareWithDateBtn.setSelected(true);
        } else {
            shareWithDateBtn.setSelected(false);
        }
        if (AppSettings.getInstance(getApplicationContext()).isShareOrDownloadWithDesc()) {
            shareWithDescBtn.setSelected(true);
        } else {
            shareWithDescBtn.setSelected(false);
        }

        AnimatorSet showSet = new AnimatorSet();
        // Each box starts off-screen by its own height. For example, a content box 400 px tall
        // starts at translationY 400 and settles at 0 after a slight overshoot over 500 ms.
        showSet.play(ObjectAnimator.ofFloat(sharePreviewContentBox, "translationY", sharePreviewContentBox.getHeight(), 0.0f));
        showSet.play(ObjectAnimator.ofFloat(picDescVersionBox, "translationY", -picDescVersionBox.getHeight(), 0.0f));

        showSet.setDuration(500);
        showSet.setInterpolator(new OvershootInterpolator(1f));
        showSet.addListener(new ShareBoxVisibilityListener(this));
        showSet.start();

        // The panel becomes visible at once and completionCallback runs synchronously, before the
        // slide-in finishes.
        sharePreviewBox.setVisibility(View.VISIBLE);
        if (completionCallback != null) {
            completionCallback.onComplete();
        }
    }

    /**
     * 隐藏分享预览界面
     */
    public void hideShareViews(final boolean withOperation, final CompletionCallback completionCallback) {
        // When RapidClickGuard reports a rapid click for a 500 ms window, the whole call is
        // dropped, including shareToSingle.
        if (RapidClickGuard.isRapidClick(500)) {
            return;
        }

        if (onShareClickListener != null) {
            // shareToSingle fires before the animation; onHideShare follows from the end listener.
            onShareClickListener.shareToSingle();
        }

        AnimatorSet hideSet = new AnimatorSet();

        // The reverse of the slide-in, over 300 ms. withOperation becomes the end listener's
        // animateIn flag, which decides whether the delayed date and description follow-ups are
        // posted.
        hideSet.play(ObjectAnimator.ofFloat(sharePreviewContentBox, "translationY", 0.0f, sharePreviewContentBox.getHeight()));
        hideSet.play(ObjectAnimator.ofFloat(picDescVersionBox, "translationY", 0.0f, -picDescVersionBox.getHeight()));

        hideSet.setDuration(300);
        hideSet.addListener(new HideShareViewsAnimListener(this, withOperation, completionCallback));
        hideSet.start();

    }

}
