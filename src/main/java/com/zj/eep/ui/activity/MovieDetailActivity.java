/*
 * Shows a movie's detail screen. It fetches the detail record by id and builds one mixed list of
 * header, introduction, episode title, episode buttons, comment title, comments and a load-more
 * footer, all in a single grid RecyclerView. onCreate reads the id and calls init, which posts the
 * request. onResponse fills `data`, registers a binder per item class and, when commenting is
 * enabled, starts paging comments. Episode rows switch between a short list and the full list
 * through open and close, which both expect the episode rows to start at index 3; playing an
 * episode first records its name in a MovieHistory row.
 */
package com.zj.eep.ui.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.Config;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.CommentActionResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.umeng.socialize.UMShareAPI;
import com.zj.eep.BaseActivity;
import com.zj.eep.BaseApplication;
import com.zj.eep.R;
import com.zj.eep.common.UserConfig;
import com.zj.eep.eventbus.TokenInvalidEvent;
import com.zj.eep.greendao.gen.MovieHistoryDao;
import com.zj.eep.listener.DialogListener;
import com.zj.eep.listener.recycler.LoadMoreCallBack;
import com.zj.eep.listener.recycler.LoadingMoreListener;
import com.zj.eep.model.net.CommonNet;
import com.zj.eep.model.net.NetCallBack;
import com.zj.eep.model.net.NetException;
import com.zj.eep.net.param.CommentListParams;
import com.zj.eep.net.param.IdParam;
import com.zj.eep.net.param.VipPermCheck;
import com.zj.eep.net.response.CommentListResponse;
import com.zj.eep.net.response.MovieDetailResponse;
import com.zj.eep.net.response.VipCheckPermResponse;
import com.zj.eep.pojo.CommentBean;
import com.zj.eep.pojo.CommentMoreBean;
import com.zj.eep.pojo.LoadMoreBean;
import com.zj.eep.pojo.MovieBean;
import com.zj.eep.pojo.MovieDetailIntroductionBean;
import com.zj.eep.pojo.MovieDetailOpenBean;
import com.zj.eep.pojo.MovieHistory;
import com.zj.eep.pojo.UserBean;
import com.zj.eep.ui.adapter.binders.LoadMoreBinder;
import com.zj.eep.ui.adapter.binders.MovieDetailCommentBinder;
import com.zj.eep.ui.adapter.binders.MovieDetailDramaBinder;
import com.zj.eep.ui.adapter.binders.MovieDetailHeaderBinder;
import com.zj.eep.ui.adapter.binders.MovieDetailIntroductionBinder;
import com.zj.eep.ui.adapter.binders.MovieDetailOpenBinder;
import com.zj.eep.ui.adapter.binders.MovieDetailTitleBinder;
import com.zj.eep.ui.adapter.holders.MovieDetailCommentHolder;
import com.zj.eep.util.DialogUtils;
import com.zj.eep.util.LogUtils;
import com.zj.eep.util.PatternUtils;
import com.zj.eep.util.PlayUtills;
import com.zj.eep.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.example.widget.NetLoadingDailog;

public class MovieDetailActivity extends BaseActivity implements Response.Listener<String>, LoadMoreCallBack {


    /**
     * Starts the screen with only the movie id in the "id" extra; onCreate reads it with a default
     * of 0.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, MovieDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);

    }

    /**
     * Above Lollipop this starts with a shared-element transition on image and also passes the
     * cover url as "imgUrl"; otherwise it falls back to the id-only start. On the transition path,
     * context must be an Activity because of the cast.
     */
    public static void start(Context context, MovieBean response, View image) {
        int version = android.os.Build.VERSION.SDK_INT;
        if (version > android.os.Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(context, MovieDetailActivity.class);
            String transitionName = context.getString(R.string.transition_name_video);
            ActivityOptions transitionActivityOptions =
                    ActivityOptions.makeSceneTransitionAnimation((Activity) context, image, transitionName);
            intent.putExtra("id", response.getId());
            intent.putExtra("imgUrl", response.getLitpic());
            context.startActivity(intent, transitionActivityOptions.toBundle());
        } else {
            start(context, response.getId());
        }
    }

