/*
 * Shows either a web page or an HTML string in a WebView, with back, forward and refresh controls,
 * a progress bar and an optional share button. initViews reads the intent extras into url, data,
 * title and showShare. initListeners uses those fields to build the view, so it depends on
 * initViews having run first. When both are given, url wins over data. Page events come back
 * through WebViewChromeClient and WebViewNavClient, and two JavaScript bridges are registered.
 * onDestroy detaches and destroys the WebView.
 */
package com.drarivo.wallpaper.ui.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.util.market.AppInfo;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;
import com.drarivo.wallpaper.ui.widget.ShareDialog;
import com.drarivo.wallpaper.ui.widget.ZMProgressBar;

public class WebViewActivity extends ShareActivity
{
    /**
     * Filled from the intent extras URL, Data and Title; url gains query parameters before it is
     * loaded.
     */
    protected String url;
    protected String data;
    protected String title;
    boolean showShare;
    WebView webView;
    private View backNavView;
    private View forwardNavView;
    private View refreshNavView;
    private Button backBtn;
    TextView titleText;
    private ImageButton shareBtn;
    private ZMProgressBar progressBar;

    /**
     * Cancelled in onDestroy if it has been set.
     */
    ShareDialog shareDialog;

    Handler handler2 = new Handler();

    /**
     * Enables the back and forward arrows from the WebView's history; onBackPressed calls it right
     * after goBack.
     */
    final void updateNavButtons()
    {
        backNavView.setEnabled(webView.canGoBack());
        forwardNavView.setEnabled(webView.canGoForward());
    }

    protected void updateProgress(float value)
    {
        progressBar.setProgress(value);
    }

    /**
     * When hidden, the bar is INVISIBLE rather than GONE, so it keeps its space and the layout
     * does not shift.
     */
    protected void setProgressVisible(boolean v)
    {
        progressBar.setVisibility(v ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        // Runs after the base setup and fills url, data, title and showShare before initListeners
        // reads them.
        readIntentExtras();
    }

    @Override
    protected void initListeners()
    {
        setContentView(R.layout.activity_web_view);
        backBtn = (Button) findViewById(R.id.back_btn);
        titleText = (TextView) findViewById(R.id.title_text);
        progressBar = (ZMProgressBar) findViewById(R.id.progress_bar);

        // A null or empty title falls back to the detail_title string.
        if (!TextUtils.isEmpty(title))
        {
            titleText.setText(title);
        }
        else
        {
            titleText.setText(getString(R.string.detail_title));
        }

        shareBtn = (ImageButton) findViewById(R.id.share_btn);

        if (showShare)
        {
            shareBtn.setVisibility(View.VISIBLE);
        }
        else
        {
            shareBtn.setVisibility(View.GONE);
        }

        backNavView = findViewById(R.id.btn_browser_back);
        forwardNavView = findViewById(R.id.btn_browser_forward);
        refreshNavView = findViewById(R.id.btn_browser_refresh);
        webView = (WebView) findViewById(R.id.web_view);
        // JavaScript and DOM storage are turned on so page scripts and the bridges below can run.
        // Pinch zoom is allowed while the on-screen zoom buttons are hidden.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The app cache is capped at 4 * 1024 * 1024 = 4194304 bytes and kept in the app's cache
        // directory, set a few lines below.
        webView.getSettings().setAppCacheMaxSize(4 * 1024 * 1024);
        // This string replaces the default user agent entirely.
        webView.getSettings().setUserAgentString("ZUI_ANDROID_WALLPAPER");
        // With a wide viewport and overview mode, pages lay out at their own viewport width and
        // start zoomed out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setDownloadListener(new WebDownloadListener(this));
        webView.setHorizontalScrollBarEnabled(false);
        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCacheDir);
        webView.getSettings().setAllowFileAccess(true);
        CookieManager.getInstance().setAcceptCookie(true);
        shareBtn.setOnClickListener(new WebShareClickListener(this));
        // The bridges appear to page JavaScript as the globals share and openApp.
        webView.addJavascriptInterface(new WebShareBridge(this), "share");
        webView.addJavascriptInterface(new WebOpenAppBridge(this), "openApp");
        webView.setWebChromeClient(new WebViewChromeClient(this));
        webView.setWebViewClient(new WebViewNavClient(this));

        if (!TextUtils.isEmpty(url))
        {
            // 在URL后面加上versionCode和用户ID
            if (url.contains("?"))
            {
                // The separator depends on the URL: page becomes page?versionCode=V&userId=U,
                // page? gets no second ?, and page?x=1 gets &versionCode=V&userId=U.
                if (url.endsWith("?"))
                {
                    url = url + "versionCode=" + AppInfo.getVersionCode(getApplicationContext())
                          + "&userId=" + UserInfoStore.getInstance(getApplicationContext()).getUserId();
                }
                else
                {
                    url = url + "&versionCode=" + AppInfo.getVersionCode(getApplicationContext())
                          + "&userId=" + UserInfoStore.getInstance(getApplicationContext()).getUserId();
                }
            }
            else
            {
                url = url + "?versionCode=" + AppInfo.getVersionCode(getApplicationContext())
                      + "&userId=" + UserInfoStore.getInstance(getApplicationContext()).getUserId();
            }

            // The extended url is also stored back into the field.
            webView.loadUrl(url);
        }
        else if (!TextUtils.isEmpty(data))
        {
            // Used only when url is empty; with a null base URL the HTML loads as about:blank. If
            // both url and data are empty, nothing is loaded.
            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        }
    }

    @Override
    protected void initData()
    {
        // These views are found in initListeners, which has to run before this.
        backBtn.setOnClickListener(new WebCloseClickListener(this));
        backNavView.setOnClickListener(new WebBackClickListener(this));
        forwardNavView.setOnClickListener(new WebForwardClickListener(this));
        refreshNavView.setOnClickListener(new WebReloadClickListener(this));
    }

    protected void readIntentExtras()
    {
        // Missing extras leave url, data and title null and showShare false.
        url = getIntent().getStringExtra("URL");
        data = getIntent().getStringExtra("Data");
        title = getIntent().getStringExtra("Title");
        showShare = getIntent().getBooleanExtra("ShowShare", false);
    }

    @Override
    public void onBackPressed()
    {
        // Back walks through the page history first and only finishes the activity when there is
        // nothing left to go back to.
        if (webView != null && webView.canGoBack())
        {
            webView.goBack();
            updateNavButtons();
        }
        else
        {
            finish();
        }
    }

    @Override
    protected void onDestroy()
    {
        // The WebView is removed from its parent before it is stopped and destroyed. Setting the
        // field to null makes onBackPressed skip the history check afterwards.
        super.onDestroy();

        try
        {
            if (webView != null)
            {
                RelativeLayout rootView = (RelativeLayout) findViewById(R.id.web_view_root_box);
                rootView.removeView(webView);
                webView.stopLoading();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
                System.gc();
            }

            if (shareDialog != null)
            {
                shareDialog.cancel();
            }
        }
        catch (Throwable t)
        {
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Reports the page end, then the session pause; onResume reports them in the reverse
        // order.
        MobclickAgent.onPageEnd("WebViewActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("WebViewActivity");
        MobclickAgent.onResume(this);
    }
}
