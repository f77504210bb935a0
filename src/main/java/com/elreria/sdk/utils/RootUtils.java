package com.elreria.sdk.utils;

/**
 * Root access details shared by the shell helpers.
 */
public class RootUtils {

	/**
	 * Path of the su binary once found; null means "su" on the PATH.
	 */
	public static String supath;
}
