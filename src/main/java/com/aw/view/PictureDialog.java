/*
 * Shows a picture decoded from a Base64 string, which is passed in a class-wide Bundle under the
 * key base64Str. A tap on the root layout closes the dialog. Builders create the dialog, store the
 * arguments and show it. The picture is set in onCreate, which Dialog runs on the first show, so
 * arguments set after that show are not picked up by the same dialog.
 */
package com.aw.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aw.R;

public class PictureDialog extends Dialog {

    /**
     * args is static. Each builder keeps its own dialog, and arguments stay for
     * later dialogs until set again.
     */
    private static PictureDialog instance;

    private RelativeLayout rootLayout;
    private ImageView pictureView;

    //  显示大图的Dialog的参数
    private static Bundle args;

    public static class PictureDialogBuilder {

        private PictureDialog dialog;

        public PictureDialogBuilder(Context context) {

            dialog = new PictureDialog(context);
        }

        public PictureDialogBuilder setArguments(Bundle b) {

            // Writes the class-wide Bundle, so the last call from any builder wins.
            args = b;
            return this;
        }

        public void show() {
            dialog.show();
        }
    }

    /**
     * The constructor is private, so dialogs are made only through the builder.
     */
    private PictureDialog(Context context) {
        super(context, R.style.picture_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getWindow().setWindowAnimations(R.style.picture_dialog_anim);
        setContentView(R.layout.picture_dialog_layout);

        pictureView = (ImageView) findViewById(R.id.iv_picture_dialog);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_picture_dialog);

        rootLayout.setOnClickListener(new PictureDialogDismissListener(this));


        // Without arguments, the image view keeps what the layout gives it.
        if (args != null) {

            pictureView.setImageBitmap(decodeBase64Bitmap(args.getString("base64Str")));
        }
    }

    @Override
    public void show() {

        super.show();
    }

    /**
     * 将Base64编码的图片字符串解码成bitmap
     */
    private Bitmap decodeBase64Bitmap(String base64Str) {

        // Missing or bad Base64 input gives null. decodeByteArray returns null
        // for bytes that aren't an image, which leaves the view blank.
        if (base64Str == null) {
            return null;
        }
        byte[] decode;
        try {
            decode = Base64.decode(base64Str, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);

    }

}
