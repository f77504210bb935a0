// Stand-in for the upload SDK's call result (com.c.d, part of an obfuscated cloud-storage upload
// SDK that no registry serves): what a failed upload reports.
package com.c.d;

/**
 * A failed upload: the upload host refused the file, or no answer came.
 */
public class b {
}
