/*
 * Data holder for a district's name and zipcode; the zipcode can be set and appears in toString
 * but has no getter.
 */
package com.aw.model;

public class DistrictModel {

	private String name;
	private String zipcode;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	@Override
	public String toString() {
		return "DistrictModel [name=" + name + ", zipcode=" + zipcode + "]";
	}
	
}
