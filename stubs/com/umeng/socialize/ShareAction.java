/*
 * Stand-in for com.umeng.socialize.ShareAction (Umeng share SDK, not served here). Working in a
 * plain way: share() and open() hand the web link and its title to Android's own share sheet
 * (an ACTION_SEND chooser) and report onStart, then onResult, or onError when nothing can take it.
 * The platform only goes back to the listener; open() has none chosen and reports null.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private SHARE_MEDIA[] mDisplayList;
    private UMShareListener mListener;
    private UMWeb mWeb;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    /** Shares to the platform set with setPlatform. */
    public void share() {
        send(mPlatform);
    }

    /** Shares through the board of platforms set with setDisplayList. */
    public void open() {
        // The list from setDisplayList is never read. Android's chooser offers every app that
        // takes text, where Umeng shows a board of only the listed platforms.
        send(null);
    }

    private void send(SHARE_MEDIA platform) {
        mListener.onStart(platform);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, mWeb.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, mWeb.getTitle() + " " + mWeb.toUrl());
        try {
            mActivity.startActivity(Intent.createChooser(intent, mWeb.getTitle()));
        } catch (ActivityNotFoundException e) {
            mListener.onError(platform, e);
            return;
        }
        // Unlike Umeng, onResult comes as soon as the chooser opens, even when the user backs out
        // of it. onCancel is never called.
        mListener.onResult(platform);
    }
}
