/*
 * Holds one string per order state, read by Gson from a JSON object whose keys are the state codes
 * "0" to "50" in steps of ten. Getters and setters pass values through unchanged.
 */
package com.aw.request.bean.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatisticalOrder implements Serializable {
	// 取消订单
	@SerializedName("0")
	private String cancelled;

	// 待付款
	@SerializedName("10")
	private String unPay;

	// 待发货
	@SerializedName("20")
	private String payment;

	// 待收货
	@SerializedName("30")
	private String sended;

	// 已完成
	@SerializedName("40")
	private String received;

	// 归档
	@SerializedName("50")
	private String deleted;

	/**
	 * Lists all six fields quoted, under their Java names rather than their JSON keys.
	 */
	@Override
	public String toString() {
		return "StatisticalOrder{" +
				"cancelled='" + cancelled + '\'' +
				", unPay='" + unPay + '\'' +
				", payment='" + payment + '\'' +
				", sended='" + sended + '\'' +
				", received='" + received + '\'' +
				", deleted='" + deleted + '\'' +
				'}';
	}

	public String getCancelled() {
		return cancelled;
	}

	public void setCancelled(String cancelled) {
		this.cancelled = cancelled;
	}

	public String getUnPay() {
		return unPay;
	}

	public void setUnPay(String unPay) {
		this.unPay = unPay;
	}

	public String getPayment() {
		return payment;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public String getSended() {
		return sended;
	}

	public void setSended(String sended) {
		this.sended = sended;
	}

	public String getReceived() {
		return received;
	}

	public void setReceived(String received) {
		this.received = received;
	}

	public String getDeleted() {
		return deleted;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}
}
