/*
 * User profile values carried on BaseModel: English name, login type, id, display name and photo,
 * through plain getters and setters.
 */
package com.drarivo.wallpaper.logic.model;

public class UserInfoModel extends BaseModel {

	private static final long serialVersionUID = -2090416612080377371L;
	private String enname;
	private String loginType;
	/**
	 * A fresh instance has id 0 and empty name and photo strings rather than null, while enname
	 * and loginType start null.
	 */
	private long userId = 0;
	private String userName = "";
	private String userPhoto = "";

	public String getEnname() {
		return enname;
	}

	public String getLoginType() {
		return loginType;
	}

	public long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setEnname(String enname) {
		this.enname = enname;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}
}
