/*
 * Deletes one file on its own thread once started, ignoring the delete result and skipping a null
 * file.
 */
package com.drarivo.wallpaper.logic.download;

import java.io.File;

final class FileDeleteThread extends Thread {
    final File file ;

    FileDeleteThread(File file) {
        this.file = file ;
    }

    @Override
    public void run() {
        if(this.file != null){
            file.delete();
        }
    }
}
