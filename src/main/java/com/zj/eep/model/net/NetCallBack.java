/*
 * Callback pair through which CommonNet reports a typed reply or a failure.
 */
package com.zj.eep.model.net;

public interface NetCallBack<T> {
     void onSucceed(T response);

    void onFailed(NetException e);
}
