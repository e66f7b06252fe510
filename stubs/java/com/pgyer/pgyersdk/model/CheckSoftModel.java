// Stand-in for the Pgyer SDK (com.pgyer.pgyersdk): the latest build on the distribution service.
package com.pgyer.pgyersdk.model;

public class CheckSoftModel {
    private final String buildVersionNo, buildVersion, downloadURL;

    public CheckSoftModel(String buildVersionNo, String buildVersion, String downloadURL) {
        this.buildVersionNo = buildVersionNo;
        this.buildVersion = buildVersion;
        this.downloadURL = downloadURL;
    }

    /** The build's version code, as a decimal string. */
    public String getBuildVersionNo() {
        return buildVersionNo;
    }

    /** The build's version name. */
    public String getBuildVersion() {
        return buildVersion;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
