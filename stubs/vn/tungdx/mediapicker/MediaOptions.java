/*
 * Stand-in for vn.tungdx.mediapicker.MediaOptions (options of the MediaPicker library, not served
 * here). Working: holds what the caller set; MediaPickerActivity copies the picked image to the
 * cropped file.
 */
package vn.tungdx.mediapicker;

import java.io.File;
import java.io.Serializable;

public class MediaOptions implements Serializable {

    /**
     * Never read in this stub; MediaPicker itself crops when set.
     */
    private boolean isCropped;
    private boolean fixAspectRatio;
    private File croppedFile;

    private MediaOptions() {
    }

    public File getCroppedFile() {
        return croppedFile;
    }

    public static class Builder {

        private final MediaOptions options = new MediaOptions();

        public Builder setIsCropped(boolean isCropped) {
            options.isCropped = isCropped;
            return this;
        }

        public Builder setFixAspectRatio(boolean fixAspectRatio) {
            options.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public Builder setCroppedFile(File croppedFile) {
            options.croppedFile = croppedFile;
            return this;
        }

        public MediaOptions build() {
            return options;
        }
    }
}
