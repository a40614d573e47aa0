/*
 * Tracks one item to upload: a content Uri, a local file path, a URL path set later, a free-text
 * make field and a visibility flag.
 */
package com.soldelor.enterprise.project.bean;

import android.net.Uri;

public class DataUploadItemModel {
    Uri imagePath;
    String filePath;
    String UrlPath;
    String make;
    Boolean isVisible;

    /**
     * Starts make as an empty string and visibility as true; UrlPath stays null until setUrlPath
     * is called.
     */
    public DataUploadItemModel(Uri imagePath,String filePath) {
        this.imagePath = imagePath;
        this.filePath = filePath;
        this.make = "";
        isVisible = true;
    }

    public String getUrlPath() {
        return UrlPath;
    }

    public void setUrlPath(String urlPath) {
        UrlPath = urlPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Uri getImagePath() {
        return imagePath;
    }

    public void setImagePath(Uri imagePath) {
        this.imagePath = imagePath;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    /**
     * A Boolean object, so after setVisible(null) this returns null, and unboxing that result to
     * boolean would throw.
     */
    public Boolean getVisible() {
        return isVisible;
    }

    public void setVisible(Boolean visible) {
        isVisible = visible;
    }
}
