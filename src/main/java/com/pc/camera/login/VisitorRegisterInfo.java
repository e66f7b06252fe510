/*
 * Holds one device-info reference, which stays null until its setter runs.
 */
package com.pc.camera.login;

public class VisitorRegisterInfo {

	private UserDeviceInfo deviceInfo;

	public UserDeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(UserDeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}
}