    NetLoadingDailog mNetLoadingDailog;
    /**
     * History row for this movie. onResponse copies an existing row's fields into it, and the
     * episode binder receives this same instance.
     */
    MovieHistory movieHistory = new MovieHistory();
    /**
     * Detail record from the last successful reply; it is null until then, which editComment and
     * onActivityResult check.
     */
    MovieBean response;
    private GridLayoutManager layoutManager;
    /**
     * True when episode names look numbered; it is set in onResponse and passed to the episode
     * binder.
     */
    boolean isNum = false;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Raw list backing the adapter, holding objects of every registered class. It is changed in
     * place, so each change needs a notify call afterwards.
     */
    private List data = new ArrayList();
    /**
     * Full episode list from the reply, shown after open.
     */
    private List<MovieBean.MediaFile> mMaxFiles;
    /**
     * At most mMaxCloseSize * 2 episodes, shown while collapsed; its items are the same objects as
     * the first items of mMaxFiles.
     */
    private List<MovieBean.MediaFile> mMiniFiles = new ArrayList<>();
    /**
     * Grid column count for the episode buttons: 5 for numbered episodes and 2 otherwise; the
     * collapsed view shows two rows of it.
     */
    private int mMaxCloseSize;
    /**
     * Single footer instance kept last in data while comments are shown; state 3 marks a page
     * request in flight.
     */
    private LoadMoreBean mLoadMoreBean = new LoadMoreBean();
    /**
     * Marker row placed after the full episode list while expanded and removed again by close.
     */
    private MovieDetailOpenBean mOpenBean = new MovieDetailOpenBean();
    @BindView(R.id.rv_playurls)
    RecyclerView playUrlsRecyclerView;
    @BindView(R.id.reply_count)
    TextView mReplyCount;

