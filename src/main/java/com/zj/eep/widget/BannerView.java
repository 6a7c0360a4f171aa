/*
 * Pages through a BannerBean's movie images in a ViewPager, with a row of indicator views and the
 * current movie's title, plus its description in one of the two layouts. The styleable flag is
 * read before initView because it picks both the layout and how images are loaded; initParams then
 * builds the indicator sizes that addItem uses. Callers supply data through initData, which
 * matches the indicators to the list, refreshes the adapter and resets to page 0. Later page
 * changes go through onPageChanged, and tapping an image opens that movie's detail screen.
 */
package com.zj.eep.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zj.eep.R;
import com.zj.eep.pojo.BannerBean;
import com.zj.eep.pojo.MovieBean;
import com.zj.eep.ui.activity.MovieDetailActivity;
import com.zj.eep.util.DisplayUtils;
import com.zj.eep.util.ImageLoader;
import com.zj.eep.util.LogUtils;

import java.util.List;

public class BannerView extends RelativeLayout{

    private TextView mTvDescription;// 描述的TextView
        private TextView mtvTitle;//title
    private ViewPager mViewPager;// ViewPager
    private LinearLayout mIndicator;// Indicator的父容器

    // 设置Indicator的宽度和高度
    private static final int INDICATOR_HEIGHT_DP = 6;
    private static final int INDICATOR_SELECTED_WIDTH_DP = 10;

    private int mIndicatorHeight;// Indicator的高度
    private int mIndicatorSelectedWidth;// 选中Indicator的宽度

    private LinearLayout.LayoutParams normalParams;// 普通Indicator参数
    private LinearLayout.LayoutParams selectedParams;// 选中Indicator参数

    /**
     * Read from the first BannerView styleable attribute and false by default; true inflates
     * banner_view, which has no description view, and loads images unrounded, while false inflates
     * banner_view_separate and loads them rounded.
     */
    private boolean hasCorner;

    BannerBean mBannerBean;

    private ImagePager mImagePager;// ViewPager适配器

    public BannerView(Context context) {
        this(context,null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);

    }

