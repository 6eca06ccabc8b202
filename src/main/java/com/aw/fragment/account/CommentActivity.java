/*
 * Builds a comment from text plus images taken with the camera or picked from the gallery, then
 * posts it. Each image is kept twice: as a thumbnail view in imageContainer and as Base64 text in
 * imageBase64List. The view's id is its list index. publish sends the text, the member id and
 * every non-empty Base64 entry as one JSON body.
 */
package com.aw.fragment.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.aw.R;
import com.aw.constants.ApiUrls;
import com.aw.util.DensityUtils;
import com.aw.util.ImageUtil;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.util.ToastUtil;
import com.aw.view.TitleBarActivity;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表留言: 文字加最多9张照片 (拍照或相册), 点图预览, 长按删除
 */
public class CommentActivity extends TitleBarActivity implements View.OnClickListener {

    /** 添加按钮和已选的图片; 每张图片的 id 是它在 imageBase64List 中的下标 */
    LinearLayout imageContainer;
    /**
     * Each entry is the compressed Base64 form of one added image, in the order added; publish
     * drops entries equal to "".
     */
    ArrayList<String> imageBase64List = new ArrayList<>();
    private EditText contentInput;
    /**
     * showPopupWindow replaces this on every call; the gallery branch of onClick dismisses
     * whichever window is current.
     */
    private PopupWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        setTitleBarText("发表留言");
        setTitleBarLeft(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);
        setTitleBarRight("发表");
        setTitleBarRightClick(this);
        contentInput = (EditText) findViewById(R.id.et_comment_content);
        imageContainer = (LinearLayout) findViewById(R.id.ll_comment_images);
        findViewById(R.id.iv_add_image).setOnClickListener(new ImageLimitClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                publish();
                break;
            case R.id.tv_gallery:
                // Request code 2 tells onActivityResult to load the picked image from its content
                // URI. The popup is closed once the picker has been started.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
                popupWindow.dismiss();
                break;
        }
    }

    /** 拍照/相册/取消 的选择窗, 显示时调暗背景 */
    void showPopupWindow(View parent) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_comment_photo, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupView.findViewById(R.id.tv_camera).setOnClickListener(new CameraCaptureClickListener(this, popupWindow));
        popupView.findViewById(R.id.tv_gallery).setOnClickListener(this);
        popupView.findViewById(R.id.tv_cancel).setOnClickListener(new CommentPopupDismissListener(this, popupWindow));
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // The window is dimmed to half opacity while the popup shows, and the same params object
        // is handed to the dismiss listener.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new WindowAlphaResetListener(this, params));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a missing intent adds nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        // Code 1 expects a Bitmap under the "data" extra; code 2 expects a content URI. Any other
        // code leaves the bitmap null.
        if (requestCode == 1 && data.getExtras() != null) {
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == 2 && data.getData() != null) {
            try {
                // If loading throws an IOException, the error is only logged and the bitmap stays
                // null, so no image is added.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
            addImage(bitmap);
        }
    }

    private void addImage(Bitmap bitmap) {
        ImageView imageView = new ImageView(this);
        // The id is taken before the add, so it equals the new entry's index: the first image gets
        // 0, the second 1.
        imageView.setId(imageBase64List.size());
        imageBase64List.add(ImageUtil.compressToBase64(bitmap));
        imageView.setImageBitmap(bitmap);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new ImagePreviewClickListener(this, imageView));
        imageView.setOnLongClickListener(new ImageDeleteLongClickListener(this, imageView));
        // 72 dp converted to pixels is used for both sides, so thumbnails are square. Inserting at
        // getChildCount() - 1 keeps the add button last: with only the button present the count is
        // 1 and the image goes in at 0; with two images and the button it goes in at 2.
        int size = DensityUtils.dip2px(this, 72);
        // 添加按钮始终在最后
        imageContainer.addView(imageView, imageContainer.getChildCount() - 1, new LinearLayout.LayoutParams(size, size));
    }

    private void publish() {
        // The text is trimmed, so input made only of whitespace is rejected like empty input.
        String content = contentInput.getText().toString().trim();
        if (content.length() == 0) {
            ToastUtil.showToast("请输入内容");
            return;
        }
        JSONArray images = new JSONArray();
        for (String image : imageBase64List) {
            if (!image.equals("")) {
                images.put(image);
            }
        }
        JSONObject json = new JSONObject();
        // A JSONException is only logged; the request is still sent with whatever fields were set.
        try {
            json.put("member_id", LoginInfoUtils.getMemberId());
            json.put("showDes", content);
            json.put("showImages", images);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mProcessDialog.setMessage("正在发表").show();
        // The body is the JSON object as a string, and the reply goes to PublishCallback.
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.publishShowUrl, json.toString(), new PublishCallback(this), 0);
    }
}
