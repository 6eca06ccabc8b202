/*
 * Shows picture URLs in a RecyclerView. onCreateViewHolder makes a bare full-width ImageView for
 * each row, and onBindViewHolder loads the row's URL into it. onBindViewHolder also attaches a
 * PictureItemClickListener carrying the holder and position, which takes taps toward the listener
 * set through setOnItemClickListener.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aw.util.ImageLoaderHelper;

import java.util.List;

/**
 * One picture per row, loaded from its URL; a tap reports the picture's view and position.
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {
    private Context context;
    private List<String> pictures;
    /**
     * Stays null until setOnItemClickListener is called.
     */
    OnItemClickListener onItemClickListener;

    public PictureAdapter(Context context, List<String> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view is the ImageView itself; PictureViewHolder casts itemView back to it.
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With full width, WRAP_CONTENT height and adjustViewBounds, each row is as tall as the
        // picture's side ratio needs.
        imageView.setAdjustViewBounds(true);
        return new PictureViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, int position) {
        ImageLoaderHelper.getInstance(context).display(pictures.get(position), holder.contentView);
        // A new listener is set on every bind and replaces the one from the row's earlier
        // position, so a tap reports the position last bound.
        holder.itemView.setOnClickListener(new PictureItemClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    class PictureViewHolder extends RecyclerView.ViewHolder {
        ImageView contentView;

        PictureViewHolder(View itemView) {
            super(itemView);
            contentView = (ImageView) itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
