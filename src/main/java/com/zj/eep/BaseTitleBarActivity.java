/*
 * Base activity that installs a shared layout holding a title bar, an empty-data overlay and a
 * detail container. Subclasses place their own screen into that container with setDetailView
 * rather than setContentView. onCreate must run before any other method, because it fills every
 * view field through initTopBar and initDetail. The loading dialog is created on the first
 * showLoadingProgress and reused after that. onError hides the dialog once the base class has
 * handled the error.
 */
package com.zj.eep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.danmaku.ijk.media.example.widget.NetLoadingDailog;

public class BaseTitleBarActivity extends BaseActivity {

	private TextView textTitle;
	private ImageView mIvBack;
	private ImageView mIvBg;

	private FrameLayout mFlEmpty;
	public TextView mTvRight;
	private TextView mTvEmpty;
	private RelativeLayout mDetailView;
	private NetLoadingDailog mNetLoadingDailog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fixed layout is set here, so a second setContentView in a subclass would replace the
		// title bar and overlay along with it.
		setContentView(R.layout.activity_common_title_base);
		initTopBar();
		initDetail();
	}

	private void initTopBar() {
		textTitle = (TextView) findViewById(R.id.text_title);
		// The back area calls onBackArrowClicked, so a subclass can override that method to change
		// what back does.
		findViewById(R.id.back).setOnClickListener(mBackListener);

		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mIvBg = (ImageView) findViewById(R.id.iv_bg);
		mFlEmpty =  (FrameLayout) findViewById(R.id.fl_empty);
		mTvEmpty = (TextView) findViewById(R.id.tv_empty);
		mTvRight = (TextView) findViewById(R.id.tv_right);

	}	
	
	/**
	 * 显示无数据提示
	 */
	public void showEmptyView(String info){
		mTvEmpty.setText(info);
		mFlEmpty.setVisibility(View.VISIBLE);;
	}
	
	/**
	 * Takes a string resource id, which TextView.setText(int) resolves.
	 */
	public void showEmptyView(int info){
		mTvEmpty.setText(info);
		mFlEmpty.setVisibility(View.VISIBLE);;
	}
	
	public void hideEmptyView(){
		mTvEmpty.setText("");
		mFlEmpty.setVisibility(View.GONE);;
	}
	

	private void initDetail() {
		mDetailView = (RelativeLayout) findViewById(R.id.detail_view);
	}
	
	/**
	 * Switches the bar to a light look: the title uses text_main_color, the background image is
	 * removed and the back icon becomes vip_back_arrow.
	 */
	public void showWhiteTheme(){
		setTitleTextColor(R.color.text_main_color);
		mIvBg.setVisibility(View.GONE);
		mIvBack.setBackgroundResource(R.drawable.vip_back_arrow);
	}
	
	protected void showLoadingProgress(){
		// The dialog is built only once and reused by later calls.
		if(mNetLoadingDailog == null){
			mNetLoadingDailog = new NetLoadingDailog(this,false);
		}
		mNetLoadingDailog.loading();
	}
	
	protected void hideLoadingProgress(){
		// Does nothing if the dialog was never created or is not showing.
		if(mNetLoadingDailog != null && mNetLoadingDailog.isShow()){
			mNetLoadingDailog.dismissDialog();
		}
	}

	public void setDetailView(int layoutId) {
		// Passing mDetailView as the root attaches the inflated layout to it, so repeated calls
		// stack more children.
		LayoutInflater.from(this).inflate(layoutId, mDetailView);
	}

	public void setDetailView(View detailView) {
		// The added view fills the container in both directions.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mDetailView.addView(detailView, lp);
	}

	private View.OnClickListener mBackListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			onBackArrowClicked();
		}
	};

	public void onBackArrowClicked() {
		finish();// 返回
	}

	public void setTitle(String title) {
		textTitle.setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		textTitle.setText(titleId);
	}

	public void setTitleTextColor(int colorId) {
		// colorId is a color resource id, resolved to a color value before it is applied.
		textTitle.setTextColor(getResources().getColor(colorId));
	}

	@Override
	public void onError() {
		super.onError();
		hideLoadingProgress();
	}
	
	public void showRight(){
		mTvRight.setVisibility(View.VISIBLE);
	}
	
	public void setTextRight(String rightTile){
		mTvRight.setText(rightTile);
	}
	
	/**
	 * This overload sets the background color of the right-hand text, not its text, and takes a
	 * color value rather than a resource id.
	 */
	public void setTextRight(int color){
		mTvRight.setBackgroundColor(color);
	}
}
