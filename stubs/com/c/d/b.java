// Stand-in for the upload SDK's call result (com.c.d, part of an obfuscated cloud-storage upload
// SDK that no registry serves): what a failed upload reports.
package com.c.d;

/**
 * The HTTP status (-1 when no answer came), the response body and the error message.
 */
public class b {
    public final int statusCode;
    public final String response;
    public final String error;

    public b(int statusCode, String response, String error) {
        this.statusCode = statusCode;
        this.response = response;
        this.error = error;
    }
}
