/*
 * Two-level category picker: a left list of second-level items and a right grid that shows the
 * third-level group of the selected left item. Data comes in through setBrandData, and both
 * adapters report back through onCheckChanged. There, a true flag selects a left item and a false
 * flag picks a position in the right grid's current group. Picking a right item, or a left item
 * whose group is null or empty, opens SearchResultActivity with the category names, ids and the
 * brand bean as extras.
 */
package com.aw.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.aw.R;
import com.shop.activity.SearchResultActivity;
import com.app.adapter.BrandRightAdapter;
import com.app.adapter.ParentAssortAdapter;
import com.aw.bean.BrandDetailBean;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;

public class TwoSelectorView extends LinearLayout implements ParentAssortAdapter.OnCheckChangedListener {

  private LayoutInflater inflater;
  private Context context;
  private ListView leftListView;
  private NoScroolGridView rightGridView;
  private ParentAssortAdapter leftAdapter;
  private BrandRightAdapter rightAdapter;
  private int currentLeftItemPosition = -1;
  private ArrayList<BrandDetailBean.Class2> class2List;
  /**
   * Indexed in step with class2List: group i holds the children of left item i.
   */
  private ArrayList<ArrayList<BrandDetailBean.Class3>> class3lists;

  /**
   * Index of the left item whose group the right grid shows. It also picks the group when a right
   * item is opened.
   */
  private int curItem;
  private BrandDetailBean brandbean;

  public TwoSelectorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initViews();
  }

  public TwoSelectorView(Context context) {
    this(context, null);
  }

  private void initViews() {
    inflater = LayoutInflater.from(context);
    View contentView = inflater.inflate(R.layout.layout_two_selector, this);
    leftListView = (ListView) contentView.findViewById(R.id.lvLeft);
    rightGridView = (NoScroolGridView) contentView.findViewById(R.id.gvRight);

    leftAdapter = new ParentAssortAdapter(context);
    rightAdapter = new BrandRightAdapter(context);

    // This view listens to both adapters.
    leftAdapter.setOnCheckChangedListener(this);
    rightAdapter.setOnItemClickListener(this);

    leftListView.setAdapter(leftAdapter);
    rightGridView.setAdapter(rightAdapter);
  }

  public void setBrandData(ArrayList<BrandDetailBean.Class2> class2List,
      ArrayList<ArrayList<BrandDetailBean.Class3>> class3lists, BrandDetailBean brandbean) {

    this.brandbean = brandbean;
    this.class2List = class2List;
    this.class3lists = class3lists;
    // Resets the selection to the first group. class3lists must hold at least one entry, or get(0)
    // throws.
    curItem = 0;
    leftAdapter.setItems(class2List);
    rightAdapter.setItems(class3lists.get(0));
  }

  @Override
  public void onCheckChanged(int position, boolean isChecked) {
    if (isChecked) {
      onLeftItemSelected(position);
    } else {
      // Any exception here is only printed, so the tap has no visible effect.
      try {
        // position indexes group curItem, so curItem must match the group the grid is showing.
        Intent intent = new Intent(context, SearchResultActivity.class);
        LogUtils.i("dev 0712 这里2");
        intent.putExtra(SearchResultActivity.EVENT_NAME_KEY,
            context.getString(R.string.dplus_classify_list_page_browse));
        intent.putExtra(SearchResultActivity.TITLE_KEY, "分类列表页");
        intent.putExtra(SearchResultActivity.CLASSIFICATION_1_KEY,
            class2List.get(curItem).getGc_name());
        intent.putExtra(SearchResultActivity.CLASSIFICATION_2_KEY,
            class3lists.get(curItem).get(position).getGc_name());

        intent.putExtra("brandbean", brandbean);
        intent.putExtra("assort", true);
        intent.putExtra("assort_name", class3lists.get(curItem).get(position).getGc_name());
        intent.putExtra("assort_brand_id", class3lists.get(curItem).get(position).getGc_id());

       // The shoes and addons extras are true when the item's parent id is "5" or "6"; a null id
       // gives false.
       intent.putExtra("shoes", "5".equals(class3lists.get(curItem).get(position).getGc_parent_id()));
      intent.putExtra("addons", "6".equals(class3lists.get(curItem).get(position).getGc_parent_id()));
        context.startActivity(intent);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void onLeftItemSelected(int position) {
    // A left item with no children cannot fill the grid, so it is opened directly.
    if (class3lists.get(position) != null && class3lists.get(position).size() > 0) {

      // curItem changes only here and in setBrandData.
      curItem = position;
      rightAdapter.setItems(class3lists.get(position));
      highlightLeftItem(position);
    } else {
      Intent intent = new Intent(context, SearchResultActivity.class);
      LogUtils.i("dev 0712 这里3");
      intent.putExtra(SearchResultActivity.EVENT_NAME_KEY,
          context.getString(R.string.dplus_classify_list_page_browse));
      intent.putExtra(SearchResultActivity.TITLE_KEY, "分类列表页");
      intent.putExtra(SearchResultActivity.CLASSIFICATION_1_KEY,
          class2List.get(position).getGc_name());

      intent.putExtra("brandbean", brandbean);
      intent.putExtra("assort", true);
      intent.putExtra("assort_name", class2List.get(position).getGc_name());
      intent.putExtra("assort_brand_id", class2List.get(position).getGc_id());

      // Here the left item's own id sets the flags. The id must be non-null for equals to be
      // called, and this branch has no try around it.
      intent.putExtra("shoes", class2List.get(position).getGc_id().equals("5"));
      intent.putExtra("addons", class2List.get(position).getGc_id().equals("6"));
      context.startActivity(intent);
    }
  }

  /**
   * change left list item status by click
   *
   * @param position left list item index
   */
  private void highlightLeftItem(int position) {
    leftAdapter.setSelectedPosition(position);
  }
}