    private void init(Context context, AttributeSet attrs){
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BannerView);
            hasCorner = ta.getBoolean(0,false);
            ta.recycle();
        }
        initView(context);
        initParams(context);
    }

    /**
     * 初始化Indicator参数
     */
    private void initParams(Context context) {
        // 初始化指示器参数
        mIndicatorHeight = DisplayUtils.dpToPixel(context, INDICATOR_HEIGHT_DP);
        mIndicatorSelectedWidth = DisplayUtils.dpToPixel(context, INDICATOR_SELECTED_WIDTH_DP);

        // Normal indicators are squares whose sides are mIndicatorHeight, and the selected one is
        // mIndicatorSelectedWidth wide at the same height, so it is wider than the rest. The
        // margins are raw pixels, not dp.
        normalParams = new LinearLayout.LayoutParams(mIndicatorHeight, mIndicatorHeight);
        normalParams.setMargins(6, 0, 6, 0);

        selectedParams = new LinearLayout.LayoutParams(mIndicatorSelectedWidth, mIndicatorHeight);
        selectedParams.setMargins(6, 0, 6, 0);
    }

    /**
     * 初始化视图
     *
     * @param context
     */
    private void initView(Context context) {
        // 初始化控件
        if(hasCorner) {
            View.inflate(context, R.layout.banner_view, this);
        }else{
            View.inflate(context, R.layout.banner_view_separate, this);
            mTvDescription = (TextView) findViewById(R.id.tv_description);
        }
        mtvTitle = (TextView) findViewById(R.id.tv_title);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mIndicator = (LinearLayout) findViewById(R.id.indicator);


        // 设置适配器
        mImagePager = new ImagePager(null);
        mViewPager.setAdapter(mImagePager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 页面切换
     * @param position 切换到某一页
     */
    private void onPageChanged(int position){
        // The text updates only when the list exists, has an entry at this position and that entry
        // is non-null; otherwise the previous title stays, while the indicators below are still
        // updated.
        if(mBannerBean != null && mBannerBean.getMovieBeen() != null &&  mBannerBean.getMovieBeen().size() > position && mBannerBean.getMovieBeen().get(position) != null) {
            MovieBean movieBean = mBannerBean.getMovieBeen().get(position);
            mtvTitle.setText(movieBean.getName());

            // mTvDescription stays null in the corner layout, which has no description view.
            if(mTvDescription!= null){
                mTvDescription.setText(movieBean.getTitle());
            }
        }

        // 设置指示器大小
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            View child = mIndicator.getChildAt(i);
            // Every unselected child shares the single normalParams instance and the selected
            // child gets selectedParams, so changing either object resizes every indicator that
            // uses it.
            if (position == i) {
                child.setLayoutParams(selectedParams);
                child.setBackgroundResource(R.drawable.indicator_selected_shap);
            } else {
                child.setBackgroundResource(R.drawable.indicator_narmal_shap);
                child.setLayoutParams(normalParams);
            }
        }
    }

    // 外部调用设置数据
    public void initData(BannerBean bannerBean) {
        mBannerBean = bannerBean;

        // bannerBean and its movie list must be non-null, since both are dereferenced here.
        // Example: 3 indicators and 5 movies add 2 views; 5 indicators and 3 movies remove the 2
        // views from index 3 onward.
        int childCount = mIndicator.getChildCount();
        int dataCount = bannerBean.getMovieBeen().size();

        if (dataCount >= childCount) {
            // 添加
            int countD = dataCount - childCount;
            for (int i = 0; i < countD; i++) {
                addItem();
            }
        } else {
            // 移除
            int countD = childCount - dataCount;
            mIndicator.removeViews(dataCount, countD);
        }

        mImagePager.flush(bannerBean.getMovieBeen());
        // onPageChanged is called directly because setCurrentItem on the page already shown may
        // fire no onPageSelected, and the text and indicators still need refreshing for the new
        // data.
        mViewPager.setCurrentItem(0);
        onPageChanged(0);
    }

    /**
     * Indicator添加数据
     */
    private void addItem(){
            View view = new View(getContext());
            view.setLayoutParams(normalParams);
            view.setBackgroundResource(R.drawable.indicator_narmal_shap);
            mIndicator.addView(view);
    }

    /**
     * 指定适配器
     */
    class ImagePager extends PagerAdapter{

        List<MovieBean> mMovieBeen;

        public ImagePager(List<MovieBean> movieBeen){
            mMovieBeen = movieBeen;
        }

        @Override
        public int getCount() {
            // The adapter is created with a null list and reports 0 pages until flush supplies
            // one.
            return mMovieBeen == null ? 0 : mMovieBeen.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The returned view is itself the page key, which is why isViewFromObject compares by
            // identity and destroyItem casts it back to remove it.
            final MovieBean movieBean = mMovieBeen.get(position);

            View itemView = View.inflate(getContext(), R.layout.banner_view_item, null);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_pic);

            LogUtils.print("加载。。。" + movieBean.getLitpic());
            if(hasCorner) {
                ImageLoader.loadWithHolderDefault(getContext(), movieBean.getLitpic(), imageView);
            }else {
                ImageLoader.loadRoundWithHolderDefault(getContext(), movieBean.getLitpic(), imageView);
            }

            // 设置点击事件
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // movieBean is captured for each page, so each image opens the detail screen
                    // for its own movie id.
                    MovieDetailActivity.start(getContext(), movieBean.getId());
                }
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * 刷新Adapter
         *
         * @param movieBeen
         */
        public void flush(List<MovieBean> movieBeen) {
            // Stores the caller's list itself, not a copy, so later changes to that list show up
            // once the adapter is notified again.
            mMovieBeen = movieBeen;
            LogUtils.print("刷新" + movieBeen);

            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // 返回POSITION_NONE，使每次刷新都重新构建view
            return PagerAdapter.POSITION_NONE;
        }
    }
}
