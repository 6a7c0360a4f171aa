/*
 * Shows a VIP order and takes payment for it. onCreate reads the order request from the extras
 * that newIntent writes, and initData passes it to PayModelImpl, which answers through this
 * activity's PayListener callbacks. onOrderResult fills the detail rows and asks for pay data on
 * CHANNEL_ALIPAY. onPayRequestResult caches that data in mPayMsg and marks the channel. The pay
 * button confirms in a dialog and then calls pay, and onPay routes the result code to the success,
 * cancel or failure path. mCreatePayRequestParams is one shared object whose channel is rewritten
 * on every switch, so it holds the channel last requested or restored.
 */
package com.zj.eep.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.view.DefaultLoadingDialog;
import com.zj.eep.BaseTitleBarActivity;
import com.zj.eep.R;
import com.zj.eep.common.UserConfig;
import com.zj.eep.listener.DialogListener;
import com.zj.eep.model.bean.req.CreateOderParams;
import com.zj.eep.model.bean.req.CreatePayRequestParams;
import com.zj.eep.model.bean.req.VipOderReportParams;
import com.zj.eep.model.bean.res.OderResponse;
import com.zj.eep.model.bean.res.PayRequestResponse;
import com.zj.eep.model.i.PayModel;
import com.zj.eep.model.impl.PayModelImpl;
import com.zj.eep.model.net.NetException;
import com.zj.eep.pojo.ResouceBean;
import com.zj.eep.pojo.VipOderBean;
import com.zj.eep.util.BackTimer;
import com.zj.eep.util.DateUtils;
import com.zj.eep.util.DialogUtils;
import com.zj.eep.util.ToastUtil;
import com.zj.eep.widget.VipOderDetailItem;
import com.zj.eep.widget.VipPayResultDialog;

