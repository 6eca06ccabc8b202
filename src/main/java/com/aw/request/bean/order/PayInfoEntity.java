/*
 * Serializable holder of four payment strings (id, serial number, buyer id and payment state),
 * each with a getter and a setter and no checks.
 */
package com.aw.request.bean.order;

import java.io.Serializable;

public class PayInfoEntity implements Serializable {

	private String pay_id;
	private String pay_sn;
	private String buyer_id;
	/**
	 * The state stays raw text; nothing here converts or validates it.
	 */
	private String api_pay_state;

	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}

	public void setPay_sn(String pay_sn) {
		this.pay_sn = pay_sn;
	}

	public void setBuyer_id(String buyer_id) {
		this.buyer_id = buyer_id;
	}

	public void setApi_pay_state(String api_pay_state) {
		this.api_pay_state = api_pay_state;
	}

	public String getPay_id() {
		return pay_id;
	}

	public String getPay_sn() {
		return pay_sn;
	}

	public String getBuyer_id() {
		return buyer_id;
	}

	public String getApi_pay_state() {
		return api_pay_state;
	}

}
