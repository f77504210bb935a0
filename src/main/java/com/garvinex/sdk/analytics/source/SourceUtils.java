/*
 * Utility class with no members.
 */
package com.garvinex.sdk.analytics.source;

public class SourceUtils {
}
