/*
 * Plain holder for a string, a timestamp and a user id, set and read through unchecked accessors.
 */
package com.drarivo.wallpaper.logic.model;

public class Token {

	private String secr;
	private long    timestamp;
	private long    uid;
	
	public String getSecr() {
		return secr;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public long getUid() {
		return uid;
	}
	public void setSecr(String secr) {
		this.secr = secr;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public void setUid(long uid) {
		this.uid = uid;
	}
	
}
