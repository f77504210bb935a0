/*
 * Maps a category to the ActiveAndroid table t_category with three persisted columns. Saving
 * through the inherited Model methods writes categoryId, categoryName and cover as one row.
 */
package com.drarivo.wallpaper.logic.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "t_category")
public class CategoryModel extends Model implements Serializable{

	private static final long serialVersionUID = -3819433526898285156L;
	/**
	 * categoryId is unique and resolves conflicts with REPLACE, so saving a second object with an
	 * existing categoryId overwrites the stored row instead of failing. For example, two saves
	 * with id 3 leave one row for 3.
	 */
	@Column(name = "categoryId", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
	private long categoryId;
	
	@Column(name = "categoryName")
	private String categoryName;
	
	@Column(name = "cover")
	private String cover;

	public long getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getCover() {
		return cover;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

}
