/*
 * Host callbacks for promotion taps: web cards pass a title and link, while contribute cards pass
 * nothing.
 */
package com.drarivo.wallpaper.ui.adapter;

public interface EverydayCallback {

    public void onAdTapWithLink(String title, String url);
    public void onAdTap();
    
}