public class VipPayConfirmActivity extends BaseTitleBarActivity implements PayModel.PayListener<ResponseParams>,
    SwipeRefreshLayout.OnRefreshListener {
  /**
   * Extra keys shared by newIntent, which writes them, and parseBundle, which reads them back.
   */
  private static final String CREATE_ODER_URL = "create_oder_url";
  private static final String CREATE_ODER_NAME = "create_oder_name";
  private static final String CREATE_ODER_PLAN_ID = "create_oder_plan_id";

  /**
   * Null when the activity starts without extras; initData then does nothing.
   */
  private CreateOderParams mCreateOderParams;
  /**
   * Set by onOrderResult; reportResult later reads the price and subject from it.
   */
  private OderResponse mOderResponse;
  /**
   * Created in onOrderResult and null until then, which is why both channel cases in click check
   * it first.
   */
  private CreatePayRequestParams mCreatePayRequestParams;

  @BindView(R.id.order_name) VipOderDetailItem mOrderName;
  @BindView(R.id.order_number) VipOderDetailItem mOrderNumber;
  @BindView(R.id.order_state) VipOderDetailItem mOrderState;
  @BindView(R.id.order_receiver) VipOderDetailItem mOrderReceiver;
  @BindView(R.id.order_create_time) VipOderDetailItem mOrderCreateTime;
  @BindView(R.id.order_price) VipOderDetailItem mOrderPrice;

  @BindView(R.id.img_right_ali) ImageView mAliImg;
  @BindView(R.id.img_right_wechat) ImageView mWechatImg;

  @BindView(R.id.refresh) SwipeRefreshLayout mRefreshLayout;
  @BindView(R.id.tv_contact_to) TextView tvContactTo;

  private PayModel mPayModel;

  private static final int CHANNEL_ALIPAY = 12; //支付宝支付
  private static final int CHANNEL_WECHAT = 13; //微信支付
  /**
   * Pay data from the last successful pay request. It is null until one returns, and it gates both
   * the pay button and the new order request in onRestart.
   */
  private String mPayMsg;

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setDetailView(R.layout.activity_vip_order_confirm);
    parseBundle();
    initView();
    // The progress shown here is hidden by onOrderResult or onOrderFailed, whichever arrives.
    showLoadingProgress();
    initData();
  }

  private void parseBundle() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // getInt yields 0 if the plan id extra is missing. The argument order url, name, plan id
      // matches the keys that newIntent writes.
      mCreateOderParams = new CreateOderParams(bundle.getString(CREATE_ODER_URL), bundle.getString(CREATE_ODER_NAME),
          bundle.getInt(CREATE_ODER_PLAN_ID));
    }
  }

  private void initData() {
    if (mCreateOderParams != null) {
      mPayModel = new PayModelImpl(this);
      mPayModel.createOrder(mCreateOderParams);
    }
  }

  private void initView() {
    ButterKnife.bind(this);
    setTitle(R.string.vip_oder_confirm);
    showWhiteTheme();
    mRefreshLayout.setEnabled(false);
    tvContactTo.setText(getString(R.string.contact_to_who, UserConfig.getInstance().getResouce_current().getName()));
  }

  @Override public void onOrderResult(OderResponse oderResponse) {
    mOderResponse = oderResponse;
    mRefreshLayout.setRefreshing(false);
    showOderInfo(oderResponse);
    hideLoadingProgress();
    // The first pay request always uses CHANNEL_ALIPAY, so that channel is marked once
    // onPayRequestResult arrives.
    mCreatePayRequestParams =
        new CreatePayRequestParams("/api/pay/buildQuery", oderResponse.getData().getOrderNo(), CHANNEL_ALIPAY);
    mPayModel.getPayReqInfo(mCreatePayRequestParams);
  }

  @Override public void onPayRequestResult(PayRequestResponse payRequestResponse) {
    hideLoadingProgress();
    mPayMsg = payRequestResponse.getData().getReq();
    // Marks the channel stored in the shared params, which is the one just requested; any other
    // value leaves both marks as they are.
    switch (mCreatePayRequestParams.getPlatChannel()) {
      case CHANNEL_ALIPAY:
        showAli();
        break;
      case CHANNEL_WECHAT:
        showWechat();
        break;
      default:
        break;
    }
  }

  @Override public void onPay(ResponseParams responseParams) {
    showPayResult(responseParams);
  }

  @Override public void onOrderFailed(NetException e) {
    hideLoadingProgress();
    ToastUtil.show(getResources().getString(R.string.pay_oder_error));
    e.printStackTrace();
  }

  /**
   * Like onOrderFailed, this hides the loading progress. A failed switch goes back to the channel
   * whose pay message is still cached.
   */
  @Override public void onPayRequestFailed(NetException e) {
    hideLoadingProgress();
    if (mPayMsg != null) {
      if (mCreatePayRequestParams.getPlatChannel() == CHANNEL_ALIPAY) {
        showWechat();
        mCreatePayRequestParams.setPlatChannel(CHANNEL_WECHAT);
      } else {
        showAli();
        mCreatePayRequestParams.setPlatChannel(CHANNEL_ALIPAY);
      }
    }
    ToastUtil.show(getResources().getString(R.string.pay_oder_error));
    e.printStackTrace();
  }

  @Override public void onReportSucceed() {
    //上报数据成功
  }

  @Override public void onReportFailed(NetException e) {
    e.printStackTrace();
  }

  private void showOderInfo(OderResponse oderResponse) {
    VipOderBean oderBean = oderResponse.getData();
    mOrderName.setRightText(oderBean.getSubject());
    mOrderNumber.setRightText(oderBean.getOrderNo());
    // Status 0 picks the first label; any other value shows the second.
    mOrderState.setRightText(oderBean.getStatus() == 0 ? "待付款" : "付款成功");
    mOrderReceiver.setRightText(oderBean.getSeller());
    mOrderCreateTime.setRightText(DateUtils.getTimeByNumber(oderBean.getCreateTime()));
    // Logs the order's create time as the tag and the current time in milliseconds as the message.
    Log.i(oderBean.getCreateTime() + "", System.currentTimeMillis() + "");
    mOrderPrice.setRightText("￥" + oderBean.getPrice());
  }

  @OnClick({ R.id.re_wechat, R.id.re_alipay, R.id.button }) public void click(View view) {
    switch (view.getId()) {
      case R.id.re_alipay:
        // Tapping the channel that is already selected does nothing. For example, with channel 13
        // set, tapping re_alipay marks it at once, sets 12 and fetches new pay data.
        if (mCreatePayRequestParams != null && mCreatePayRequestParams.getPlatChannel() != CHANNEL_ALIPAY) {
          showAli();
          payAli();
        }
        break;
      case R.id.re_wechat:
        if (mCreatePayRequestParams != null && mCreatePayRequestParams.getPlatChannel() != CHANNEL_WECHAT) {
          showWechat();
          payWechat();
        }
        break;
      // mPayMsg is still null here if no pay request has returned yet; then nothing is paid.
      case R.id.button:
        if (mPayMsg == null) {
          ToastUtil.show(getResources().getString(R.string.pay_oder_error));
          break;
        }
        beginPay();
        break;
      default:
        break;
    }
  }

  private void showAli() {
    mAliImg.setImageResource(R.drawable.pay_channel_selected);
    mWechatImg.setImageBitmap(null);
  }

  private void showWechat() {
    mAliImg.setImageBitmap(null);
    mWechatImg.setImageResource(R.drawable.pay_channel_selected);
  }

  private void payAli() {
    showLoadingProgress();
    mCreatePayRequestParams.setPlatChannel(CHANNEL_ALIPAY);
    mPayModel.getPayReqInfo(mCreatePayRequestParams);
  }

  private void payWechat() {
    showLoadingProgress();
    mCreatePayRequestParams.setPlatChannel(CHANNEL_WECHAT);
    mPayModel.getPayReqInfo(mCreatePayRequestParams);
  }

  private void beginPay() {
    String info = getString(R.string.vip_statement, UserConfig.getInstance().getResouce_current().getName());
    showPayDialog(info);
  }

  private void showPayDialog(String info) {
    DialogUtils.getInstance()
        .showDialogWithConfirmAndCancleWithTitle(this, getString(R.string.continue_pay), info, null,
            new DialogListener() {
              @Override public void onConfirm() {
                // Pays with the cached mPayMsg; the outcome comes back through onPay.
                mPayModel.pay(mPayMsg, VipPayConfirmActivity.this, new DefaultLoadingDialog(VipPayConfirmActivity.this));
              }

              @Override public void onCancel() {
              }
            });
  }

  private void showPayResult(ResponseParams responseParams) {
    String respCode = responseParams.respCode;
    // The constant is compared by string equality, so a null respCode falls through to the failure
    // branch. "00" reports the order and shows a success dialog; "02" only shows a toast.
    if ("00".equals(respCode)) {
      reportResult(); // 上报数据
      // The success dialog cannot be cancelled by the user; back then starts a BackTimer on its
      // tv_back_time view.
      back(showResult(R.layout.dialog_pay_succeed, false));
    } else if ("02".equals(respCode)) {
      ToastUtil.show(getResources().getString(R.string.pay_cancel));
    } else {
      // The failure dialog is cancelable and gets the same contact text as the main screen.
      Dialog dialog = showResult(R.layout.dialog_pay_fail, true);
      TextView contactFail = (TextView) dialog.findViewById(R.id.tv_contact_to_fail);
      contactFail.setText(getString(R.string.contact_to_who, UserConfig.getInstance().getResouce_current().getName()));
    }
  }

  private void reportResult() {
    VipOderReportParams params = new VipOderReportParams("/api/app/myvip/report");
    // Relies on mOderResponse set in onOrderResult; paying is only possible after an order was
    // loaded.
    params.setOrderPrice(mOderResponse.getData().getPrice());
    params.setOrderSubject(mOderResponse.getData().getSubject());
    ResouceBean bean = UserConfig.getInstance().getResouce_current();
    // Without a current resource the source fields stay unset; a null username is sent as an empty
    // string.
    if (bean != null) {
      params.setSourceAddr(bean.getUrl());
      params.setSourceName(bean.getName());
    }
    params.setUsername(
        UserConfig.getInstance().getUserBean().getUsername() == null ? "" : UserConfig.getInstance().getUserBean().getUsername());
    mPayModel.reportResult(params);//数据上报
  }

  /**
   * Shows a dialog for the given layout and returns it so callers can look up views inside it.
   */
  private VipPayResultDialog showResult(int layoutId, boolean cancel) {
    VipPayResultDialog mDialog = new VipPayResultDialog(this, layoutId);
    mDialog.setContentView(layoutId);
    mDialog.setCancelable(cancel);
    mDialog.show();
    return mDialog;
  }

  /**
   * 延时退出页面
   */
  private void back(Dialog dialog) {
    TextView mBackTimeTV = (TextView) dialog.findViewById(R.id.tv_back_time);
    BackTimer mBackTimer = new BackTimer(this, mBackTimeTV);
    mBackTimer.start();
  }

  /**
   * Starts this activity with the order request split into three extras, from which parseBundle
   * rebuilds a CreateOderParams.
   */
  public static void newIntent(Context context, CreateOderParams createOderParams) {
    Intent intent = new Intent(context, VipPayConfirmActivity.class);
    intent.putExtra(CREATE_ODER_NAME, createOderParams.getUsername());
    intent.putExtra(CREATE_ODER_URL, createOderParams.getUrl());
    intent.putExtra(CREATE_ODER_PLAN_ID, createOderParams.getPlanId());
    context.startActivity(intent);
  }

  /**
   * Repeats order creation through initData.
   */
  @Override public void onRefresh() {
    initData();
  }

  @Override protected void onRestart() {
    super.onRestart();
    // On return to this screen before any pay data has arrived, the order is created again; once
    // mPayMsg is set, the current order is kept.
    if (mPayMsg == null) initData();
  }
}
