/*
 * Receives the outcome of a wallpaper save together with a related path, which may be null.
 */
package com.drarivo.wallpaper.logic.image;

public abstract interface SaveCallback {
    public abstract void onResult(SaveStatus paramSaveStatus, String paramString);
}
