/*
 * Share targets, one per constant below.
 */
package com.drarivo.wallpaper.ui.activity;

public enum ShareChannel
{
    Weibo,
    QQ
}
