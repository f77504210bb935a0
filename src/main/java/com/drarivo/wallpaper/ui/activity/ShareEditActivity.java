/*
 * Lets the user edit the text of a share before posting it, with the shared picture shown above
 * the text box and a title set for Evernote, Qzone or otherwise Sina. initViews reads every share
 * input from the launching Intent and decodes the image at screen size. initListeners then builds
 * the layout, fills the editor with starting text and sets wordLimit, and initData attaches the
 * listeners. The order matters: initListeners reads shareBitmap and shareType, and initData uses
 * views that initListeners looks up. shareToWeibo and shareToQQ post the edited text, using the
 * Weibo token and QQ instance set up in onCreate.
 */
package com.drarivo.wallpaper.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.image.BitmapUtil;
import com.drarivo.wallpaper.logic.image.StringUtil;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.storage.ImageDescDao;
import com.drarivo.wallpaper.ui.widget.LoadingDialog;
import com.garvinex.device.DeviceUtils2;

public class ShareEditActivity extends BaseActivity {

    /**
     * Read from AccessTokenKeeper in onCreate and handed to StatusesAPI by shareToWeibo.
     */
    private com.sina.weibo.sdk.auth.Oauth2AccessToken weiboApi;

    private LoadingDialog loadingDialog;

    private int imgType;
    ImageModel imageModel;
    private String imgDesc;
    private String imgUrl;
    String shareContent;
    private String shareTitle;
    private String shareUrl;

    Bitmap shareBitmap;
    ShareChannel2 shareType;

    private ImageView shareImage;

    /**
     * Remaining-count budget used by updateWordCount; it is lowered below maxWordLimit only when
     * Sina default text is built, leaving room for the picture link text.
     */
    int wordLimit = 140;
    private final int maxWordLimit = 140;
    private TextView shareNumText;
    EditText inputText;
    private ImageButton publishButton;
    private TextView titleText;
    com.tencent.tauth.Tencent qqApi;

    @Override
    protected void initViews() {
        // Any of these extras may be absent; a null imageModel makes the text and the Qzone
        // request fall back to imgDesc, shareTitle and shareUrl.
        this.imageModel = (ImageModel) getIntent().getSerializableExtra("imageModel");
        this.imgUrl = getIntent().getStringExtra("imgUrl");
        this.imgDesc = getIntent().getStringExtra("imgDesc");
        this.shareContent = getIntent().getStringExtra("shareContent");
        this.shareTitle = getIntent().getStringExtra("shareTitle");
        this.shareUrl = getIntent().getStringExtra("shareUrl");

        // The bitmap is sampled to the screen size; any decode failure, including running out of
        // memory, is swallowed so the screen still opens, and shareBitmap stays null so
        // initListeners hides the image.
        try {
            this.shareBitmap = BitmapUtil.decodeSampledBitmap(getApplicationContext(), imgUrl, DeviceUtils2.getScreenWidth(getApplicationContext()), DeviceUtils2.getScreenHeight(getApplicationContext()));
        } catch (Throwable tr) {

        }
        // Defaults to 0 when absent; it is only used when building the Qzone target link.
        this.imgType = getIntent().getIntExtra("imgType", 0);
        // May be null when the extra is missing; all checks use ==, so null gets the Sina title
        // and the non-Sina text branch.
        this.shareType = (ShareChannel2) getIntent().getSerializableExtra("shareType");
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_share_edit);

        this.shareImage = (ImageView) findViewById(R.id.share_img);
        this.shareNumText = (TextView) findViewById(R.id.share_num_text);

        this.inputText = (EditText) findViewById(R.id.input_text);
        this.titleText = (TextView) findViewById(R.id.title_text);
        // Any value other than EVERNOTE or QZONE, null included, falls to the Sina title.
        if (shareType == ShareChannel2.EVERNOTE) {
            this.titleText.setText(getString(R.string.share_by_evernote));
        } else if (shareType == ShareChannel2.QZONE) {
            this.titleText.setText(getString(R.string.share_by_qzone));
        } else {
            this.titleText.setText(getString(R.string.share_by_sina));
        }
        this.publishButton = (ImageButton) findViewById(R.id.publish_btn);

        // A recycled bitmap can't be drawn, so it is treated like a failed decode and the image
        // view collapses.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {

