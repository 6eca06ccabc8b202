/*
 * Two-tab pager screen for the user's words: it binds the pager, sets the title bar with a back
 * button, and gives the pager a WordsFragmentAdapter built from two tab titles.
 */
package com.aw.fragment.account;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.aw.R;
import com.app.adapter.WordsFragmentAdapter;
import com.aw.view.TitleBarFragment;

public class WordsFragment extends TitleBarFragment implements View.OnClickListener{

    private FragmentPagerAdapter pagerAdapter;
    private ViewPager pager;

    /**
     * Two tab titles, posts the user published and posts the user took part in; the adapter
     * receives this array.
     */
    private static final String[] titles = new String[]{"我发表的", "我参与的"};

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_words;
    }

    @Override
    public void setupTitleBar(View rootView) {
        bindViews(rootView);
        initData();
    }

    private void bindViews(View rootView) {
        pager = (ViewPager) rootView.findViewById(R.id.pager);

        setTitleBarText(getResources().getString(R.string.title_my_words));
        setTitleBarLeftDrawable(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);
    }

    private void initData() {
        // The child fragment manager is used because the pager's pages live inside this fragment.
        pagerAdapter = new WordsFragmentAdapter(getChildFragmentManager(), titles);
        pager.setAdapter(pagerAdapter);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.title_bar_left:
                ((WordsActivity) activity).backFragment();
                break;
            default:
                break;
        }
    }
}
