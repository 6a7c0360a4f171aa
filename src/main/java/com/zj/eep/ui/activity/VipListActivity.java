/*
 * Shows the user's VIP purchase records in a pull-to-refresh list. Every resume and every pull
 * posts a request to the myvip index endpoint with this activity as the NetCallBack. A successful
 * response replaces the contents of the shared list and notifies the inner adapter, which reads
 * that same list for its count and rows. An image appears when the returned list is empty, and a
 * failed request shows an error in the message view.
 */
package com.zj.eep.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.eep.BaseActivity;
import com.zj.eep.R;
import com.zj.eep.model.net.CommonNet;
import com.zj.eep.model.net.NetCallBack;
import com.zj.eep.model.net.NetException;
import com.zj.eep.net.param.BaseBodyParams;
import com.zj.eep.net.response.VipListResponse;
import com.zj.eep.pojo.VipListBean;
import com.zj.eep.widget.MSGView;
import com.zj.eep.widget.SwipeRefresh;

import java.util.ArrayList;
import java.util.List;

public class VipListActivity extends BaseActivity implements NetCallBack<VipListResponse> {

    @BindView(R.id.iv_nofile)
    public ImageView iv_nofile;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.btn_back)
    View btn_back;

    private DataListAdapter adapter;

    @BindView(R.id.swipe_container)
    SwipeRefresh refreshLayout;
    @BindView(R.id.msgView)
    MSGView msgView;

    /**
     * Shared by the callbacks and the adapter; it is cleared and refilled in place and never
     * reassigned, so the adapter keeps reading this one instance.
     */
    List<VipListBean> list = new ArrayList<VipListBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viplist);
        init();
    }

    private void init() {
        // Must run after setContentView in onCreate, because the views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        refreshLayout  = (SwipeRefresh) findViewById(R.id.swipe_container);
        // A pull gesture sends the same request that onResume sends.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });


        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with an empty list, so no rows appear until the first successful
        // response.
        adapter = new DataListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so coming back from
        // another screen reloads the list.
        getData();
    }

    private void getData(){
        // The spinner is turned off in onSucceed and in onFailed.
        refreshLayout.setRefreshing(true);
        CommonNet<VipListResponse> netHelper = new CommonNet<>();
        // The response is parsed as VipListResponse, and this activity receives the outcome
        // through its onSucceed and onFailed methods.
        netHelper.post(new BaseBodyParams("/api/app/myvip/index"), CommonNet.TYPE_EEP, this, VipListResponse.class);
    }

    @Override
    public void onSucceed(VipListResponse response) {
        refreshLayout.setRefreshing(false);
        // On a null response only the spinner stops; the old rows, the message view and the empty
        // image keep their state.
        if(response != null) {
            // Clearing before addAll replaces the rows instead of appending, so repeated refreshes
            // do not duplicate them.
            list.clear();
            list.addAll(response.getData());
            adapter.notifyDataSetChanged();
            msgView.dismiss();
            // Example: an empty data list hides no rows and shows the empty image; three items
            // hide the image.
            if(list != null && list.size() > 0){
                iv_nofile.setVisibility(View.GONE);
            }else{
                iv_nofile.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailed(NetException exception) {
        refreshLayout.setRefreshing(false);
        // Rows from an earlier success stay in the list behind the error message.
        msgView.show_error();
    }

    public class DataListAdapter extends RecyclerView.Adapter<DataListAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(VipListActivity.this).inflate(R.layout.adapter_viplist, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // position indexes the shared list, which is valid because getItemCount reports that
            // list's size.
            final VipListBean bean = list.get(position);
            holder.tv_source_name.setText(bean.getSource_name());
            holder.tv_create_time.setText(bean.getCreate_time());
            // A price of 30 is shown as -￥30.
            holder.tv_order_price.setText("-￥" + bean.getOrder_price());
            // The order subject is placed between fixed text on either side.
            holder.tv_order_subject.setText("购买"+bean.getOrder_subject()+"VIP会员");
        }

        View.OnClickListener onItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.layout_root)
            public View layout_root;
            @BindView(R.id.tv_source_name)
            public TextView tv_source_name;
            @BindView(R.id.tv_create_time)
            public TextView tv_create_time;
            @BindView(R.id.tv_order_price)
            public TextView tv_order_price;
            @BindView(R.id.tv_order_subject)
            public TextView tv_order_subject;

            public ViewHolder(View view) {
                super(view);
                // Fills the annotated fields from the row view through the matching
                // ViewHolder_ViewBinding class.
                ButterKnife.bind(this, view);
            }
        }
    }
}
