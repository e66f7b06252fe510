/*
 * Holds a user profile: icon and background image strings, name, city, id, token, a friend flag, a
 * follow status, several counters and a nested FinancialInfo. Each field has a plain getter and
 * setter with no checks. Until set, counters read 0, while the strings and financialInfo read
 * null.
 */
package com.pc.camera.ui.home.bean;

import com.pc.camera.login.FinancialInfo;

public class UserInfoBean {
    private String userIcon;
    private String name;
    /**
     * Because the accessors are isFriend and setFriend, bean-style tools name this property friend
     * rather than isFriend.
     */
    private boolean isFriend;
    private int id;
    /**
     * followNumber, frdNumber, likeNumber, likePhotoNum and visitorNum are plain ints; no lower
     * bound is enforced here, so negative values are accepted.
     */
    private int followNumber;
    private int frdNumber;
    private int likeNumber;
    private int followStats;
    /**
     * Stored and returned exactly as given, with no masking or copying.
     */
    private String userToken;
    private String backgroundImg;
    private String city;
    private int likePhotoNum;
    private int visitorNum;
    /**
     * getFinancialInfo returns the same instance that was set, so changes made through it appear
     * in this bean as well.
     */
    private FinancialInfo financialInfo;


    public FinancialInfo getFinancialInfo() {
        return financialInfo;
    }

    public void setFinancialInfo(FinancialInfo financialInfo) {
        this.financialInfo = financialInfo;
    }

    public int getVisitorNum() {
        return visitorNum;
    }

    public void setVisitorNum(int visitorNum) {
        this.visitorNum = visitorNum;
    }

    public int getLikePhotoNum() {
        return likePhotoNum;
    }

    public void setLikePhotoNum(int likePhotoNum) {
        this.likePhotoNum = likePhotoNum;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public int getFollowStats() {
        return followStats;
    }

    public void setFollowStats(int followStats) {
        this.followStats = followStats;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFollowNumber() {
        return followNumber;
    }

    public void setFollowNumber(int followNumber) {
        this.followNumber = followNumber;
    }

    public int getFrdNumber() {
        return frdNumber;
    }

    public void setFrdNumber(int frdNumber) {
        this.frdNumber = frdNumber;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }
}
