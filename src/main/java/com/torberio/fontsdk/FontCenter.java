/*
 * Entry point of the font SDK: an app calls initFontCenter once, and until then getInstance
 * returns null. It fetches font and category lists through provider classes and queues font
 * package downloads with the shared DownloadManager. Finished packages are unpacked into the font
 * folder next to a .meta JSON file, and the downloaded set is rebuilt later by scanning those
 * .meta files. Thumbnails are fetched on a worker thread and handed back on the main thread
 * through the static mHandler. useFont stores the chosen font path in the "fontconfig"
 * preferences, registView reads it back lazily, and the static allList caches the merged
 * server-and-local list that getFontById searches.
 */
package com.torberio.fontsdk;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.TextView;

import com.torberio.ads.model.AdsItem;
import com.torberio.download.DownloadListener;
import com.torberio.download.DownloadManager;
import com.torberio.download.DownloadTask;
import com.torberio.download.LoadInfo;
import com.torberio.download.font.FontDownloader;
import com.torberio.download.util.DownloadErrors;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.bean.Parameter;
import com.torberio.fontsdk.callback.FontDownloadCallBack;
import com.torberio.fontsdk.callback.ThumbnailCallBack;
import com.torberio.fontsdk.database.DBManager;
import com.torberio.fontsdk.download.DownloadFileManager;
import com.torberio.fontsdk.download.DownloadFileThread;
import com.torberio.fontsdk.download.callback.DownloadFontCallback;
import com.torberio.fontsdk.download.callback.downloadfileCallback;
import com.torberio.fontsdk.net.CategoryListProvider;
import com.torberio.fontsdk.net.FontListProvider;
import com.torberio.fontsdk.net.IHttpCallBack;
import com.torberio.fontsdk.util.FileUtil;
import com.torberio.fontsdk.util.JsonUtil;
import com.torberio.fontsdk.util.LogUtil;
import com.garvinex.sdk.analytics.util.Md5Util;
import com.torberio.fontsdk.util.MemoryUtil;
import com.torberio.fontsdk.util.NetworkTools;
import com.drarivo.wallpaper.logic.download.PackageInstalledChecker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

/**
 * entry point of the font sdk
 */
