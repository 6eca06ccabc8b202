/*
 * Shows recommendations in a vertical RecyclerView through RecommandAdapter, and its back button
 * returns through MessageActivity. setupTitleBar binds the list first, then fills it with three
 * empty placeholder strings.
 */
package com.aw.fragment.account;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aw.R;
import com.app.adapter.RecommandAdapter;
import com.aw.view.TitleBarFragment;

import java.util.ArrayList;
import java.util.List;

public class RecommandFragment extends TitleBarFragment implements View.OnClickListener {

	private RecyclerView rvRecommand;
	private List<String> recommands;
	private RecommandAdapter adapter;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			((MessageActivity) activity).backFragment();
			break;
		}

	}

	@Override
	public int getContentLayoutId() {
		return R.layout.fragment_recommand;
	}

	@Override
	public void setupTitleBar(View renturnView) {
		bindViews(renturnView);
		initData();

	}

	private void bindViews(View renturnView) {
		rvRecommand = (RecyclerView) renturnView.findViewById(R.id.rv_myrecommand);
		{
			setTitleBarText(getResources().getString(R.string.title_my_recommand));
			setTitleBarLeftDrawable(R.drawable.ic_action_back);
			setTitleBarLeftClick(this);
		}

	}

	private void initData() {
		// Three empty strings give the adapter three rows. RecyclerView lays out nothing until it
		// has both an adapter and a layout manager, so setting them in this order is safe.
		recommands = new ArrayList<>();
		// 占位
		recommands.add(new String(""));
		recommands.add(new String(""));
		recommands.add(new String(""));
		adapter = new RecommandAdapter(context, recommands);
		rvRecommand.setAdapter(adapter);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
		rvRecommand.setLayoutManager(layoutManager);

	}
}
