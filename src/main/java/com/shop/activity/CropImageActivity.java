package com.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;

import com.aw.R;
import com.aw.accessorial.CircleHighlightView;
import com.aw.accessorial.CropImageView;
import com.aw.accessorial.DialogTasks;
import com.aw.accessorial.HighlightView;
import com.aw.accessorial.RotateBitmap;
import com.aw.activity.base.BaseActivity;
import com.aw.util.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the picture of the intent's data (started by CropIntentBuilder): the user moves and sizes
 * a frame ("aspect_x"/"aspect_y" fix its sides' ratio, "is_circle_crop" makes it a circle) and
 * confirms; the part inside is saved as a JPEG to the MediaStore.EXTRA_OUTPUT uri, which is
 * returned with RESULT_OK.
 */
public class CropImageActivity extends BaseActivity {

    /** longest side the picture is loaded with */
    private static final int maxSide = 1024;

    final Handler handler = new Handler();
    private final DialogTasks dialogTasks = new DialogTasks();
    CropImageView imageView;
    HighlightView highlightView;
    private RotateBitmap rotateBitmap;
    private Uri saveUri;
    private int aspectX, aspectY;
    private boolean circleCrop;
    private boolean saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        imageView = (CropImageView) findViewById(R.id.iv_crop_image);
        imageView.setRecycler(new CropBitmapRecycler(this));
        findViewById(R.id.btn_crop_cancel).setOnClickListener(new CropCancelListener(this));
        findViewById(R.id.btn_crop_confirm).setOnClickListener(new CropConfirmListener(this));

        Intent intent = getIntent();
        aspectX = intent.getIntExtra("aspect_x", 0);
        aspectY = intent.getIntExtra("aspect_y", 0);
        circleCrop = intent.getBooleanExtra("is_circle_crop", false);
        saveUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap bitmap = loadBitmap(intent.getData());
        if (bitmap == null) {
            ToastUtil.showToast("图片读取失败");
            finish();
            return;
        }
        rotateBitmap = new RotateBitmap(bitmap, 0);
        imageView.setImageRotateBitmapResetBase(rotateBitmap, true);
        dialogTasks.run(this, "请稍候…", new CropSaveTask(this), handler);
    }

    /** the picture at uri, scaled down by powers of two to at most maxSide; null if unreadable */
    private Bitmap loadBitmap(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
                options.inSampleSize *= 2;
            }
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** crops to the frame, then saves off the main thread */
    void confirmCrop() {
        if (highlightView == null || saving) {
            return;
        }
        saving = true;
        Rect r = highlightView.getCropRect();
        Bitmap cropped = Bitmap.createBitmap(rotateBitmap.getBitmap(), r.left, r.top, r.width(), r.height());
        dialogTasks.run(this, "正在保存…", new CropBitmapReleaseTask(this, cropped), handler);
    }

    /** writes bitmap to the output uri, answers the caller and frees bitmap; runs off the main thread */
    static void releaseBitmap(CropImageActivity activity, Bitmap bitmap) {
        if (activity.saveUri != null) {
            try {
                OutputStream out = activity.getContentResolver().openOutputStream(activity.saveUri);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, activity.saveUri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        activity.handler.post(new CropBitmapCleanupTask(activity, bitmap));
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        dialogTasks.dismissAll();
        if (rotateBitmap != null) {
            rotateBitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    public String pageTitle() {
        return "裁剪图片";
    }

    @Override
    public String pageEventName() {
        return "裁剪图片";
    }

    /** puts the first crop frame on the picture */
    class HighlightBuilder {
        final CropImageActivity activity = CropImageActivity.this;

        /** a frame in the middle, four fifths of the picture (of its shorter side if the ratio is fixed) */
        void addHighlights() {
            int width = rotateBitmap.getRotatedWidth();
            int height = rotateBitmap.getRotatedHeight();
            float cropWidth = width * 4 / 5f;
            float cropHeight = height * 4 / 5f;
            boolean keepAspect = aspectX > 0 && aspectY > 0;
            if (keepAspect) {
                cropWidth = Math.min(cropWidth, cropHeight * aspectX / aspectY);
                cropHeight = cropWidth * aspectY / aspectX;
            }
            float left = (width - cropWidth) / 2, top = (height - cropHeight) / 2;
            HighlightView hv = circleCrop ? new CircleHighlightView(imageView) : new HighlightView(imageView);
            hv.setup(new Rect(0, 0, width, height), new RectF(left, top, left + cropWidth, top + cropHeight), keepAspect);
            imageView.add(hv);
        }

        void build() {
            handler.post(new CropCarouselUpdateTask(this));
        }
    }
}
