/*
 * Shows one image per topic in a RecyclerView. Binding asks ImageLoaderHelper to load the topic's
 * getPic_brand value with a TopicImageLoadListener holding this adapter and the holder. It also
 * attaches a TopicClickListener holding the position to the image.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aw.R;
import com.aw.bean.FashionListBean;
import com.aw.util.ImageLoaderHelper;

import java.util.List;

public class AllTopicAdapter extends RecyclerView.Adapter<AllTopicAdapter.AllTopicHolder> {

    Context context;
    List<FashionListBean.ResultEntity> topics;

    @Override
    public AllTopicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the stored context rather than from the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.all_topic_item, parent, false);
        return new AllTopicHolder(view);
    }

    @Override
    public void onBindViewHolder(AllTopicHolder holder, int position) {
        // The loader is not given the ImageView itself; only the listener, which holds the holder,
        // can reach it.
        ImageLoaderHelper.getInstance(context).display(topics.get(position).getPic_brand(), new TopicImageLoadListener(this, holder));
        holder.imageView.setOnClickListener(new TopicClickListener(this, position));
    }

    public AllTopicAdapter(Context context, List<FashionListBean.ResultEntity> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getItemCount() {
        // topics is the caller's list, not a copy.
        return topics.size();
    }

    public class AllTopicHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public AllTopicHolder(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.iv_all_topic);
        }
    }
}
