/*
 * Lets a list adapter reuse rows without writing its own holder class. When there is no
 * convertView, getInstance inflates the layout and tags it with a new helper; otherwise it pulls
 * the helper back from the tag and updates its position. findViewById caches each found view by id
 * in a SparseArray, so each id is searched only once per row.
 */
package com.aw.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

public class ViewHolderHelper {
    private SparseArray<View> mViews;
    private View convertView;
    private int position;

    public ViewHolderHelper(Context mContext, int layoutId, int position) {
        mViews = new SparseArray<View>();
        convertView = LayoutInflater.from(mContext).inflate(layoutId, null);
        convertView.setTag(this);
        this.position = position;
    }

    public static ViewHolderHelper getInstance(Context mContext, View convertView, int layoutId, int position) {
        ViewHolderHelper holder = null;
        if (convertView == null) {
            holder = new ViewHolderHelper(mContext, layoutId, position);
        } else {
            holder = (ViewHolderHelper) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    public <T extends View> T findViewById(int viewId) {
        View mView = mViews.get(viewId);
        if (mView == null) {
            mView = convertView.findViewById(viewId);
            mViews.put(viewId, mView);
        }
        return (T) mViews.get(viewId);
    }

    public View getConvertView() {
        return convertView;
    }

}
