/*
 * Tag record saved by ActiveAndroid in table t_contribute_tag and Serializable so it can be passed
 * between components. Only tagId and title are stored columns. The selected and deletable flags
 * live only in memory, start false and are lost when a row is reloaded.
 */
package com.drarivo.wallpaper.logic.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Column.ConflictAction;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "t_contribute_tag")
public class TagModel extends Model implements Serializable {
	private static final long serialVersionUID = 5155397252701661946L;

	/**
	 * Unique with REPLACE: saving another row with the same tagId overwrites the stored row rather
	 * than failing.
	 */
	@Column(name = "tagId", unique = true, onUniqueConflict = ConflictAction.REPLACE)
	private long tagId;
	
	@Column(name = "tagName")
	private String title;
	private boolean isSelected = false;
	
	private boolean canDeleted = false;

	public long getTagId() {
		return tagId;
	}

	public String getTitle() {
		return title;
	}

	public boolean isCanDeleted() {
		return canDeleted;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setCanDeleted(boolean canDeleted) {
		this.canDeleted = canDeleted;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setTagId(long tagId) {
		this.tagId = tagId;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
}
