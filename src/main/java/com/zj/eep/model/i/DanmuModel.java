/*
 * Contract for loading a danmu list into a named file and for sending one danmu. DanmuListener
 * receives a success or a NetException for each operation.
 */
package com.zj.eep.model.i;

import com.zj.eep.model.net.NetException;
import com.zj.eep.net.param.DanmuAddParam;
import com.zj.eep.net.param.DanmuListParam;

public interface DanmuModel {
    void load(DanmuListParam danmuListParam,String filename);

    void add(DanmuAddParam danmuAddParam);

    public interface DanmuListener{
        void loadSucceed(String filename);
        void loadFail(NetException e);
        void addSucceed();
        void addFail(NetException e);
    }
}
