package com.pc.camera.versionupgrade.bean;

/** A release on offer: version name, download URL and the package size as shown to the user. */
public class VersionBeanData {

    private String version;
    private String updateUrl;
    private String appSize;

    public String getVersion() {
        return version;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getAppSize() {
        return appSize;
    }
}
