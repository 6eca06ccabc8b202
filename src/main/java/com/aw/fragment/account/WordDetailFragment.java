/*
 * Fragment form of the post detail screen: it reads the post from its arguments and shows its
 * images, like count, author and text, then lists comment rows. Its rows come from three fixed
 * names, and its keyboard send only shows a toast and clears the input, so it makes no network
 * calls. The back button returns through the hosting WordsActivity.
 */
package com.aw.fragment.account;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aw.R;
import com.app.adapter.CommentAdapter;
import com.app.adapter.MyCommentPagerAdapter;
import com.aw.bean.BabyMainBean;
import com.aw.util.ToastUtil;
import com.aw.view.TitleBarFragment;

import java.util.ArrayList;
import java.util.List;

public class WordDetailFragment extends TitleBarFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    private LinearLayout commentContainer;
    private ViewPager imagePager;
    TextView pageNumView;
    private EditText commentInput;
    private TextView praiseSumView;
    private TextView commentNameView;
    private TextView commentTimeView;
    private TextView commentContentView;

    private CommentAdapter commentAdapter;
    private List<String> commentNames;
    /**
     * The post shown, from the communityInfoList argument; stays null when that argument is
     * missing.
     */
    BabyMainBean.Result.ShowList showItem;

    /** 征集展示图片适配器 */
    private MyCommentPagerAdapter pagerAdapter;

    private int[] indicatorIcons = {
            R.drawable.pr_my_collect,
            R.drawable.pr_my_collect2,
            R.drawable.pr_my_collect3
    };

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_word_detail;
    }

    @Override
    public void setupTitleBar(View rootView) {
        // getArguments must return a bundle, so the fragment has to be created with arguments set.
        if ((BabyMainBean.Result.ShowList) getArguments().getSerializable("communityInfoList") != null) {
            showItem = (BabyMainBean.Result.ShowList) getArguments().getSerializable("communityInfoList");
        }

        // Views are bound before initData because initData writes into them.
        bindViews(rootView);
        initData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_photo, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The photo menu item opens CommentActivity; the superclass call still follows, and its
        // result is what is returned.
        if (item.getItemId() == R.id.action_photo) {
            startActivity(new Intent(context, CommentActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindViews(View view) {
        commentContainer = (LinearLayout) view.findViewById(R.id.rv_mycomment);
        imagePager = (ViewPager) view.findViewById(R.id.vp_addpicture);
        pageNumView = (TextView) view.findViewById(R.id.tv_pagernum);
        commentInput = (EditText) view.findViewById(R.id.et_detail_comment);
        praiseSumView = (TextView) view.findViewById(R.id.tv_praise_sum);
        commentNameView = (TextView) view.findViewById(R.id.tv_comment_name);
        commentTimeView = (TextView) view.findViewById(R.id.tv_comment_time);
        commentContentView = (TextView) view.findViewById(R.id.tv_comment_content);

        commentInput.setOnEditorActionListener(this);

        setTitleBarText(getResources().getString(R.string.title_community_detail));
        setTitleBarLeftDrawable(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);
    }

    private void initData() {

        // Image URLs are copied out of the post so the pager adapter gets a plain list of strings.
        ArrayList<String> images = new ArrayList<>();
        if (showItem != null)
            for (int i = 0; i < showItem.getShowimages().size(); i++) {
                images.add(showItem.getShowimages().get(i).getShowimage());
            }
        pagerAdapter = new MyCommentPagerAdapter(images);
        imagePager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // For a post with four images the counter starts at 1/4.
        pageNumView.setText("1/" + showItem.getShowimages().size());
        imagePager.addOnPageChangeListener(new PageCounterListener(this));

        if (showItem != null) {
            praiseSumView.setText(showItem.getCountlikes());
            commentNameView.setText(showItem.getNickname());
            commentTimeView.setText(showItem.getCreatetime());
            commentContentView.setText(showItem.getShowdes());
        }

        // The comment rows come from this fixed list of three names.
        commentNames = new ArrayList<>();
        commentNames.add(new String("Carol"));
        commentNames.add(new String("Alice"));
        commentNames.add(new String("Bob"));

        commentAdapter = new CommentAdapter(context, commentNames, getActivity());

        // One row per name is inflated and added full width with 20-pixel margins on every side.
        for (String commentName : commentNames) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.rv_comment_item, null);
            ImageView commentHeadView = (ImageView) view.findViewById(R.id.iv_comment_head);
            TextView commentNameView = (TextView) view.findViewById(R.id.tv_comment_name);
            TextView commentTimeView = (TextView) view.findViewById(R.id.tv_comment_time);
            TextView commentContentView = (TextView) view.findViewById(R.id.tv_comment);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(20, 20, 20, 20);
            commentContainer.addView(view, layoutParams);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The send action only shows a toast and clears the input; true is returned for every
        // action, so default editor handling never runs.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            ToastUtil.showToast("发送");
            commentInput.setText("");
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The cast requires the host activity to be WordsActivity, whose backFragment handles
            // the return.
            case R.id.title_bar_left:
                ((WordsActivity) activity).backFragment();
                break;
            default:
                break;
        }
    }
}
