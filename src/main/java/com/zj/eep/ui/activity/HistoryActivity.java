/*
 * Lists the saved play history once, when the page is created. Every MovieHistory row is loaded
 * through UserConfig's DAO, ordered by id descending, so the most recently inserted film comes
 * first. The adapter shows each film's name with its episode names joined by "、". The list is not
 * reloaded while the page stays open.
 */
package com.zj.eep.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.eep.BaseActivity;
import com.zj.eep.R;
import com.zj.eep.common.UserConfig;
import com.zj.eep.greendao.gen.MovieHistoryDao;
import com.zj.eep.pojo.MovieHistory;

import java.util.List;

/**
 * 播放记录：每部看过的影片一行，列出看过的剧集，最近记下的影片在前
 */
public class HistoryActivity extends BaseActivity {

    private List<MovieHistory> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setTitle("播放记录", true);
        // A synchronous query on the calling thread; the result is a fixed snapshot that the
        // adapter reads by position.
        data = UserConfig.movieHistoryDao.queryBuilder().orderDesc(MovieHistoryDao.Properties.Id).list();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new HistoryAdapter());
        // The empty text shows only when there are no rows; the list view itself is left visible.
        findViewById(R.id.tv_empty).setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            MovieHistory history = data.get(position);
            holder.tvName.setText(history.getName());
            // For episodes ["E1", "E2"] this shows 看过：E1、E2; a null list would make join throw.
            holder.tvEpisodes.setText("看过：" + TextUtils.join("、", history.getHistory()));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvEpisodes;

            ViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvEpisodes = (TextView) itemView.findViewById(R.id.tv_episodes);
            }
        }
    }
}
