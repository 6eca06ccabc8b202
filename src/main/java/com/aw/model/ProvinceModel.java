/*
 * Data holder for a province: its name and its CityModel entries, which hold districts in turn,
 * forming a province-city-district tree.
 */
package com.aw.model;

import java.util.List;

/**
 * 省
 */
public class ProvinceModel {

	/**
	 * 省的名称
	 */
	private String name;
	/**
	 * 该省的所有县级市模型类
	 */
	private List<CityModel> cityList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CityModel> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}

	@Override
	public String toString() {
		// Each city's and district's toString is nested in, so printing a province prints its
		// whole subtree.
		return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
	}

	
}