public class FontCenter {
	/**
	 * Created in the constructor; only downloadFont(Font, Context) uses it, to write a log row.
	 */
	private DBManager manager;
	/**
	 * Prefix of the manager apk URL; downloadFontmanager appends the app key, when set, and
	 * ".apk".
	 */
	private  final static String FONTMANAGER="http://files.fontvendor.example/newwfs/support/FontManager_sdk";//base url of the font manager apk
	/**
	 * registView loads this from the saved path and reuses it for every later view;
	 * restartApplication sets it back to null so the next registView reloads it.
	 */
	private  Typeface usingTypeFace=null;//应用后存的字体
	/**
	 * Message code for a finished thumbnail; the message map also holds a Typeface.
	 */
	private  final static int GET_THUMBNAIL=0;//更新图片
	/**
	 * Message code for a failed thumbnail; the message map holds the exception text under
	 * "errormsg".
	 */
	private  final static int LOAD_THUMBNAIL_FAILED=-1;
	/**
	 * Package checked through PackageInstalledChecker; a version code above 104 counts as able to
	 * take the font intent.
	 */
	private  final static String MANAGER_PACKAGE="com.torberio.font";
	/**
	 * Singleton set by initFontCenter; each further init call replaces it and rewrites the static
	 * key and folder.
	 */
	private static FontCenter fontcenter;
	/**
	 * Sent as channel_mark in the manager intent URI and in every list URL, and appended to the
	 * apk URL; static, so the last init wins.
	 */
	protected static String APP_APPKEY;   //appkey in SDK
	protected static final String TAG = FontCenter.class.getSimpleName();
	private Application application;
	private Parameter parameter;
	/**
	 * Created lazily by useFont or registView; both use the same "fontconfig" preferences file.
	 */
	private SharedPreferences usingfontconfig;
	/**
	 * Passed to FontSDKActivity before the manager app is started, so the activity can report the
	 * picked font.
	 */
	public interface OnResult{
        public void onSuccess(Font font);
        public void onFailure(String msg);
    }
	/**
	 * initial FontCenter 
	 * 
	 */
	private  FontCenter(Application application,String appkey,Parameter parameter) {
		APP_APPKEY=appkey;
		this.application=application;
		// A null parameter becomes a default Parameter, so font_folder and back_text are always
		// read from an object.
		if(parameter==null){
			parameter=new Parameter();
		}
		this.parameter=parameter;
		// Sets the global font folder; setFolder_font can change it later, and every path built
		// afterwards follows that change.
		Constant.FOLDER_FONT=parameter.font_folder;
		MobclickAgent.onEvent(application, "initsdk");
		manager=new DBManager(application);
	}
	/**
	 * create FontCenter instance
	 * @param application
	 * @param appkey  
	 * @param parameter
	 */
	public static void initFontCenter(Application application,String appkey,Parameter parameter){
		// The instance is assigned before the device id is read; getDeviceId needs the phone-state
		// permission and throws without it, leaving the instance set but the rest of the init
		// unrun.
		fontcenter=new FontCenter(application,appkey,parameter);
		TelephonyManager tm = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);   
		Constant.IMEI= tm.getDeviceId();  
		NetworkTools.checkNetworkStatus(application);
		
	}
	
	 /**
     * check the fontmanager installed or not ;
     * @return 0:fontmanager installed and version>104;1:fontmanager installed and version<=104;2:fontmanager is not installed 
     */
    public int checkFontManager(){
    	// Example: version 105 returns 0, version 104 returns 1, and a package that is not
    	// installed returns 2.
    	if(PackageInstalledChecker.isPackageInstalled(application, MANAGER_PACKAGE)&&PackageInstalledChecker.getPackageVersion(application, MANAGER_PACKAGE)>104){
    		return 0;
    	}else if(PackageInstalledChecker.isPackageInstalled(application, MANAGER_PACKAGE)&&PackageInstalledChecker.getPackageVersion(application, MANAGER_PACKAGE)<=104){
    		return 1;
    	}else{
    		return 2;
    	}
    	
    }
	/**
	 * get iInstance
	 * @return
	 */
	public static FontCenter getInstance(){
		return fontcenter;
	}
	
	public Application getApplication(){
		return this.application;
	}
	
	/**
	 * download the FontManager apk
	 */
	public void downloadFontmanager(DownloadFileThread.ICallback callback){
		MobclickAgent.onEvent(application, "downloadFontmanager");
		// With key K the URL is FONTMANAGER + K + ".apk"; with no key only ".apk" is added. The
		// file is saved as FontManager.apk under the app download folder.
		String mActionUrl=null;
		if(APP_APPKEY!=null)
		{
			mActionUrl=FONTMANAGER+APP_APPKEY+".apk";
		}
		else
			mActionUrl=FONTMANAGER+".apk";
		DownloadFileManager.getInstance(application).startDownload(mActionUrl, Constant.APP_DOWNLOAD_LOCAL+"FontManager.apk", callback);
	}
	
	/**
	 * cancel the download task of the font
	 * @param font
	 */
	public void cancelDownloadFont(Font font) {
		// A null font is ignored; the task is looked up by download URL, the same key downloadFont
		// uses when it enqueues.
		if (font != null) {
			String downloadurl = font.getDownloadUr();
			DownloadManager manager = DownloadManager.getInstance();
			manager.cancelTask(manager.findTask(downloadurl));
		}
	}
	public void cancelDownloadFontAll() {
		DownloadManager manager=DownloadManager.getInstance();
		// Only tasks whose item class is Font are cancelled, so other downloads that share the
		// manager keep running.
		List<DownloadTask> tasks=manager.findTasksByClass(Font.class);
		for (DownloadTask task : tasks) {
			manager.cancelTask(task);
		}
	}
	/**
	 * download font from server
	 * 
	 * @param font
	 * @param context
	 */
	public void downloadFont(Font font, Context context) {
		
		// Convenience overload: it builds a DownloadFontCallback from the font name and id and
		// delegates. The delegate records the same analytics event again.
		MobclickAgent.onEvent(context, "downloadfont",font.getFontKey());
		DownloadFontCallback callback = new DownloadFontCallback(context,
				font.getFontName(), font.getFontId());
		File file = new File(Constant.FOLDER_FONT);
		if (!file.exists()) {
			file.mkdirs();
		}
		downloadFont(callback, font, context);
		// After queuing, one AdsItem with weight 1 and the current time as its url is passed to
		// DBManager.addFontLog.
		List<AdsItem> adsitems = new ArrayList<AdsItem>();
		AdsItem adsitem = new AdsItem();
		adsitem.setName("aaaa");
		adsitem.setUrl(System.currentTimeMillis() + "");
		adsitem.setWeight(1);
		adsitems.add(adsitem);
		manager.addFontLog(adsitems);
	}
	/**
	 * download font and report progress to the given callback
	 * @param callback
	 * @param font
	 * @param context
	 */
	public void downloadFont(final FontDownloadCallBack callback, Font font, Context context) {
		MobclickAgent.onEvent(context, "downloadfont",font.getFontKey()); 
		String downloadurl=font.getDownloadUr();
		File file = new File(Constant.FOLDER_FONT);
		if(!file.exists()){
			file.mkdirs();
		}
		// The target is the font folder plus the MD5 of the download URL plus ".apk"; unzip
		// rebuilds the same name, so the two must stay in step.
		String filename = Constant.FOLDER_FONT
				+ Md5Util.md5(font.getDownloadUr()) + ".apk";
		FontDownloader downloader = FontDownloader.getInstance();
		DownloadManager manager = DownloadManager.getInstance();
		// If a task for this URL already exists, nothing is added, so this callback gets no events
		// for a download that is already running.
		if (manager.findTask(font.getDownloadUr()) == null) {
			DownloadTask task = downloader.getOrCreateTask(downloadurl,
					filename, font, "sdk", 1, "sdk", "sdk");
			task.setPriority(2);
			// The font is stored as the task tag, and every listener method reads it back from
			// info.getTag() instead of using the parameter.
			task.getInfo().setTag(font);
			task.addListener(new DownloadListener() {

				@Override
				public void failed(DownloadTask task, LoadInfo info,
						int errCode) {
					Font font = (Font) info.getTag();
					callback.onFailed(font.getFontKey(), errCode,
							DownloadErrors.getMessage(errCode));
				}

				@Override
				public void prepared(LoadInfo info) {

				}

				@Override
				public void successed(DownloadTask task, LoadInfo info) {
					Font font = (Font) info.getTag();
					LogUtil.writelog("download successed and font name is "
							+ font.getFontName());
					// The finished font goes into the static allList so getFontById can find it
					// before the next list merge; unpacking is left to the caller, which gets the
					// save path.
					allList.add(font);
					callback.onSuccessed(font.getFontKey(),info.getSavePath());
				}

				@Override
				public void processing(LoadInfo info) {
					Font font = (Font) info.getTag();
					callback.onUpgrade(font.getFontKey(),
							info.getComplete(), info.getFileSize());
				}

				@Override
				public void canceled(DownloadTask task, LoadInfo info) {

					Font font = (Font) info.getTag();
					callback.canceled(font.getFontKey());
				}

				@Override
				public void waited(LoadInfo info) {
					Font font = (Font) info.getTag();
					callback.waited(font.getFontKey());
				}

				@Override
				public void paused(DownloadTask task, LoadInfo info) {
					Font font = (Font) info.getTag();
					callback.paused(font.getFontKey());
				}

			});
			// Enqueued only after the listener is attached, so no early event goes unheard.
			manager.enqueue(task);

		}
	}

	/**
	 * pause the download task of the font
	 * @param font
	 */
	public void stopDownloadFont(Font font) {
		if (font != null) {
			String downloadurl = font.getDownloadUr();
			DownloadManager manager = DownloadManager.getInstance();
			// Pauses instead of cancelling, unlike cancelDownloadFont.
			manager.pauseTask(manager.findTask(downloadurl));
		}
	}
	public void stopDownloadFontAll() {
		DownloadManager manager=DownloadManager.getInstance();
		// The same Font class filter as cancelDownloadFontAll, but each task is paused.
		List<DownloadTask> tasks=manager.findTasksByClass(Font.class);
		for (DownloadTask task : tasks) {
			manager.pauseTask(task);
		}
	}
	/**
	 * get font list, the result is delivered through IHttpCallBack
	 * @param url
	 * @param isRefresh
	 */
	private void getFontsFromServer(IHttpCallBack callback,String url,boolean isRefresh) {
		FontListProvider provider = null;
		// isRefresh goes straight to FontListProvider: the public ...FromServer methods pass false
		// and the others pass true. The third argument is always true here.
		provider = new FontListProvider(application, url,true,isRefresh);
		provider.setCallback(callback);
		provider.getData();
		
	}
	
	/**
	 * get downloaded font
	 * @return
	 */
	private List<Font> getFonts(){
		// Used by getFontById when allList is empty; always a fresh disk scan.
		return getDownloadedFonts();
	}

	public void getThumbnail(ThumbnailCallBack callback,Font font){
		// With no content, the font's own thumbnail URL and local path are used.
		getThumbnail(callback, font, null);
	}
	private void getThumbnail(final ThumbnailCallBack callback,final Font font,final String content) {
		// Network and file work run off the caller's thread. Results go through mHandler on the
		// main looper, so callbacks always run on the UI thread.
		new Thread() {
			@Override
			public void run() {
				try {
					if (content == null) {
						downloadThumbnail(font);
					} else {
						downloadThumbnail(content, font);
					}
				}catch (Exception ex) {
					ex.printStackTrace();
					// On failure the message carries the callback, font key and exception text,
					// and the thread returns without trying to load a typeface.
					Message msg = new Message();
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("callback", callback);
					map.put("fontid", font.getFontKey());
					map.put("errormsg", ex.toString());
					msg.obj = map; 
					msg.what = LOAD_THUMBNAIL_FAILED;
					mHandler.sendMessage(msg);
					return;
				}
				Typeface typeface = null;
				
				String thumbnailPath = "";
				// These paths must match the ones the download methods write: the font's thumbnail
				// local path, or the cache folder plus MD5(fontId + content) plus ".dat".
				if (content == null) {
					thumbnailPath = font.getThumbnailLocalPath();
				} else {
					thumbnailPath = Constant.FOLDER_CACHE
							+ Md5Util.md5(font.getFontId() + content)
							+ ".dat";
				}
				if (thumbnailPath != null && !"".equals(thumbnailPath)) {
					File file = new File(thumbnailPath);
					// A missing or empty file, for example after a non-200 reply that wrote
					// nothing, gives Typeface.DEFAULT rather than a failure, and so does data the
					// Typeface cannot load.
					if (file != null && file.exists() && file.length() != 0) {
						try {
							typeface = Typeface.createFromFile(thumbnailPath);
						} catch (Exception ex) {
							ex.printStackTrace();
							typeface = Typeface.DEFAULT;
						}
					}
				}
				if (typeface == null) {
					typeface = Typeface.DEFAULT;
				}
				// The success message is always sent, even when it only carries the default
				// typeface.
				Message msg = new Message();
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("callback", callback);
				map.put("typeface", typeface);
				map.put("fontid", font.getFontKey());
				msg.obj = map;
				msg.what = GET_THUMBNAIL;
				mHandler.sendMessage(msg);
			}
		}.start();
	}
	/**
	 * open the font in the font manager, or offer to download the font manager
	 * @param fontId   font id
	 * @param context   start  activity
	 */
	public void getFontFromFontManager(final String fontId,final  FontSDKActivity context,FontCenter.OnResult result){
		// Only a manager version above 104 gets the intent. The font id and app key travel in the
		// URI, and the font folder and back_text travel as extras; request code 1 is used.
		if(PackageInstalledChecker.isPackageInstalled(context, MANAGER_PACKAGE)&&PackageInstalledChecker.getPackageVersion(context, MANAGER_PACKAGE)>104){//fontmanager installed
			try{
				MobclickAgent.onEvent(application, "gotoFontManager", fontId);
				Intent intent = new Intent();
				intent.setAction("android.intent.action.FONT");
				intent.setData(Uri.parse("font://download?id="+fontId+"&"+"channel_mark="+APP_APPKEY));
				intent.putExtra("path", Constant.FOLDER_FONT);
				intent.putExtra("appname", parameter.back_text);
				((FontSDKActivity)context).setResult(result);
				context.startActivityForResult(intent,1);
			}catch(Exception e){
				e.printStackTrace();
				Log.e("fontsdk", "fontmanager not install ");
			}
		}else if(PackageInstalledChecker.isPackageInstalled(context, MANAGER_PACKAGE)||PackageInstalledChecker.getPackageVersion(context, MANAGER_PACKAGE)<=104){//fontmanager version low or not installed
			MobclickAgent.onEvent(application,  "DownloadFontManager", fontId);
			// The positive button starts downloadFontmanager with a downloadfileCallback bound to
			// this activity; the neutral button only closes the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("提示").setMessage("您没有安装字体管家，或者字体管家版本过低，请下载最新版字体管家");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							downloadFontmanager(new downloadfileCallback(
									context, "字体管家"));
						}
					});
			builder.setNeutralButton("取消", null);
			builder.show();
		}
	}
	/**
	 * Same flow as the overload above, but the caller supplies the builder, so its title and
	 * message are kept. Only the two buttons are set here, replacing any the caller set.
	 */
	public void getFontFromFontManager(final String fontId,final  FontSDKActivity context,FontCenter.OnResult result,AlertDialog.Builder builder){
		if(PackageInstalledChecker.isPackageInstalled(context, MANAGER_PACKAGE)&&PackageInstalledChecker.getPackageVersion(context, MANAGER_PACKAGE)>104){//fontmanager installed
			try{
				MobclickAgent.onEvent(application, "gotoFontManager", fontId);
				Intent intent = new Intent();
				intent.setAction("android.intent.action.FONT");
				intent.setData(Uri.parse("font://download?id="+fontId+"&"+"channel_mark="+APP_APPKEY));
				intent.putExtra("path", Constant.FOLDER_FONT);
				intent.putExtra("appname", parameter.back_text);
				((FontSDKActivity)context).setResult(result);
				context.startActivityForResult(intent,1);
			}catch(Exception e){
				e.printStackTrace();
				Log.e("fontsdk", "fontmanager not install ");
			}
		}else if(PackageInstalledChecker.isPackageInstalled(context, MANAGER_PACKAGE)||PackageInstalledChecker.getPackageVersion(context, MANAGER_PACKAGE)<=104){//fontmanager version low or not installed
			MobclickAgent.onEvent(application,  "DownloadFontManager", fontId);
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							downloadFontmanager(new downloadfileCallback(
									context, "字体管家"));
						}
					});
			builder.setNeutralButton("取消", null);
			builder.show();
		}
	}
	/**
	 * get font's thumbnail
	 * @param content
	 * @param font
	 */
	final void downloadThumbnail(String content, Font font) throws Exception {
		// Cache key is MD5(fontId + content), so each preview text has its own file; an existing
		// file skips the request entirely.
		String thumbnailPath = Constant.FOLDER_CACHE + Md5Util.md5(font.getFontId()+content) + ".dat";
		Log.e("thumbnail_path", thumbnailPath);
		File file = new File(thumbnailPath);
		if (!file.exists()) {
			File folder = file.getParentFile();
			if (!folder.exists()) {
				folder.mkdirs();
			}
			InputStream inputStream = null;
			HttpClient client = null;
			HttpPost post = null;
			try {
				client = new DefaultHttpClient();
				HttpParams httpParameters = client.getParams();
				// 5-second connect and 35-second read timeouts, against 10 seconds for both in the
				// plain thumbnail fetch.
				HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
				HttpConnectionParams.setSoTimeout(httpParameters, 35000);
				post = new HttpPost("GET_FONTS_URL");
				List<NameValuePair> formparams = new ArrayList<NameValuePair>();
				JSONObject content2Json = new JSONObject();
				content2Json.put("packageName","wenzisuoping");
				content2Json.put("fTag", font.getFlag());
				// Percent signs are removed from the text before it goes into the JSON, which is
				// sent as the single form field "param".
				content2Json.put("content", content.replace("%", ""));
				formparams.add(new BasicNameValuePair("param", content2Json.toString()));
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams, "utf-8");
				post.setEntity(entity);
				HttpResponse response = client.execute(post);
				int statusCode = response.getStatusLine().getStatusCode();
				// Any status other than 200 returns normally without a file, and getThumbnail then
				// falls back to the default typeface.
				if (statusCode == HttpStatus.SC_OK) {
					HttpEntity httpEntity = response.getEntity();
					if (httpEntity != null) {
						byte[] data = new byte[8192];
						int count = -1;
						// The body is written to a .tmp file first; FileUtil.unzipTmpTTf then
						// produces the .dat file that getThumbnail loads.
						String tmppath = thumbnailPath.replaceAll(".dat", ".tmp");
						File tmptTTF = new File(tmppath);
						if (!tmptTTF.exists()) {
							tmptTTF.createNewFile();
						}
						FileOutputStream fileOutputStream = new FileOutputStream(tmppath);
						inputStream = httpEntity.getContent();
						while ((count = inputStream.read(data, 0, 8192)) != -1) {
							fileOutputStream.write(data, 0, count);
							fileOutputStream.flush();
						}
						fileOutputStream.close();
						FileUtil.unzipTmpTTf(tmppath, thumbnailPath);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// Rethrown so the worker thread in getThumbnail posts LOAD_THUMBNAIL_FAILED; the
				// finally block still aborts the request and shuts the client down.
				throw ex;
			} finally {
				if (post != null) {
					try {
						post.abort();
					} catch (Exception ex) {
					}
				}
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
					}
				}
				if (client != null) {
					try {
						client.getConnectionManager().shutdown();
					} catch (Exception ex) {
					}
				}
			}
		}
	}

	// One fetch at a time: a row bound twice would otherwise write the same .tmp file at once.
	final synchronized void downloadThumbnail(Font font) throws Exception {
		// The local path comes from the font; if the file already exists, no request is made.
		File file = new File(font.getThumbnailLocalPath());
		File folder = file.getParentFile();
		if (!folder.exists()) {
			folder.mkdirs();
		}
		if (!file.exists()) {
			InputStream inputStream = null;
			FileOutputStream fileOutputStream = null;
			HttpGet get = null;
			HttpClient client = null;
			try {
				HttpParams httpParameters = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
				HttpConnectionParams.setSoTimeout(httpParameters, 10000);
				client = new DefaultHttpClient(httpParameters);
				get = new HttpGet(font.getThumbnailUrl());
				HttpResponse httpResponse = client.execute(get);
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity httpEntity = httpResponse.getEntity();
					if (httpEntity != null) {
						byte[] data = new byte[8192];
						int count = -1;
						// The .tmp name is derived from the final .dat path, and unzipTmpTTf turns
						// it into that path after both streams are closed.
						String filename = font.getThumbnailLocalPath().replaceAll(".dat", ".tmp");
						File filedownload = new File(filename);
						if (!filedownload.exists()) {
							filedownload.createNewFile();
						}
						fileOutputStream = new FileOutputStream(filename);
						inputStream = httpEntity.getContent();
						while ((count = inputStream.read(data, 0, 8192)) != -1) {
							fileOutputStream.write(data, 0, count);
						}
						fileOutputStream.flush();
						fileOutputStream.close();
						inputStream.close();
						FileUtil.unzipTmpTTf(filename,
								font.getThumbnailLocalPath());
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				throw ex;
			} finally {
				// Errors while releasing are swallowed so the original exception is the one
				// thrown. The client is shut down in the inner finally even if closing a stream
				// fails.
				try {
					if (get != null) {
						get.abort();
					}
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (Exception ex) {
				} finally {
					if (client != null) {
						try {
							client.getConnectionManager().shutdown();
						} catch (Exception ex) {

						}
					}
				}
			}
		}
	}

	/**
	 * unzip font
	 * 
	 * @param font
	 */
	public void unzip(Font font) {
		LogUtil.writelog("unzip begin ================");
		try{
			String destinationDir = Constant.FOLDER_FONT;
			// The package name is rebuilt from the MD5 of the download URL, matching the file that
			// downloadFont saved.
			String md5 = Md5Util.md5(font.getDownloadUr());
			String sourceFile = destinationDir + md5 + ".apk";
			LogUtil.writelog("unzip file is " + sourceFile);
			if (font != null) {
				File file = new File(sourceFile);
				InputStream inputStream = null;
				try {
					// Opening and closing a stream here only probes the file; a failure is logged,
					// and the unpacking below still runs.
					inputStream = new FileInputStream(file);
				} catch (Exception ex) {
					LogUtil.writelog("unzip exception is " + ex.toString());
					ex.printStackTrace();
				} finally {
					if (inputStream != null) {
						inputStream.close();
					}
				}
				// The package, -zh.ttf and -en.ttf paths all share the MD5 prefix;
				// getDownloadedFonts later trusts these paths as stored in the .meta file.
				font.setFontLocalPath(sourceFile);
				font.setZhLocalPath(destinationDir + md5 + "-zh.ttf");
				font.setEnLocalPath(destinationDir + md5 + "-en.ttf");
				font.setDownloadDate(System.currentTimeMillis());
				FileUtil.unzipApk(sourceFile, destinationDir, md5);
				// The .meta file is written last and holds the font as JSON; getDownloadedFonts
				// parses only its first line.
				JsonUtil.saveFontJsonStr(font, destinationDir + md5 + ".meta");
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			LogUtil.writelog("unzip end ================");
		}
	}

	/**
	 * use font
	 * 
	 * @param fontId
	 * @throws Exception
	 */
	public void useFont(String fontId) throws Exception {
		// A null, empty or blank id is rejected before any lookup.
		if (fontId == null || fontId.trim().equals("")) {
			throw new Exception("fontId is Empty ");
		}
		// The lookup uses allList, or a disk scan when allList is empty; the font must also be
		// flagged as downloaded.
		Font font = getFontById(fontId);
		if (font != null && font.isDownloaded()) {
			// Only the zh file path is saved and checked, so a font with only its en file is
			// rejected.
			String fontpath = font.getZhLocalPath();
			if (fontpath == null || fontpath.trim().equals("")) {
				throw new Exception("fontId is Empty ");
			} else {
				if (!new File(fontpath).exists()) {
					throw new Exception("font file is not exists ");
				}
				if (usingfontconfig == null) {
					usingfontconfig = application.getSharedPreferences("fontconfig", Context.MODE_PRIVATE);
				}
				SharedPreferences.Editor editor = usingfontconfig.edit();
				editor.putString("fontid", fontId);
				editor.putString("fontpath", fontpath);
				// commit writes synchronously. A typeface already cached by registView is not
				// replaced until restartApplication clears it.
				editor.commit();
			}

		} else {
			throw new Exception("font is not downloaded");
		}
		

	}

	/**
	 * restart application
	 */
	public void restartApplication() {
		// Clearing the cache makes the next registView load the newly saved font path.
		usingTypeFace = null;
		Context context = application;
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		// Relaunches the app's launcher activity with CLEAR_TOP from the application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	
	/**
	 * get downloaded font
	 * @return
	 */
	public List<Font> getDownloadedFonts() {
		Constant.flashpathConfig();
		List<Font> fonts = new ArrayList<Font>();
		// Without external storage, the result is an empty list.
		if (MemoryUtil.externalMemoryAvailable()) {
			File file = new File(Constant.FOLDER_FONT);
			// A missing folder is created, and the result is empty for this call.
			if (!file.exists()) {
				file.mkdir();
			} else {
				
				File[] fontfolder = file.listFiles(new FilenameFilter() {
					
					@Override
					public boolean accept(File dir, String filename) {
						return filename.endsWith(".meta");
					}
				});
				if (fontfolder!=null) {
					for (File folder : fontfolder) {
						BufferedReader reader = null;
						try {
							reader = new BufferedReader(new FileReader(folder));
							String tmp = null;
							// Only the first line of each .meta is parsed; a font counts as
							// downloaded only if its zh or en file still exists, otherwise its
							// .meta is ignored.
							if ((tmp = reader.readLine()) != null) {
								Font f = JsonUtil.getFontByJsonStr(tmp);
								if(f!=null){
									File zhFile = new File(f.getZhLocalPath());
									File enFile = new File(f.getEnLocalPath());
									if (zhFile.exists() || enFile.exists()) {
										f.setDownloaded(true);
										fonts.add(f);
									}
								}
							}
						} catch (IOException e) {
							e.printStackTrace();
						} finally {
							if (reader != null) {
								try {
									reader.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}					
			}
		}
		return fonts;
	}
	/**
	 * Static list shared by all instances: getFonts(List) fills it, a finished download adds to
	 * it, and getFontById reads it.
	 */
	protected static List<Font> allList=new ArrayList<Font>();
	/**
	 * Example: server list [A, B] with downloaded [B, C] returns [A, local B], and allList becomes
	 * [A, B, C], so C is searchable but not returned.
	 */
	public List<Font> getFonts(List<Font> allList) {
		List<Font> fonts = new ArrayList<Font>();
		List<Font> downloadedfonts = getDownloadedFonts();
		FontCenter.allList.clear();
		for (Font f1 : allList) {
			boolean isfind = false;
			for (Font f2 : downloadedfonts) {
				if (f1.getFontKey().equals(f2.getFontKey())) {
					fonts.add(f2);
					isfind = true;
					break;
				}
			}
			if (!isfind) {
				fonts.add(f1);
				FontCenter.allList.add(f1);
			}
		}
		FontCenter.allList.addAll(downloadedfonts);
		return fonts;
	}
	/**
	 * Replaces entries in place and leaves allList untouched; e.g. [A, B] with a local B becomes
	 * [A, local B]. If downloaded fonts share a key, the last one read wins.
	 */
	public void getFontsAndLocal(List<Font> allFonts) {
		List<Font> downlaodedFonts = getDownloadedFonts();
		Map<String, Font> fontmap = new HashMap<String, Font>();
		for (Font font : downlaodedFonts) {
			fontmap.put(font.getFontKey(), font);
		}
		for (int i = 0; i < allFonts.size(); i++) {
			Font font = allFonts.get(i);
			if (fontmap.containsKey(font.getFontKey())) {
				allFonts.set(i, fontmap.get(font.getFontKey()));
			}
		}
	}
	/**
	 * find a font by its key among the known or downloaded fonts
	 * @param id   font key
	 * @return the font, or null if none matches
	 */
	public Font getFontById(String id){
		LogUtil.writelog("getfontbyid ,fontid is "+id);
		List<Font> fontlist=new ArrayList<Font>();
		// A non-empty allList is used without rescanning the disk; only an empty one triggers a
		// scan.
		if(allList.size()>0){
			fontlist.addAll(allList);
		}else{
			fontlist=getFonts();
		}
		LogUtil.writelog("getfontbyid , fontlist size is "+fontlist.size());
		for (Font f : fontlist) {
			LogUtil.writelog("getfontbyid ,fontlist fontid is "+f.getFontKey());
			if(id.equals(f.getFontKey())){
				LogUtil.writelog("getfontbyid , fontname is "+f.getFontName());
				return f;
			}
		}
		LogUtil.writelog("getfontbyid , has not font by id "+id);
		return null;
	}
	/**
	 * determine whether is font in download list
	 * @param font
	 * @return
	 */
	public boolean isDownloading(Font font) {
		// True while the manager knows a task for this URL, whatever the task's state.
		if (DownloadManager.getInstance().findTask(font.getDownloadUr()) != null) {
			return true;
		} else {
			return false;
		}
	}
	
	

	public void registView(TextView textview) {
		// If no path was saved or the file cannot be loaded, the view gets DEFAULT and
		// usingTypeFace stays null, so the next call tries again.
		if (usingTypeFace == null) {
			if (usingfontconfig == null) {
				usingfontconfig = application.getSharedPreferences("fontconfig", Context.MODE_PRIVATE);
			}
			String fontpath = usingfontconfig.getString("fontpath", null);
			try{
				usingTypeFace = Typeface.createFromFile(fontpath);
				textview.setTypeface(usingTypeFace);
			}catch(Exception ex){
				ex.printStackTrace();
				textview.setTypeface(Typeface.DEFAULT);
			}
			
		} else {
			textview.setTypeface(usingTypeFace);
		}
	}

	
	/**
	 * get cache folder
	 * @return
	 */
	public String getFolder_cache() {
		// Returns the static cache folder, shared by every instance; the content thumbnail paths
		// are built from it.
		return Constant.FOLDER_CACHE;
	}
	/**
	 * set cache folder
	 * @param folder_cache
	 */
	public void setFolder_cache(String folder_cache) {
		// Changes the cache folder for every instance; thumbnail files already written under the
		// old folder are no longer found.
		Constant.FOLDER_CACHE = folder_cache;
	}
	public String getFolder_font() {
		return Constant.FOLDER_FONT;
	}
	public void setFolder_font(String folder_font) {
		// Changes the folder that downloads, unpacking and the downloaded-font scan all use.
		Constant.FOLDER_FONT = folder_font;
	}
	/**
	 * Static handler on the main looper. Both message kinds carry a map with "callback" and
	 * "fontid", and a null callback means the result is dropped.
	 */
	static Handler mHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			Map<String, Object> map = (Map<String, Object>) msg.obj;
			final ThumbnailCallBack callback = (ThumbnailCallBack) map
					.get("callback");
			String fontid = (String) map.get("fontid");
			switch (msg.what) {
			case GET_THUMBNAIL:
				if (callback != null) {
					callback.onSuccessed(fontid,
							(Typeface) map.get("typeface"));
				}
				break;
		    case LOAD_THUMBNAIL_FAILED:
		    	if (callback != null) {
		    		callback.onFailed(fontid, (String) map.get("errormsg"));
		    	}
				break;
			default:
				break;
			}
		};
	};

	public void getCateFontList(IHttpCallBack callback, String category_id) {
		// The category id and app key go into the query string; this variant passes isRefresh
		// true, and the ...FromServer variant below passes false.
		String url = "http://data.fontvendor.example/cdndata/sdkcategoryfont/sdkcategoryfont?channel_mark="
				+ APP_APPKEY + "&&cate_id=" + category_id;
		getFontsFromServer(callback, url, true);

	}
	public void getCateFontListFromServer(IHttpCallBack callback, String category_id) {
		String url = "http://data.fontvendor.example/cdndata/sdkcategoryfont/sdkcategoryfont?channel_mark="
				+ APP_APPKEY + "&&cate_id=" + category_id;
		getFontsFromServer(callback, url,false);
		
	}

	public void getHotFontList(IHttpCallBack callback) {
		// Hot list; the type=hot query selects it, and isRefresh is true here.
		String url = "http://data.fontvendor.example/cdndata/sdkfontlist/sdkfontlist?channel_mark=" + APP_APPKEY
				+ "&type=hot";
		getFontsFromServer(callback, url, true);
	}
	public void getHotFontListFromServer(IHttpCallBack callback) {
		String url = "http://data.fontvendor.example/cdndata/sdkfontlist/sdkfontlist?channel_mark=" + APP_APPKEY
				+ "&type=hot";
		getFontsFromServer(callback, url,false);
	}

	public void getNewestFontList(IHttpCallBack callback) {
		// Newest list; the type=new query selects it, and isRefresh is true here.
		String url = "http://data.fontvendor.example/cdndata/sdkfontlist/sdkfontlist?channel_mark=" + APP_APPKEY
				+ "&type=new";
		getFontsFromServer(callback, url, true);
	}
	public void getNewestFontListFromServer(IHttpCallBack callback) {
		String url = "http://data.fontvendor.example/cdndata/sdkfontlist/sdkfontlist?channel_mark=" + APP_APPKEY
				+ "&type=new";
		getFontsFromServer(callback, url,false);
	}

	public void getCateListFromServer(IHttpCallBack callback) {
		String url = "http://data.fontvendor.example/cdndata/sdkcategory/sdkcategory?channel_mark=" + APP_APPKEY;
		CategoryListProvider provider = null;
		// Category lists use CategoryListProvider with the same setCallback then getData order,
		// with no refresh flag.
		provider = new CategoryListProvider(application, url, true);
		provider.setCallback(callback);
		provider.getData();		
	}
	
	
}
