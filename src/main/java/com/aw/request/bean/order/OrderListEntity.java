package com.aw.request.bean.order;

import java.io.Serializable;

/** An order of OrderBean.order_list; no caller reads its fields. */
public class OrderListEntity implements Serializable {
}
