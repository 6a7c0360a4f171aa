/*
 * Shows one comment with its replies in a paged list and lets a logged-in user add a reply. The
 * comment arrives in the launching intent; onCreate loads the first page, pull-to-refresh reloads
 * from page one, and scrolling near the end loads the next page through getData, whose results
 * land in onSucceed or onFailed. The adapter shares mData, which keeps the parent comment at index
 * 0 and the shared mLoadMoreBean footer last, and the footer's state gates overlapping loads. A
 * posted reply comes back through onActivityResult, and finish returns the comment with its
 * updated reply count to the caller.
 */
package com.zj.eep.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zj.eep.BaseTitleBarActivity;
import com.zj.eep.R;
import com.zj.eep.common.UserConfig;
import com.zj.eep.listener.recycler.LoadMoreCallBack;
import com.zj.eep.listener.recycler.LoadingMoreListener;
import com.zj.eep.model.net.CommonNet;
import com.zj.eep.model.net.NetCallBack;
import com.zj.eep.model.net.NetException;
import com.zj.eep.net.param.ReplyParams;
import com.zj.eep.net.response.ReplyListResponse;
import com.zj.eep.pojo.CommentBean;
import com.zj.eep.pojo.LoadMoreBean;
import com.zj.eep.pojo.ReplyBean;
import com.zj.eep.pojo.UserBean;
import com.zj.eep.ui.adapter.binders.LoadMoreBinder;
import com.zj.eep.ui.adapter.binders.MovieDetailCommentBinder;
import com.zj.eep.ui.adapter.binders.MovieDetailCommentSecondBinder;
import com.zj.eep.widget.SwipeRefresh;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class MovieCommentActivity extends BaseTitleBarActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreCallBack, NetCallBack<ReplyListResponse> {

    /**
     * Extra key shared by newIntent and parseBundle for the incoming comment.
     */
    private static final String COMMENT = "comment";
    /**
     * Extra key under which finish hands the comment back to the caller.
     */
    public static final String COMMENT_BEAN = "comment_bean";
    /**
     * Page size sent with each reply request.
     */
    private static final int PER_NUMBER = 20;
    private static final int REQUEST_POST = 100;

    /**
     * Started for a result so the caller receives RESULT_FINISH with the comment under
     * COMMENT_BEAN when this screen closes.
     */
    public static void newIntent(Activity context, CommentBean commentMoreBean, int reqCode) {
        Intent intent = new Intent(context, MovieCommentActivity.class);
        intent.putExtra(COMMENT, commentMoreBean);
        context.startActivityForResult(intent, reqCode);
    }

    @BindView(R.id.refresh)
    SwipeRefresh mSwipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private int position;//位置
    private CommentBean commentBean;//评论
    /**
     * Reset to 1 by refreshComment and advanced only on success, so a failed page is requested
     * again on the next try.
     */
    private int currentPage = 1;//当前页

    private TextView mTvReplyCount;
    private List mData = new ArrayList<>();
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Single footer row reused across pages; state 3 is set while a page is loading and blocks
     * further refresh and load-more, 0 after a success and 2 after a failure.
     */
    LoadMoreBean mLoadMoreBean = new LoadMoreBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDetailView(R.layout.activity_movie_comment_more);
        parseBundle();
        // parseBundle has already called finish; stopping here keeps getData from reading the id
        // of a null comment.
        if (commentBean == null) {
            return;
        }
        initView();
        initData();
    }

    private void initData() {
        refreshComment();
        // onSucceed picks the first-page branch by checking isRefreshing, so the spinner has to be
        // on when the first response arrives.
        mSwipeRefresh.setRefreshing(true);
    }

    private void parseBundle() {
        if (getIntent().getExtras() != null) {
            commentBean = (CommentBean) getIntent().getExtras().getSerializable(COMMENT);
        }
        if (commentBean == null) finish();
    }

    private void initView() {
        ButterKnife.bind(this);
        setTitle("评论详情");
        mSwipeRefresh.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnScrollListener(new LoadingMoreListener(this, linearLayoutManager));

        initRecycler();

        // Logged-out users go to login; otherwise the reply screen opens with the nickname, or the
        // username when the nickname is empty, and reports back under REQUEST_POST.
        findViewById(R.id.comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserBean userBean = UserConfig.getInstance().getUserBean();
                if (userBean == null) {
                    UserLoginActivity.newIntent(MovieCommentActivity.this);
                } else {
                    String s = (TextUtils.isEmpty(userBean.getNickname()) ? userBean.getUsername() : userBean.getNickname());
                    PostCommentActivity.newIntent(MovieCommentActivity.this,
                            commentBean.getId(), true, s, REQUEST_POST);
                }
            }
        });
    }


    private void initRecycler() {
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(ReplyBean.class, new MovieDetailCommentSecondBinder());
        multiTypeAdapter.register(CommentBean.class, new MovieDetailCommentBinder(false));
        multiTypeAdapter.register(LoadMoreBean.class, new LoadMoreBinder());
        // The adapter holds mData itself, so every later change to the list is followed by a
        // notify call.
        multiTypeAdapter.setItems(mData);
        mRecyclerView.setAdapter(multiTypeAdapter);
    }


    @Override
    public void onRefresh() {
        // A page load in progress (state 3) wins; the spinner is just stopped so that response
        // takes the append branch in onSucceed instead of the refresh branch.
        if (mLoadMoreBean.getState() != 3) {
            refreshComment();
        } else {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore() {
        // Skips while either kind of load is in flight, to avoid a second request for the same
        // page.
        if (mSwipeRefresh.isRefreshing() || mLoadMoreBean.getState() == 3) {
            return;
        }
        getMore();
    }

    private void refreshComment() {
        currentPage = 1;
        getData();
    }

    private void getMore() {
        // The footer is the last row only when the list has items; with an empty list only the
        // request goes out.
        if (mData.size() > 0) {
            mLoadMoreBean.setState(3);
            multiTypeAdapter.notifyItemChanged(mData.size() - 1, "");
        }
        getData();
    }

    private void getData() {
        CommonNet<ReplyListResponse> net = new CommonNet<>();
        // Requests page currentPage of PER_NUMBER replies for this comment, with this activity as
        // the callback.
        net.post(new ReplyParams("/api/comments/replies", commentBean.getId(),
                        currentPage, PER_NUMBER),
                CommonNet.TYPE_RES,
                this, ReplyListResponse.class);
    }

    @Override
    public void onSucceed(ReplyListResponse replyListResponse) {
        hideEmptyView();
        // Example: the first success fills [comment, reply1..reply20, footer] and moves
        // currentPage from 1 to 2.
        if (mSwipeRefresh.isRefreshing()) {//刷新
            mData.clear();
            mData.add(commentBean);
            mData.addAll(replyListResponse.getData().getList());
            mSwipeRefresh.setRefreshing(false);
        } else {
            // New replies go after the old footer, which is then removed and appended again below,
            // keeping it the last row.
            mData.addAll(replyListResponse.getData().getList());
            mData.remove(mLoadMoreBean);
        }
        mLoadMoreBean.setState(0);
        mData.add(mLoadMoreBean);
        currentPage++;
        multiTypeAdapter.notifyDataSetChanged();

    }

    @Override
    public void onFailed(NetException e) {
        mSwipeRefresh.setRefreshing(false);
        // The footer shows state 2 only when rows exist; the empty view appears either way, and
        // currentPage stays unchanged for the retry.
        if (mData.size() > 0) {
            mLoadMoreBean.setState(2);
            multiTypeAdapter.notifyItemChanged(mData.size() - 1, "");
        }
        showEmptyView("网络异常，请下拉刷新重试 ");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_POST:
                // The posting screen signals a new reply with result code POST_OK and puts the
                // ReplyBean under "post".
                if (resultCode == PostCommentActivity.POST_OK) {
                    ReplyBean replyBean = (ReplyBean) data.getExtras().getSerializable("post");
                    if (mData.isEmpty()) {
                        // A failed first load left no parent row, so it and the footer come first.
                        mData.add(commentBean);
                        mData.add(mLoadMoreBean);
                        multiTypeAdapter.notifyItemRangeInserted(0, 2);
                        hideEmptyView();
                    }
                    // Index 1 puts the new reply right below the parent comment, ahead of the
                    // loaded pages.
                    mData.add(1, replyBean);
                    multiTypeAdapter.notifyItemInserted(1);
                    // Row 0 is the parent comment, rebound here to show the raised reply count.
                    commentBean.setReplies(commentBean.getReplies()+1);
                    multiTypeAdapter.notifyItemChanged(0,"");
                }
                break;
        }
    }

    public static final int RESULT_FINISH = 102;

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(COMMENT_BEAN,commentBean);
        // Two rows are the parent comment and the footer; with more than two, the rest are counted
        // as replies, e.g. 7 items give 5, unless the count shown is larger (pages not loaded).
        if (mData.size() > 2) {
            commentBean.setReplies(Math.max(commentBean.getReplies(), mData.size() - 2));
        }
        // When parseBundle finishes early, mData is empty, so the guard above leaves the null
        // comment alone and the result carries null.
        setResult(RESULT_FINISH, intent);
        super.finish();
    }
}
