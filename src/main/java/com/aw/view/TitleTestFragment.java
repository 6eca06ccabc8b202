/*
 * Fragment version of the title bar demo. It supplies its content layout id, fills the title bar
 * and registers click handling in setupTitleBar, and answers each click with a fixed toast text
 * for that view.
 */
package com.aw.view;

import android.view.View;
import android.widget.ImageView;

import com.aw.R;
import com.aw.util.ToastUtil;

public class TitleTestFragment extends TitleBarFragment implements View.OnClickListener {
  private ImageView circleImage;

  @Override public int getContentLayoutId() {
    return R.layout.activity_title_test;
  }

  @Override public void setupTitleBar(View titleView) {
    setTitleBarText("新的主题");
    setTitleBarLeftText("左文字");
    setTitleBarRightDrawable(R.drawable.ic_action_search);
    setTitleBarTitleClick(this);
    setTitleBarLeftClick(this);
    setTitleBarRightClick(this);

    // The image is looked up inside the view passed to setupTitleBar, so that view's tree must
    // contain iv_circle.
    circleImage = (ImageView) titleView.findViewById(R.id.iv_circle);
    circleImage.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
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

      default:
        break;
    }
  }
}
