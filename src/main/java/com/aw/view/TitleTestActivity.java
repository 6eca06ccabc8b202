/*
 * Demo screen for the title bar base activity. It sets the title, the left text and the right
 * icon, routes clicks on them and on an image to this class, and shows a fixed toast text for each
 * view.
 */
package com.aw.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.aw.R;
import com.aw.util.ToastUtil;

public class TitleTestActivity extends TitleBarActivity implements View.OnClickListener {

  private ImageView circleImage;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_title_test);

    // findViewById only works after setContentView has set the layout.
    circleImage = (ImageView) this.findViewById(R.id.iv_circle);
    circleImage.setOnClickListener(this);

    setTitleBarText("新的主题");
    setTitleBarLeft("左文字");
    setTitleBarRight(R.drawable.ic_action_search);
    setTitleBarTitleClick(this);
    setTitleBarLeftClick(this);
    setTitleBarRightClick(this);
  }

  @Override public void onClick(View view) {

    switch (view.getId()) {

      case R.id.iv_circle:
        ToastUtil.showToast("内容");
        break;
      case R.id.title_bar_left:
        ToastUtil.showToast("左文字");
        break;
      case R.id.title_bar_title:
        ToastUtil.showToast("中标题");
        break;
      case R.id.title_bar_right:
        ToastUtil.showToast("右按钮");
        break;

      // Clicks from any other view are ignored.
      default:
        break;
    }
  }
}
