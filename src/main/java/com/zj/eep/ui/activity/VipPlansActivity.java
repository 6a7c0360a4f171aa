/*
 * Lists the VIP plans and starts checkout for the one tapped. initData posts to /api/vip/plans.
 * onResponse parses the JSON with Gson and adds one VipPlanItemView per plan, tagged with its
 * index in mItemList. mOpenListener uses that index to build the order request for
 * VipPayConfirmActivity. The from extra is stored when the screen loads and decides where onEvent
 * goes once a PayFinishEvent arrives.
 */
package com.zj.eep.ui.activity;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.zj.eep.BaseApplication;
import com.zj.eep.BaseTitleBarActivity;
import com.zj.eep.R;
import com.zj.eep.common.UserConfig;
import com.zj.eep.eventbus.PayFinishEvent;
import com.zj.eep.model.bean.req.CreateOderParams;
import com.zj.eep.net.param.VipPlansParams;
import com.zj.eep.net.response.VipPlansResponse;
import com.zj.eep.pojo.UserBean;
import com.zj.eep.util.ImageLoader;
import com.zj.eep.util.ToastUtil;
import com.zj.eep.widget.VipPlanItemView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员套餐页面
 */
public class VipPlansActivity extends BaseTitleBarActivity implements Response.Listener<String> {

  /**
   * Holds the plans in server order; row tags index into it.
   */
  private List<VipPlansResponse.Item> mItemList;

  @BindView(R.id.user_icon) ImageView mUserIcon;

  @BindView(R.id.ll_list) LinearLayout mList;

  @BindView(R.id.nick_name) TextView mNickName;

  @BindView(R.id.is_vip) TextView isVip;

  @BindView(R.id.tv_contact_to) TextView tvContactTo;

  @BindView(R.id.tv_statement) TextView mTvStatement;

  private static final String FROM = "from";

  /**
   * 0 leads to MovieDetailActivity after payment and 1 to VideoActivity; 0 is also the value when
   * no extra is given.
   */
  int from = 0;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setDetailView(R.layout.activity_vip_plans);
    initView();
    initData();
  }



  private void initView() {
    ButterKnife.bind(this);
    setTitle(R.string.vip_open_title);
    showWhiteTheme();
    // Gives the list a LayoutTransition so that rows animate in as addOneItem adds them.
    addLayoutAnim(mList);
    //头像，昵称等信息初始化
    UserBean userBean = UserConfig.getInstance().getUserBean();
    // Without a user bean, the avatar and nickname keep what the layout sets; an empty nickname
    // shows the has_no_nick string.
    if (userBean != null) {
      ImageLoader.loadCircleWithHolder(this, userBean.getAvatar(), mUserIcon, R.drawable.icon_head);
      mNickName.setText(TextUtils.isEmpty(userBean.getNickname()) ? getResources().getString(R.string.has_no_nick) : userBean.getNickname());
    }
    isVip.setText(getString(R.string.not_whose_vip, UserConfig.getInstance().getResouce_current().getName()));
    tvContactTo.setText(getString(R.string.contact_to_who, UserConfig.getInstance().getResouce_current().getName()));
    mTvStatement.setText(getString(R.string.vip_statement, UserConfig.getInstance().getResouce_current().getName()));
  }

  private void addLayoutAnim(ViewGroup viewGroup) {
    LayoutTransition layoutTransition = new LayoutTransition();
    viewGroup.setLayoutTransition(layoutTransition);
  }

  private void initData() {
    // A missing extra gives 0, the same as the newIntent overload without from.
    from = getIntent().getIntExtra(FROM, 0);
    showLoadingProgress();
    post(new VipPlansParams("/api/vip/plans"), TYPE_RES, this);
  }

  @Override public void onResponse(String s) {
    hideLoadingProgress();
    VipPlansResponse vipPlansResponse = BaseApplication.mGson.fromJson(s, VipPlansResponse.class);
    // A null response, null data or an empty list all end in the no-plan toast. With three plans,
    // rows are added with tags 0, 1 and 2.
    if (vipPlansResponse != null && vipPlansResponse.getData() != null && vipPlansResponse.getData().size() > 0) {
      mItemList = vipPlansResponse.getData();
      int itemCount = mItemList.size();
      for (int i = 0; i < itemCount; i++) {
        VipPlansResponse.Item itemData = mItemList.get(i);
        addOneItem(itemData, i);
      }
    } else {
      ToastUtil.show(getResources().getString(R.string.has_no_vip_plan));
    }
  }

  /**
   * 网络连接异常
   */
  @Override public void onError() {
    // Hides the progress that initData showed when the request fails.
    super.onError();
    hideLoadingProgress();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  private void addOneItem(VipPlansResponse.Item itemData, int id) {
    VipPlanItemView vipPacketItemView = new VipPlanItemView(this);
    vipPacketItemView.setPrice("¥" + itemData.getPrice());
    vipPacketItemView.setLeftTitle(itemData.getTitle());
    vipPacketItemView.setTag(id);
    vipPacketItemView.setOpenListener(mOpenListener);
    mList.addView(vipPacketItemView);
  }

  private View.OnClickListener mOpenListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      // Reads back the index set by addOneItem; tapping the row tagged 2 orders mItemList.get(2)
      // by its plan id.
      int id = (Integer) v.getTag();
      VipPlansResponse.Item item = mItemList.get(id);
      CreateOderParams createOderParams = new CreateOderParams("/api/vip/buy", UserConfig.getInstance().getUserBean().getUsername(), item.getId());
      VipPayConfirmActivity.newIntent(VipPlansActivity.this, createOderParams);
    }
  };

  public static void newIntent(Context context) {
    Intent intent = new Intent(context, VipPlansActivity.class);
    context.startActivity(intent);
  }

  public static void newIntent(Context context, int from) {
    Intent intent = new Intent(context, VipPlansActivity.class);
    intent.putExtra(FROM, from);
    context.startActivity(intent);
  }

  /**
   * Runs on the main thread. from picks the next screen, and values other than 0 or 1 do nothing.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(PayFinishEvent event) {
    switch (from) {
      //MovieDetailActivity
      case 0:
        MovieDetailActivity.start(this, 0);
        break;
      //VideoActivity
      case 1:
        startActivity(VideoActivity.class);
        break;
      default:
        break;
    }
  }
}
