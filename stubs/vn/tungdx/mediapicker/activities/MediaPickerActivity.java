/*
 * Stand-in for vn.tungdx.mediapicker.activities.MediaPickerActivity (the picker screen of the
 * MediaPicker library, not served here). Working: it lets the user pick an image through Android's
 * own picker (ACTION_GET_CONTENT, or ACTION_PICK when nothing answers that), copies it to the
 * options' cropped file (no cropping is done) and returns it as the one selected MediaItem.
 */
package vn.tungdx.mediapicker.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;

public class MediaPickerActivity extends Activity {

    private static final String EXTRA_OPTIONS = "vn.tungdx.mediapicker.options";
    private static final String EXTRA_SELECTED = "vn.tungdx.mediapicker.selected";
    private static final int REQUEST_PICK = 1;

    private MediaOptions mOptions;

    /** Opens the picker for fragment; the result comes to its onActivityResult under requestCode. */
    public static void open(Fragment fragment, int requestCode, MediaOptions options) {
        Intent intent = new Intent(fragment.getContext(), MediaPickerActivity.class);
        intent.putExtra(EXTRA_OPTIONS, options);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** The items picked, from the result intent of this activity, or null when there are none. */
    @SuppressWarnings("unchecked")
    public static List<MediaItem> getMediaItemSelected(Intent intent) {
        return (List<MediaItem>) intent.getSerializableExtra(EXTRA_SELECTED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOptions = (MediaOptions) getIntent().getSerializableExtra(EXTRA_OPTIONS);
        if (savedInstanceState != null) {
            return;
        }
        // This stub uses Android's own picker; MediaPicker shows its own media grid.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            try {
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
            } catch (ActivityNotFoundException e2) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            File file = mOptions.getCroppedFile();
            try {
                copy(uri, file);
                ArrayList<MediaItem> selected = new ArrayList<>();
                selected.add(new MediaItem(file.getAbsolutePath()));
                Intent result = new Intent();
                result.putExtra(EXTRA_SELECTED, selected);
                setResult(RESULT_OK, result);
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void copy(Uri uri, File file) throws IOException {
        file.getParentFile().mkdirs();
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
