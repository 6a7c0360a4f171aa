package com.zj.eep.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zj.eep.R;
import com.zj.eep.listener.RecyclerViewItemClickListener;
import com.zj.eep.pojo.VipOderBean;
import com.zj.eep.ui.adapter.holders.VipOderListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的VIP订单 列表适配器
 */
public class VipOderListAdapter extends RecyclerView.Adapter<VipOderListViewHolder> {

    private Context mContext;
    private List<VipOderBean> mList = new ArrayList<>();
    private RecyclerViewItemClickListener mOnItemClickListener;

    public VipOderListAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(RecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void refresh(List<VipOderBean> list) {
        // Contents are copied into the adapter's own list, so later changes to the caller's list
        // do not change the display. A null list throws.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public VipOderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for layout params but not attached, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_vip_oder_list, parent, false);
        return new VipOderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VipOderListViewHolder holder, int position) {
        holder.setData(mList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Position is taken at tap time, not captured at bind, so it matches the
                    // current list.
                    mOnItemClickListener.click(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
