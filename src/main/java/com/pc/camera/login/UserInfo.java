/*
 * Mutable user record. name and inviteCode have only getters and city has only a setter, so those
 * fields can only be read or only be changed.
 */
package com.pc.camera.login;

/**
 * The signed-in user as the server returns it and as the profile update sends it. An empty
 * UserInfo (no token) stands for "not signed in".
 */
public class UserInfo {

	/**
	 * An int, so an id that was never set reads as 0 rather than null.
	 */
	private int id;
	private String userToken;
	private String name;
	private String userIcon;
	private String backgroundImg;
	private String city;
	private String phone;
	private String inviteCode;
	/**
	 * Nested object that stays null until it is set or filled, so check getFinancialInfo before
	 * use.
	 */
	private FinancialInfo financialInfo;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getName() {
		return name;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public String getBackgroundImg() {
		return backgroundImg;
	}

	public void setBackgroundImg(String backgroundImg) {
		this.backgroundImg = backgroundImg;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public FinancialInfo getFinancialInfo() {
		return financialInfo;
	}

	public void setFinancialInfo(FinancialInfo financialInfo) {
		this.financialInfo = financialInfo;
	}
}
