/*
 * Receives login results through the tauth IUiListener. Cancel and error do nothing. A completed
 * response is cast to JSONObject, so any other type throws ClassCastException, and is passed to
 * handleJsonResult, which is empty here and can be overridden.
 */
package com.drarivo.wallpaper.ui.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QQLoginListener implements IUiListener
{
    final ShareActivity activity;

    QQLoginListener(ShareActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel()
    {

    }

    @Override
    public void onError(UiError error)
    {

    }

    @Override
    public void onComplete(Object response)
    {
        JSONObject object = (JSONObject) response;
        handleJsonResult(object);
    }

    protected void handleJsonResult(JSONObject response)
    {
    }
}
