package com.pc.camera.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/** One day of the check-in row. checkInState 1 = checked in; supplement 1 = may be made up.
 *  canCheckIn / canCountersign are set on the client when the row is bound. */
public class SignInBean implements Serializable, MultiItemEntity {
    private int amount;
    private int coin;
    private String checkInDate;
    private int checkInState;
    private int supplement;
    private boolean canCheckIn;
    private boolean canCountersign;

    public int getAmount() {
        return amount;
    }

    public int getCoin() {
        return coin;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public int getCheckInState() {
        return checkInState;
    }

    public int getSupplement() {
        return supplement;
    }

    public boolean isCanCheckIn() {
        return canCheckIn;
    }

    public void setCanCheckIn(boolean canCheckIn) {
        this.canCheckIn = canCheckIn;
    }

    public boolean isCanCountersign() {
        return canCountersign;
    }

    public void setCanCountersign(boolean canCountersign) {
        this.canCountersign = canCountersign;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
