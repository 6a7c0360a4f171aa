/*
 * Parsed status of a resource server. Every field, including the on/off switches, is kept as the
 * raw string from the JSON, so callers compare text rather than booleans.
 */
package com.zj.eep.net.response;

/**
 * 资源服务器的 /api/status
 */
public class ResStatusResponse extends BaseResponse {

    String name;
    String description;
    String version;
    /**
     * p2p and p2s are kept as given; ResouceBean stores fields with the same names.
     */
    String p2p;
    String p2s;
    String danmu_open;
    String danmu_addr;
    String comments_open;
    String notice;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getVersion() {
        return version;
    }

    public String getP2p() {
        return p2p;
    }

    public String getP2s() {
        return p2s;
    }

    public String getDanmu_open() {
        return danmu_open;
    }

    public String getDanmu_addr() {
        return danmu_addr;
    }

    public String getComments_open() {
        return comments_open;
    }

    public String getNotice() {
        return notice;
    }
}
