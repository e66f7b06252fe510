/*
 * Read-only present fields (id, name, image, cost) sit beside settable subType, stats and
 * itemType. A list can therefore add a title row with only subType and type 1 set, and can update
 * a present's stats in place.
 */
package com.pc.camera.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A present in the points shop, costing consume points. Item type 1 is a section title (subType). */
public class WxWithdrawalAllBean implements MultiItemEntity {
    private int id;
    private String name;
    private String imgUrl;
    private String subType;
    private int consume;
    private int stats;
    /**
     * Defaults to 0, so a row counts as a present unless setItemType changes it.
     */
    private int itemType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public int getConsume() {
        return consume;
    }

    public int getStats() {
        return stats;
    }

    public void setStats(int stats) {
        this.stats = stats;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
