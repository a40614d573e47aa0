package com.soldelor.enterprise.proder.ui.activity.microdecoration.model;

/**
 * The newest app version on the server; url is a path appended to the download host.
 */
public class VersionModel {
    private int version_code;
    private String version_name;
    private String url;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getUrl() {
        return url;
    }
}
