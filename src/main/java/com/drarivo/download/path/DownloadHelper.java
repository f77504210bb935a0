/*
 * Starts APK downloads through ZMDownloadManager and leaves the target directory, the file name
 * and a pre-enqueue hook to subclasses. A caller uses download, which runs the onDownloadUpdate
 * hook and then enqueueDownload. enqueueDownload builds a request, asks the subclass for
 * getDownloadPath and buildFileName, and hands the request to the manager, returning its id.
 */
package com.drarivo.download.path;

import android.content.Context;
import android.net.Uri;

import com.drarivo.sdk.download.providers.ZMDownloadManager;

import java.util.HashMap;

public abstract class DownloadHelper {
    protected Context context;
    protected ZMDownloadManager downloadManager;

    public DownloadHelper(Context context) {
        this.context = context;
        // Each helper gets one manager, built from the context's content resolver and package
        // name, and subclasses reach it through this field.
        this.downloadManager = new ZMDownloadManager(context, context.getContentResolver(), context.getPackageName());
    }

    /**
     * The hook always runs before the request is built, even if enqueueing then fails.
     */
    public long download(String primaryKey, String url, String description, boolean isNeedPostData, HashMap<String, String> otherKey) {
        onDownloadUpdate(url, description);
        return enqueueDownload(primaryKey, url, description, isNeedPostData, otherKey);
    }

    public abstract String getDownloadPath();

    public abstract String buildFileName(String url);

    public abstract void onDownloadUpdate(String url, String description);

    protected long enqueueDownload(String primaryKey, String url, String description, boolean isNeedPostData, HashMap<String, String> otherKey) {
        // This stays -100 if any step below throws, so -100 is what the caller gets back for a
        // failed enqueue.
        long downId = -100;
        try {
            Uri uri = Uri.parse(url);
            ZMDownloadManager.Request request = new ZMDownloadManager.Request(uri);
            request.setVisibleInDownloadsUi(true);
            request.setTitle(description);
            request.setAllowedNetworkTypes(3);
            request.setDestinationInExternalPublicDir(getDownloadPath(), buildFileName(url));
            request.setMimeType("application/vnd.android.package-archive");
            request.setDescription(description);
            request.setPrimaryKey(primaryKey);
            // A null or empty map leaves the request's other key unset.
            if (otherKey != null && !otherKey.isEmpty()) {
                request.setOtherKey(otherKey);
            }
            request.setIsPostData(isNeedPostData);
            downId = downloadManager.handleEnqueue(context, request);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return downId;
    }

}
