/*
 * Shows first-level categories (Class2) as a one-column list and highlights one selected row. The
 * selection is kept in checkedMap, with selectedPosition marking the current key. A tap on a row's
 * label goes through ParentClickListener to the OnCheckChangedListener. The adapter does not
 * change its selection on a tap, so the caller must call setSelectedPosition to move the
 * highlight.
 */
package com.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.BrandDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 一级分类适配器
 */
public class ParentAssortAdapter extends BaseAdapter {
    private ArrayList<BrandDetailBean.Class2> items;
    /**
     * Maps a row position to whether it is highlighted. Only positions that have been selected at
     * some time have an entry.
     */
    private Map<Integer, Boolean> checkedMap;
    /**
     * Holds the one highlighted position, so setSelectedPosition knows which entry to clear.
     */
    private int selectedPosition = -1;
    private Context context;
    OnCheckChangedListener listener;
    boolean selectionEnabled = false;

    public ParentAssortAdapter(Context context) {
        this.context = context;
        checkedMap = new HashMap<>();
        // Row 0 starts highlighted before any items exist.
        selectedPosition = 0;
        checkedMap.put(0, true);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParentViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.elv_parent_layout, null);
            holder = new ParentViewHolder();
            holder.initViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }
        holder.bind(position);
        // Resets every row to the default background and black text first. Recycled views would
        // otherwise keep the highlight of an earlier row.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.new_aw_home_bg));
        holder.label.setTextColor(context.getResources().getColor(R.color.black));
        // The null check covers positions that have no map entry, because unboxing a missing entry
        // would throw.
        if (checkedMap.get(position) != null && checkedMap.get(position)) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.label.setTextColor(context.getResources().getColor(R.color.awu_unify_rose_red_color));
        }

        return convertView;
    }

    public void setItems(ArrayList<BrandDetailBean.Class2> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnCheckChangedListener(OnCheckChangedListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        // Clears the old entry before setting the new one. Example: with 0 selected,
        // setSelectedPosition(3) leaves {0:false, 3:true}. Calling it again with 3 clears 3 and
        // then sets it true again, so it stays highlighted.
        checkedMap.put(selectedPosition, false);
        selectedPosition = position;
        checkedMap.put(position, true);
        notifyDataSetChanged();
    }

    class ParentViewHolder {
        //供点击监听器访问所属的适配器
        final ParentAssortAdapter outer = ParentAssortAdapter.this;
        private TextView label;

        private ParentViewHolder() {
        }

        public void initViews(View convertView) {
            label = (TextView) convertView.findViewById(R.id.tv_assort_parent);
        }

        public void bind(int position) {
            // Only the label gets the click listener, so a tap elsewhere in the row does not
            // report a change.
            label.setText(items.get(position).getGc_name());
            label.setOnClickListener(new ParentClickListener(this, position));
        }
    }

    /**
     * Also used by BrandRightAdapter. There the flag is false, and this adapter's taps pass true.
     */
    public interface OnCheckChangedListener {
        void onCheckChanged(int position, boolean isChecked);
    }
}
