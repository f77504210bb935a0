/*
 * List-advertisement entry carried on BaseModel: a type, a title, a link and an optional list of
 * promoted apps, exposed through plain accessors.
 */
package com.drarivo.wallpaper.logic.model;

import java.util.List;

public class WallpaperListAdModel extends BaseModel {

	private static final long serialVersionUID = 5379460334254576059L;
	private String type;
	private String title;
	private String linkUrl;
	/**
	 * Stays null until set, so readers must handle a missing list as well as an empty one.
	 */
	private List<PromoteAppModel>  promoteAppList = null;
	
	public String getLinkUrl() {
		return linkUrl;
	}

	public List<PromoteAppModel> getPromoteAppList() {
		return promoteAppList;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setPromoteAppList(List<PromoteAppModel> promoteAppList) {
		this.promoteAppList = promoteAppList;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "WallpaperListAdModel [type=" + type + ", title=" + title + ", linkUrl=" + linkUrl + ", promoteAppList=" + promoteAppList + "]";
	}

}
