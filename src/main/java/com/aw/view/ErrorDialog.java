/*
 * Shows an error dialog with a back button and a retry button. A click on either one closes the
 * dialog, and retry also calls the callback that was set through the builder.
 */
package com.aw.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aw.R;

/**
 * 错误提示加载对话框
 */
public class ErrorDialog extends Dialog implements View.OnClickListener {

  /** This dialog's retry callback; each activity's builder has its own dialog. */
  ErrorDialogCallback callback;

  public static class ErrorDialogBuilder {

    private final ErrorDialog dialog;

    /**
     * Each builder creates its own dialog, which show() displays.
     */
    public ErrorDialogBuilder(Context context) {
      dialog = new ErrorDialog(context);
    }

    /**
     * Returns the builder so that show() can be chained.
     */
    public ErrorDialogBuilder setCallback(ErrorDialogCallback dialogCallback) {
      dialog.callback = dialogCallback;
      return this;
    }

    public void show() {
      dialog.show();
    }
  }

  public ErrorDialog(Context context) {
    // The style and window animation are fixed at construction, before onCreate sets the layout.
    super(context, R.style.Dialog_Fullscreen);
    getWindow().setWindowAnimations(R.style.Dialog_Fullscreen_Anim);
  }

  private ImageView backImage;
  private ImageView refreshImage;
  private TextView titleText;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.error_dialog_layout);
    initViews();
  }

  private void initViews() {
    refreshImage = (ImageView) findViewById(R.id.iv_error_refresh);
    refreshImage.setOnClickListener(this);
    titleText = (TextView) findViewById(R.id.tv_title);
    // Clears whatever title the layout holds.
    titleText.setText("");
    backImage = (ImageView) findViewById(R.id.iv_back);
    backImage.setOnClickListener(this);
  }

  public interface ErrorDialogCallback {
    void onRetry();
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_error_refresh:
        // The dialog is dismissed before the retry runs. A null callback leaves only the dismiss.
        this.dismiss();
        if (callback != null) {
          callback.onRetry();
        }
        break;
      case R.id.iv_back:
        this.dismiss();
        break;
      default:
        // Clicks from any other view also just close the dialog.
        this.dismiss();
        break;
    }
  }
}
