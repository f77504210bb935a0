/*
 * Runs one provider request on a background thread. It tries the provider's local cache first and
 * falls back to a GET or POST, then reports through the provider's onSuccess or onErr.
 */
package com.torberio.fontsdk.net;

import com.torberio.fontsdk.http.HttpRequestService;
import com.torberio.fontsdk.util.LogUtil;

import org.apache.http.HttpException;

public class Httpthread4data extends Thread {
    IHttpProvider model;

    public Httpthread4data(IHttpProvider model) {
        this.model = model;
    }

    @Override
    public void run() {
        byte[] datas = model.getLocalData();
        // Stays empty unless the request throws HttpException, so a null reply without an
        // exception reports an empty error code.
        String errcode = "";
        if (datas == null) {
            LogUtil.writelog("getdata from service , the url is " + model.url);
            HttpRequestService hrs = new HttpRequestService(model.getCtx());
            try {
                if (model.isGet()) {
                    datas = hrs.doGet(model.url, model.contentMap);
                } else {
                    datas = hrs.doPost(model.url, model.contentMap, model.getBody());
                }
            } catch (HttpException e) {
                e.printStackTrace();
                errcode = e.getMessage();
            }
            // The network result goes to savecache whether or not the request succeeded.
            model.savecache(datas);
        } else {
            LogUtil.writelog("getdata from local");
        }
        if (datas == null) {
            model.onErr(errcode);
        } else {
            model.onSuccess(datas);
        }
    }
}
