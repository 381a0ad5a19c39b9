/*
 * Enumerates two digest algorithms, each carrying a lowercase name string.
 */
package com.evbetor.app.util;

public enum MessageDigestUtils$ALGORITHM {
    MD5("md5"),
    SHA_1("sha-1");
    
    public String name;

    private MessageDigestUtils$ALGORITHM(String name) {
        this.name = name;
    }
}
