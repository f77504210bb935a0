/*
 * Serializable base class that holds a success flag and a reason string; the models parsed from
 * replies inherit both.
 */
package com.drarivo.wallpaper.logic.model;

import java.io.Serializable;

/**
 * Base of the models parsed from the server's replies: whether the request succeeded (true
 * unless a parser says otherwise) and the reason it gave.
 */
public class BaseModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * isResult reads this flag; setReason stores the text, and this class has no getter for it.
	 */
	private boolean result = true;
	private String reason;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
