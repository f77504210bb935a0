/*
 * Lists the share targets; ShareSubmitClickListener acts only on SINA and QZONE.
 */
package com.drarivo.wallpaper.ui.activity;

import java.io.Serializable;

public enum ShareChannel2 implements Serializable {
    SINA, EVERNOTE, QZONE
}
