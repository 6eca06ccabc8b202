/*
 * Stands in for the phone's media store where Robolectric's own shadow answers a blank 100x100 bitmap:
 * MediaStore.Images.Media.getBitmap reads the picture at the uri, as the platform does (the avatar a
 * person picks is the one uploaded). Registered in src/test/resources/robolectric.properties.
 */
package com.aw.device;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

@Implements(MediaStore.Images.Media.class)
public class PictureStore {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
