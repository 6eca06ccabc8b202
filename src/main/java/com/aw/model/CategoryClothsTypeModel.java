/*
 * Serializable holder of three arrays (int image ids, a two-level String table and a String array)
 * with a method that drops the first two.
 */
package com.aw.model;

import java.io.Serializable;

public class CategoryClothsTypeModel implements Serializable {
	private int[] boyOrGirlImageId;
	private String[][] clothsType;
	private String[] boyOrGirl;

	public int[] getBoyOrGirlImageId() {
		return boyOrGirlImageId;
	}

	public void setBoyOrGirlImageId(int[] boyOrGirlImageId) {
		this.boyOrGirlImageId = boyOrGirlImageId;
	}

	public String[][] getClothsType() {
		return clothsType;
	}

	public void setClothsType(String[][] clothsType) {
		this.clothsType = clothsType;
	}

	public String[] getBoyOrGirl() {
		return boyOrGirl;
	}

	public void setBoyOrGirl(String[] boyOrGirl) {
		this.boyOrGirl = boyOrGirl;
	}
	
	/**
	 * Nulls the image ids and the type table but keeps boyOrGirl; the two getters return null
	 * until set again.
	 */
	public void cleanAll(){
		boyOrGirlImageId = null;
		clothsType = null;
	}
}
