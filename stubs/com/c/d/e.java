// Stand-in for the upload SDK's upload result (com.c.d, part of an obfuscated cloud-storage
// upload SDK that no registry serves): what a successful upload reports.
package com.c.d;

/**
 * A successful upload: the key the file is stored under and its hash.
 */
public class e extends b {
    public final String key;
    public final String hash;

    public e(int statusCode, String response, String key, String hash) {
        super(statusCode, response, null);
        this.key = key;
        this.hash = hash;
    }
}