            this.shareImage.setImageBitmap(shareBitmap);
            this.shareImage.setVisibility(View.VISIBLE);
        } else {
            this.shareImage.setVisibility(View.GONE);
        }

        String text = "";
        // Given shareContent is used as-is with the full limit; otherwise the text is the share
        // tag plus the description, and the limit shrinks by the display width of the link label
        // and link, so if those measure 60 the user has 80 left.
        if (shareType == ShareChannel2.SINA) {
            if (!TextUtils.isEmpty(shareContent)) {
                text = text + shareContent;
                wordLimit = maxWordLimit;
            } else {
                text = text + getResources().getString(R.string.share_tag);
                if (imageModel != null) {
                    text = text + ImageDescDao.getDescText(this.getApplicationContext(), imageModel);
                } else {
                    text = text + imgDesc;
                }
                String titleText2 = getResources().getString(R.string.share_pic_url);
                // deduct the length of the picture link text from the limit
                wordLimit =  maxWordLimit - StringUtil.displayWidth(DeviceUtils2.isPad(getApplicationContext()) ? titleText2 + "http://share.example?utm_source=androidpad_wallpaper&utm_campaign=referral&utm_medium=weibo" :
                        titleText2 + "http://share.example?utm_source=android_wallpaper&utm_campaign=referral&utm_medium=weibo");
            }
        } else {
            // No link is appended on other channels, so they keep the full 140.
            wordLimit = maxWordLimit;
            if(!TextUtils.isEmpty(shareContent)){
                text = text + shareContent;
            }else {
                if (imageModel != null) {
                    text = ImageDescDao.getDescText(this.getApplicationContext(), imageModel);
                } else {
                    text = imgDesc;
                }
            }
        }
        this.inputText.setText(text);
        // Puts the cursor after the pre-filled text so typing appends to it.
        this.inputText.setSelection(this.inputText.getText().toString().length());

        // Shows the starting count before any typing happens.
        updateWordCount();
    }

    @Override
    protected void initData() {

        findViewById(R.id.back_btn).setOnClickListener(new ShareEditCloseListener(this));

        // Registered here, after initListeners has set the text, so the pre-fill itself doesn't go
        // through the watcher.
        this.inputText.addTextChangedListener(new WordCountWatcher(this));
        this.publishButton.setOnClickListener(new ShareSubmitClickListener(this));

    }

    /**
     * Shows wordLimit minus StringUtil.displayWidth of the current text; with a limit of 140 and
     * text of width 150 it shows -10 in the share_sina_num_limit colour, while 0 or more shows
     * white. This method only updates the counter's text and colour.
     */
    final void updateWordCount() {
        String str = this.inputText.getText().toString();
        int num = wordLimit - StringUtil.displayWidth(str);

        if (num >= 0) {
            this.shareNumText.setTextColor(this.getResources().getColor(R.color.white));
        } else {
            this.shareNumText.setTextColor(this.getResources().getColor(R.color.share_sina_num_limit));
        }

        this.shareNumText.setText("" + num);
    }

    void shareToWeibo(String str) {
        // Sends the edited text and shareBitmap through the Weibo StatusesAPI with the stored
        // token; the reply goes to WeiboShareListener.
        new com.sina.weibo.sdk.openapi.StatusesAPI(weiboApi).upload(str, shareBitmap, "", "", new WeiboShareListener(this));
    }

    void shareToQQ(String str) {

        // Both branches send req_type 1 with the edited text as summary; with a model the title is
        // its description and the link carries the model id and imgType, without one the title is
        // imgDesc or shareTitle when that is empty.
        Bundle params = new Bundle();
        if (imageModel != null) {
            params.putInt("req_type", 1);
            params.putString("title", ImageDescDao.getDescText(this.getApplicationContext(), imageModel));
            params.putString("summary", str);
            if (DeviceUtils2.isPad(getApplicationContext())) {
                // The model id and imgType are passed to StringUtil.format2 for the two %d slots
                // in that order; pad and phone links differ only in the tracking value.
                params.putString("targetUrl", StringUtil.format2("http://share.example/list/?utm_source=androidpad_wallpaper&utm_campaign=referral&utm_medium=qzone#/landing/%d&type=%d", imageModel.getId(), imgType));
            } else {
                params.putString("targetUrl", StringUtil.format2("http://share.example/list/?utm_source=android_wallpaper&utm_campaign=referral&utm_medium=qzone#/landing/%d&type=%d", imageModel.getId(), imgType));

            }
        } else {
            params.putInt("req_type", 1);
            params.putString("title", TextUtils.isEmpty(imgDesc) ? shareTitle : imgDesc);
            params.putString("summary", str);
            // An empty shareUrl falls back to a fixed landing link chosen by device type.
            if (TextUtils.isEmpty(shareUrl)) {
                if (DeviceUtils2.isPad(getApplicationContext())) {
                    params.putString("targetUrl", "http://share.example?utm_source=androidpad_wallpaper&utm_campaign=referral&utm_medium=weibo");
                } else {
                    params.putString("targetUrl", "http://share.example?utm_source=android_wallpaper&utm_campaign=referral&utm_medium=weibo");
                }
            } else {
                params.putString("targetUrl", shareUrl);
            }
        }


        // Holds just imgUrl, which is null if the extra was missing.
        java.util.ArrayList<String> imgList = new java.util.ArrayList<String>();

        imgList.add(imgUrl);
        params.putStringArrayList("imageUrl", imgList);

        // The Qzone request is handed to QzoneShareRunnable on a new thread, so it runs off the UI
        // thread.
        java.lang.Thread thread = new java.lang.Thread(new QzoneShareRunnable(ShareEditActivity.this, params));

        thread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved token is reloaded each time the screen is created.
        this.weiboApi = com.sina.weibo.sdk.auth.AccessTokenKeeper.readAccessToken(this);
        qqApi = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", this);
        // Created here and cancelled in onDestroy.
        loadingDialog = new LoadingDialog(this, R.style.dialog_style);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the bitmap from the view before it may be recycled below.
        this.shareImage.setImageBitmap(null);

        // Only QZONE and EVERNOTE recycle the bitmap here; for Sina or a null channel it is left
        // for garbage collection.
        if (this.shareType == ShareChannel2.QZONE || this.shareType == ShareChannel2.EVERNOTE) {
            if (shareBitmap != null && !shareBitmap.isRecycled()) {
                shareBitmap.recycle();
                shareBitmap = null;
            }
        }

        // Cancels the dialog so it doesn't outlive the activity's window.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    
    @Override
    protected void onPause() {
        super.onPause();
        // Umeng page tracking: onPageEnd and onPause here pair with onPageStart and onResume in
        // onResume under the same page name.
        MobclickAgent.onPageEnd("ShareEditActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ShareEditActivity");
        MobclickAgent.onResume(this);

    }
}
