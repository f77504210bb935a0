/*
 * Serializable holder for a tag's id, name, slug and order, filled in through setters.
 */
package com.drarivo.wallpaper.logic.model;

import java.io.Serializable;

/**
 * A tag of an image as the server lists it.
 */
public class ImageTagModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private String name;
	private String slug;
	private int order;

	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSlug(String slug) {
		this.slug = slug;
	}

	public void setOrder(int order) {
		this.order = order;
	}
}
