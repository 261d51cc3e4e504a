/*
 * The game fills this before pay; the pay screen shows it and QYEG_GameManager.payCallback reports
 * appOrderId as the success message.
 */
package com.qy.tools.manager;

/**
 * The order that the game pays for; the amount is in fen.
 */
public class QY_PayParams {

	private String productName;
	/**
	 * Whole fen: in the test, setAmount(600) appears as 600 fen on the pay screen.
	 */
	private int amount;
	private String callBackUrl;
	private String orderId;
	/**
	 * The game's own order id, as opposed to orderId; payCallback echoes it back, for example
	 * order-9.
	 */
	private String appOrderId;
	private String productId;
	private String appExtInfo;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getCallBackUrl() {
		return callBackUrl;
	}

	public void setCallBackUrl(String callBackUrl) {
		this.callBackUrl = callBackUrl;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getAppOrderId() {
		return appOrderId;
	}

	public void setAppOrderId(String appOrderId) {
		this.appOrderId = appOrderId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getAppExtInfo() {
		return appExtInfo;
	}

	public void setAppExtInfo(String appExtInfo) {
		this.appExtInfo = appExtInfo;
	}
}
