/*
 * Persists one promotion in the ActiveAndroid table t_promote: cover, icon and link URLs, a title
 * and desc, a download URL and priority string, appId, prmoteId and modelId, start and end longs
 * and an update time. packageName is unique with REPLACE on conflict, so saving a promotion for a
 * package that is already stored replaces that row. Two promotions for one package therefore
 * cannot both be stored. Getters and setters copy values without checks.
 */
package com.drarivo.wallpaper.logic.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "t_promote")
public class PromoteModel extends Model implements Serializable {

	private static final long serialVersionUID = -275024880222161781L;
	/**
	 * @uses 大图地址
	 */
	@Column(name = "coverUrl")
	private String coverUrl;

	/**
	 * @uses 推广的标题
	 */
	@Column(name = "title")
	private String title;

	/**
	 * @uses 详情
	 */
	@Column(name = "desc")
	private String desc;

	/**
	 * @uses apk下载地址
	 */
	@Column(name = "downloadUrl")
	private String downloadUrl;

	/**
	 * @uses 应用包名
	 */
	@Column(name = "packageName", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
	private String packageName;

	/**
	 * @uses apkId
	 */
	@Column(name = "appId")
	private long appId;

	/**
	 * @uses 推广的图标
	 */
	@Column(name = "iconUrl")
	private String iconUrl;

	/**
	 * @uses 推广ID
	 */
	@Column(name = "promoteId")
	private long prmoteId;

	/**
	 * @uses 模块ID
	 */
	@Column(name = "modelId")
	private long modelId;

	/**
	 * @uses 活动结束日期
	 */
	@Column(name = "promoteEnd")
	private long promoteEnd;

	/**
	 * @uses 活动开始日期
	 */
	@Column(name = "promoteStart")
	private long promoteStart;

	/**
	 * @uses 更新时间
	 */
	@Column(name = "update_time")
	private long updateTime;

	/**
	 * @uses 下载优先级
	 */
	@Column(name = "download_priority")
	private String downloadPriority;
	
	/**
	 * @uses 推广的网页链接地址
	 */
	@Column(name = "link_url")
	private String linkUrl;
	
	

	public long getAppId() {
		return appId;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * Stored as a String in column download_priority, so ordering by it in SQL compares text: for
	 * example "10" sorts before "9".
	 */
	public String getDownloadPriority() {
		return downloadPriority;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}
	
	

	public String getLinkUrl() {
		return linkUrl;
	}

	public long getModelId() {
		return modelId;
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * The field and its accessors are spelled prmoteId, but the column is named promoteId, and
	 * queries against the table must use promoteId.
	 */
	public long getPrmoteId() {
		return prmoteId;
	}

	/**
	 * promoteStart and promoteEnd are plain long columns, and nothing here checks that start
	 * precedes end.
	 */
	public long getPromoteEnd() {
		return promoteEnd;
	}

	public long getPromoteStart() {
		return promoteStart;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The column is spelled update_time with an underscore, unlike most columns here, and raw SQL
	 * must use that spelling.
	 */
	public long getUpdateTime() {
		return updateTime;
	}
	
	public void setAppId(long appId) {
		this.appId = appId;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDownloadPriority(String downloadPriority) {
		this.downloadPriority = downloadPriority;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setModelId(long modelId) {
		this.modelId = modelId;
	}
	
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPrmoteId(long prmoteId) {
		this.prmoteId = prmoteId;
	}

	public void setPromoteEnd(long promoteEnd) {
		this.promoteEnd = promoteEnd;
	}

	public void setPromoteStart(long promoteStart) {
		this.promoteStart = promoteStart;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Leaves prmoteId, downloadPriority and linkUrl out of the output.
	 */
	@Override
	public String toString() {
		return "PromoteModel [promoteStart=" + promoteStart + ", packageName="
				+ packageName + ", title=" + title + ", iconUrl=" + iconUrl
				+ ", appId=" + appId + ", downloadUrl=" + downloadUrl
				+ ", promoteEnd=" + promoteEnd + ", coverUrl=" + coverUrl
				+ ", modelId=" + modelId + ", desc=" + desc + ", updateTime="
				+ updateTime + "]";
	}

}
