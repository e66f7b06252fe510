/*
 * Write-only holder for one ad-conversion record. Each setter stores its value unchanged and there
 * are no getters, so each field name is the key under which a field-based serializer writes it.
 */
package com.pc.camera.ad.bean;

/** Body of the ad-conversion upload; imei and ouId are sent encrypted. */
public class OppoAdBean {

    private String imei;
    private String ouId;
    /**
     * timestamp and adId are long, so values beyond the int range are kept intact.
     */
    private long timestamp;
    private String pkg;
    private int dataType;
    private int channel;
    private int type;
    private int appType;
    private int ascribeType;
    private long adId;

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOuId(String ouId) {
        this.ouId = ouId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setAscribeType(int ascribeType) {
        this.ascribeType = ascribeType;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }
}
