/*
 * Contract for paged movie lists. refresh starts again from the first page and loadMore fetches
 * the next one, and each is answered by its own success or failure callback.
 */
package com.zj.eep.model.i;

import com.zj.eep.model.net.NetException;
import com.zj.eep.pojo.MovieBean;

import java.util.List;

public interface VideoListModel {
    void loadMore(int id, String tagName, String sortType);
    void refresh(int id, String tagName, String sortType);
    public interface VideoListListener {
        void onLoadMoreSucceed(List<MovieBean> list);
        void onLoadMoreFail(NetException e);

        void onRefreshSucceed(List<MovieBean> list);
        void onRefreshFail(NetException e);
    }
}
