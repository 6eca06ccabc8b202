/*
 * Parses province_data.xml from the app assets into ProvinceModel objects and shows them as a
 * single-column list through AddressProvinceAdapter, with no network request. setupTitleBar binds
 * the list and installs the back listener before loading.
 */
package com.aw.fragment.account;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.aw.R;
import com.app.adapter.AddressProvinceAdapter;
import com.app.adapter.ScrollViewStaggeredLayoutManager;
import com.aw.model.ProvinceModel;
import com.aw.util.XmlListParser;
import com.aw.view.TitleBarFragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class SelectProvinceAddressFragment extends TitleBarFragment {
	private RecyclerView rvAddress;

	@Override
	public int getContentLayoutId() {
		return R.layout.fragment_address_select_province_city_district;
	}

	@Override
	public void setupTitleBar(View contentView) {
		bindViews(contentView);
		requestProvinces();
		loadProvinces();
	}

	/**
	 * 本地解析省市区街道
	 */
	private void loadProvinces() {
		InputStream inputStream = null;
		// Any failure opening or parsing the asset is printed and leaves the list without an
		// adapter; the finally block closes the stream whether or not parsing succeeded.
		try {
			inputStream = context.getAssets().open("province_data.xml");
			XmlListParser hotProvinceParser = new XmlListParser();
			// 获取到省份列表
			List<ProvinceModel> provinceS = hotProvinceParser.parseXml(inputStream);
			AddressProvinceAdapter adapter = new AddressProvinceAdapter(context, activity, provinceS);
			// One span makes the staggered grid behave as a plain vertical list.
			StaggeredGridLayoutManager layoutManager = new ScrollViewStaggeredLayoutManager(StaggeredGridLayoutManager.VERTICAL, 1);
			rvAddress.setLayoutManager(layoutManager);
			rvAddress.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void requestProvinces() {
		// Only installs the back-click listener, which is given this fragment.
		setTitleBarLeftClick(new SelectProvinceBackClickListener(this));
	}

	/**
	 * 赋值
	 * 
	 * @param contentView
	 */
	private void bindViews(View contentView) {
		rvAddress = (RecyclerView) contentView.findViewById(R.id.rv_address);
		{
			setTitleBarText("选择地址");
			setTitleBarLeftDrawable(R.drawable.ic_action_back);
		}
	}

}
