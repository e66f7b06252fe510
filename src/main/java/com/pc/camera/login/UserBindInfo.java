package com.pc.camera.login;

/** What device registration returns: the visitor's id and token. */
public class UserBindInfo {

	private int id;
	private String userToken;

	public int getId() {
		return id;
	}

	public String getUserToken() {
		return userToken;
	}
}
