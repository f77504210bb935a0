// Stand-in for the upload SDK's upload result (com.c.d, part of an obfuscated cloud-storage
// upload SDK that no registry serves): what a successful upload reports.
package com.c.d;

/**
 * A successful upload: the upload host stored the file.
 */
public class e extends b {
}
