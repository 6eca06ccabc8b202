package com.aw.bean;

import java.util.ArrayList;

public class BrandListBean extends ResponseBaseBean {

	private Result result;

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public class Result {
		private ArrayList<BrandBean> brandList;
		private ArrayList<BrandAdvBean> brandAdv;

		public ArrayList<BrandAdvBean> getBrandAdv() {
			return brandAdv;
		}

		public void setBrandAdv(ArrayList<BrandAdvBean> brandAdv) {
			this.brandAdv = brandAdv;
		}

		public ArrayList<BrandBean> getBrandList() {
			return brandList;
		}

		public void setBrandList(ArrayList<BrandBean> brandList) {
			this.brandList = brandList;
		}

		public class BrandAdvBean {
			private String brandadv_id = "";
			private String brandadv_name = "";
			private String update_time = "";
			private String brandadv_sort = "";
			private String brandadv_pic = "";
			private String brandadv_url = "";
			private String brandadv_cla = "";

			public String getBrandadv_id() {
				return brandadv_id;
			}

			public void setBrandadv_id(String brandadv_id) {
				this.brandadv_id = brandadv_id;
			}

			public String getBrandadv_name() {
				return brandadv_name;
			}

			public void setBrandadv_name(String brandadv_name) {
				this.brandadv_name = brandadv_name;
			}

			public String getUpdate_time() {
				return update_time;
			}

			public void setUpdate_time(String update_time) {
				this.update_time = update_time;
			}

			public String getBrandadv_sort() {
				return brandadv_sort;
			}

			public void setBrandadv_sort(String brandadv_sort) {
				this.brandadv_sort = brandadv_sort;
			}

			public String getBrandadv_pic() {
				return brandadv_pic;
			}

			public void setBrandadv_pic(String brandadv_pic) {
				this.brandadv_pic = brandadv_pic;
			}

			public String getBrandadv_url() {
				return brandadv_url;
			}

			public void setBrandadv_url(String brandadv_url) {
				this.brandadv_url = brandadv_url;
			}

			public String getBrandadv_cla() {
				return brandadv_cla;
			}

			public void setBrandadv_cla(String brandadv_cla) {
				this.brandadv_cla = brandadv_cla;
			}

		}

		public class BrandBean {
			private String brand_id = "";
			private String brand_name = "";
			private String brand_pic = "";
			private String brand_pic2 = "";

			public String getBrand_pic2() {
				return brand_pic2;
			}

			public void setBrand_pic2(String brand_pic2) {
				this.brand_pic2 = brand_pic2;
			}

			public String getBrand_id() {
				return brand_id;
			}

			public void setBrand_id(String brand_id) {
				this.brand_id = brand_id;
			}

			public String getBrand_name() {
				return brand_name;
			}

			public void setBrand_name(String brand_name) {
				this.brand_name = brand_name;
			}

			public String getBrand_pic() {
				return brand_pic;
			}

			public void setBrand_pic(String brand_pic) {
				this.brand_pic = brand_pic;
			}

		}

	}
}
