/*
 * Stand-in for vn.tungdx.mediapicker.MediaItem (a picked item of the MediaPicker library, not
 * served here). Working: the file the picked image was copied to.
 */
package vn.tungdx.mediapicker;

import android.content.Context;

import java.io.Serializable;

public class MediaItem implements Serializable {

    private final String pathCropped;

    public MediaItem(String pathCropped) {
        this.pathCropped = pathCropped;
    }

    /** The path of the copy in the options' cropped file. */
    public String getPathCropped(Context context) {
        return pathCropped;
    }
}
