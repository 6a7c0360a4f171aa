package com.zj.eep.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.widget.EditText;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.zj.eep.BaseActivity;
import com.zj.eep.R;
import com.zj.eep.common.Constant;
import com.zj.eep.common.UserConfig;
import com.zj.eep.model.i.DanmuModel;
import com.zj.eep.model.impl.DanmuModelImpl;
import com.zj.eep.model.net.NetException;
import com.zj.eep.net.param.DanmuAddParam;
import com.zj.eep.net.param.DanmuListParam;
import com.zj.eep.pojo.ResouceBean;
import com.zj.eep.util.ToastUtil;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 播放页：标题为片名，用系统 VideoView 播放 path。播放的是某一集且当前资源开启弹幕时，
 * 加载本集弹幕逐行显示，并可发送弹幕。
 */
public class VideoActivity extends BaseActivity implements DanmuModel.DanmuListener {

    public static final String NAME = "name";
    public static final String PATH = "path";
    public static final String ID = "id";
    public static final String P2P = "p2p";
    public static final String P2S = "p2s";

    private String path;
    /**
     * Episode id, or -1 when no id is passed. Danmaku work only when this is not -1.
     */
    private int id;
    private VideoView mVideoView;
    private TextView mTvDanmu;
    private EditText mEtDanmu;
    private DanmuModel danmuModel;
    private String danmuAddr;
    /**
     * Text of the last danmaku sent. addSucceed shows the value stored here last.
     */
    private String mSending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra(PATH);
        // Nothing to play, e.g. when VipPlansActivity opens this page without an episode.
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_video);
        setTitle(getIntent().getStringExtra(NAME), true);
        mVideoView = (VideoView) findViewById(R.id.video_view);
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setVideoPath(path);
        mVideoView.start();

        // Danmaku belong to an episode, so a file played without one (from the download list) has none.
        id = getIntent().getIntExtra(ID, -1);
        ResouceBean resouceBean = UserConfig.getInstance().getResouce_current();
        // Danmaku need an episode id, a current resource, and a danmu_open value of exactly "1".
        // Otherwise the bar stays hidden and danmuModel, mTvDanmu and mEtDanmu stay null.
        if (id != -1 && resouceBean != null && "1".equals(resouceBean.getDanmu_open())) {
            danmuAddr = resouceBean.getDanmu_addr();
            findViewById(R.id.ll_danmu).setVisibility(View.VISIBLE);
            mTvDanmu = (TextView) findViewById(R.id.tv_danmu);
            mEtDanmu = (EditText) findViewById(R.id.et_danmu);
            findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    send();
                }
            });
            danmuModel = new DanmuModelImpl(this);
            // The list address is the resource's own danmaku server plus the free-list path.
            // loadSucceed reads the file named after this same id.
            danmuModel.load(new DanmuListParam(danmuAddr + Constant.UrlParams.DANMU_FREE_LIST, id),
                    String.valueOf(id));
        }
    }

    private void send() {
        // Trimmed, so input made only of whitespace counts as empty.
        String content = mEtDanmu.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort("请输入弹幕内容");
            return;
        }
        mSending = content;
        danmuModel.add(new DanmuAddParam(danmuAddr + Constant.UrlParams.DANMU_FREE_SEND, id, content,
                mVideoView.getCurrentPosition() / 1000f));
    }

    private void showLine(String line) {
        // A newline goes only between lines, so the first line has none in front.
        if (mTvDanmu.length() > 0) {
            mTvDanmu.append("\n");
        }
        mTvDanmu.append(line);
    }

    /**
     * 弹幕 xml 由系统下载到 Download 目录下的“剧集 id.xml”，每个 d 元素的文字为一条弹幕。
     * 系统下载给出的是 content 地址，所以按已知位置读文件。
     */
    @Override
    public void loadSucceed(String filename) {
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), id + ".xml");
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // Walks the whole document. Each d element adds one line, so a file with no d elements
            // shows nothing.
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && "d".equals(parser.getName())) {
                    showLine(parser.nextText());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort("弹幕加载失败");
        }
    }

    @Override
    public void loadFail(NetException e) {
        ToastUtil.showShort("弹幕加载失败");
    }

    @Override
    public void addSucceed() {
        // The line appears only after the server accepts it. The input is cleared only then, so a
        // failed send keeps the text for retry.
        showLine(mSending);
        mEtDanmu.setText("");
    }

    @Override
    public void addFail(NetException e) {
        ToastUtil.showShort("弹幕发送失败");
    }
}
