/*
 * Base for handlers that can stop their own transfer. The caller stores the client and an optional
 * target file. cancelRequest then cancels every request on that client, interrupting running ones,
 * and deletes the file. Parsing yields null and the success and failure callbacks do nothing, so
 * subclasses supply load, download and clear.
 */
package com.drarivo.wallpaper.logic.request;

import com.loopj.android.http.AsyncHttpClient;
import com.garvinex.util.log.Logger;

import java.io.File;

import org.apache.http.Header;

public abstract class CancelableResponseHandler extends JsonResponseHandler {

    private AsyncHttpClient client;
    private File file;

    public CancelableResponseHandler(){

    }

    /**
     * Each step runs only if setClient or setFile was called beforehand; otherwise that step is
     * skipped.
     */
    public void cancelRequest(){
        Logger.error("", "loadImageData=KEYCODE_BACK cancelRequest");
        if(client!=null){
            client.cancelAllRequests(true);
        }
        Logger.error("", "loadImageData=KEYCODE_BACK cancelRequest22");
        if(file!=null){
            file.delete();
        }
    }

    @Override
    protected Object parseResponse(String response, boolean isFailure){
        return null;
    }

    public void setClient(AsyncHttpClient client){
        this.client = client;
    }

    public void setFile(File file){
        this.file = file;
    }

    public abstract void load(String url);

    public abstract void download(String url, File savedFile, boolean isLoadPreviousSize);

    public abstract void clear();

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonData, Object response){

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawData, Object errorResponse){

    }
}
