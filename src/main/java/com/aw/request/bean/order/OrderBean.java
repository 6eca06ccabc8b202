/*
 * Serializable record of one order: a float paid amount, the payment time and state as text, a
 * PayInfoEntity, and a list of OrderListEntity items. Every setter stores its argument and every
 * getter returns the field, with no checks.
 */
package com.aw.request.bean.order;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {

	/**
	 * The only numeric field; a float stores amounts with binary rounding, so a value such as 0.1
	 * is not exact.
	 */
	private float pay_amount;
	private String payment_time;
	private PayInfoEntity pay_info;
	private String order_state;
	private List<OrderListEntity> order_list;

	public float getPay_amount() {
		return pay_amount;
	}

	public void setPay_amount(float pay_amount) {
		this.pay_amount = pay_amount;
	}

	public void setPayment_time(String payment_time) {
		this.payment_time = payment_time;
	}

	public void setOrder_state(String order_state) {
		this.order_state = order_state;
	}

	public void setPay_info(PayInfoEntity pay_info) {
		this.pay_info = pay_info;
	}

	public void setOrder_list(List<OrderListEntity> order_list) {
		this.order_list = order_list;
	}

	public String getPayment_time() {
		return payment_time;
	}

	public String getOrder_state() {
		return order_state;
	}

	public PayInfoEntity getPay_info() {
		return pay_info;
	}

	/**
	 * Returns the stored list itself, not a copy, so edits a caller makes to it show up in this
	 * bean.
	 */
	public List<OrderListEntity> getOrder_list() {
		return order_list;
	}

}
