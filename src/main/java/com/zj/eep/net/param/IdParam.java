/*
 * Generic parameter holding a single int, sent as id.
 */
package com.zj.eep.net.param;

public class IdParam extends BaseBodyParams {

    int id;

    public IdParam(String url, int id) {
        super(url);
        this.id = id;
    }
}
