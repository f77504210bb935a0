/*
 * Gathers one image's data in memory: its id, publication and creation time strings, word and desc
 * text, pixel size, image URL, tag list, view and up counters, author details, and a description's
 * id, user name and photo, plus a separate set of nativeDesc fields. It has no database mapping.
 * Fields are filled through setters and read back unchanged, and toString prints all of them.
 */
package com.drarivo.wallpaper.logic.model;

import java.util.List;

public class ImageModel extends BaseModel {
	
	private static final long serialVersionUID = 5347830821180879461L;
	/**
	 * A plain long, so it reads as 0 until setId is called.
	 */
	private long id;
	//pubtime(发布时间)
	private String pubTime;
	
	private String word;
	
	//desc: 原始描述
	private String desc;
	
	/**
	 * Width and height default to 0. Nothing here checks that they are positive or that they match
	 * the image at imgUrl.
	 */
	private int width;
	private int height;
	
	private String imgUrl;
	
	private String createAtTime;
	
	/**
	 * Stays null until setImageTagList is called. The getter returns the same list object that was
	 * passed in, so changes made through either reference are shared.
	 */
	private List<ImageTagModel> imageTagList;
	
	private int viewTimes;
	
	private int upTimes;
	
	private long authorId;
	private String author;
	private String authorLink;
	private String authorPhoto;
	private long descId;
	private String descUserName;
	private String descPhoto;
	/**
	 * nativeDesc, isNativeDescUsed and nativeUserName match ImageDescModel's fields by name and
	 * type. Neither class refers to the other, so the caller must copy values between them.
	 */
	private String nativeDesc;
	private boolean isNativeDescUsed;
	private String nativeUserName;
	
	

	public String getAuthor() {
		return author;
	}

	public long getAuthorId() {
		return authorId;
	}

	public String getAuthorLink() {
		return authorLink;
	}

	public String getAuthorPhoto() {
		return authorPhoto;
	}

	public String getCreateAtTime() {
		return createAtTime;
	}

	public String getDesc() {
		return desc;
	}
	
	/**
	 * @uses 描述ID
	 */
	public long getDescId() {
		return descId;
	}
	
	/**
	 * @uses 描述的用户名
	 */
	public String getDescUserName() {
		return descUserName;
	}
	
	/**
	 * @uses 用户头像
	 */
	public String getDescPhoto() {
		return descPhoto;
	}
	
	public int getHeight() {
		return height;
	}

	public long getId() {
		return id;
	}

	public List<ImageTagModel> getImageTagList() {
		return imageTagList;
	}

	public String getImgUrl() {
		return imgUrl;
	}
	
	public String getNativeDesc() {
		return nativeDesc;
	}

	public String getNativeUserName() {
		return nativeUserName;
	}

	public String getPubTime() {
		return pubTime;
	}

	public int getUpTimes() {
		return upTimes;
	}

	public int getViewTimes() {
		return viewTimes;
	}

	public int getWidth() {
		return width;
	}

	public String getWord() {
		return word;
	}
	
	public boolean isNativeDescUsed() {
		return isNativeDescUsed;
	}
	
	
	
	public void setAuthor(String author) {
		this.author = author;
	}

	public void setAuthorId(long authorId) {
		this.authorId = authorId;
	}

	public void setAuthorLink(String authorLink) {
		this.authorLink = authorLink;
	}

	public void setAuthorPhoto(String authorPhoto) {
		this.authorPhoto = authorPhoto;
	}

	public void setCreateAtTime(String createAtTime) {
		this.createAtTime = createAtTime;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	
	public void setDescId(long descId) {
		this.descId = descId;
	}

	public void setDescUserName(String descUserName) {
		this.descUserName = descUserName;
	}

	public void setDescPhoto(String descPhoto) {
		this.descPhoto = descPhoto;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImageTagList(List<ImageTagModel> imageTagList) {
		this.imageTagList = imageTagList;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setNativeDesc(String nativeDesc) {
		this.nativeDesc = nativeDesc;
	}
	
	public void setNativeDescUsed(boolean isNativeDescUsed) {
		this.isNativeDescUsed = isNativeDescUsed;
	}

	public void setNativeUserName(String nativeUserName) {
		this.nativeUserName = nativeUserName;
	}

	public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}

	public void setUpTimes(int upTimes) {
		this.upTimes = upTimes;
	}

	public void setViewTimes(int viewTimes) {
		this.viewTimes = viewTimes;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setWord(String word) {
		this.word = word;
	}
	
	/**
	 * Concatenates every field, and imageTagList is printed with its own toString, so the output
	 * grows with the number of tags.
	 */
	@Override
	public String toString() {
		return "ImageModel [id=" + id + ", pubTime=" + pubTime + ", word="
				+ word + ", desc=" + desc + ", width=" + width + ", height="
				+ height + ", imgUrl=" + imgUrl + ", createAtTime="
				+ createAtTime + ", imageTagList=" + imageTagList
				+ ", viewTimes=" + viewTimes + ", upTimes=" + upTimes
				+ ", authorId=" + authorId + ", author=" + author
				+ ", authorLink=" + authorLink + ", authorPhoto="
				+ authorPhoto + ", descId=" + descId + ", descUserName="
				+ descUserName + ", descPhoto=" + descPhoto + ", nativeDesc="
				+ nativeDesc + ", isNativeDescUsed=" + isNativeDescUsed
				+ ", nativeUserName=" + nativeUserName + "]";
	}
	
	
	
}
