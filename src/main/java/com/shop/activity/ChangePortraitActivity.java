/*
 * Runs a two-step flow through onActivityResult. Tapping the pick entry opens the gallery through
 * CropIntentBuilder, and the chosen picture goes to the cropper. The cropper's answer is passed
 * straight back to the caller before this screen closes. Any other tap, including one on the
 * background layout, only finishes the screen.
 */
package com.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.aw.R;
import com.aw.accessorial.CropIntentBuilder;
import com.aw.activity.base.BaseActivity;

import java.io.File;

/**
 * Picks a new portrait: a picture from the gallery, cropped to a circle. Answers result code 2
 * with the cropped picture's uri (read by CropIntentBuilder.getOutput); cancelling answers nothing.
 */
public class ChangePortraitActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_portrait);
        findViewById(R.id.ll_change_portrait).setOnClickListener(this);
        findViewById(R.id.tv_pick_portrait).setOnClickListener(this);
        findViewById(R.id.tv_cancel_portrait).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The cancel text and the outer layout both land in the else branch, so any tap outside
        // the pick entry closes the screen.
        if (v.getId() == R.id.tv_pick_portrait) {
            CropIntentBuilder.pickImage(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // 9162: the gallery's pick; 6709: CropImageActivity's answer.
        if (requestCode == 9162) {
            // The crop is written to one fixed file in the cache dir, so each new portrait
            // overwrites the previous one.
            Uri output = Uri.fromFile(new File(getCacheDir(), "portrait.jpg"));
            new CropIntentBuilder(data.getData()).setOutput(output).setCircleCrop(true).start(this);
        } else if (requestCode == 6709) {
            setResult(2, data);
            finish();
        }
    }

    @Override
    public String pageTitle() {
        return "更换头像";
    }

    @Override
    public String pageEventName() {
        return "更换头像";
    }
}
