/*
 * A read-only exchange record: the present's name and image, when the exchange was made, and its
 * stats status; getItemType returns 0, so one layout serves all rows.
 */
package com.pc.camera.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** One past exchange of a present. */
public class WxWithdrawalHistoryBean implements MultiItemEntity {
    private String presentName;
    private String imgUrl;
    private String createTime;
    private int stats;

    public String getPresentName() {
        return presentName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStats() {
        return stats;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
