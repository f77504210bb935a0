// Stand-in for the upload SDK's callback (com.c.d, part of an obfuscated cloud-storage upload SDK
// that no registry serves): progress, success and failure of an upload, on the main thread.
package com.c.d;

public abstract class a_2 {

    /**
     * Progress: current of total file bytes have been sent.
     */
    public abstract void a(long current, long total);

    /**
     * The upload succeeded.
     */
    public abstract void a(e ret);

    /**
     * The upload failed.
     */
    public abstract void a(b ret);
}
