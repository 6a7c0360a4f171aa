/*
 * Stores user settings and video-source records, reached through the getInstance singleton. Flags
 * and strings live in the app's SharedPreferences, and each setter commits at once. Source
 * records, history and user properties live in a greenDAO database that the static initializer
 * opens when the class loads, so BaseApplication.getApp() must be ready by then. The current
 * source's URL is mirrored in the static RESURL, which setResouce_current and delResouce keep in
 * step, and changes are announced over EventBus.
 */
package com.zj.eep.common;

import android.Manifest;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zj.eep.BaseApplication;
import com.zj.eep.R;
import com.zj.eep.eventbus.ChangeResEvent;
import com.zj.eep.eventbus.LoginEvent;
import com.zj.eep.greendao.gen.DaoMaster;
import com.zj.eep.greendao.gen.DaoSession;
import com.zj.eep.greendao.gen.MovieHistoryDao;
import com.zj.eep.greendao.gen.ResouceBeanDao;
import com.zj.eep.greendao.gen.UserPropertiesDao;
import com.zj.eep.pojo.ResouceBean;
import com.zj.eep.pojo.UserBean;
import com.zj.eep.pojo.UserProperties;
import com.zj.eep.util.MySQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserConfig {
	private static UserConfig instance;
    private static final String LOGIN_ACCOUNT = "login_account";
	private static final String RECENT_SEARCH = "recnet_search";
    private static final String NET_STATUS = "net_status";
    private static final String P2P = "p2p";
    private static final String P2S = "p2s";
    private static final String ISFIRST = "isfirst";
    private static final String PROTOCOL_AGREE = "protocol_agree";
    private static final String USER_BEAN = "user_bean";
    private UserBean userBean;

    /**
     * Maps share-panel view ids to the Umeng platform each one opens; it is filled in the static
     * block.
     */
    public static Map<Integer,SHARE_MEDIA> share_mediaMap = new HashMap<Integer,SHARE_MEDIA>();
    /**
     * Stays empty until a source is made current; addResouce reads empty as "no current source".
     */
    public static String RESURL = "";
    public static String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE};

    public static ResouceBeanDao resouceBeanDao ;
    public static MovieHistoryDao movieHistoryDao;
    public static UserPropertiesDao userPropertiesDao;

    static{
        share_mediaMap.put(R.id.ll_qq, SHARE_MEDIA.QQ);
        share_mediaMap.put(R.id.ll_wechat, SHARE_MEDIA.WEIXIN);
        share_mediaMap.put(R.id.ll_wxcircle, SHARE_MEDIA.WEIXIN_CIRCLE);
        share_mediaMap.put(R.id.ll_sina, SHARE_MEDIA.SINA);
        share_mediaMap.put(R.id.ll_qqzone, SHARE_MEDIA.QZONE);

        // The database is opened writable at class load, so the DAOs below are shared by every
        // instance.
        MySQLiteOpenHelper helper =  new MySQLiteOpenHelper(BaseApplication.getApp(),"eep-db",null);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();

        resouceBeanDao = daoSession.getResouceBeanDao();
        movieHistoryDao = daoSession.getMovieHistoryDao();
        userPropertiesDao = daoSession.getUserPropertiesDao();



    }

	private UserConfig() {
	}

	/**
	 * Creates the instance on first use; unlogin replaces it, so a reference taken earlier keeps
	 * the old cached state.
	 */
	public static final UserConfig getInstance() {
		if (instance == null) {
			instance = new UserConfig();
		}
		return instance;
	}

	private String  checkedClipStr = "";
	public String getCheckedClipStr (){
		return checkedClipStr;
	}

	public void setCheckedClipStr(String CheckedClipStr){
		 checkedClipStr  = CheckedClipStr;
	}



	/**
	 * Swaps in a fresh instance, which drops the cached user bean and clip string, then removes
	 * the account, recent-search and network keys. USER_BEAN stays in preferences, so getUserBean
	 * on the new instance reloads it.
	 */
	public final void unlogin() {
		instance = new UserConfig();
		SharedPreferences.Editor editor = BaseApplication.getApp().getShared().edit();

		editor.remove(LOGIN_ACCOUNT);
		editor.remove(RECENT_SEARCH);
        editor.remove(NET_STATUS);
        editor.commit();
	}

    public boolean getNetStatus() {
        return BaseApplication.getApp().getShared().getBoolean(NET_STATUS, false);
    }
    public void setIsfirst(boolean isfirst) {
        BaseApplication.getApp().getShared().edit().putBoolean(ISFIRST, isfirst).commit();
    }
    public boolean getIsfirst() {
        // Returns true until setIsfirst(false) has been stored.
        return BaseApplication.getApp().getShared().getBoolean(ISFIRST, true);
    }

    public void setNetStatus(boolean status) {
        BaseApplication.getApp().getShared().edit().putBoolean(NET_STATUS, status).commit();
    }

	public String getRecentSearch() {
		// Returns "[]", an empty JSON array, when nothing has been saved.
		return BaseApplication.getApp().getShared().getString(RECENT_SEARCH,"[]");
	}
	public void setRecentSearch(String recentSearchJson) {
		BaseApplication.getApp().getShared().edit().putString(RECENT_SEARCH, recentSearchJson).commit();
	}

    public String getP2p() {
        return BaseApplication.getApp().getShared().getString(P2P,"p2p.videoapp.example");
    }
    public void setP2p(String p2p) {
        BaseApplication.getApp().getShared().edit().putString(P2P, p2p).commit();
    }

    public String getP2s() {
        return BaseApplication.getApp().getShared().getString(P2S,"p2s.videoapp.example");
    }
    public void setP2s(String p2s) {
        BaseApplication.getApp().getShared().edit().putString(P2S, p2s).commit();
    }
    //UserProperties
    public  UserProperties getUserProperties(){
        // Returns the first row, or null when the table is empty.
        List<UserProperties> list = userPropertiesDao.queryBuilder().list();
        if(list.size()>0){
            return list.get(0);
        }else{
            return null;
        }
    }

    public ResouceBean getResouce_current(){
        // Returns the first row flagged as current, or null; RESURL is not consulted.
        List<ResouceBean> list = resouceBeanDao.queryBuilder().where(ResouceBeanDao.Properties.IsCurrent.eq(true)).list();
        ResouceBean resouceBean = null;
        if(list.size()>0){
            resouceBean = list.get(0);
        }
        return  resouceBean;
    }

    public void setResouce_current(ResouceBean resouceBean){
        // Clears every row that is currently flagged, so afterwards only the given bean carries
        // the flag.
        List<ResouceBean> list = resouceBeanDao.queryBuilder().where(ResouceBeanDao.Properties.IsCurrent.eq(true)).list();
        if(list.size()>0) {
            for (ResouceBean resouceBean1 : list) {
                resouceBean1.setIsCurrent(false);
                resouceBeanDao.update(resouceBean1);
            }
        }
        resouceBean.setIsCurrent(true);
        // This is an update, not an insert, so the bean must already be stored, as addResouce
        // ensures.
        resouceBeanDao.update(resouceBean);
        // The P2P endpoints switch and RESURL is set before the event is posted, so ChangeResEvent
        // subscribers that read RESURL see the new URL.
        BaseApplication.getApp().initP2p().doExchangeP2p(resouceBean.getP2p(),resouceBean.getP2s());
        RESURL = resouceBean.getUrl();
        EventBus.getDefault().post(new ChangeResEvent());
    }

    public List<ResouceBean> getResoucelist(){
        return resouceBeanDao.queryBuilder().list();
    }

    public void addResouce(ResouceBean resouceBean){
        resouceBeanDao.insert(resouceBean);
        // Example: after launch RESURL is "", so the first source added becomes current. Later
        // adds leave the current source alone.
        if(TextUtils.isEmpty(RESURL)){
            setResouce_current(resouceBean);
        }
    }

    public void delResouce(List<ResouceBean> keys){
        boolean isDelCur = false;
        for (ResouceBean key :keys){
            if(key.getIsCurrent()){
                isDelCur = true;
            }
            resouceBeanDao.delete(key);
        }

        List<ResouceBean> list = resouceBeanDao.queryBuilder().list();;
        // Example: deleting the current A from [A, B] makes B current and posts the change.
        // Deleting A from [A] clears RESURL and posts no event.
        if(isDelCur){
                if(list.size()>0){
                    setResouce_current(list.get(0));
                }else{
                    RESURL = "";
                }
        }
    }

    public boolean exist_res(String url){
        // True if at least one stored source has exactly this URL.
        List<ResouceBean> list = resouceBeanDao.queryBuilder().where(ResouceBeanDao.Properties.Url.eq(url)).list();
        if(list.size()>0){
            return  true;
        }else{
            return  false;
        }
    }

	/***
		user 用户信息配置类
	 */
	public UserBean getUserBean() {
        // Reads preferences only while the cache is empty. A missing entry gives null, since Gson
        // returns null for null input. Bad JSON is logged and also leaves null, so the next call
        // tries again.
        if(userBean == null){
            String userStr = BaseApplication.getApp().getShared().getString(USER_BEAN, null);
             try {
            	userBean = BaseApplication.mGson.fromJson(userStr, UserBean.class);
			} catch (JsonSyntaxException e) {
			 	e.printStackTrace();
			}
        }
		return userBean;
	}

	public void changeToken(){
		// Changes only the cached bean, not preferences, and needs a bean to be loaded or set
		// first.
		userBean.setAuthorizationToken("1");
	}

	public void setUserBean(UserBean userBean){
        // A null bean is written as the JSON text null, which getUserBean reads back as null.
        String userStr = BaseApplication.mGson.toJson(userBean);
        BaseApplication.getApp().getShared().edit().putString(USER_BEAN, userStr).commit();
        this.userBean = userBean;
	}

	public void clearUserBean(){
		setUserBean(null);
		// The event is posted after the stored bean is cleared, so subscribers see the logged-out
		// state.
		EventBus.getDefault().post(new LoginEvent());
	}

	public void loginOut(){
		// Drops only the cache; the next getUserBean reloads whatever is still in preferences.
		userBean = null;
	}

	public boolean isProtocolAgree(){
		return  BaseApplication.getApp().getShared().getBoolean(PROTOCOL_AGREE,false);
	}

	public void setProtocolAgree(boolean isAgree){
		BaseApplication.getApp().getShared().edit().putBoolean(PROTOCOL_AGREE, isAgree).commit();
	}

}
