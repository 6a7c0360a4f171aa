package com.zj.eep.net.response;

/**
 * 举报结果, 只看 status
 */
public class ReportResponse extends BaseResponse {
}
