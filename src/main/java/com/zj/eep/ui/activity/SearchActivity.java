/*
 * Search screen that takes a keyword from the text field, a recent-search chip or a hot-keyword
 * chip and opens MovieListActivity with it. Recent searches are stored in UserConfig as a JSON
 * array string: init reads it with Gson into recentList, saveRecentSearchText updates both the
 * list and the stored JSON, and updateRecentFlowLayout rebuilds the recent chips from recentList.
 * Hot keywords are fetched once from /api/recommend/all and added as chips to flowLayout_hot.
 */
package com.zj.eep.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.zj.eep.BaseActivity;
import com.zj.eep.BaseApplication;
import com.zj.eep.R;
import com.zj.eep.common.UserConfig;
import com.zj.eep.net.param.BaseBodyParams;
import com.zj.eep.net.response.RecommendResponse;
import com.zj.eep.pojo.RecommendBean;
import com.zj.eep.util.DisplayUtils;
import com.zj.eep.widget.SearchTextView;
import com.zj.eep.widget.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_search;
    private LayoutInflater inflater;
    private View btn_back;
    private View btn_cancle;
    private XCFlowLayout flowLayout_recent;
    private XCFlowLayout flowLayout_hot;
    private View btn_clear_recent;
    /**
     * One shared set of margin params, used for every chip in both flow layouts.
     */
    private ViewGroup.MarginLayoutParams lp;
    private View layout_init;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        init();
    }

    private void init() {
        inflater = LayoutInflater.from(this);
        lp = new ViewGroup.MarginLayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Gives each chip an equal 5dp margin on all four sides.
        lp.leftMargin = DisplayUtils.dpToPixel(this, 5);
        lp.rightMargin = lp.leftMargin;
        lp.topMargin = lp.rightMargin;
        lp.bottomMargin = lp.topMargin;

        btn_clear_recent = findViewById(R.id.btn_clear_recent);
        btn_clear_recent.setOnClickListener(this);
        btn_cancle = findViewById(R.id.btn_search);
        btn_cancle.setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled: it hides the keyboard, records the
                // text and searches; other actions return false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏输入法
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    String searchText = et_search.getText().toString();
                    saveRecentSearchText(searchText);
                    search(searchText);
                    return true;
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the initial recent/hot panel again whenever the field is cleared.
                if (TextUtils.isEmpty(editable.toString())) {
                    layout_init.setVisibility(View.VISIBLE);
                }
            }
        });
        flowLayout_recent = (XCFlowLayout) findViewById(R.id.flowlayout_recent);
        flowLayout_hot = (XCFlowLayout) findViewById(R.id.flowlayout_hot);
        layout_init = findViewById(R.id.layout_init);
        getHotSeachData();
        // Parses the stored JSON array into strings, newest first, and shows them as chips.
        ArrayList<String> list = BaseApplication.mGson.fromJson(UserConfig.getInstance().getRecentSearch(), ArrayList.class);
        recentList.addAll(list);
        updateRecentFlowLayout();
    }

    /**
     * Upper bound on recentList's size, kept by saveRecentSearchText.
     */
    private static final int MAX_RECENT = 10;
    private RecommendResponse recommendResponse;
    private ArrayList<String> recentList = new ArrayList<>();

    /**
     * Removes all recent chips and re-adds one per entry, so the layout always mirrors
     * recentList's order.
     */
    private void updateRecentFlowLayout() {
        flowLayout_recent.removeAllViews();
        for (String searchText : recentList) {
            SearchTextView view = new SearchTextView(this);
            view.setOnClickListener(onClickListener_recent);
            view.setData(searchText);
            flowLayout_recent.addView(view, lp);
        }

    }

    private void getHotSeachData() {
        BaseBodyParams param = new BaseBodyParams("/api/recommend/all");
        // On success the JSON body becomes a RecommendResponse and its keywords become chips.
        post(param, TYPE_RES, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                recommendResponse = BaseApplication.mGson.fromJson(response, RecommendResponse.class);
                updateFlowlayout();
            }
        });
    }

    /**
     * Only the first data group's items are used; the chips are appended without removing existing
     * ones, and this runs once, from init.
     */
    private void updateFlowlayout() {
        if (recommendResponse != null && recommendResponse.getData() != null &&
                recommendResponse.getData().size() > 0) {
            List<RecommendBean.Item> items = recommendResponse.getData().get(0).getItems();
            for (RecommendBean.Item searchText : items) {
                SearchTextView view = new SearchTextView(this);
                view.setOnClickListener(onClickListener_hot);
                view.setData(searchText.getKeyword());
                flowLayout_hot.addView(view, lp);
            }

        }
    }

    /**
     * An empty keyword is ignored; otherwise the result list opens with the keyword and a
     * search-results title.
     */
    private void search(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            MovieListActivity.start(this, keyword, "搜索结果");
        }
    }

    /**
     * Tapping a recent chip searches without saving, since that text is already in the list.
     */
    private View.OnClickListener onClickListener_recent = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SearchTextView searchTextView = (SearchTextView) view;
            search(searchTextView.getData());
        }
    };
    /**
     * A hot chip is saved as a recent search before searching, unless it is already present.
     */
    private View.OnClickListener onClickListener_hot = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SearchTextView searchTextView = (SearchTextView) view;
            saveRecentSearchText(searchTextView.getData());
            search(searchTextView.getData());
        }
    };

    @Override
    public void onClick(View view) {
        // Clearing stores "[]" so the next init parses it to an empty recent list.
        if (view == btn_clear_recent) {
            recentList.clear();
            flowLayout_recent.removeAllViews();
            UserConfig.getInstance().setRecentSearch("[]");
        } else if (view == btn_cancle) {
            finish();
        } else if (view == btn_back) {
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Empty text and text already in recentList are ignored, so a repeated search doesn't move to
     * the front. Otherwise the text goes in at index 0, dropping the oldest entry when full: with
     * 10 entries, the one at index 9 is removed. The chips are then rebuilt and the list is saved
     * as JSON.
     */
    private void saveRecentSearchText(String searchText) {
        if (TextUtils.isEmpty(searchText)) {
            return;
        }
        boolean isExist = false;
        for (String text : recentList) {
            if (searchText.equals(text)) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            if (recentList.size() >= MAX_RECENT) {
                recentList.remove(recentList.size() - 1);
            }
            recentList.add(0, searchText);
            updateRecentFlowLayout();
            UserConfig.getInstance().setRecentSearch(BaseApplication.mGson.toJson(recentList));
        }
    }

    @Override
    public void onError() {
        super.onError();
    }
}
