/*
 * Base activity that sets up the WeChat, QQ and Weibo SDK clients and gives subclasses share and
 * login entry points. WeChat shares build a message and send it straight to the installed client.
 * QQ Zone and Weibo shares first make sure a session exists, then run a ShareCallback that opens
 * ShareEditActivity. The "other" shares go through the system chooser. Logins go through
 * loginWithPlatform, whose LoginResponseHandler uses progressDialog, and initViews creates every
 * SDK client, so initViews must run before any share or login call. weiboToken is shared state:
 * WeiboAuthListener overwrites it, WeiboLoginThenShareCallback reads it, and onResume reloads it
 * from storage.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.brixd.wallpager.R;
import com.loopj.android.http.AsyncHttpClient;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.image.BitmapBytesHelper;
import com.drarivo.wallpaper.logic.image.BitmapUtil;
import com.drarivo.wallpaper.logic.image.StringUtil;
import com.drarivo.wallpaper.logic.image.ToastHelper;
import com.drarivo.wallpaper.logic.request.UserRequest;
import com.drarivo.wallpaper.logic.storage.ImageDescDao;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;
import com.drarivo.wallpaper.ui.view.ExitAlertView;
import com.drarivo.wallpaper.ui.view.GeneralSettingFragment;
import com.drarivo.wallpaper.ui.view.GridCategoryView;
import com.drarivo.wallpaper.ui.view.InterceptorViewController;
import com.drarivo.wallpaper.ui.view.LoginView;
import com.drarivo.wallpaper.ui.view.ModifyDescView;
import com.drarivo.wallpaper.ui.view.PreviewViewController;
import com.drarivo.wallpaper.ui.view.ShareViewController2;
import com.drarivo.wallpaper.ui.view.SingleCategoryViewController;
import com.drarivo.wallpaper.ui.widget.LoadingDialog;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.storage.StorageUtils;

import java.io.File;
import java.util.HashMap;

public abstract class ShareActivity extends BaseActivity {

	private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
	private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";

	// lowest WeChat client API level accepted by these shares
	private static final int TIMELINE_SUPPORTED_VERSION = 553779201;

	/**
	 * One client carries every sign-up request sent by loginWithPlatform.
	 */
	protected AsyncHttpClient httpClient = new AsyncHttpClient();

	protected Handler handler = new Handler();

	/**
	 * Created in initViews; LoginResponseHandler shows it during sign-in, and dismissProgress
	 * cancels it.
	 */
	protected LoadingDialog progressDialog;

	/**
	 * Registered with the WeChat app id in initViews, and registered again before each WeChat
	 * share.
	 */
	protected IWXAPI wxApi;

	/**
	 * Used only for its session check in qqAuthThen.
	 */
	private com.tencent.connect.auth.QQAuth qqShare;
	/**
	 * Runs the QQ login flow for qqAuthThen and qqLoginThen.
	 */
	private com.tencent.tauth.Tencent tencent;

	/**
	 * A new handler is created for each Weibo authorization and kept so that onActivityResult can
	 * pass the SSO result back; it stays null until the first one.
	 */
	private com.sina.weibo.sdk.auth.sso.SsoHandler weiboSsoHandler;
	private com.sina.weibo.sdk.auth.AuthInfo weiboAuthInfo;
	/**
	 * Current Weibo token. initViews and onResume read it from storage, and WeiboAuthListener
	 * replaces it after a fresh login. loginWeiboThen and weiboAuthThen check it before asking the
	 * user to log in.
	 */
	com.sina.weibo.sdk.auth.Oauth2AccessToken weiboToken;

	protected FrameLayout singleBox, pullDownBox, gridBox, shareBox;
	protected FrameLayout previewBox;
	protected FrameLayout loginBox;
	protected FrameLayout exitAppBox;
	protected FrameLayout modifyDescBox;

	protected ShareViewController2 shareView;
	protected SingleCategoryViewController wallpaperView;
	protected GridCategoryView gridView;
	protected GeneralSettingFragment pullDownView;
	protected InterceptorViewController interceptorView;

	protected LoginView loginView;
	protected ExitAlertView exitAlertView;
	protected ModifyDescView modifyDescView;
	protected PreviewViewController previewView;

	@Override
	protected void initViews() {
		progressDialog = new LoadingDialog(this, R.style.dialog_style, false);
		wxApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, false);
		wxApi.registerApp(WECHAT_APP_ID);
		qqShare = com.tencent.connect.auth.QQAuth.createInstance(QQ_APP_ID, this);
		tencent = com.tencent.tauth.Tencent.createInstance(QQ_APP_ID, this);

		weiboToken = com.sina.weibo.sdk.auth.AccessTokenKeeper.readAccessToken(this);
		// The auth info pairs the Weibo app key with the default OAuth redirect page and the list
		// of permissions requested at login.
		weiboAuthInfo = new com.sina.weibo.sdk.auth.AuthInfo(this, WEIBO_APP_KEY, "https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
	}

	/**
	 * Does nothing while initViews has not yet created the dialog. Called from onDestroy and from
	 * both outcomes of LoginResponseHandler.
	 */
	public void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Weibo SSO results arrive here and are passed to the current SsoHandler so
		// WeiboAuthListener can complete. No Weibo login has started while the handler is null.
		if (weiboSsoHandler != null) {
			weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissProgress();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume so that the session checks in loginWeiboThen and weiboAuthThen
		// see the stored token.
		weiboToken = com.sina.weibo.sdk.auth.AccessTokenKeeper.readAccessToken(getApplicationContext());
	}

	/**
	 * Builds a WeChat transaction id from a label and the current millisecond time: "img" at time
	 * 1234 gives "img1234", and a null label gives "1234".
	 */
	private String makeUniqueId(String label) {
		String id = label == null ? String.valueOf(System.currentTimeMillis()) : label + System.currentTimeMillis();
		return id;
	}

	/**
	 * scene is passed through to the request unchanged. The share is sent only when wxApi.isWXAppInstalled()
	 * holds and the reported level is at least TIMELINE_SUPPORTED_VERSION; otherwise a toast is
	 * shown.
	 */
	public void shareWebpageToWechat(int scene, String url, String title, String description, Bitmap bitmap) {
		// Registration repeats the call made in initViews; any exception from it is dropped and
		// the share continues.
		try {
			wxApi.registerApp(WECHAT_APP_ID);
		} catch (Exception e) {
		}

		int wxSdkVersion = wxApi.getWXAppSupportAPI();

		if (wxApi.isWXAppInstalled() && wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) {
			WXMediaMessage msg = new WXMediaMessage();
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = url;
			msg.mediaObject = webpage;
			msg.title = title;
			msg.description = description;
			// The caller's bitmap is used as the thumbnail without scaling.
			msg.setThumbImage(bitmap);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = makeUniqueId("webpage");
			req.message = msg;
			req.scene = scene;
			wxApi.sendReq(req);
		} else {
			ToastHelper.showToast(getApplicationContext(), getResources().getString(R.string.wechat_client_inavailable));
		}
	}

	/**
	 * Unlike the Moments share, this path checks only wxApi.isWXAppInstalled() and has no version check. A null
	 * model counts as a contributed image: the title and description come from shareContent, and a
	 * different analytics event is sent.
	 */
	public void shareToWechat(ImageModel model, String shareContent, String imgUrl) {
		try {
			wxApi.registerApp(WECHAT_APP_ID);
		} catch (Exception e) {
		}

		if (!wxApi.isWXAppInstalled()) {
			ToastHelper.showToast(getApplicationContext(), getResources().getString(R.string.wechat_client_inavailable));
		} else {
			// With a model, the analytics event carries its id and description; without one, the
			// contribute event is sent with no parameters.
			if (model != null) {
				HashMap<String, String> umengMap = new HashMap<String, String>();
				umengMap.put("imageId", "" + model.getId());
				umengMap.put("imageDesc", model.getDesc());
				MobclickAgent.onEvent(getApplicationContext(), "share_via_wechat", umengMap);
			} else {
				MobclickAgent.onEvent(getApplicationContext(), "contribute_share_via_wechat");
			}

			WXImageObject imgObj = new WXImageObject();
			// The full image is passed by path, and imgUrl also decides the thumbnail below.
			imgObj.setImagePath(imgUrl);

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;
			// Title and description get the same text: the stored description text for a model,
			// otherwise shareContent.
			if (model != null) {
				msg.title = ImageDescDao.getDescText(getApplicationContext(), model);
				msg.description = ImageDescDao.getDescText(getApplicationContext(), model);
			} else {
				msg.title = shareContent;
				msg.description = shareContent;
			}
			// For a local file, the thumbnail is decoded through decodeSampledBitmap with a
			// 100x100 target. Otherwise the app icon is scaled to exactly 100x100. Either result
			// is PNG-encoded into thumbData.
			if (StorageUtils.isFile(imgUrl)) {
				Bitmap bmp = BitmapUtil.decodeSampledBitmap(getApplicationContext(), imgUrl, 100, 100);
				msg.thumbData = BitmapBytesHelper.bitmapToPngBytes(bmp, true);
			} else {
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
				msg.thumbData = BitmapBytesHelper.bitmapToPngBytes(thumbBmp, true);
			}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = makeUniqueId("img");
			req.message = msg;
			// chat session
			req.scene = 0;

			wxApi.sendReq(req);
		}
	}

	/**
	 * Same as shareToWechat, except that it also needs the minimum version and targets scene
	 * 1.
	 */
	public void shareToWechatMoments(ImageModel model, String shareContent, String imgUrl) {
		try {
			wxApi.registerApp(WECHAT_APP_ID);
		} catch (Exception e) {
		}

		int wxSdkVersion = wxApi.getWXAppSupportAPI();

		if (wxApi.isWXAppInstalled() && wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) {

			if (model != null) {
				HashMap<String, String> umengMap = new HashMap<String, String>();
				umengMap.put("imageId", "" + model.getId());
				umengMap.put("imageDesc", model.getDesc());
				MobclickAgent.onEvent(getApplicationContext(), "share_via_wechat_moment", umengMap);
			} else {
				MobclickAgent.onEvent(getApplicationContext(), "contribute_share_via_wechat_moment");
			}

			WXImageObject imgObj = new WXImageObject();
			imgObj.setImagePath(imgUrl);

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;

			// Title, description and thumbnail follow the same rules as shareToWechat.
			if (model != null) {
				msg.title = ImageDescDao.getDescText(getApplicationContext(), model);
				msg.description = ImageDescDao.getDescText(getApplicationContext(), model);
			} else {
				msg.title = shareContent;
				msg.description = shareContent;
			}

			if (StorageUtils.isFile(imgUrl)) {
				Bitmap bmp = BitmapUtil.decodeSampledBitmap(getApplicationContext(), imgUrl, 100, 100);
				msg.thumbData = BitmapBytesHelper.bitmapToPngBytes(bmp, true);
			} else {
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
				msg.thumbData = BitmapBytesHelper.bitmapToPngBytes(thumbBmp, true);
			}

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = makeUniqueId("img");
			req.message = msg;
			// moments timeline
			req.scene = 1;
			wxApi.sendReq(req);
		} else {
			ToastHelper.showToast(getApplicationContext(), getResources().getString(R.string.wechat_client_inavailable));
		}
	}

	/**
	 * qqShare.isSessionValid() is called first on both paths. If the user is already logged in to QQ, callback
	 * runs at once; otherwise it runs from QqLoginCallback after login.
	 */
	public void qqAuthThen(ShareCallback callback) {
		qqShare.isSessionValid();

		// The stored QQ-login flag in UserInfoStore decides whether a login is needed.
		if (UserInfoStore.getInstance(getApplicationContext()).isQqLogin()) {
			if (callback != null) {
				callback.onShare();
			}
		} else {
			QqLoginCallback xxx = new QqLoginCallback(this, callback);
			tencent.loginWithOEM(this, "all", xxx, "10000144", "10000144", "xxxx");
		}
	}

	/**
	 * Runs callback at once when the stored QQ-login flag is set. Otherwise it starts QQ login
	 * through QqShareLoginCallback, so callback waits for a successful server sign-up with
	 * progress and toasts shown.
	 */
	public void qqLoginThen(ActionCallback callback) {
		if (UserInfoStore.getInstance(getApplicationContext()).isQqLogin()) {
			if (callback != null) {
				callback.onAction();
			}
		} else {
			QqShareLoginCallback xxx = new QqShareLoginCallback(this, callback);
			tencent.loginWithOEM(this, "all", xxx, "10000144", "10000144", "xxxx");
		}
	}

	/**
	 * Records the share event, then defers to qqAuthThen. QzoneShareAction opens the QQ Zone
	 * editor, with shareContent passed as the image description.
	 */
	public void shareToQzone(ImageModel model, String shareContent, String imgUrl) {
		if (model != null) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("imageId", "" + model.getId());
			map.put("imageDesc", model.getDesc());
			MobclickAgent.onEvent(getApplicationContext(), "share_via_qzone", map);
		} else {
			MobclickAgent.onEvent(getApplicationContext(), "contribute_share_via_qzone");
		}
		qqAuthThen(new QzoneShareAction(this, model, imgUrl, shareContent));
	}

	/**
	 * For a model, the text is the share_content template filled with the stored description;
	 * otherwise it is shareContent as given. The share_pic_url text and a referral link follow,
	 * and the link's source tag names a tablet or a phone. Any exception ends the method with no
	 * feedback.
	 */
	public void shareToOther(ImageModel model, String shareContent, String imgUrl) {
		try {
			if (model != null) {
				shareContent = StringUtil.format2(getResources().getString(R.string.share_content), ImageDescDao.getDescText(getApplicationContext(), model))
						+ getResources().getString(R.string.share_pic_url);
			} else {
				shareContent = shareContent + getResources().getString(R.string.share_pic_url);
			}

			if (DeviceUtils2.isPad(getApplicationContext())) {
				shareContent += "http://app.example?utm_source=androidpad_wallpaper&utm_campaign=referral&utm_medium=other";
			} else {
				shareContent += "http://app.example?utm_source=android_wallpaper&utm_campaign=referral&utm_medium=other";
			}

			if (model != null) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("imageId", "" + model.getId());
				map.put("imageDesc", model.getDesc());
				MobclickAgent.onEvent(getApplicationContext(), "share_via_other", map);
			} else {
				MobclickAgent.onEvent(getApplicationContext(), "contribute_share_via_other");
			}
			Intent intent = new Intent(Intent.ACTION_SEND);
			// The image is attached as a file URI, so imgUrl is read as a local path.
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgUrl)));
			intent.putExtra(Intent.EXTRA_TEXT, shareContent);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_wallpaper_by_email));
			intent.setType("image/*");
			startActivity(Intent.createChooser(intent, getResources().getString(R.string.please_choose)));
		} catch (Exception e) {
		}
	}

	/**
	 * Shares text through the system chooser and attaches the image only when imgUrl is non-empty.
	 * Any Throwable ends the method silently.
	 */
	public void shareTextAndImage(String content, String imgUrl) {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			if (!TextUtils.isEmpty(imgUrl)) {
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgUrl)));
			}
			intent.putExtra(Intent.EXTRA_TEXT, content);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.webview_share_other_subject));
			intent.setType("image/*");
			startActivity(Intent.createChooser(intent, getResources().getString(R.string.webview_share_other_title)));
		} catch (Throwable e) {
		}
	}

	/**
	 * With a still-valid stored token, it signs up with progress shown, so callback runs after
	 * success, and starts WeiboSendThread. Otherwise it authorizes through SSO, and
	 * WeiboLoginThenShareCallback does the same work once a valid token arrives.
	 */
	public void loginWeiboThen(ActionCallback callback) {
		if (weiboToken.isSessionValid()) {
			loginWithPlatform(true, ShareChannel.Weibo,
					weiboToken.getUid(), weiboToken.getToken(), "" + weiboToken.getExpiresTime(),
					callback);
			startWeiboShare(weiboToken.getUid(), weiboToken.getToken(), weiboToken.getExpiresTime());
		} else {
			// Replacing the field each time makes onActivityResult forward results to the
			// authorization that is currently running.
			weiboSsoHandler = new com.sina.weibo.sdk.auth.sso.SsoHandler(this, weiboAuthInfo);
			WeiboAuthListener listener = new WeiboAuthListener(this);
			listener.setCallback(new WeiboLoginThenShareCallback(this, callback));
			weiboSsoHandler.authorize(listener);
		}
	}

	/**
	 * Unlike loginWeiboThen, callback runs straight away when the token passes weiboToken.isSessionValid(). The
	 * server sign-up happens only after a fresh auth, in WeiboLoginCallback.
	 */
	public void weiboAuthThen(ShareCallback callback) {
		if (weiboToken.isSessionValid()) {
			if (callback != null) {
				callback.onShare();
			}
		} else {
			weiboSsoHandler = new com.sina.weibo.sdk.auth.sso.SsoHandler(this, weiboAuthInfo);
			WeiboAuthListener listener = new WeiboAuthListener(this);
			listener.setCallback(new WeiboLoginCallback(this, callback));
			weiboSsoHandler.authorize(listener);
		}
	}

	/**
	 * Records the share event. The Weibo editor opens only when imgUrl is a local file; otherwise
	 * nothing more happens.
	 */
	public void shareToSinaWeibo(ImageModel model, String shareContent, String imgUrl) {
		if (model != null) {
			HashMap<String, String> umengMap = new HashMap<String, String>();
			umengMap.put("imageId", "" + model.getId());
			umengMap.put("imageDesc", model.getDesc());
			MobclickAgent.onEvent(getApplicationContext(), "share_via_weibo", umengMap);
		} else {
			MobclickAgent.onEvent(getApplicationContext(), "contribute_share_via_weibo");
		}
		if (StorageUtils.isFile(imgUrl)) {
			weiboAuthThen(new SinaImageShareAction(this, model, imgUrl, shareContent));
		}
	}

	/**
	 * Webpage-style Weibo share: after weiboAuthThen, SinaShareAction opens the editor with the
	 * title, text and image URL. No analytics event is sent here.
	 */
	public void shareWeiboWithCallback(String shareTitle, String shareContent, String imgUrl) {
		weiboAuthThen(new SinaShareAction(this, imgUrl, shareTitle, shareContent));
	}

	/**
	 * The arguments are reordered for QzoneWebpageShareAction: title, summary and url become
	 * shareTitle, shareContent and shareUrl.
	 */
	public void shareWebpageToQzone(String url, String title, String summary, String imgUrl) {
		qqAuthThen(new QzoneWebpageShareAction(this, imgUrl, title, summary, url));
	}

	/**
	 * Sends the channel name and the platform's uid, token and expiry through the shared
	 * httpClient. showTip sets whether LoginResponseHandler uses its dialog, toasts and callback.
	 */
	void loginWithPlatform(boolean showTip, ShareChannel channel, String productId, String access_token, String expires, ActionCallback callback) {
		UserRequest.signUp(getApplicationContext(), channel.name(), productId, access_token, expires, httpClient, new LoginResponseHandler(this, showTip, callback, channel));
	}

	/**
	 * Runs the Weibo friendship request with these credentials on a new background thread, keeping
	 * it off the UI thread.
	 */
	void startWeiboShare(String uid, String accessToken, long expiresTime) {
		new WeiboSendThread(this, uid, accessToken, expiresTime).start();
	}
}
