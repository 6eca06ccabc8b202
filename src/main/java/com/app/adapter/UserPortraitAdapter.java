/*
 * Drives a four-page user-profile wizard in a ViewPager. Each page is inflated from a fixed layout
 * list when the pager asks for it. bindPage looks up that page's views and wires them to listener
 * objects that hold this adapter and, for some of them, the page index. The view fields are shared
 * between pages and are only set once the pager has instantiated the page that holds them. A
 * subclass supplies the abstract hooks that fill identity labels, handle navigation and finish the
 * wizard.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aw.R;
import com.aw.view.CustomDatePicker;
import com.aw.view.FriendlyLinearLayout;
import com.aw.view.NotSlideViewPager;

import java.util.ArrayList;

public abstract class UserPortraitAdapter extends PagerAdapter {
    private Context context;
    /**
     * The order of this list sets the page order. The index is also the position that bindPage
     * switches on.
     */
    private ArrayList<Integer> layoutIds = new ArrayList<Integer>();

    private NotSlideViewPager viewPager;//当前ViewPager
    private FriendlyLinearLayout fatherLayout, motherLayout, otherLayout;//对长辈的选择框
    private FriendlyLinearLayout boyLayout, girlLayout;//儿童身份标注的选择框
    private ImageView backImage;//返回当前界面的上一个界面
    private ImageView exitImage;//强制退出当前画像
    /**
     * Package-private so listener classes can fill it. It stays null until page 1 is instantiated.
     */
    TextView identityText;//根据上次所选填充的当前用户身份标签
    TextView childIdentityText;//根据上次所选填充的儿童用户身份标签
    private TextView childSecondText;//根据身份标注填充的儿童界面关于年龄的标签
    private CustomDatePicker datePicker;//日期选择框
    /**
     * Set only when page 2 is built. Before that, any listener that reads it sees null.
     */
    Button finishButton;//用户画像完成按钮

    private View.OnClickListener clickListener = new PortraitClickListener(this);

    /**
     * Adds all four layouts in the constructor, so getCount is 4 from the start.
     */
    public UserPortraitAdapter(Context context, NotSlideViewPager viewPager) {
        this.context = context;
        layoutIds.add(R.layout.user_portrait_layout_1);
        layoutIds.add(R.layout.user_portrait_layout_2);
        layoutIds.add(R.layout.user_portrait_layout_3);
        layoutIds.add(R.layout.user_portrait_layout_4);
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return layoutIds.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page View itself as the key, so identity comparison is
        // enough here.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent and then added by hand. bindPage runs after the add, so the page
        // is already in the container when listeners are wired.
        View v = LayoutInflater.from(context).inflate(layoutIds.get(position), null);
        container.addView(v);
        bindPage(v, position);
        return v;
    }

    private void bindPage(View v, int position) {
        // Makes a new set of listeners for each page. The position and item listeners carry this
        // page's index to the abstract hooks.
        PortraitPositionClickListener positionListener = new PortraitPositionClickListener(this, position);
        PortraitItemClickListener itemListener = new PortraitItemClickListener(this, position);
        PortraitExitClickListener exitListener = new PortraitExitClickListener(this);
        // Positions 0 to 3 match the four layouts. Pages 1 and 2 both read the back button from
        // R.id.iv_user_2_back.
        switch (position) {
            case 0:
                fatherLayout = (FriendlyLinearLayout) v.findViewById(R.id.ll_user_1_father);
                motherLayout = (FriendlyLinearLayout) v.findViewById(R.id.ll_user_1_mother);
                otherLayout = (FriendlyLinearLayout) v.findViewById(R.id.ll_user_1_other);
                fatherLayout.setViewPager(viewPager);
                motherLayout.setViewPager(viewPager);
                otherLayout.setViewPager(viewPager);
                // Each option stores its label as the view tag. A click listener can then read the
                // chosen label from the clicked view.
                fatherLayout.setTag("爸爸");
                motherLayout.setTag("妈妈");
                otherLayout.setTag("那么");
                fatherLayout.setOnClickListener(positionListener);
                motherLayout.setOnClickListener(positionListener);
                otherLayout.setOnClickListener(positionListener);

                // exitImage and backImage are reassigned by each page that has them, so the fields
                // point to the most recently built page.
                exitImage = (ImageView) v.findViewById(R.id.iv_user_exit);
                exitImage.setOnClickListener(exitListener);
                break;
            case 1:
                boyLayout = (FriendlyLinearLayout) v.findViewById(R.id.ll_user_2_boy);
                girlLayout = (FriendlyLinearLayout) v.findViewById(R.id.ll_user_2_girl);
                boyLayout.setViewPager(viewPager);
                girlLayout.setViewPager(viewPager);
                // Child options are tagged with their own labels, the same way as the parent
                // options on page 0.
                boyLayout.setTag("王子");
                girlLayout.setTag("公主");
                boyLayout.setOnClickListener(positionListener);
                girlLayout.setOnClickListener(positionListener);

                backImage = (ImageView) v.findViewById(R.id.iv_user_2_back);
                backImage.setOnClickListener(itemListener);
                exitImage = (ImageView) v.findViewById(R.id.iv_user_exit);
                exitImage.setOnClickListener(exitListener);
                identityText = (TextView) v.findViewById(R.id.tv_user_identity);
                break;
            case 2:
                backImage = (ImageView) v.findViewById(R.id.iv_user_2_back);
                backImage.setOnClickListener(itemListener);
                exitImage = (ImageView) v.findViewById(R.id.iv_user_exit);
                exitImage.setOnClickListener(exitListener);
                childIdentityText = (TextView) v.findViewById(R.id.tv_user_child_identity);
                // On this page the finish button and the date picker are wired, and the picker
                // reports day changes through DatePickedListener.
                finishButton = (Button) v.findViewById(R.id.btn_user_finish);
                finishButton.setOnClickListener(positionListener);
                datePicker = (CustomDatePicker) v.findViewById(R.id.custom_date_picker);
                datePicker.setOnDaysChangedListener(new DatePickedListener(this));
                break;
            case 3:
                exitImage = (ImageView) v.findViewById(R.id.iv_user_exit);
                exitImage.setOnClickListener(exitListener);
                childSecondText = (TextView) v.findViewById(R.id.tv_user_child_second);
                // The subclass fills the age label when the last page is built, not when the user
                // reaches it.
                setChildSecondLabel(childSecondText);
                break;
            default:
                break;
        }
    }

    /**
     * Hooks a subclass must supply: identity text updates, per-page item clicks, wizard completion
     * and the last page's age label.
     */
    public abstract void updateIdentity(View v, int position, TextView identityText, TextView childText);
    public abstract void onItemClicked(View v, int position);
    public abstract void onFinished();
    public abstract void setChildSecondLabel(TextView secondText);
}
