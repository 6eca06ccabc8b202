/*
 * Shows the image for one AllTopicAdapter row and ignores loads that finish after the holder has
 * been bound to a newer request. Building a listener stores a new token as the latest for its
 * holder in a static WeakHashMap. Success then sets the bitmap, and failure sets the
 * loading-failure drawable, but only while this listener's token still matches.
 */
package com.app.adapter;

import android.graphics.Bitmap;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import com.aw.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class TopicImageLoadListener implements ImageLoadingListener {
    final AllTopicAdapter adapter;
    final AllTopicAdapter.AllTopicHolder holder;

    // Latest load token per holder; an older listener's result is ignored once the holder is rebound.
    private static final Map<AllTopicAdapter.AllTopicHolder, Object> latestTokens = new WeakHashMap<>();
    private final Object token = new Object();

    TopicImageLoadListener(AllTopicAdapter adapter, AllTopicAdapter.AllTopicHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
        latestTokens.put(holder, token);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // If a newer listener was built for this holder, the lookup returns its token and this
        // stale result is dropped. The weak keys let entries go once a holder is collected.
        if (latestTokens.get(holder) != token) {
            return;
        }
        this.holder.imageView.setImageResource(R.drawable.iv_wear_loading_failure);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (latestTokens.get(holder) != token) {
            return;
        }
        this.holder.imageView.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
