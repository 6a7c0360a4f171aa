/*
 * Shows a three-column staggered grid of movies fetched page by page, either for a numeric
 * category or for a keyword search, as chosen by the launching intent. init wires up the views and
 * issues the first load. getData serves both pull-to-refresh reloads and scroll-triggered next
 * pages. It shares the index, hasMore and isLoading fields with the scroll listener, so pages are
 * requested in order and one at a time. Results build up in list, which DataListAdapter reads
 * directly both to bind rows and to handle taps that open the detail screen.
 */
package com.zj.eep.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.zj.eep.BaseActivity;
import com.zj.eep.BaseApplication;
import com.zj.eep.R;
import com.zj.eep.net.param.SeachParam;
import com.zj.eep.net.response.SearchResponse;
import com.zj.eep.pojo.MovieBean;
import com.zj.eep.util.ImageLoader;
import com.zj.eep.widget.MSGView;
import com.zj.eep.widget.SwipeRefresh;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.widget.NetLoadingDailog;

public class MovieListActivity extends BaseActivity implements View.OnClickListener {
    private String keyword;
    private String title;
    private MSGView msgView;
    private View btn_back;
    /**
     * One-based page number of the next request; it is reset to 1 on reload and advanced only
     * after a response has been parsed.
     */
    private int index = 1;
    private final static int PAGE_SIZE = 12;
    private SwipeRefresh refreshLayout;
    private DataListAdapter adapter;
    private LayoutInflater inflater;
    RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    private int typeid;

    /**
     * Keyword launch: no typeid extra is put, so init reads the default 0 and getData uses the
     * search endpoint with this keyword.
     */
    public static void start(Context context,String keyword,String name){
        Intent intent=new Intent(context,MovieListActivity.class);
        intent.putExtra("keyword",keyword);
        intent.putExtra("title",name);
        context.startActivity(intent);
    }

    /**
     * Category launch: a nonzero typeid makes getData use the movies endpoint and ignore keyword;
     * passing 0 here falls back to a search with a null keyword.
     */
    public static void start(Context context,int typeid,String name){
        Intent intent=new Intent(context,MovieListActivity.class);
        intent.putExtra("typeid",typeid);
        intent.putExtra("title",name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movielist);
        init();
    }

    private void init() {
        keyword=getIntent().getStringExtra("keyword");
        title=getIntent().getStringExtra("title");
        typeid=getIntent().getIntExtra("typeid",0);
        inflater=LayoutInflater.from(this);
        setTitle(title,true);
        // The dialog is created here, but this class only ever dismisses it, in onResponse and
        // onError.
        dialog_loading = new NetLoadingDailog(this, true);
        msgView=(MSGView) findViewById(R.id.msgView);
        btn_back=findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        refreshLayout=(SwipeRefresh) findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        recyclerView =(RecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new DataListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // onScrolled fires repeatedly while at the bottom, so isLoading keeps a second
                // request for the same page from being sent while one is in flight.
                if (isSlideToBottom(recyclerView)&&hasMore&&!isLoading){
                    getData(false);
                }
            }
            // True once the visible extent plus the scrolled offset reaches the total content
            // height, e.g. extent 800 + offset 1200 >= range 2000.
            protected boolean isSlideToBottom(RecyclerView recyclerView) {
                if (null == recyclerView)
                    return false;
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
                    return true;
                return false;
            }
        });
        // The first load goes through the reload path, so index and hasMore start from page 1 and
        // true.
        getData(true);
    }
    @Override
    public void onClick(View v) {
        if (v==btn_back)finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Clears isLoading along with the spinner and dialog; otherwise the flag would stay true after
     * a failed request and the scroll listener would never ask for another page.
     */
    @Override
    public void onError() {
        dialog_loading.dismissDialog();
        refreshLayout.setRefreshing(false);
        isLoading=false;
        super.onError();
    }
    /**
     * reload true restarts at page 1 and replaces the list; false appends the page numbered by
     * index to what is already loaded.
     */
    private void getData(final boolean reload){
        if (reload){
            index=1;
            hasMore=true;
        }
        SeachParam seachParam;
        if (typeid!=0){
            seachParam=new SeachParam("/api/movies",typeid,index,PAGE_SIZE);
        }else {
            seachParam=new SeachParam("/api/search/search",keyword,index,PAGE_SIZE);
        }
        // Set before the request is sent and cleared in onResponse or onError; the scroll
        // listener's check depends on this.
        isLoading=true;
        post(seachParam, TYPE_RES, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                isLoading=false;
                dialog_loading.dismissDialog();
                refreshLayout.setRefreshing(false);
                SearchResponse searchResponse=BaseApplication.mGson.fromJson(response,SearchResponse.class);
                if (searchResponse!=null){
                    // The clear happens inside the callback, so the old items stay visible until
                    // the new first page arrives.
                    if (reload)list.clear();
                    list.addAll(searchResponse.getList());
                    index++;
                    // A short page ends paging: with PAGE_SIZE 12, a page of 5 sets hasMore false.
                    // A page of exactly 12 keeps it true, so one more request is made, and an
                    // empty reply then stops it.
                    if (searchResponse.getList().size()<PAGE_SIZE)hasMore=false;
                    if (reload){
                        // A reload is notified even when it returns no items, so rows from before
                        // the clear do not stay on screen.
                        adapter.notifyDataSetChanged();
                    }else {
                        // The inserted range starts at the old size: with 24 items loaded and a
                        // 5-item page, list.size() is 29, so positions 24 to 28 are inserted.
                        adapter.notifyItemRangeInserted(list.size()- searchResponse.getList().size(),searchResponse.getList().size());
                    }

                    // The empty view depends on the whole list, so an empty later page still
                    // leaves the earlier items on screen.
                    if (list.size()==0){
                        msgView.show_empty();
                    }else {
                        msgView.dismiss();
                    }
                }else {
                    msgView.show_error();
                }
            }
        });
    }
    /**
     * Read directly by the adapter and the item click listener, and filled only in onResponse,
     * where each change is followed by a notify call.
     */
    List<MovieBean> list=new ArrayList<>();
    public class DataListAdapter extends RecyclerView.Adapter<DataListAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.adapter_movie_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The adapter position is stored on the root view so the click listener can look up
            // the bean; it is rewritten on every bind because holders are recycled.
            holder.layout_root.setTag(position);
            MovieBean data = list.get(position);
            ImageLoader.loadWithHolderDefault(MovieListActivity.this,data.getLitpic(),holder.iv_pic);
            holder.tv_name.setText(data.getName());
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public View layout_root;
            public TextView tv_name;
            public ImageView iv_pic;
            public ViewHolder(View itemView) {
                super(itemView);
                layout_root = itemView.findViewById(R.id.layout_root);
                layout_root.setOnClickListener(onItemClickListener);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                iv_pic = (ImageView)itemView.findViewById(R.id.iv_pic);
            }
            /**
             * Each holder gets its own listener, so iv_pic here is that holder's image, which is
             * passed to MovieDetailActivity.start along with the bean found at the tagged
             * position.
             */
            View.OnClickListener onItemClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    MovieBean data = list.get(index);
                    MovieDetailActivity.start(MovieListActivity.this,data,iv_pic);
                }
            };
        }

        @Override
        public int getItemCount() {
            return list!=null?list.size():0;
        }
    }

    protected NetLoadingDailog dialog_loading;
    private boolean hasMore=true;
    private boolean isLoading;
}
