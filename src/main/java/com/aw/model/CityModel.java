/*
 * Data holder for a city: its name and the DistrictModel entries under it, with a toString that
 * includes every district.
 */
package com.aw.model;

import java.util.List;

/**
 * 市
 */
public class CityModel {

	/**
	 * 市名字
	 */
	private String name;
	/**
	 * 该市的所有县
	 */
	private List<DistrictModel> districtList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<DistrictModel> getDistrictList() {
		return districtList;
	}

	public void setDistrictList(List<DistrictModel> districtList) {
		this.districtList = districtList;
	}

	@Override
	public String toString() {
		// The list's own toString calls each DistrictModel's toString; a null list prints as
		// "null".
		return "CityModel [name=" + name + ", districtList=" + districtList + "]";
	}

}
