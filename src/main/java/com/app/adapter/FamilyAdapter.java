/*
 * Lists family members, each with an avatar and a name, and adds one extra trailing row that shows
 * an add icon. getItemViewType marks that last position as the add type, and inflateViewHolder
 * picks the member or footer layout from it. Both layouts are wrapped in FamilyViewHolder.
 * bindViewHolder takes its Context from the bound item view and caches the loaded avatar URL in
 * the view's tag so recycled rows reload only when the URL changes.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.FamilyListBean;
import com.aw.util.ImageLoaderHelper;
import com.aw.view.CircleImageView;

import java.util.List;

public class FamilyAdapter extends RecyclerView.Adapter {

    private Context context;
    protected LayoutInflater inflater;

    protected List<FamilyListBean.Result> families;
    protected OnFamilyClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((FamilyAdapter.FamilyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // One more than the member count for the add entry, so an empty list still shows a single
        // row.
        return families.size() + 1;
    }

    /**
     * Member positions get type 0; the position equal to the size, and anything past it, gets the
     * add type 1.
     */
    @Override
    public int getItemViewType(int position) {
        final int VIEW_TYPE_ITEM = 0;
        final int VIEW_TYPE_ADD = 1;
        if (position < families.size()) {
            return VIEW_TYPE_ITEM;
        } else if (position == families.size()) {
            return VIEW_TYPE_ADD;
        }
        return VIEW_TYPE_ADD;
    }

    public FamilyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v;
        FamilyViewHolder goodsViewHolder = null;
        // Type 0 inflates the member layout and type 1 the footer; both go through
        // FamilyViewHolder, so bindViewHolder reads avatarView and nameText on either kind of row.
        if (viewType == 0) {
            v = inflater.inflate(R.layout.rv_family_item, parent, false);
            goodsViewHolder = new FamilyViewHolder(v);
        } else if (viewType == 1) {
            v = inflater.inflate(R.layout.rv_family_footer_item, parent, false);
            goodsViewHolder = new FamilyViewHolder(v);
        } else {

        }

        return goodsViewHolder;

    }

    public void bindViewHolder(FamilyViewHolder holder, int position) {
        context = holder.itemView.getContext();

        // Family members come first; the extra last position is the add entry.

        if (position < families.size()){
            holder.nameText.setText(families.get(position).getFamily_status());

            // The tag holds the avatar URL last loaded into this view. A fresh view loads and tags
            // it; a recycled view reloads only if its tag differs from the new URL. Example: a
            // view tagged "a" bound to "a" again skips both loads. A null avatar leaves the tag
            // null, so it is loaded again on every bind.
            if (holder.avatarView.getTag() == null) {
                ImageLoaderHelper.getInstance(context).display(families.get(position).getAvatar(),
                        holder.avatarView);
                holder.avatarView.setTag(families.get(position).getAvatar());
            }
            if (holder.avatarView.getTag() != null
                    && !holder.avatarView.getTag().equals(families.get(position).getAvatar())) {
                ImageLoaderHelper.getInstance(context).display(families.get(position).getAvatar(),
                        holder.avatarView);
                holder.avatarView.setTag(families.get(position).getAvatar());
            }
        }
        // The add entry clears the name and shows the add icon in place of an avatar.
        if (position == families.size()){
            holder.nameText.setText("");
            holder.avatarView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_my_add));
        }

        // Added to the add entry as well, so the listener receives that last position too.
        holder.itemView.setOnClickListener(new FamilyItemClickListener(this, holder, position));
    }

    public interface OnFamilyClickListener {

        void onItemClick(View view, int position);

    }

    public class FamilyViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatarView;

        public TextView nameText;

        public FamilyViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.iv_familyicon);
            nameText = (TextView) itemView.findViewById(R.id.tv_familyname);

        }
    }
}
