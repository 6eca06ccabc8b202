/*
 * Shows only a title bar over the fragment_new_phone layout, with a back arrow and a close icon
 * that both route to onClick; initData holds no logic.
 */
package com.aw.fragment.account;

import android.view.View;

import com.aw.R;
import com.aw.view.TitleBarFragment;

public class NewPhoneNumFragment extends TitleBarFragment implements View.OnClickListener {

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_new_phone;
    }

    @Override
    public void setupTitleBar(View view) {
        bindViews(view);
        initData();
    }

    private void bindViews(View v) {
        setTitleBarText(getResources().getString(R.string.titie_my_change_phone2));
        setTitleBarLeftDrawable(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);
        setTitleBarRightDrawable(R.drawable.ic_close);
        setTitleBarRightClick(this);
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        // Back returns to the previous fragment through the host SettingActivity, while close
        // finishes the whole host activity.
        switch (v.getId()) {
        case R.id.title_bar_left:
            ((SettingActivity) activity).backFragment();
            break;
        case R.id.title_bar_right:
            getActivity().finish();
            break;
        default:
            break;
        }
    }
}
