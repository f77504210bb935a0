/*
 * Persists, in the ActiveAndroid table t_download, a package name paired with a long download id,
 * so the id can be looked up by package. toString prints both fields.
 */
package com.drarivo.wallpaper.logic.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "t_download")
public class DownloadModel extends Model implements Serializable{
	
	private static final long serialVersionUID = 7159819435761929843L;
	
	/**
	 * Allows one row per package: saving another record with the same packageName replaces the
	 * earlier row, so only the latest downId stays stored for it.
	 */
	@Column(name = "packageName", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
	private String packageName;
	
	@Column(name = "downId")
	private long downId;

	public long getDownId() {
		return downId;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setDownId(long downId) {
		this.downId = downId;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	@Override
	public String toString() {
		return "DownloadModel [packageName=" + packageName + ", downId="+ downId + "]";
	}
	
}
