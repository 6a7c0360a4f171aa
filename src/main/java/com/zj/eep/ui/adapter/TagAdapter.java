package com.zj.eep.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zj.eep.R;
import com.zj.eep.listener.RecyclerViewItemClickListener;
import com.zj.eep.pojo.Tag;
import com.zj.eep.ui.adapter.holders.TagHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名：TagAdapter
 * 描述：分类页的标签条，单选，再点一次已选的标签取消选择
 */
public class TagAdapter extends RecyclerView.Adapter<TagHolder> {

    private final LayoutInflater mInflater;
    private List<Tag> mTags = new ArrayList<>();
    private RecyclerViewItemClickListener mListener;

    public TagAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void refresh(List<Tag> tags) {
        // The list is kept by reference, not copied. The click handler changes the selected state
        // of these same Tag objects.
        mTags = tags;
        notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(RecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHolder(mInflater.inflate(R.layout.item_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(final TagHolder holder, int position) {
        holder.setData(mTags.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is read at tap time, because the position given at bind may be out of
                // date after changes.
                int position = holder.getAdapterPosition();
                Tag tag = mTags.get(position);
                // The new state is computed before all tags are cleared. Otherwise a tap on the
                // selected tag could not deselect it.
                boolean select = !tag.isSelected();
                for (Tag t : mTags) {
                    t.setSelected(false);
                }
                tag.setSelected(select);
                // The whole list is redrawn because the previously selected tag may be at any
                // position.
                notifyDataSetChanged();
                if (mListener != null) {
                    // The listener is called after the state change, for deselection as well. It
                    // reads the tag's state to tell which happened.
                    mListener.click(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTags.size();
    }
}
