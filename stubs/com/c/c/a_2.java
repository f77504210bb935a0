// Stand-in for the upload SDK's entry point (com.c.c, part of an obfuscated cloud-storage upload
// SDK that no registry serves): starts a file upload.
package com.c.c;

import com.c.d.d;
import com.c.d.f;

import java.io.File;

public class a_2 {

    /**
     * Uploads file under key with the authorizer's token on a background thread and reports to
     * callback; the returned task cancels it.
     */
    public static f a(com.c.a.a_2 auth, String key, File file, d extra, com.c.d.a_2 callback) {
        f task = new f(auth.getUploadToken(), key, file, callback);
        new Thread(task, "upload").start();
        return task;
    }
}
