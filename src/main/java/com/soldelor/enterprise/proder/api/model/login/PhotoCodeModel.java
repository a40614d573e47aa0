/*
 * Gson target holding the address of the image captcha to display.
 */
package com.soldelor.enterprise.proder.api.model.login;

/**
 * The image captcha's address.
 */
public class PhotoCodeModel {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
