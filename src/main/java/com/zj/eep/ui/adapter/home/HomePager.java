/*
 * Supplies the pages of the home screen's pager. Page 0 is the shared FirstFragment, and each
 * later page n shows category n-1 from mData. flushWithData replaces the category list, builds one
 * CategoryFragment per category and notifies the pager. getItem then reuses those cached fragments
 * by index, and until data arrives getCount returns 0, so no page exists.
 */
package com.zj.eep.ui.adapter.home;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zj.eep.pojo.HomeCategoryBean;
import com.zj.eep.ui.fragment.home.CategoryFragment;
import com.zj.eep.ui.fragment.home.FirstFragment;
import com.zj.eep.wxapi.BaseHomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名: HomePager
 * 描述：主页的Pager切换的adapter
 */

public class HomePager extends FragmentStatePagerAdapter {

    /**
     * Cache of category pages, indexed by category position, which is the page number minus one.
     */
    private List<CategoryFragment> fragments = new ArrayList<>();
    public FirstFragment firstFragment = new FirstFragment();
    List<HomeCategoryBean> mData = new ArrayList<>();
    private Context mContext;

    public HomePager(FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
    }

    @Override
    public BaseHomeFragment getItem(int position) {
        BaseHomeFragment fragment = null;
        switch (position) {
            case 0:
                fragment = firstFragment;
                break;
            default:
                // 第0页为精选页，之后为分类页，下标减一
                position -= 1;
                // A new fragment is built only when the cache has no entry at that index or the
                // entry is null. For example, page 3 looks up cache index 2.
                if (fragments.size() - 1 < position || fragments.get(position) == null) {// 创建新的fragment
                    fragment = new CategoryFragment();
                    ((CategoryFragment) fragment).setArguments(mData.get(position), position);
                    fragments.add((CategoryFragment) fragment);
                } else {// 复用原来的fragment
                    fragment = fragments.get(position);
                }
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Three categories give four pages: the featured page plus one per category. An empty list
        // gives zero pages, so the featured page is hidden too.
        return mData.size() == 0 ? 0 : mData.size() + 1;
    }

    // title
    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        switch (position) {
            case 0:
                title = "精选";
                break;
            default:
                // Uses the same offset as getItem, so page 2 takes its title from the category at
                // index 1.
                title = mData.get(position - 1).getName();
                break;
        }
        return title;
    }

    /**
     * 当数据请求完毕后，才创建分类对应的 Fragment
     */
    public void flushWithData(List<HomeCategoryBean> data) {
        // mData is replaced and the old category pages are dropped before the new ones are built,
        // so getCount and getItem already match the new list when notifyDataSetChanged runs.
        mData.clear();
        mData.addAll(data);
        // 为每个分类创建相应的 fragment
        if (data != null && data.size() != 0) {
            fragments.clear();
            if (firstFragment == null) {
                firstFragment = new FirstFragment();
            }
            for (int i = 0; i < data.size(); i++) {
                HomeCategoryBean categoryBean = data.get(i);
                CategoryFragment categoryFragment = new CategoryFragment();
                // 进行绑定数据
                categoryFragment.setArguments(categoryBean, i);
                fragments.add(categoryFragment);
            }
        } else {
            fragments.clear();
            // With no categories, the featured fragment reference is cleared as well, which
            // matches getCount returning zero.
            firstFragment = null;
        }
        notifyDataSetChanged();
    }

}
