/*
 * Failure message plus an optional status code, which stays 0 unless the two-argument constructor
 * sets it.
 */
package com.zj.eep.model.net;

public class NetException  extends Exception{

    /**
     * Codes CommonNet sets when it refuses to send.
     */
    public static int ERROR_VERSION = 1;
    public static int ERROR_NO_RES = 2;


    public NetException(String message) {
        super(message);
    }

    public int status;

    public NetException(String message, int status) {
        super(message);
        this.status = status;
    }
}
