/*
 * Stand-in for com.umeng.socialize.media.UMImage (Umeng share SDK, not served here). Plain: a
 * share thumbnail from a url or a bitmap; Android's share sheet gets the link text only.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private String url;
    private Bitmap bitmap;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
