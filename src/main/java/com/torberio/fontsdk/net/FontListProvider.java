/*
 * Fetches the font list through the IHttpProvider machinery, caching each url's reply for a day.
 * Unlike the category provider, success does not check a status field. It parses the "data" string
 * into fonts and clears the cache when that yields nothing or throws, so a bad or empty reply is
 * not served from cache next time.
 */
package com.torberio.fontsdk.net;

import android.content.Context;

import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.util.LogUtil;
import com.garvinex.sdk.analytics.util.Md5Util;

import java.util.List;

import org.json.JSONObject;

public class FontListProvider extends IHttpProvider {
    private static final long CACHE_TIME = 1000 * 60 * 60 * 24;
    private static final String CACHE = "fontlist.dat";
    /**
     * Passed through unchanged to Font.getFontByStr when parsing.
     */
    private boolean hasLocalFont = false;

    public FontListProvider(Context ctx, String url, boolean isget, boolean hasLocalFont) {
        this.ctx = ctx;
        this.url = url;
        this.hasLocalFont = hasLocalFont;
        setGet(isget);
        initcache(Md5Util.md5(url) + CACHE, CACHE_TIME);
    }

    @Override
    public void err(String errcode) {
        this.error = errcode;
    }

    @Override
    public void initcache(String cachefilename, long cachetime) {
        this.cachefilename = cachefilename;
        this.cachetime = cachetime;
    }

    @Override
    public void success(byte[] bs) {
        try {
            String data = new String(bs, "UTF-8");
            LogUtil.writelog("success , data is " + data);
            JSONObject json = new JSONObject(data);
            String jsonstr = json.getString("data");
            List<Font> fonts = Font.getFontByStr(jsonstr, hasLocalFont);
            // An empty or null list is still stored in obj below; only the cache is dropped.
            if(fonts == null || fonts.size() == 0){
            	//这边如果网络请求结果数据为空，最后要清空cache
            	cleanCache();
            }
            this.obj = fonts;
        } catch (Exception e) {
            e.printStackTrace();
            err(e.toString());
            // A missing "data" key or malformed JSON lands here, recording the error and dropping
            // the cache together.
            cleanCache();
        }

    }
}
