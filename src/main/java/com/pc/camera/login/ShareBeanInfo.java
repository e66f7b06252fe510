/*
 * Plain data holder for three integer sharing counters, each exposed through a getter and setter
 * with no checks, so any value, negatives included, is stored as given.
 */
package com.pc.camera.login;

public class ShareBeanInfo {
	/**
	 * shareNum : 分享下载次数
	 * shareWinCoin : 分享获得金币数
	 * shareWinNum : 分享获得次数
	 */

	private int shareNum;
	private int shareWinCoin;
	private int shareWinNum;

	public int getShareNum() {
		return shareNum;
	}

	public void setShareNum(int shareNum) {
		this.shareNum = shareNum;
	}

	public int getShareWinCoin() {
		return shareWinCoin;
	}

	public void setShareWinCoin(int shareWinCoin) {
		this.shareWinCoin = shareWinCoin;
	}

	public int getShareWinNum() {
		return shareWinNum;
	}

	public void setShareWinNum(int shareWinNum) {
		this.shareWinNum = shareWinNum;
	}
}
