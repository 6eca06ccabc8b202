/*
 * Builds a search title bar and two category lists from values fixed in the code: a two-column
 * staggered grid of four style entries, and an expandable list of two groups with clothing-type
 * children. setupTitleBar binds the three views first and then fills both lists, so findViews must
 * come before setupAll. Search opens from the title bar's right button or from the action_search
 * options item; both start SearchActivity.
 */
package com.aw.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ScrollView;

import com.aw.R;
import com.shop.activity.SearchActivity;
import com.app.adapter.CategoryClothsTypeAdapter;
import com.app.adapter.CategoryShapeAdapter;
import com.app.adapter.ScrollViewStaggeredLayoutManager;
import com.aw.model.CategoryClothsTypeModel;
import com.aw.model.CategoryModel;
import com.aw.util.ListViewUtil;
import com.aw.view.TitleBarFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * MyName:CategoryFragment
 * Desc:分类
 */
public class CategoryFragment extends TitleBarFragment implements View.OnClickListener {

    private RecyclerView shapeRecycler;
    ExpandableListView clothsListView;
    ScrollView scrollView;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public void setupTitleBar(View view) {
        setTitleBarText("自选");
        setTitleBarRightDrawable(R.drawable.ic_action_search);
        // The right button sends its clicks to onClick, which matches title_bar_right.
        setTitleBarRightClick(this);
        findViews(view);
        setupAll(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_right:
                startActivity(new Intent(context, SearchActivity.class));
                break;
        }
    }

    private void findViews(View view) {
        shapeRecycler = (RecyclerView) view.findViewById(R.id.rv_category_shape);
        clothsListView = (ExpandableListView) view.findViewById(R.id.elv_category_cloth_type);
        scrollView = (ScrollView) view.findViewById(R.id.sv_category);
    }


    private void setupAll(View view) {
        // The two lists are filled independently; the shape grid is filled before the clothes
        // list.
        setupShapeList(view);
        setupClothsList();
    }

    private void setupClothsList() {
        CategoryClothsTypeModel clothsTypeModel = new CategoryClothsTypeModel();
        clothsTypeModel.setBoyOrGirl(new String[]{"男孩", "女孩"});
        // Both groups use the search icon as their image.
        clothsTypeModel.setBoyOrGirlImageId(new int[]{R.drawable.ic_action_search, R.drawable.ic_action_search});
        // Child counts differ by group: seven labels for the first group and nine for the second,
        // with repeated names.
        clothsTypeModel.setClothsType(new String[][]{new String[]{"上衣", "裤子", "裤子", "裤子", "裤子", "裤子", "裤子"}, new String[]{"上衣", "裤子", "裤子", "裤子", "裤子", "裤子", "裤子", "裤子", "裤子"}});
        CategoryClothsTypeAdapter adapter = new CategoryClothsTypeAdapter(getActivity(), clothsTypeModel);
        clothsListView.setAdapter(adapter);
        // Runs after the adapter is set. The expand, collapse, item and child listeners below are
        // each constructed with this fragment.
        ListViewUtil.setListViewHeightBasedOnChildren(clothsListView);
        clothsListView.setOnGroupExpandListener(new CategoryGroupExpandListener(this));
        clothsListView.setOnGroupCollapseListener(new CategoryGroupCollapseListener(this));
        clothsListView.setOnItemClickListener(new CategoryItemClickListener(this));
        clothsListView.setOnChildClickListener(new CategoryChildClickListener(this));
    }

    private void setupShapeList(View view) {
        // Four entries in a fixed order; only the first has its own picture, and the other three
        // use the search icon.
        List<CategoryModel> data = new ArrayList<>();
        CategoryModel categoryModel = new CategoryModel();
        categoryModel.setName("芭比公主");
        categoryModel.setImageSrcId(R.drawable.bobby_princess);
        data.add(categoryModel);
        categoryModel = new CategoryModel();
        categoryModel.setName("摇滚潮男");
        categoryModel.setImageSrcId(R.drawable.ic_action_search);
        data.add(categoryModel);
        categoryModel = new CategoryModel();
        categoryModel.setName("韩系萌娃");
        categoryModel.setImageSrcId(R.drawable.ic_action_search);
        data.add(categoryModel);
        categoryModel = new CategoryModel();
        categoryModel.setName("日系淑女");
        categoryModel.setImageSrcId(R.drawable.ic_action_search);
        data.add(categoryModel);
        CategoryShapeAdapter adapter = new CategoryShapeAdapter(view.getContext(), data);
        shapeRecycler.setAdapter(adapter);
        // Two columns laid out vertically through ScrollViewStaggeredLayoutManager.
        ScrollViewStaggeredLayoutManager staggeredLayoutManager =
                new ScrollViewStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        shapeRecycler.setLayoutManager(staggeredLayoutManager);
        adapter.setItemClickListener(new CategoryShapeClickListener(this));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // After handling action_search, this returns the superclass result rather than true.
        if (id == R.id.action_search) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

}
