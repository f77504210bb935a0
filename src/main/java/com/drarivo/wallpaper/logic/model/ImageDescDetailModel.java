/*
 * Represents one description entry for an image, stored in the ActiveAndroid table
 * t_image_desc_detail. Columns hold ids, text, user data, counters and the isClicked and isReqed
 * flags, which persist with the row. isDefault and isSelected have no @Column, so save never
 * writes them and they start as false on each new instance. descId and picId are indexed but not
 * unique, so several rows may share either value.
 */
package com.drarivo.wallpaper.logic.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "t_image_desc_detail")
public class ImageDescDetailModel extends Model implements Serializable{
	
	private static final long serialVersionUID = -4573705563840973528L;
	
	/**
	 * @uses 描述ID
	 */
	@Column(name = "descId", index = true)
	private long descId;
	
	/**
	 * @uses 图片ID
	 */
	@Column(name = "picId" , index = true)
	private long picId;
	
	/**
	 * @uses 描述的Type
	 */
	@Column(name = "type")
	private int type;
	
	/**
	 * @uses 描述内容
	 */
	@Column(name = "description")
	private String description;
	
	/**
	 * @uses 用户名
	 */
	@Column(name = "userName")
	private String userName;
	
	/**
	 * @uses 创建时间
	 */
	@Column(name = "createTime")
	private String createTime;
	
	/**
	 * @uses 用户头像
	 */
	@Column(name = "userPhoto")
	private String userPhoto;
	
	/**
	 * @uses 用户Id
	 */
	@Column(name = "userId")
	private long userId;
	
	/**
	 * @uses 喜欢的数量
	 */
	@Column(name = "upTimes")
	private int upTimes;
	
	
	/**
	 * @uses 查看次数
	 */
	@Column(name = "viewTimes")
	private int viewTimes;
	

	/**
	 * @uses 是否已点击
	 */
	@Column(name = "isClicked")
	private boolean isClicked = false;
	
	/**
	 * @uses 是否已请求过网络
	 */
	@Column(name = "isReqed")
	private boolean isReqed = false;
	
	/**
	 * @uses 是否为默认描述或者手动输入的数据
	 */
	private boolean isDefault = false;
	
	/**
	 * @uses 描述是否被选中
	 */
	private boolean isSelected;
	
	/**
	 * Takes a long, so it overloads rather than overrides equals(Object) and runs only on direct
	 * calls. It returns true when the argument matches descId: a row with descId 42 gives
	 * equals(42L) true and equals(7L) false.
	 */
	public boolean equals(long descId) {
		return (getDescId() == descId);
	}

	public String getCreateTime() {
		return createTime;
	}
	public long getDescId() {
		return descId;
	}
	public String getDescription() {
		return description;
	}
	public long getPicId() {
		return picId;
	}
	public int getType() {
		return type;
	}
	public int getUpTimes() {
		return upTimes;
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
	public int getViewTimes() {
		return viewTimes;
	}
	public boolean isClicked() {
		return isClicked;
	}
	public boolean isDefault() {
		return isDefault;
	}
	
	public boolean isReqed() {
		return isReqed;
	}
	
	public boolean isSelected() {
		return isSelected;
	}
	
	/**
	 * Backed by the isClicked column, so the new value reaches the table only when the row is
	 * saved afterwards.
	 */
	public void setClicked(boolean isClicked) {
		this.isClicked = isClicked;
	}
	
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	/**
	 * isDefault lives only on this object and is not part of the table, so the value does not
	 * survive a save and reload.
	 */
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
	
	
	
	public void setDescId(long descId) {
		this.descId = descId;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setPicId(long picId) {
		this.picId = picId;
	}
	
	public void setReqed(boolean isReqed) {
		this.isReqed = isReqed;
	}
	
	/**
	 * Also in memory only; save leaves it out of the table.
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	public void setUpTimes(int upTimes) {
		this.upTimes = upTimes;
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
	public void setViewTimes(int viewTimes) {
		this.viewTimes = viewTimes;
	}
	
	/**
	 * Leaves out type, viewTimes, isDefault and isSelected, so two objects that differ only in
	 * those fields print the same.
	 */
	@Override
	public String toString() {
		return "ImageDescDetailModel [userId=" + userId + ", description="
				+ description + ", createTime=" + createTime + ", userPhoto="
				+ userPhoto + ", userName=" + userName + ", upTimes=" + upTimes
				+ ", isClicked=" + isClicked + ", isReqed=" + isReqed
				+ ", descId=" + descId + ", picId=" + picId + "]";
	}
	
}
