/*
 * Builds a filter panel with four option groups (brand, age, material and price), each in a flow
 * layout that starts folded, plus one "has more" checkbox per group that is shown only while its
 * layout reports more content than it displays. onCreateView inflates the layout and binds the
 * views, then setupFilters folds the layouts, fills them with options, attaches a listener to each
 * toggle and posts a runnable three seconds later. Each listener and the runnable are handed this
 * fragment, and updateMoreVisibility is public so the toggles can be re-synced from outside
 * onCreateView.
 */
package com.aw.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.aw.R;
import com.aw.constants.AwuConstants;
import com.aw.view.CheckBoxFlowLayout;
import com.aw.view.RadioGroupFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerFilterFragment extends Fragment implements AwuConstants {                                                                //品牌，年龄，面料,价格筛选

	/**
	 * Multi-select groups. Each one gets a checked leading checkbox, followed by the options added
	 * in its populate method.
	 */
	CheckBoxFlowLayout brandFlowLayout;
	CheckBoxFlowLayout ageFlowLayout;
	CheckBoxFlowLayout materialFlowLayout;
	/**
	 * Single-select price group. It uses setHideRows/hasMoreRows where the checkbox groups use
	 * setFolded/hasMore.
	 */
	RadioGroupFlowLayout priceRadioLayout;

	/**
	 * Toggles that sit beside each group. Their visibility is driven only by updateMoreVisibility.
	 */
	private CheckBox brandHasMoreCheck;
	private CheckBox ageHasMoreCheck;
	private CheckBox priceHasMoreCheck;
	private CheckBox fabricHasMoreCheck;

	private View rootView;

	/**
	 * Each toggle becomes VISIBLE when its layout reports hidden content and INVISIBLE otherwise.
	 * INVISIBLE rather than GONE keeps the toggle's space reserved, so the row does not reflow
	 * when it appears. Price is checked with hasMoreRows because its layout folds by rows. No
	 * toggle is null-checked here, unlike in setupListeners.
	 */
	public void updateMoreVisibility() {
		if (brandFlowLayout.hasMore()) {
			brandHasMoreCheck.setVisibility(View.VISIBLE);
		} else {
			brandHasMoreCheck.setVisibility(View.INVISIBLE);
		}

		if (materialFlowLayout.hasMore()) {
			fabricHasMoreCheck.setVisibility(View.VISIBLE);
		} else {
			fabricHasMoreCheck.setVisibility(View.INVISIBLE);
		}

		if (ageFlowLayout.hasMore()) {
			ageHasMoreCheck.setVisibility(View.VISIBLE);
		} else {
			ageHasMoreCheck.setVisibility(View.INVISIBLE);
		}

		if (priceRadioLayout.hasMoreRows()) {
			priceHasMoreCheck.setVisibility(View.VISIBLE);
		} else {
			priceHasMoreCheck.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false for attachToRoot lets the fragment manager attach the returned view to
		// container itself.
		rootView = inflater.inflate(R.layout.filter_goods_menu, container,
				false);
		// Binding has to happen before setupFilters, which dereferences every flow layout without
		// a null check.
		initViews(rootView);
		setupFilters();

		return rootView;
	}

	private void initViews(View rootView) {
		findFlowLayouts(rootView);
		findCheckBoxes(rootView);
	}

	private void findCheckBoxes(View rootView) {
		brandHasMoreCheck = (CheckBox) rootView
				.findViewById(R.id.cb_brand_has_more);// 品牌是否有更多
		ageHasMoreCheck = (CheckBox) rootView
				.findViewById(R.id.cb_age_has_more);// 年龄是否有更多
		priceHasMoreCheck = (CheckBox) rootView
				.findViewById(R.id.cb_price_has_more);// 价格是否有更多
		fabricHasMoreCheck = (CheckBox) rootView
				.findViewById(R.id.cb_fabric_has_more);// 面料是否有更多

	}

	private void findFlowLayouts(View rootView) {
		brandFlowLayout = (CheckBoxFlowLayout) rootView
				.findViewById(R.id.fl_filter_brand);
		priceRadioLayout = (RadioGroupFlowLayout) rootView
				.findViewById(R.id.rgfl_filter_price);
		materialFlowLayout = (CheckBoxFlowLayout) rootView
				.findViewById(R.id.fl_filter_material);
		ageFlowLayout = (CheckBoxFlowLayout) rootView
				.findViewById(R.id.fl_filter_age);
	}

	private void setupFilters() {
		// Folding is switched on before any option is added, so the layouts are folded from the
		// first child.
		priceRadioLayout.setHideRows(true);
		brandFlowLayout.setFolded(true);
		materialFlowLayout.setFolded(true);
		ageFlowLayout.setFolded(true);

		// Every group is filled before the listeners are attached. Attaching earlier would let a
		// toggle act on a half-filled group.
		populatePriceFilter();
		populateMaterialFilter();
		populateAgeFilter();
		populateBrandFilter();

		setupListeners();

		// The Handler binds to the calling thread, which is the main thread during onCreateView.
		// The runnable runs 3000 ms later and keeps a reference to this fragment until then.
		new Handler().postDelayed(new NavigationDrawerFilterRefreshRunnable(
				this), 3000L);
	}

	/**
	 * Each toggle gets its own listener class. A toggle whose id is absent from the layout comes
	 * back null from findViewById and is skipped.
	 */
	private void setupListeners() {

		if (brandHasMoreCheck != null) {
			brandHasMoreCheck
					.setOnCheckedChangeListener(new NavigationDrawerFilterFragmentSwitchListener(
							this));
		}
		if (ageHasMoreCheck != null) {
			ageHasMoreCheck
					.setOnCheckedChangeListener(new NavigationDrawerFilterIndexSwitchListener(
							this));
		}
		if (priceHasMoreCheck != null) {
			priceHasMoreCheck
					.setOnCheckedChangeListener(new NavigationDrawerFilterGroupSwitchListener(
							this));
		}
		// 筛选面料是否选中
		if (fabricHasMoreCheck != null) {
			fabricHasMoreCheck
					.setOnCheckedChangeListener(new FilterCheckedListener(this));
		}

	}

	private void populateBrandFilter() {
		// The leading checkbox is inflated with no parent, is checked, and gets no text of its
		// own, so it keeps whatever filter_checkbox defines.
		CheckBox cb = (CheckBox) LayoutInflater.from(getActivity()).inflate(
				R.layout.filter_checkbox, null, false);
		cb.setChecked(true);
		brandFlowLayout.addView(cb);

		List<String> items = new ArrayList<String>();
		// Five entries share one label, so this group ends with six checkboxes including the
		// leading one.
		for (int i = 0; i < 5; i++) {
			items.add("NIKE");
		}
		for (int i = 0; i < items.size(); i++) {
			CheckBox checkBox = (CheckBox) LayoutInflater.from(getActivity())
					.inflate(R.layout.filter_checkbox, null, false);
			checkBox.setText(items.get(i));
			brandFlowLayout.addView(checkBox);
		}

	}

	private void populateAgeFilter() {
		List<String> conditions = new ArrayList<String>();

		CheckBox cb = (CheckBox) LayoutInflater.from(getActivity()).inflate(
				R.layout.filter_checkbox, null, false);
		cb.setChecked(true);
		ageFlowLayout.addView(cb);

		// Nine entries plus the leading checkbox give ten children in the age group.
		for (int i = 0; i < 9; i++) {
			conditions.add("1-3岁");
		}
		for (int i = 0; i < conditions.size(); i++) {
			CheckBox checkBox = (CheckBox) LayoutInflater.from(getActivity())
					.inflate(R.layout.filter_checkbox, null, false);
			checkBox.setText(conditions.get(i));
			ageFlowLayout.addView(checkBox);
		}
	}

	private void populateMaterialFilter() {
		List<String> colors = new ArrayList<String>();

		CheckBox cb = (CheckBox) LayoutInflater.from(getActivity()).inflate(
				R.layout.filter_checkbox, null, false);
		cb.setChecked(true);
		materialFlowLayout.addView(cb);

		// Nine entries plus the leading checkbox give ten children in the material group.
		for (int i = 0; i < 9; i++) {
			colors.add("麻");
		}
		for (int i = 0; i < colors.size(); i++) {
			CheckBox checkBox = (CheckBox) LayoutInflater.from(getActivity())
					.inflate(R.layout.filter_checkbox, null, false);
			checkBox.setText(colors.get(i));
			materialFlowLayout.addView(checkBox);
		}
	}

	private void populatePriceFilter() {
		List<String> prices = new ArrayList<String>();

		// The unrestricted option is added first and then selected by its id. The selection
		// happens after addView so the group already contains the button.
		RadioButton rb = (RadioButton) LayoutInflater.from(getActivity())
				.inflate(R.layout.filter_radio_button, null, false);
		rb.setText("不限");
		priceRadioLayout.addView(rb);
		priceRadioLayout.check(rb.getId());

		// Ten ranges plus the unrestricted option give eleven radio buttons.
		for (int i = 0; i < 10; i++) {
			prices.add("100-200");
		}
		for (int i = 0; i < prices.size(); i++) {
			RadioButton radioButton = (RadioButton) LayoutInflater.from(
					getActivity()).inflate(R.layout.filter_radio_button, null,
					false);
			radioButton.setText(prices.get(i));
			priceRadioLayout.addView(radioButton);
		}
	}

}
