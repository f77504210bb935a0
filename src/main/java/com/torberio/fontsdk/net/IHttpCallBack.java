/*
 * Receives a request's outcome: the parsed object, or an error code.
 */
package com.torberio.fontsdk.net;

public interface IHttpCallBack {

    public void onSuccess(Object obj);

    public void onErr(String errcode);

}
