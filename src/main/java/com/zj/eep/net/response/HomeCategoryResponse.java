/*
 * Home category response whose data array parses into HomeCategoryBean entries, in server order.
 */
package com.zj.eep.net.response;

import com.zj.eep.pojo.HomeCategoryBean;

import java.util.List;

public class HomeCategoryResponse extends BaseResponse {

    List<HomeCategoryBean> data;

    public List<HomeCategoryBean> getData() {
        return data;
    }
}
