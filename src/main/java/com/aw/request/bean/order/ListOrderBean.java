/*
 * Wraps a list of OrderBean under the name order_all.
 */
package com.aw.request.bean.order;

import java.util.ArrayList;

public class ListOrderBean {
	/**
	 * Package-private with no setter, so only same-package code or reflection fills it; it is null
	 * until then.
	 */
	ArrayList<OrderBean> order_all;

	public ArrayList<OrderBean> getOrder_all() {
		return order_all;
	}

}
