/*
 * Builds the Intent that opens CropImageActivity on a source image, carrying extras for the output
 * location, aspect and circle crop. start launches it for a result with request code 6709. Setters
 * return the builder so calls can be chained, and getOutput reads the output Uri back from a
 * result Intent. pickImage opens a system image picker with request code 9162 and shows a toast
 * when launching fails.
 */
package com.aw.accessorial;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.shop.activity.CropImageActivity;

public class CropIntentBuilder {

    private Intent intent;

    public CropIntentBuilder(Uri srcUri) {
        intent = new Intent();
        intent.setData(srcUri);
    }

    public CropIntentBuilder setOutput(Uri outputUri) {
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        return this;
    }

    public CropIntentBuilder setSquareAspect() {
        intent.putExtra("aspect_x", 1);
        intent.putExtra("aspect_y", 1);
        return this;
    }

    /**
     * Turning circle crop on also forces a 1:1 aspect; turning it off leaves any aspect set
     * earlier.
     */
    public CropIntentBuilder setCircleCrop(boolean bool) {
        intent.putExtra("is_circle_crop", bool);
        if (bool) {
            setSquareAspect();
        }
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), 6709);
    }

    /**
     * Each call sets the target class on the same stored Intent and returns it, so setter calls
     * made afterwards still change the Intent that was returned.
     */
    Intent getIntent(Context context) {
        intent.setClass(context, CropImageActivity.class);
        return intent;
    }

    public static Uri getOutput(Intent result) {
        return (Uri) result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            activity.startActivityForResult(intent, 9162);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "出现了错误", Toast.LENGTH_SHORT).show();
        }
    }

    public static void pickImage(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            // Like the Activity overload, a toast is shown if starting the picker fails.
            fragment.startActivityForResult(intent, 9162);
        } catch (Exception e) {
            // getActivity returns null once the fragment is detached, so the toast is skipped
            // then; this overload catches any Exception, not only ActivityNotFoundException.
            Activity activity = fragment.getActivity();
            if (activity != null) {
                Toast.makeText(activity, "出现了错误", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
