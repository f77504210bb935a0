/*
 * Base for the image-description screen. It holds the description views, HTTP clients and paging
 * state, and supplies helpers to load description pages, fetch view data for a batch of
 * descriptions, submit a new description and animate a finished edit. The host activity must be a
 * ModifyDescActivity, because onPreInit casts it. Separate handler classes process the responses;
 * each is built with this instance and, where needed, the page or text that was sent. initViews
 * and initWidgetActions do nothing here.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.loopj.android.http.AsyncHttpClient;
import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.drarivo.wallpaper.logic.image.KeyboardUtil;
import com.drarivo.wallpaper.logic.model.ImageDescDetailModel;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.request.WallpaperRequest;
import com.drarivo.wallpaper.ui.activity.ModifyDescActivity;
import com.drarivo.wallpaper.ui.adapter.DescAdapter;
import com.drarivo.wallpaper.ui.widget.LoadingDialog;
import com.drarivo.wallpaper.ui.widget.ZMDescriptionTextView;
import com.drarivo.wallpaper.ui.widget.ZMDescriptioneEditText;

import fr.castorflex.android.flipimageview.library.FlipImageView;

import java.util.List;

public class ImageDescViewController extends BaseViewController {

    protected AnimatorSet descAnimator;
    /**
     * initData first assigns a plain Handler; this initializer then runs after the base
     * constructor returns and replaces it, so a constructed instance holds a NetDescHandler.
     * descPage, lastDescIds, imageModel and netClient likewise get their declared values only
     * then. loadingDialog has no initializer and keeps the one from initData.
     */
    protected Handler handler = new NetDescHandler(this);
    protected boolean animating;
    /** Set while a page of descriptions is being fetched. */
    protected boolean requesting;
    protected ImagePageListener modifyDescListener;
    protected ModifyDescActivity modifyDescActivity;

    protected LoadingDialog loadingDialog;

    /**
     * Page number sent with the next list request; resetDescListData sets it back to 1.
     */
    protected int descPage = 1;
    protected String lastDescIds = null;
    protected TextView footerText;
    protected TextView hintText;
    protected ImageModel imageModel = null;
    /**
     * While true, loadDescListData sends nothing; resetDescListData clears it.
     */
    protected boolean listFinished;
    protected ListView descListView;
    protected TextView emptyText;
    /**
     * Replaced with a new client for each page request, while netClient is shared by the view-data
     * and submit requests.
     */
    protected AsyncHttpClient descClient;
    protected int imageType;
    protected TextView errorText;
    protected TextView ignoreText;
    protected RelativeLayout modifyDescRoot1;
    protected RelativeLayout modifyDescRoot2;
    protected RelativeLayout modifyDescRoot3;
    protected RelativeLayout bottomBox;
    protected RelativeLayout topBox;
    protected LinearLayout contentBox;
    protected ZMDescriptionTextView descriptionView;
    protected FlipImageView leftFlipView;
    protected FlipImageView rightFlipView;
    protected String descTypeSelected = "descType_selected";
    protected ZMDescriptioneEditText descEditText;

    protected DescAdapter descAdapter;
    protected AsyncHttpClient netClient = new AsyncHttpClient();

    protected TextView descText;
    protected TextView titleText;
    protected Animation showAnimation;
    protected Animation hideAnimation;
    protected ProgressBar progressBar;

    public ImageDescViewController(Context context, android.support.v4.app.FragmentActivity ac) {
        super(context, ac);
    }

    public RelativeLayout getModifyDescRoot1Box() {
        return modifyDescRoot1;
    }

    public RelativeLayout getModifyDescRoot2Box() {
        return modifyDescRoot2;
    }

    public RelativeLayout getModifyDescRoot3Box() {
        return modifyDescRoot3;
    }

    protected void hideKeyboard() {
        // isShownKeyboard returns this same call's result, and openKeyboard shows the keyboard
        // only when it returns false.
        if (KeyboardUtil.hideSoftKeyboardFromView(descEditText, activity))
            KeyboardUtil.hideSoftKeyboard(activity);
    }

    protected void hideLoadDialog() {
        if (loadingDialog != null)
            loadingDialog.cancel();
    }

    // Runs from the base constructor, before this class's field initializers are applied
    protected void initData() {
        loadingDialog = new LoadingDialog(activity, R.style.dialog_style, false);
        handler = new Handler();
    }

    protected void initViews() {
    }

    protected void initWidgetActions() {
    }

    protected boolean isShownKeyboard() {
        return KeyboardUtil.hideSoftKeyboardFromView(descEditText, activity);
    }

    protected void loadDescListData() {
        if (!listFinished) {
            // A missing imageModel sends id 0, and each request asks for 30 items.
            long id = imageModel == null ? 0 : imageModel.getId();
            // Copying descPage lets the response handler know which page it answers, even if
            // descPage changes before the reply arrives.
            final int pageTemp = descPage;
            descClient = new AsyncHttpClient();
            WallpaperRequest.fetchWallpaperDescs(getApplicationContext(), id, imageType, pageTemp, 30, descClient, new ImageDetailResponseHandler(this, pageTemp));
        }
    }

    protected void modifyDescSucc(String s) {
        // Cancelling a running animator also fires its end callbacks, so a previous
        // FinishEditAnimatorListener may run before the new slide starts.
        if (descAnimator != null)
            descAnimator.cancel();
        descAnimator = new AnimatorSet();
        // Slides descText left by its own width over 300 ms; for example, a 600 px wide text ends
        // at translationX -600.
        descAnimator.play(ObjectAnimator.ofFloat(descText, "translationX", 0, -descText.getWidth()));
        descAnimator.setDuration(300);
        descAnimator.start();
        descAnimator.addListener(new FinishEditAnimatorListener(this, s));
    }

    protected void onPreInit(Object... arg0) {
        // Runs from the base constructor, before initData. A host that is not a ModifyDescActivity
        // throws ClassCastException here.
        modifyDescActivity = (ModifyDescActivity) activity;
    }

    protected void openKeyboard() {
        if (!KeyboardUtil.hideSoftKeyboardFromView(descEditText, activity))
            KeyboardUtil.showSoftKeyboard(descEditText, activity);
    }

    /**
     * Joins the description ids with commas and no trailing comma; for example, ids 4, 9 and 12
     * give 4,9,12. The full list goes to the response handler.
     */
    protected void reqNetDescViewData(List<ImageDescDetailModel> list) {
        int i = 0;
        int l = list.size();
        String s = "";
        while (i < l) {
            if (i != l - 1)
                s += list.get(i).getDescId() + ",";
            else
                s += list.get(i).getDescId();
            i++;
        }
        WallpaperRequest.fetchDescView(getApplicationContext(), s, netClient, new ImageDescResponseHandler(this, list));
    }

    /**
     * Returns paging to page 1, empties the adapter, hides the list and gives it a new fade-in
     * wrapper. It then clears listFinished so that the reload is not skipped.
     */
    protected void resetDescListData() {
        lastDescIds = null;
        descPage = 1;
        descAdapter.clearItems();
        descListView.setVisibility(View.GONE);
        AnimationAdapter animAdapter = new AlphaInAnimationAdapter(descAdapter);
        animAdapter.setAbsListView(descListView);
        descListView.setAdapter(animAdapter);
        listFinished = false;
        loadDescListData();
    }

    public void setOnModifyDescListener(ImagePageListener listener) {
        modifyDescListener = listener;
    }

    protected void showLoadDialog(String arg0) {
        if (loadingDialog != null)
            loadingDialog.showMessage(arg0);
    }

    public void updateDescToZuimei() {
        long id = imageModel == null ? 0 : imageModel.getId();
        String s = descEditText.getText().toString();
        // The edit text is sent as typed, with the image id, or 0 when there is no imageModel. The
        // handler gets the same text.
        WallpaperRequest.addWallpaperDesc(getApplicationContext(), id, imageType, s, netClient, new ContributeResponseHandler(this, s));
    }

    protected void updateDescViewData() {
        // Each call starts a new ImageDescDetailLoadThread, so the work runs off the UI thread.
        ImageDescDetailLoadThread thread = new ImageDescDetailLoadThread(this);
        thread.start();
    }
}
