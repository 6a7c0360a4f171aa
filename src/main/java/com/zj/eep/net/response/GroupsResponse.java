package com.zj.eep.net.response;

/**
 * 所有集信息 (/api/movies/groups)
 */
public class GroupsResponse extends BaseResponse {
}
