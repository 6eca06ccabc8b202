package com.aw.bean;

public class LeftAssortBean {

	private BoyClothing boyClothing;
	private GirlClothing girlClothing;

	class BoyClothing {

	}

	class GirlClothing {

	}
}
