/*
 * Movie detail response; the data object parses into a single MovieBean.
 */
package com.zj.eep.net.response;

import com.zj.eep.pojo.MovieBean;

public class MovieDetailResponse extends BaseResponse {

    MovieBean data;

    public MovieBean getData() {
        return data;
    }
}
