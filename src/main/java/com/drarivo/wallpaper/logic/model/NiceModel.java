/*
 * Records, in the ActiveAndroid table t_nice_click, a boolean isNice for a picture id together
 * with a user id. picId is the unique column with REPLACE on conflict, so there is one row per
 * picture whatever the userId: saving picture 5 for user 1 and then for user 2 leaves only the
 * second row.
 */
package com.drarivo.wallpaper.logic.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "t_nice_click")
public class NiceModel extends Model implements Serializable{
	
	private static final long serialVersionUID = -3479637427576528990L;
	
	/**
	 *  @uses 当前用户的userId
	 */
	@Column(name = "userId")
	private long userId;
	
	/**
	 * @uses 当前点赞的那张图的Id
	 */
	@Column(name = "picId", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
	private long picId;
	
	/**
	 * @uses 当前用户对该图的点赞状态
	 */
	@Column(name = "isNice")
	private boolean isNice = false;

	public long getPicId() {
		return picId;
	}

	public long getUserId() {
		return userId;
	}

	public boolean isNice() {
		return isNice;
	}

	public void setNice(boolean isNice) {
		this.isNice = isNice;
	}

	public void setPicId(long picId) {
		this.picId = picId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

}
