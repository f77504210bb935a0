/*
 * Passes the List carried in a message's obj to the description controller's reqNetDescViewData on
 * this handler's thread. An obj that is not a List throws ClassCastException.
 */
package com.drarivo.wallpaper.ui.view;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class NetDescHandler
        extends Handler
{
    final ImageDescViewController controller;

    NetDescHandler(ImageDescViewController controller)
    {
        this.controller = controller;
    }

    public void handleMessage(Message msg)
    {
        List dataList = (List)msg.obj;
        this.controller.reqNetDescViewData(dataList);
    }
}
