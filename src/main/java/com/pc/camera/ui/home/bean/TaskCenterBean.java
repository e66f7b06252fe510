/*
 * Holds one task entry for a multi-item list: an id, daily and new-user flags, two counts, a name,
 * a power value and power type, a note, a status and a URL. It implements MultiItemEntity so a
 * BaseMultiItemQuickAdapter can pick its layout. It implements Serializable so it can travel
 * through Java serialization, such as Intent extras.
 */
package com.pc.camera.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class TaskCenterBean implements MultiItemEntity, Serializable {
    public static final int NEWS = 0;
    private int itemType ;

    private long cmpId;
    private int isEveryDay;
    private int isNewUser;
    /**
     * Both counts are strings, so any arithmetic or comparison on them needs parsing first; they
     * are null until set.
     */
    private String missionCount;
    private String missionDoCount;
    private String missionName;
    private int missionPower;
    private String note;
    private int stats;
    private String url;
    private int powerType;

    public int getPowerType() {
        return powerType;
    }

    public void setPowerType(int powerType) {
        this.powerType = powerType;
    }

    public int getIsEveryDay() {
        return isEveryDay;
    }

    public void setIsEveryDay(int isEveryDay) {
        this.isEveryDay = isEveryDay;
    }

    public long getCmpId() {
        return cmpId;
    }

    public void setCmpId(long cmpId) {
        this.cmpId = cmpId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getMissionCount() {
        return missionCount;
    }

    public void setMissionCount(String missionCount) {
        this.missionCount = missionCount;
    }

    public String getMissionDoCount() {
        return missionDoCount;
    }

    public void setMissionDoCount(String missionDoCount) {
        this.missionDoCount = missionDoCount;
    }

    public String getMissionName() {
        return missionName;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public int getMissionPower() {
        return missionPower;
    }

    public void setMissionPower(int missionPower) {
        this.missionPower = missionPower;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStats() {
        return stats;
    }

    public void setStats(int stats) {
        this.stats = stats;
    }

    /**
     * Always returns NEWS (0), so the adapter uses the layout registered under type 0; the value
     * stored by setItemType is not read here.
     */
    @Override
    public int getItemType() {
        return NEWS;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Gives static access to the same constant 0 for callers that have no instance.
     */
    public static int getNEWS() {
        return NEWS;
    }


}
