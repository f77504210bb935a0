/*
 * Stores, in the ActiveAndroid table t_image_desc, a description string (nativeDesc), a user name,
 * an int type, an image id and a flag for whether that description is used. No column is unique or
 * indexed, so saving new instances for the same imageId adds rows rather than replacing one.
 */
package com.drarivo.wallpaper.logic.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "t_image_desc")
public class ImageDescModel extends Model implements Serializable{
	
	private static final long serialVersionUID = 2182318760380672963L;
	
	@Column(name = "type")
	private int type;
	
	@Column(name = "nativeDesc")
	private String nativeDesc;
	
	@Column(name = "nativeDescUsed")
	private boolean nativeDescUsed;
	
	@Column(name = "nativeUserName")
	private String nativeUserName;
	
	@Column(name = "imageId")
	private long imageId;
	
	public long getImageId() {
		return imageId;
	}
	public String getNativeDesc() {
		return nativeDesc;
	}
	
	public String getNativeUserName() {
		return nativeUserName;
	}
	public int getType() {
		return type;
	}
	public boolean isNativeDescUsed() {
		return nativeDescUsed;
	}
	public void setImageId(long imageId) {
		this.imageId = imageId;
	}
	public void setNativeDesc(String nativeDesc) {
		this.nativeDesc = nativeDesc;
	}

	public void setNativeDescUsed(boolean nativeDescUsed) {
		this.nativeDescUsed = nativeDescUsed;
	}

	public void setNativeUserName(String nativeUserName) {
		this.nativeUserName = nativeUserName;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	/**
	 * Prints only nativeDesc, nativeDescUsed and imageId. type and nativeUserName are left out.
	 */
	@Override
	public String toString() {
		return "ImageDescModel [nativeDesc=" + nativeDesc
				+ ", nativeDescUsed=" + nativeDescUsed + ", imageId="
				+ imageId + "]";
	}
	

}
