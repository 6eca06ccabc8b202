/*
 * Shows a static page on how to get cloth tickets: it sets the layout and title bar and handles
 * only the back button, which finishes the activity. ClothTicketActivity and
 * ClothTicketListActivity both open it through start.
 */
package com.aw.activity.user.cloth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.aw.R;
import com.aw.view.TitleBarActivity;

public class GetClothTicketIntroduceActivity extends TitleBarActivity implements View.OnClickListener {

    @Override
    public String pageEventName() {
        return getString(R.string.dplus_cloth_help_page_browse);
    }

    @Override
    public String pageTitle() {
        return pageTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_cloth_introduce);
        init();
    }

    private void init() {
        initTitleBar();
        bindListeners();
    }

    private void initTitleBar() {
        setTitleBarText(getResources().getString(R.string.title_cloth_ticket_introduce));
        setTitleBarLeft(R.drawable.ic_action_back);
    }

    private void bindListeners() {
        setTitleBarLeftClick(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
        }
    }

    //跳转到获取布票规则页面
    public static void start(Context context) {
        Intent intent = new Intent(context, GetClothTicketIntroduceActivity.class);
        context.startActivity(intent);
    }
}
