/*
 * Stand-in for com.ipaynow.plugin.view.IpaynowLoading (ipaynow payment plugin, not served here).
 * Plain: the type of the loading view handed to IpaynowPlugin; the app calls nothing on it.
 */
package com.ipaynow.plugin.view;

public interface IpaynowLoading {
}
