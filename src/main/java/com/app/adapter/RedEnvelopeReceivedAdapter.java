/*
 * Lists red envelopes already received, one row per record showing its success time and available
 * amount. Rows are recycled through a view holder kept in each view's tag, and callers page data
 * in with appendRecords or reset it with clear, both of which refresh the list.
 */
package com.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aw.R;
import com.aw.request.bean.user.RedEnvelopeRecordBean;

import java.util.List;

public class RedEnvelopeReceivedAdapter extends BaseAdapter {

    /**
     * getCount treats a null list as empty.
     */
    List<RedEnvelopeRecordBean> records;

    LayoutInflater inflater;

    Context context;

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    public RedEnvelopeReceivedAdapter(Context ctx, List<RedEnvelopeRecordBean> records) {
        this.context = ctx;
        this.inflater = LayoutInflater.from(ctx);
        this.records = records;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    public RedEnvelopeRecordBean getRecord(int position) {
        return this.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReceivedViewHolder holder = null;
        // A new row is inflated and tagged with its holder only when there is no view to reuse; a
        // reused view already carries its holder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_user_redenvelope_receive, null);
            holder = new ReceivedViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ReceivedViewHolder) convertView.getTag();
        }
        // Appending an empty string turns the time into text whatever its type.
        holder.timeView.setText(getRecord(position).getRed_success_time() + "");//时间
        holder.amountView.setText(getRecord(position).getRed_available_amount());//金额
        return convertView;
    }

    public void appendRecords(List<RedEnvelopeRecordBean> result) {
        records.addAll(result);
        this.notifyDataSetChanged();
    }

    public void clear() {
        records.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Caches the two text views so recycled rows skip the lookups.
     */
    class ReceivedViewHolder {
        TextView amountView;
        TextView timeView;

        public ReceivedViewHolder(View convertView) {
            amountView = (TextView) convertView.findViewById(R.id.money);
            timeView = (TextView) convertView.findViewById(R.id.time);
        }
    }
}
