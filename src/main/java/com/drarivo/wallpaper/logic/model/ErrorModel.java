/*
 * Declares a BaseModel subtype that has no fields of its own beyond serialVersionUID.
 */
package com.drarivo.wallpaper.logic.model;

public class ErrorModel extends BaseModel {

	private static final long serialVersionUID = 5389028162702103239L;
}
