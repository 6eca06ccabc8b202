/*
 * Lists red envelopes not yet received and drives claiming them: each row's receive button opens a
 * dialog via RedEnvelopeOpenClickListener, whose receive button runs ReceiveClickListener, which
 * sends the claim request. Its callback then calls removeRedpacket to drop the claimed record and
 * refresh the list. Rows reuse a view holder stored in the view tag.
 */
package com.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aw.R;
import com.aw.request.api.user.ApiReceiveRedEnvelope;
import com.aw.request.bean.user.RedEnvelopeRecordBean;
import com.aw.util.LoginInfoUtils;
import com.aw.util.dialog.RedEnvelopeDialog;

import java.util.List;

public class RedEnvelopeUnreceivedAdapter extends BaseAdapter {

    /**
     * Shared with the claim flow, which removes records from it by redpacket id.
     */
    List<RedEnvelopeRecordBean> records;

    LayoutInflater inflater;

    Context context;

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    public RedEnvelopeUnreceivedAdapter(Context ctx, List<RedEnvelopeRecordBean> records) {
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
        UnreceivedViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_user_redenvelope_unreceive, null);
            holder = new UnreceivedViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (UnreceivedViewHolder) convertView.getTag();
        }
        // The open listener is replaced on every bind so a recycled row uses its current position.
        holder.receiveButton.setOnClickListener(new RedEnvelopeOpenClickListener(this, position));
        holder.timeView.setText(getRecord(position).getRed_add_time() + "");//时间
        return convertView;
    }

    class UnreceivedViewHolder {
        TextView receiveButton;
        TextView timeView;

        public UnreceivedViewHolder(View convertView) {
            receiveButton = (TextView) convertView.findViewById(R.id.receive_button);
            timeView = (TextView) convertView.findViewById(R.id.time);
        }
    }

    /**
     * Removes the first record whose id matches and refreshes; the loop stops right after
     * removing, so the index shift is never seen. A null or unmatched id changes nothing and skips
     * the refresh.
     */
    void removeRedpacket(String redpacketId) {
        for (int i = 0; i < records.size(); i++) {
            if (redpacketId != null && redpacketId.equals(records.get(i).getRedpacket_id())) {
                records.remove(i);
                this.notifyDataSetChanged();
                break;
            }
        }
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
     * Inner class tied to this adapter, holding the claimed record's id, its amount and the dialog
     * to close once the claim returns.
     */
    class ReceiveClickListener implements View.OnClickListener {

        String redpacketId;
        String amount;
        RedEnvelopeDialog dialog;

        public ReceiveClickListener(String id, RedEnvelopeDialog dialog, String amount) {
            this.redpacketId = id;
            this.dialog = dialog;
            this.amount = amount;
        }

        /**
         * Lets the callback reach the enclosing adapter.
         */
        RedEnvelopeUnreceivedAdapter getAdapter() {
            return RedEnvelopeUnreceivedAdapter.this;
        }

        @Override
        public void onClick(View v) {
            ApiReceiveRedEnvelope request = new ApiReceiveRedEnvelope(context, LoginInfoUtils.getMemberId(), redpacketId);
            // Loading is requested with the progress text 正在领取红包; the callback gets the request
            // itself so it can check isSuccessCode.
            request.isNeedLoading(true);
            request.setProgressContent("正在领取红包");
            request.request(new ReceiveRedEnvelopeCallback(this, request));
        }
    }
}
