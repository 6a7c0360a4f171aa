/*
 * Shows the home page's categories in a three-column grid and reports the chosen one back. The
 * list arrives as a serializable Intent extra. Tapping a cell posts a ChangeCategoryEvent carrying
 * that cell's position and closes the page, so the position must match the index the home page
 * uses for its category pages. A missing or empty extra shows the empty view.
 */
package com.zj.eep.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.eep.BaseTitleBarActivity;
import com.zj.eep.R;
import com.zj.eep.eventbus.ChangeCategoryEvent;
import com.zj.eep.pojo.HomeCategoryBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部分类：列出首页的分类，选中后首页切换到该分类的页面
 */
public class CategoryActivity extends BaseTitleBarActivity {

    /**
     * 首页当前的分类列表（ArrayList<HomeCategoryBean>），下标与首页分类页一致
     */
    public static final String CATEGORIES = "categories";
    private static final int SPAN_COUNT = 3;

    private List<HomeCategoryBean> mCategories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDetailView(R.layout.activity_category);
        setTitle(R.string.all_category);
        // Unchecked cast: the extra must be a serializable list of HomeCategoryBean, such as an
        // ArrayList.
        mCategories = (List<HomeCategoryBean>) getIntent().getSerializableExtra(CATEGORIES);
        // Falling back to an empty list keeps getItemCount and the binder from failing when the
        // extra is missing.
        if (mCategories == null) {
            mCategories = new ArrayList<>();
        }
        if (mCategories.size() == 0) {
            showEmptyView(R.string.has_no_data);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // With a SPAN_COUNT of 3, for example, 7 categories are laid out as rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        recyclerView.setAdapter(new CategoryAdapter());
    }

    /**
     * 通知首页切换到第 index 个分类并关闭本页
     */
    private void pick(int index) {
        // Posted to the default bus, so the home page must be registered there to receive it.
        EventBus.getDefault().post(new ChangeCategoryEvent(index));
        finish();
    }

    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CategoryActivity.this).inflate(R.layout.item_category, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tv_name.setText(mCategories.get(position).getName());
        }

        @Override
        public int getItemCount() {
            // Counts the same list the binder reads, so each adapter position maps to the same
            // category index.
            return mCategories.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tv_name;

            ViewHolder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                pick(getAdapterPosition());
            }
        }
    }
}
