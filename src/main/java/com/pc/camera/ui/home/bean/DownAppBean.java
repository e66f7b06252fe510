/*
 * Holds the update URL and version name of a newer release, both readable and settable;
 * versionCode can be written but has no getter, so readers get only the name and URL.
 */
package com.pc.camera.ui.home.bean;

/** A newer app version and where to download it. */
public class DownAppBean {
    private String updateUrl;
    private String version;
    private int versionCode;

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
