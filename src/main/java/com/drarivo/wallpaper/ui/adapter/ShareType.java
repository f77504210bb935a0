/*
 * Names each share target; ShareAdapter picks each button's drawable and text by comparing against
 * these values.
 */
package com.drarivo.wallpaper.ui.adapter;

public enum ShareType {
    DOWNLOAD, Wechat, WechatMoments, SINA, QQ, QZONE, EVERNOTE, OTHER, PREVIEW, NICE,LOCKER
}
