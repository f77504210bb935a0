/*
 * Pairs a list of ImageDescDetailModel entries with a boolean hasNext. Both are stored as given,
 * and list stays null until setList is called.
 */
package com.drarivo.wallpaper.logic.model;

import java.util.List;

public class ImageDescDetailModelList extends BaseModel {
	
	private static final long serialVersionUID = -5382489514216847693L;
	private boolean hasNext;
	private List<ImageDescDetailModel> list;
	public List<ImageDescDetailModel> getList() {
		return list;
	}

	
	public boolean isHasNext() {
		return hasNext;
	}
	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}
	
	public void setList(List<ImageDescDetailModel> list) {
		this.list = list;
	}

	
}
