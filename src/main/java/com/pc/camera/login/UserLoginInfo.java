/*
 * Groups the data of one login: a string code plus nested device and user objects. Setters store
 * references as given, nothing is validated, and unset fields stay null.
 */
package com.pc.camera.login;

public class UserLoginInfo {

	/**
	 * phoneCode : 验证码
	 */

	private String phoneCode;
	private UserDeviceInfo userDeviceInfo;
	private UserInfo userInfo;

	public String getPhoneCode() {
		return phoneCode;
	}

	public void setPhoneCode(String phoneCode) {
		this.phoneCode = phoneCode;
	}

	public UserDeviceInfo getUserDeviceInfo() {
		return userDeviceInfo;
	}

	public void setUserDeviceInfo(UserDeviceInfo userDeviceInfo) {
		this.userDeviceInfo = userDeviceInfo;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}


}
