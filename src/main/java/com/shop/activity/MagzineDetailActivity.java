/*
 * Shows a magazine article screen with a fixed title and author. onCreate binds the title, author,
 * cover and content views, then fillData writes the two strings. Both the back key and the title
 * bar's back icon finish the activity.
 */
package com.shop.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.aw.R;
import com.aw.view.TitleBarActivity;

/**
 * Description 杂志详情页
 */
public class MagzineDetailActivity extends TitleBarActivity implements View.OnClickListener {
    private TextView titleView;
    private TextView authorView;
    private ImageView coverView;
    private WebView contentView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magzine_detail);
        setTitleBarText("杂志详情");
        setTitleBarLeft(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);
        initViews();
        fillData();
    }

    private void initViews(){
        titleView=(TextView)findViewById(R.id.tv_magzine_detail_title);
        authorView=(TextView)findViewById(R.id.tv_magzine_detail_author);
        coverView=(ImageView)findViewById(R.id.iv_magzine_detail_cover);
        contentView=(WebView)findViewById(R.id.wv_magzine_detail_content);
    }
    private void fillData(){
        titleView.setText("品味生活");
        authorView.setText("作者:XXXX");
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
        }
    }
}
