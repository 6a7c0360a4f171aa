/*
 * Holds app-wide constants: the preference file name and keys, the base service address, API paths
 * and version numbers. Interface fields are implicitly public static final, so callers read them
 * as Constant.X, and paths as Constant.UrlParams.X. Most UrlParams entries are relative paths.
 * VERSION already includes EEPURL, and USER_PROTOCOL points at a bundled asset page rather than
 * the server.
 */
package com.zj.eep.common;

public interface Constant {

	/** sp保存名称 */
	public static final String APP_SHARED = "eep";
	/** 下载地址 */
	public static final String SP_DOWNLOAD_PATH = "download.path";
	/** 用户账号Key */
	public static final String USER_NAME = "user_name";
	/** 用户密码Key */
	public static final String PASSWORD = "password";
	/** 用户凭证Key */
	public static final String USER_TOKEN_KEY = "user_token";
	/** 签名密钥 */
	public static final String SIGN_KEY = "YOUR_SIGN_KEY";

	/**
	 * url路径参数
	 *
	 */
	interface UrlParams {

		/**
		 * Unlike the other paths, this one is absolute because it is prefixed with EEPURL.
		 */
		public static final String VERSION = Constant.EEPURL+ "/api/update/check/android";//版本更新
		public static final String HOME_FIRST = "/api/zt/all";											//首页第一个接口
		public static final String HOME_FIRST_MORE = "/api/zt/detail";										//首页更多接口
		public static final String HOME_TYPE = "/api/types/all";
		public static final String SEARCH = "/api/search/search";
		public static final String DETAIL = "/api/movies/detail";

		public static final String RECOMMEND = "/api/recommend/all";
		public static final String RELATED = "/api/movies/related";
		/**
		 * Holds the same string as SEARCH_VIDEO, but editing one constant does not change the
		 * other.
		 */
		public static final String MOVIES = "/api/movies";                                              //电影播放M3U8路径，用于获取弹幕源数据
		public static final String DANMU_FREE_SEND = "/danmu/free/send";                                //弹幕池的数据发送
		public static final String DANMU_FREE_LIST = "/danmu/free/list";                                //获取弹幕池的数据

		/**
		 * vip支付相关接口
		 */
		public static final String VIP_PACKAGES = "/api/vip/plans";
		public static final String VIP_CREATE_ODER = "/api/vip/buy";
		public static final String VIP_ODER_LIST = "/api/orders";
		public static final String VIP_ODER_DETAIL = "/api/orders/detail";
		public static final String VIP_CREATE_REQUEST_MSG = "/api/pay/buildQuery";
		public static final String VIP_CHECK_PERM = "/api/playlist/checkperm";

		public static final String VIP_ODER_REPORT = "/api/app/myvip/report";
		public static final String VIPLIST = "/api/app/myvip/index";                                    //vip列表页面

		/**
		 * user 用户相关接口
		 */
		public static final String USER_LOGIN = "/api/app/user/login";
		public static final String USER_RIGSTER = "/api/app/user/register";
		public static final String USER_EDIT_NICK = "/api/app/user/update";

		public static final String UPLOADAVATAR = "/api/app/user/uploadAvatar";     //上传头像
		public static final String USER_CHANGE_PW = "/api/app/user/changePassword"; //修改密码



		/**
		 * 评论相关
		 */
		public static final String COMMENT_LIST = "/api/comments";
		public static final String COMMENT_POST = "/api/comments/post";
		public static final String REPLY_LIST = "/api/comments/replies";
		public static final String COMMENT_REPLY = "/api/comments/reply";

		/**
		 * 其他
		 */
		public static final String SUGGEST = "/api/support/suggest";
		public static final String SEARCH_VIDEO = "/api/movies"; //搜索视频
		public static final String GROUPS = "/api/movies/groups"; //所有集信息
		public static final String RES_STATUS = "/api/status";   //服务器状态接口
		public static final String REPORT = "/api/source_status/report";   //汇报错误
		public static final String CHECKSOURCE = "/api/source_status/info";   //服务器状态信息
		/**
		 * This is not a server path but a file URL into the app's assets folder.
		 */
		public static final String USER_PROTOCOL = "file:///android_asset/eep/use.html";  //用户协议

	}



	/**
	 * 300 * 1024 * 1024 = 314,572,800 bytes (300 MB); the L suffix makes the last multiplication a
	 * long one.
	 */
	long MIN_USABLE_MEMORY_SIZE 	   = 300 * 1024 * 1024L;		// 内存绰绰有余大小
    /**
     * These fields have no modifiers but are still public static final, as all interface fields
     * are.
     */
    int API_VERSION = 2; // api 大版本号
    String RES_VERSION = "2.0.0"; // res 版本号
	int DANMU_VERSION = 2; // danmu 版本号


	/**
	 * Base server address; in this interface only VERSION is built from it.
	 */
	String EEPURL = "http://service.videoapp.example:20081";
}
