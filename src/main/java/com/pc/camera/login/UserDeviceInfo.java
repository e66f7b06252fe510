/*
 * Nine device strings set once in the constructor; the class has neither setters nor getters.
 */
package com.pc.camera.login;

/** Device details sent with device registration and with the WeChat login. */
public class UserDeviceInfo {

	private String androidId;
	private String imei;
	private String oaid;
	private String realVersionName;
	private String phoneModel;
	private String phoneBrand;
	private String phoneVersion;
	private String channel;
	private String privacy;

	/**
	 * All nine parameters are Strings, so swapping two arguments still compiles; pass them in
	 * exactly this order.
	 */
	public UserDeviceInfo(String androidId, String imei, String oaid, String realVersionName, String phoneModel,
						  String phoneBrand, String phoneVersion, String channel, String privacy) {
		this.androidId = androidId;
		this.imei = imei;
		this.oaid = oaid;
		this.realVersionName = realVersionName;
		this.phoneModel = phoneModel;
		this.phoneBrand = phoneBrand;
		this.phoneVersion = phoneVersion;
		this.channel = channel;
		this.privacy = privacy;
	}
}
