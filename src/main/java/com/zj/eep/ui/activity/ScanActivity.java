package com.zj.eep.ui.activity;

import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zj.eep.BaseActivity;
import com.zj.eep.R;
import com.zj.eep.util.CheckResUtils;
import com.zj.eep.util.StringUtils;
import com.zj.eep.util.ToastUtil;
import com.zj.eep.widget.AddResDialog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 扫描资源二维码: 从相机预览帧中识别二维码, eep-res:// 地址按剪贴板的方式提示添加
 */
public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera camera;
    private SurfaceHolder holder;
    private boolean hasSurface;
    private boolean decoding;
    private String lastText = "";
    private AddResDialog addResDialog;
    /**
     * All decode tasks share one reader. This works only because the decoding flag lets a single
     * task run at a time.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        setTitle("扫一扫", true);
        holder = ((SurfaceView) findViewById(R.id.surface_view)).getHolder();
        holder.addCallback(this);
        addResDialog = new AddResDialog(this);
        addResDialog.setAddResDialogListener(new AddResDialog.AddResDialogListener() {
            @Override
            public void onAdd(String key) {
                // Closes the scan page once the resource is added. Cancelling the dialog keeps
                // scanning.
                finish();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() throws when the camera is busy or permission is missing. The page then
            // closes instead of showing an empty preview.
            camera = Camera.open();
        } catch (RuntimeException e) {
            ToastUtil.show("无法打开相机，请检查相机权限");
            finish();
            return;
        }
        camera.setPreviewCallback(this);
        // The surface and the camera become ready in either order. Whichever comes second starts
        // the preview; surfaceCreated handles the other case.
        if (hasSurface) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The callback is cleared before stopping so no frame is delivered to a released
            // camera. onResume opens a new camera each time.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Set before the check so that onResume starts the preview if the camera opens after the
        // surface.
        hasSurface = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops onResume from attaching the preview to a surface that no longer exists.
        hasSurface = false;
    }

    /**
     * 上一帧还在识别时丢弃新帧
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // decoding is set here and cleared in onPostExecute. Both run on the main thread, because
        // the camera is opened from onResume.
        if (decoding) {
            return;
        }
        decoding = true;
        // The preview size is read for each frame and passed to the task, which needs it to read
        // the raw bytes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        new DecodeTask(size.width, size.height).execute(data);
    }

    private class DecodeTask extends AsyncTask<byte[], Void, String> {
        private int width;
        private int height;

        DecodeTask(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        protected String doInBackground(byte[]... params) {
            // Reads the whole frame as luminance: crop origin 0,0, crop size equal to the preview
            // size, no mirroring. With the default NV21 format, a 640x480 frame uses its first
            // 307200 bytes, the Y plane.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(params[0], width, height, 0, 0, width, height, false);
            try {
                return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            } catch (ReaderException e) {
                // This frame holds no readable QR code. Null tells onPostExecute to wait for the
                // next frame.
                return null;
            } finally {
                // Resets the reader whether decoding succeeded or not, because the same reader
                // handles the next frame.
                reader.reset();
            }
        }

        @Override
        protected void onPostExecute(String text) {
            // Cleared before the result is checked, so frames are accepted again even when nothing
            // was found.
            decoding = false;
            if (text != null) {
                onDecoded(text);
            }
        }
    }

    /**
     * 同一个二维码只处理一次
     */
    private void onDecoded(String text) {
        // Repeated frames of the same code are ignored until a different code has been decoded in
        // between.
        if (text.equals(lastText)) {
            return;
        }
        lastText = text;
        String res = "";
        try {
            // The text is URL-decoded before StringUtils.getRes looks for the resource in it. An
            // empty result means this is not a resource code.
            res = StringUtils.getRes(URLDecoder.decode(text, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(res)) {
            ToastUtil.show("不是资源二维码");
        } else {
            CheckResUtils.checkClipboard(this, res, addResDialog);
        }
    }
}
