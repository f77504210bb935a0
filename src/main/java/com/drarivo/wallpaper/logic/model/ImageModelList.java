/*
 * Holds one batch of ImageModel entries, a hasNext flag and a PromoteGridModel kept beside the
 * list rather than inside it. All three are stored as given and stay null or false until set.
 */
package com.drarivo.wallpaper.logic.model;

import java.util.List;

public class ImageModelList extends BaseModel {
	
	private static final long serialVersionUID = 6006103963291819204L;
	private boolean hasNext;
	private List<ImageModel> list;
	//活动实体
	private PromoteGridModel promoteGridModel;
	
	public boolean isHasNext() {
		return hasNext;
	}
	public List<ImageModel> getList() {
		return list;
	}
		
	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}
	
	public void setList(List<ImageModel> list) {
		this.list = list;
	}
	
	public PromoteGridModel getPromoteGridModel() {
		return promoteGridModel;
	}
	
	public void setPromoteGridModel(PromoteGridModel promoteGridModel) {
		this.promoteGridModel = promoteGridModel;
	}

}
