/*
 * Fetches the category list through the IHttpProvider machinery. The constructor sets context,
 * url, method and cache name. success parses the JSON reply and keeps the categories in obj only
 * when status is "success"; otherwise it records the status as the error.
 */
package com.torberio.fontsdk.net;

import android.content.Context;

import com.torberio.fontsdk.bean.Category;
import com.garvinex.sdk.analytics.util.Md5Util;

import org.json.JSONObject;

public class CategoryListProvider extends IHttpProvider{
    /**
     * One day in milliseconds: 1000 × 60 × 60 × 24 = 86,400,000.
     */
    private static final long CACHE_TIME = 1000 * 60 * 60 * 24;
    private static final String CACHE = "category.dat";
    public CategoryListProvider(Context ctx, String url, boolean isget) {
        this.ctx = ctx;
        this.url = url;
        setGet(isget);
        // The cache file name is the url's MD5 plus a fixed suffix, so each url gets its own cache
        // file.
        initcache(Md5Util.md5(url) + CACHE,CACHE_TIME);
    }
    @Override
    public void err(String errcode) {
        this.error = errcode;
    }

    @Override
    public void initcache(String cachefilename, long cachetime) {
        this.cachefilename = cachefilename;
    }

    @Override
    public void success(byte[] bs) {
        try {
            String data1 = new String(bs,"UTF-8");
            JSONObject json = new JSONObject(data1);
            String status = json.getString("status");
            if("success".equals(status)){
                String data = json.getString("data");
                this.obj = Category.getFontByStr(data);
            }else{
                err(status);
            }
        }  catch (Exception e) {
            e.printStackTrace();
            // Decoding or JSON failures end up as the exception text in error.
            err(e.toString());
        }

    }

}
