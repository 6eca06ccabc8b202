package com.aw.bean;

/** A goods line of an order being made; callers only hold it in a list. */
public class OrderGoodsDetailBean {
}
