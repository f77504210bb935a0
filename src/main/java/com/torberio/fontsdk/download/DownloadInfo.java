/*
 * Mutable record for one download: its id, its type (Font by default), local path, byte progress,
 * the Font being fetched and the callbacks to notify.
 */
package com.torberio.fontsdk.download;

import com.torberio.fontsdk.bean.Font;

import java.util.ArrayList;
import java.util.List;

public class DownloadInfo {
	public enum DownloadType{
		Thumbnail,Font,APK,File
	};
	private long id;
	public String fontLocalPath;
	private DownloadType type=DownloadType.Font;
	public long currersize;
	public long totalsize;
	private Font font;
	/**
	 * Kept in insertion order; adding the same callback twice stores it twice, and removeCallback
	 * drops only the first match.
	 */
	private List<ICallback>  callbacklist= new ArrayList<ICallback> ();
	
	public void addCallback(ICallback callback){
		this.callbacklist.add(callback);
	}
	public void removeCallback(ICallback callback){
		this.callbacklist.remove(callback);
	}
	/**
	 * Returns the live list, so changes the caller makes affect this record.
	 */
	public List<ICallback> getCallbacklist() {
		return callbacklist;
	}
	public Font getFont() {
		return font;
	}
	public long getId() {
		return id;
	}
	public DownloadType getType() {
		return type;
	}
	public void setCurrersize(long currersize) {
		this.currersize = currersize;
	}
	/**
	 * Stores into totalsize despite the method name.
	 */
	public void setFilesize(long totalsize) {
		this.totalsize = totalsize;
	}
	public void setFont(Font font) {
		this.font = font;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setLocalpath(String fontLocalPath) {
		this.fontLocalPath = fontLocalPath;
	}
	public void setType(DownloadType type) {
		this.type = type;
	}
	
	
}
