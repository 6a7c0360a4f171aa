/*
 * Carrier from CommonNet's io-thread parsing step to its main-thread callback.
 */
package com.zj.eep.model.net;

public class NetResult<T>{
    NetResultState  state;
    NetException  netException;
    T data;
}