    /**
     * With no logged-in user this opens the login screen; otherwise it opens comment editing,
     * naming the user by nickname or by username when the nickname is null.
     */
    @OnClick(R.id.comment)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.comment:
                UserBean userBean = UserConfig.getInstance().getUserBean();
                if (userBean == null) {
                    UserLoginActivity.newIntent(MovieDetailActivity.this);
                } else {
                    editComment(0, userBean.getNickname() == null ? userBean.getUsername() : userBean.getNickname());
                }
                break;
        }
    }

    public void editComment(long replyId, String replyName) {
        // Forwards with a user id of -1.
        editComment(replyId, replyName, -1);
    }

    public void editComment(long replyId, String replyName, long user_id) {
        // Does nothing before the detail has loaded. The REQUEST_COMMENT code makes
        // onActivityResult reload comments from page 1 on return.
        if (response != null) {
            PostCommentActivity.newIntent(this, response.getId(), false, replyName, REQUEST_COMMENT);
        }
    }

    @Override

    protected void onResume() {
        super.onResume();
        // Redraws every row on return, since playVideo may have changed movieHistory, which the
        // episode binder holds.
        if (multiTypeAdapter != null)
            multiTypeAdapter.notifyDataSetChanged();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail);
        mNetLoadingDailog = new NetLoadingDailog(this, false);
        ButterKnife.bind(this);
        // Read after binding; it is 0 when the extra is missing.
        id = getIntent().getIntExtra("id", 0);
        setTitle("视频详情", true);
        multiTypeAdapter = new MultiTypeAdapter();
        // The adapter holds this same list object, so later edits to data appear after notify
        // calls without calling setItems again.
        multiTypeAdapter.setItems(data);


        init();
    }

    /**
     * This activity is the listener, so the reply arrives in onResponse. mCommentView must be set
     * before then, because onResponse changes its visibility.
     */
    private void init() {

        mNetLoadingDailog.loading();
        mCommentView = findViewById(R.id.comment);
        post(new IdParam("/api/movies/detail", id), TYPE_RES, this);

    }

    private View mCommentView;

    private Long mTopicId;
    private CyanSdk mCyanSdk;
    private static final int REQUEST_COMMENT = 102;
    private TopicLoadResp mTopicLoadResp;
    private String replyName;
    private long replyId;
    private String mImgUrl;

    /**
     * Registers the comment SDK with a config and, when a user is logged in, logs out any earlier
     * SDK account and sets one built from the user's id, nickname and avatar. The account
     * callbacks do nothing, and a CyanException only prints a stack trace.
     */
    private void initChangyan() {

        try {
            Config config = new Config();
            config.ui.style = "indent";//indent平铺风格、moment列表风格
            config.ui.depth = 1;//嵌套评论层级
            config.ui.sub_size = Integer.MAX_VALUE;
            config.login.SSOLogin=true;
            config.login.SSO_Assets_ICon="ico31.png";
            config.login.loginActivityClass = UserLoginActivity.class;
            CyanSdk.register(this, "YOUR_CYAN_APP_ID", "YOUR_CYAN_APP_KEY", "fewfewfwefe", config);

            mCyanSdk = CyanSdk.getInstance(MovieDetailActivity.this);
            UserBean userBean = UserConfig.getInstance().getUserBean();
            if (userBean != null) {
                mCyanSdk.logOut();
                AccountInfo accountInfo = new AccountInfo();
                accountInfo.isv_refer_id = String.valueOf(userBean.getId());
                accountInfo.nickname = userBean.getNickname();
                accountInfo.img_url = userBean.getAvatar();
                mCyanSdk.setAccountInfo(accountInfo, new CallBack() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void error(CyanException e) {

                    }
                });
            }

        } catch (CyanException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a grid of spanCount columns in which each episode takes one cell and every other item
     * takes the full row. For example, with 5 columns ten episodes fill two rows under the
     * full-width header, introduction and title. It also stores layoutManager for the scroll
     * listener.
     */
    private void setLayoutManager(RecyclerView recyclerView, int spanCount) {
        layoutManager = new GridLayoutManager(this, spanCount);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object element = data.get(position);
                return element instanceof MovieBean.MediaFile ? 1 : spanCount;
            }
        };

        layoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);
    }

    int id;

    @Override
    public void onResponse(String response) {
        // Only status 1 fills the screen; any other reply just dismisses the loading dialog.
        MovieDetailResponse jsonObj = BaseApplication.mGson.fromJson(response, MovieDetailResponse.class);
        if (jsonObj != null && jsonObj.getStatus() == 1) {
            this.response = jsonObj.getData();
            // Looks up existing history by movie name. The first match is copied into
            // movieHistory, id included, so addHistory later updates that row instead of adding
            // one.
            List<MovieHistory> list = UserConfig.movieHistoryDao.queryBuilder().where(MovieHistoryDao.Properties.Name.eq(this.response.getName())).list();
            if (list.size() > 0) {
                movieHistory.setName(list.get(0).getName());
                movieHistory.setId(list.get(0).getId());
                movieHistory.setPlay_name(list.get(0).getPlay_name());
                movieHistory.setHistorys(list.get(0).getHistorys());
            }

            // The binders, scroll listener and adapter are set up only when there are episodes.
            if (this.response.getPlayurls().size() > 0) {
                mMaxFiles = this.response.getPlayurls();
                String name = this.response.getPlayurls().get(0).getName();
                // Only the first episode name decides the layout. For example, "第1集" or "12" gives
                // 5 columns, and any other name gives 2.
                if ((name.startsWith("第") && name.endsWith("集")) || PatternUtils.isValidLong(name)) {
                    isNum = true;
                    mMaxCloseSize = 5;

                } else {
                    isNum = false;
                    mMaxCloseSize = 2;
                }
                setLayoutManager(playUrlsRecyclerView, mMaxCloseSize);

                // The collapsed list holds two rows. For example, with 5 columns and 13 episodes,
                // items 0 to 9 are added and item 9 gets setShowMore; with 10 or fewer episodes,
                // all of them are added unflagged.
                if (mMaxFiles.size() > mMaxCloseSize * 2) {
                    for (int i = 0; i < mMaxCloseSize * 2; i++) {
                        MovieBean.MediaFile porUrl = mMaxFiles.get(i);
                        if (i == (mMaxCloseSize * 2 - 1))
                            porUrl.setShowMore(true);
                        mMiniFiles.add(porUrl);
                    }
                } else {
                    mMiniFiles.addAll(mMaxFiles);
                }


                //当第一次进入先添加最小值到视图
                data.clear();
                // The order matters: header at 0, introduction at 1 and title at 2, so episodes
                // start at index 3, which open and close rely on.
                data.add(this.response);
                data.add(new MovieDetailIntroductionBean(this.response.getDescription()));
                data.add("剧集");
                data.addAll(mMiniFiles);
                // Every class placed in data needs a binder before setAdapter; the episode binder
                // gets isNum and the shared movieHistory.
                multiTypeAdapter.register(MovieDetailIntroductionBean.class, new MovieDetailIntroductionBinder());
                multiTypeAdapter.register(String.class, new MovieDetailTitleBinder());
                multiTypeAdapter.register(MovieBean.class, new MovieDetailHeaderBinder());
                multiTypeAdapter.register(LoadMoreBean.class, new LoadMoreBinder());
                multiTypeAdapter.register(CommentBean.class, new MovieDetailCommentBinder());
                multiTypeAdapter.register(MovieDetailOpenBean.class, new MovieDetailOpenBinder());
                multiTypeAdapter.register(MovieBean.MediaFile.class, new MovieDetailDramaBinder(isNum, movieHistory));

                // The listener gets this activity as its LoadMoreCallBack, whose onLoadMore
                // fetches the next comment page, and it gets the grid manager to read scroll
                // position.
                LoadingMoreListener loadingMoreListener = new LoadingMoreListener(MovieDetailActivity.this);
                loadingMoreListener.setLinearLayoutManager(layoutManager);
                playUrlsRecyclerView.addOnScrollListener(loadingMoreListener);
                playUrlsRecyclerView.setAdapter(multiTypeAdapter);

            }

            /**
             * 配置 评论
             * 0为不可评论
             */
            String comment_id = UserConfig.getInstance().getResouce_current().getComment_id();
            // Comments are enabled unless the current resource's comment_id is "0", in which case
            // the comment button is hidden. The comment title row goes in before the first page
            // arrives.
            if (!"0".equals(comment_id)) {
                data.add("评论");
                getComments(this.response);
                mCommentView.setVisibility(View.VISIBLE);
            } else
                mCommentView.setVisibility(View.GONE);
        }
        // Runs for every reply, including a failed status.
        mNetLoadingDailog.dismissDialog();
    }


    @Override
    public void onError() {
        // On a network error only the loading dialog is hidden; the list stays as it was.
        super.onError();
        mNetLoadingDailog.dismissDialog();
    }

    /**
     * Next comment page to request. It starts at 1, advances only on success and is reset to 1
     * after a comment is posted.
     */
    int curPageNo = 1;

    /**
     * Posts a request for page curPageNo with 6 comments per page.
     */
    private void getComments(final MovieBean response) {

        CommonNet<CommentListResponse> net = new CommonNet<>();
        net.post(new CommentListParams("/api/comments", response.getId(), curPageNo, 6), CommonNet.TYPE_RES, new NetCallBack<CommentListResponse>() {
            @Override
            public void onSucceed(CommentListResponse data) {
                LogUtils.print(data.getData());
                // Removing the last index is correct because each success appends the footer last.
                if (MovieDetailActivity.this.data.contains(mLoadMoreBean))
                    MovieDetailActivity.this.data.remove(MovieDetailActivity.this.data.size() - 1);
                // Page 1 first drops every loaded comment, so a reload after posting does not show
                // duplicates; later pages only append.
                if (curPageNo == 1) {
                    List waitRemove = new ArrayList();
                    for (Object bean : MovieDetailActivity.this.data) {
                        if (bean instanceof CommentBean) {
                            waitRemove.add(bean);
                        }
                    }
                    MovieDetailActivity.this.data.removeAll(waitRemove);
                }
                MovieDetailActivity.this.data.addAll(data.getData().getList());
                // The footer returns at the end with state 0, which lets the next onLoadMore run.
                MovieDetailActivity.this.data.add(mLoadMoreBean);
                mLoadMoreBean.setState(0);
                multiTypeAdapter.notifyDataSetChanged();
                // Shows the server's total count, not the number of comments loaded.
                mReplyCount.setText(String.valueOf(data.getData().getTotal()));
                curPageNo++;
            }

            @Override
            public void onFailed(NetException e) {
                // Resetting the footer lets a later scroll retry the same page, since curPageNo is
                // unchanged.
                mLoadMoreBean.setState(0);
                multiTypeAdapter.notifyItemChanged(MovieDetailActivity.this.data.size() - 1, "");
                e.printStackTrace();
            }
        }, CommentListResponse.class);
    }

    /**
     * Flattens SDK comments: each top-level comment is followed by at most two replies, plus a
     * CommentMoreBean with the topic id when there are more. For example, a comment with 5 replies
     * yields the comment, replies 1 and 2, and the marker. Every comment and reply id is mapped to
     * its author's nickname in idNameMap.
     */
    private List<Comment> dealComment(List<Comment> comments) {
        List list = new ArrayList<>();
        for (Comment comment0 : comments) {
            comment0.from = null;
            idNameMap.put(comment0.comment_id, comment0.passport.nickname);
            list.add(comment0);
            ArrayList<Comment> childs = comment0.comments;
            if (childs != null) {
                for (Comment cc : childs) {
                    idNameMap.put(cc.comment_id, cc.passport.nickname);
                }
            }
            if (childs != null && childs.size() > 2) {
                list.addAll(childs.subList(0, 2));
                list.add(new CommentMoreBean(comment0, mTopicLoadResp.topic_id));
            } else if (childs != null) {
                list.addAll(childs);
            }
        }

        return list;
    }


    private void getMore() {
    }

    /**
     * Episodes with vip == 1 go through the login and permission checks; all others play directly.
     */
    public void lotsOfCheckThenPlay(MovieBean.MediaFile porUrl) {

        if (porUrl.getVip() == 1) {
            CheckUserLogin(porUrl);
        } else {
            playVideo(porUrl);
        }
    }

    private void CheckUserLogin(MovieBean.MediaFile porUrl) {

        // A missing user or a status other than 1 posts a TokenInvalidEvent with a login prompt
        // instead of playing.
        if (UserConfig.getInstance().getUserBean() == null || UserConfig.getInstance().getUserBean().getStatus() != 1) {//会员登录过期
            EventBus.getDefault().post(new TokenInvalidEvent(R.string.you_has_no_login_please_login));

        } else {
            checkPlayPerm(porUrl, UserConfig.getInstance().getUserBean().getUsername());
        }
    }


    /**
     * Asks the server whether username may play this episode. Playback starts only when the reply
     * data reports valid; otherwise a dialog offers the VIP plans screen. The loading dialog
     * closes before the reply is parsed.
     */
    private void checkPlayPerm(final MovieBean.MediaFile porUrl, String username) {
        VipPermCheck vipPermCheck = new VipPermCheck("/api/playlist/checkperm", porUrl.getId(), username);
        mNetLoadingDailog.loading();
        post(vipPermCheck, TYPE_RES, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mNetLoadingDailog.dismissDialog();
                VipCheckPermResponse permResponse = BaseApplication.mGson.fromJson(response, VipCheckPermResponse.class);
                if (permResponse != null && permResponse.getData() != null && permResponse.getData().isValid()) {
                    playVideo(porUrl);
                } else {
                    String msg = getResources().getString(R.string.has_no_vip_perm);
                    DialogUtils.getInstance().showDialogWithConfirm(MovieDetailActivity.this, msg, new DialogListener() {
                        @Override

                        public void onConfirm() {
                            VipPlansActivity.newIntent(MovieDetailActivity.this);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }

            }
        });

    }

    private void playVideo(MovieBean.MediaFile porUrl) {
        // History is recorded first; the path then goes through handler, whose handleMessage
        // starts the player.
        addHistory(porUrl.getName());
        Message message = handler.obtainMessage();
        message.obj = porUrl.getPath();
        handler.sendMessage(message);
    }

    /**
     * Made with no Looper argument, so it runs on the thread that creates the activity. It starts
     * the player with the path, the current resource's P2P settings and the detail record.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PlayUtills.playBF(MovieDetailActivity.this,
                    msg.obj.toString(),
                    UserConfig.getInstance().getResouce_current().getP2p(),
                    UserConfig.getInstance().getResouce_current().getP2s(),
                    true,
                    response);
        }
    };

    /**
     * When movieHistory already has names, the name is added and the row updated only if it is
     * new, so replays change nothing. Otherwise the history becomes a one-item list named after
     * the movie and is stored with insertOrReplace.
     */
    private void addHistory(String name) {


        if (movieHistory != null && movieHistory.getHistory() != null && movieHistory.getHistory().size() > 0) {
            if (!movieHistory.getHistory().contains(name)) {
                movieHistory.add(name);
                UserConfig.movieHistoryDao.update(movieHistory);
            }

        } else {
            List<String> historys = new ArrayList<>();
            historys.add(name);
            movieHistory.setHistorys(historys);
            movieHistory.setName(response.getName());
            UserConfig.movieHistoryDao.insertOrReplace(movieHistory);
        }

    }

    /**
     * Comment id to author nickname, filled by dealComment.
     */
    HashMap<Long, String> idNameMap = new HashMap<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_COMMENT:
                if (response != null) {
                    curPageNo = 1;
                    // Starts again from page 1, which replaces every loaded comment with the fresh
                    // list.
                    getComments(response);
                }
                break;
            // REQUEST_TO_SECOND with RESULT_FINISH returns an edited comment. It is written back at
            // the list position it carries.
            case MovieDetailCommentHolder.REQUEST_TO_SECOND:
                if (resultCode == MovieCommentActivity.RESULT_FINISH) {
                    Bundle bundle = data.getExtras();
                    CommentBean commentBean = (CommentBean) bundle.getSerializable("comment_bean");
                    this.data.set(commentBean.position, commentBean);
                    multiTypeAdapter.notifyItemChanged(commentBean.position, "");
                }
                break;
        }
        // Every result also reaches the UMeng share API after the switch, whatever its request
        // code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Expands the episodes: it clears the more flag on the last collapsed item, replaces the
     * collapsed list at index 3 with the full one and appends mOpenBean. For example, with 5
     * columns and 13 episodes, indices 3 to 15 hold episodes and index 16 holds the marker.
     */
    public void open() {
        if (mMiniFiles.size() > (mMaxCloseSize * 2 - 1)) {
            mMaxFiles.get((mMaxCloseSize * 2 - 1)).setShowMore(false);
        }
        // removeAll matches by equals, and the collapsed items are the same objects as the first
        // full-list items.
        data.removeAll(mMiniFiles);
        data.addAll(3, mMaxFiles);
        data.add(3 + mMaxFiles.size(), mOpenBean);
        multiTypeAdapter.notifyDataSetChanged();

    }

    /**
     * Reverses open: it restores the more flag, removes every full-list item and the marker, and
     * inserts the collapsed list at index 3 again. Comment rows after the episodes keep their
     * order.
     */
    public void close() {
        if (mMiniFiles.size() > (mMaxCloseSize * 2 - 1)) {
            mMiniFiles.get((mMaxCloseSize * 2 - 1)).setShowMore(true);
        }
        data.removeAll(mMaxFiles);
        data.remove(mOpenBean);
        data.addAll(3, mMiniFiles);
        multiTypeAdapter.notifyDataSetChanged();
    }



    @Override
    public void onLoadMore() {
        // State 3 blocks a second request while one is running; the footer at the last index is
        // redrawn before the fetch.
        if (mLoadMoreBean.getState() == 3)
            return;
        mLoadMoreBean.setState(3);
        multiTypeAdapter.notifyItemChanged(data.size() - 1, "");
        getComments(response);

    }


    /**
     * Sends a DING action for the comment id on the loaded topic and shows a toast on success or
     * failure; a CyanException only prints a stack trace.
     */
    public void zan(long id) {
        try {
            CyanSdk.getInstance(this).commentAction(mTopicLoadResp.topic_id, id, CyanSdk.CommentActionType.DING, new CyanRequestListener<CommentActionResp>() {
                @Override

                public void onRequestSucceeded(CommentActionResp commentActionResp) {
                    ToastUtil.showShort("点赞成功~");
                }

                @Override
                public void onRequestFailed(CyanException e) {
                    ToastUtil.showShort("不要顶太多次哟~");
                }
            });
        } catch (CyanException e) {
            e.printStackTrace();
        }
    }

}
