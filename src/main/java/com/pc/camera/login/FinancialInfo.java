/*
 * Plain data holder for a user's money figures: a double cash amount and integer coin, frozen-coin
 * and user id values, each read and written through its own getter and setter with no checks.
 */
package com.pc.camera.login;

public class FinancialInfo {

	/**
	 * cash : 现金
	 * coin : 金币
	 * frzCoin : 冻结的金币
	 * userId : 用户
	 */

	private double cash;
	private int coin;
	private int frzCoin;
	private int userId;

	public double getCash() {
		return cash;
	}

	public void setCash(double cash) {
		this.cash = cash;
	}

	public int getCoin() {
		return coin;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public int getFrzCoin() {
		return frzCoin;
	}

	public void setFrzCoin(int frzCoin) {
		this.frzCoin = frzCoin;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
