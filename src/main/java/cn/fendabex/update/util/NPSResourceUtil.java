/*
 * Looks up resource IDs by name in the host app's package, so library code can reach layouts,
 * drawables, ids and styles without compile-time R references. init stores the context, package
 * name and Resources in static fields that every getter reads, so it must run before any lookup.
 */
package cn.fendabex.update.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 项目包名下面的资源获取类
 * 
 */
public class NPSResourceUtil {
	
	public static Context mContext; 
	public static String packageName; 
	public static Resources resources; 
	
	/**
	 * 初始化
	 * @param context
	 */
	public static void init(Context context){
		mContext = context;
		packageName = context.getPackageName();
		resources = context.getResources();
	}
	
	/**
	 * Resources.getIdentifier returns 0 when no drawable of that name exists, so callers get 0
	 * rather than an exception.
	 */
	public static int getResDrawableID(String drawableName){
		return resources.getIdentifier(drawableName, "drawable", packageName);
	}
	
	public static int getResLayoutID(String layoutName) {
		return resources.getIdentifier(layoutName, "layout", packageName);
	}
	
	public static int getResIdID(String idName){
		return resources.getIdentifier(idName, "id", packageName);
	}
	
	public static int getResStyleID(String styleName){
		return resources.getIdentifier(styleName, "style", packageName);
	}
	
}
