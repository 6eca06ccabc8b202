/*
 * SAX handler that turns nested province, city and district elements into a ProvinceModel tree.
 * startElement creates a fresh node for its level, reading the name from the first attribute and,
 * for districts, the zip code from the second. endElement attaches the finished node to the node
 * open one level up, so each district joins the current city and each city the current province.
 * Results collect in provinces, which getProvinces returns directly; element text is ignored.
 */
package com.aw.util;

import com.aw.model.CityModel;
import com.aw.model.DistrictModel;
import com.aw.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ProvinceXmlHandler extends DefaultHandler{
	
		private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
		
		public List<ProvinceModel> getProvinces() {
			return provinces;
		}

		/**
		 * These hold the node open at each level and are replaced, not reset, at each start tag,
		 * so nodes already attached to a parent stay intact.
		 */
		ProvinceModel currentProvince = new ProvinceModel();
		CityModel currentCity = new CityModel();
		DistrictModel currentDistrict = new DistrictModel();

		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {
		}

		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			if(qName.equals("district")){
				currentCity.getDistrictList().add(currentDistrict);
			} else if(qName.equals("city")){
				currentProvince.getCityList().add(currentCity);
			} else if(qName.equals("province")){
				provinces.add(currentProvince);
			}
		}

		@Override
		public void startDocument() throws SAXException {
		}

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if(qName.equals("province")){
				currentProvince = new ProvinceModel();
				// Attributes are read by position, so their order in the XML matters: name first,
				// then zip code for districts.
				currentProvince.setName(attributes.getValue(0));
				currentProvince.setCityList(new ArrayList<CityModel>());
			} else if (qName.equals("city")){
				currentCity = new CityModel();
				currentCity.setName(attributes.getValue(0));
				currentCity.setDistrictList(new ArrayList<DistrictModel>());
			} else if (qName.equals("district")){
				currentDistrict = new DistrictModel();
				currentDistrict.setName(attributes.getValue(0));
				currentDistrict.setZipcode(attributes.getValue(1));
			}
		}

	}
