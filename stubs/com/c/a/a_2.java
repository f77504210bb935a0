// Stand-in for the upload SDK's authorizer (com.c.a, part of an obfuscated cloud-storage upload
// SDK that no registry serves): holds the upload token the app's server issued.
package com.c.a;

public class a_2 {
    private String uploadToken;

    /**
     * Sets the upload token.
     */
    public void a(String token) {
        this.uploadToken = token;
    }

    public String getUploadToken() {
        return uploadToken;
    }
}
