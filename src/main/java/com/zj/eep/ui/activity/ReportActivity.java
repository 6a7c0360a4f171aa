/*
 * Lets the user report a stored resource record. The launching id picks a row from the local
 * ResouceBean table, the form collects a phone number and the report text, and the report is
 * posted together with the row's URL. When the reply's status is 1, the row is marked as reported
 * in the local database and the screen closes. Any other status leaves the form open with an error
 * toast.
 */
package com.zj.eep.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.zj.eep.BaseActivity;
import com.zj.eep.BaseApplication;
import com.zj.eep.R;
import com.zj.eep.common.UserConfig;
import com.zj.eep.greendao.gen.ResouceBeanDao;
import com.zj.eep.model.net.CommonNet;
import com.zj.eep.net.param.ReportParam;
import com.zj.eep.net.response.ReportResponse;
import com.zj.eep.pojo.ResouceBean;
import com.zj.eep.util.PatternUtils;
import com.zj.eep.util.ToastUtil;

public class ReportActivity extends BaseActivity implements View.OnClickListener, Response.Listener<String> {
    
    Context mContext;
    ResouceBean bean;
    long id;
    /**
     * The long passed here is the resource's local database id, which init reads back to load the
     * row.
     */
    public static void start(Context context, long address){
        Intent intent=new Intent(context,ReportActivity.class);
        intent.putExtra("id",address);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        mContext = this;
        init();
        inListener();
        setTitle("举报窗口",true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private EditText feedback_et1, feedback_et2;
    private Button feedback_btn;

    private void init() {
        id=getIntent().getLongExtra("id",0);
        // Loads the row by id and uses the first match, so a row with this id must already exist
        // in the local table.
        bean= UserConfig.resouceBeanDao.queryBuilder().where(ResouceBeanDao.Properties.Id.eq(id)).list().get(0);
        feedback_et1 = (EditText) findViewById(R.id.feedback_et1);
        feedback_et2 = (EditText) findViewById(R.id.feedback_et2);
        feedback_btn = (Button) findViewById(R.id.feedback_btn);
    }

    private void inListener() {
        feedback_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_btn:
                doRefer();
                break;
            default:
                break;
        }
    }

    private void doRefer() {
        String contact = feedback_et2.getText().toString();
        String content = feedback_et1.getText().toString();
        // The checks run in order: empty phone number, empty content, then phone format. Only the
        // first failing rule's message is shown, and nothing is sent.
        if (TextUtils.isEmpty(contact)) {
            ToastUtil.show("请填写手机号");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请填写举报内容");
        } else if (!PatternUtils.isMobileNO(contact)) {
            ToastUtil.show("请填写正确的手机号码");
        } else {
            // The phone number and content are read again and sent without trimming.
            ReportParam param=new ReportParam("/api/source_status/report", bean.getUrl(),feedback_et2.getText().toString(),feedback_et1.getText().toString());
            post(param,CommonNet.TYPE_EEP,this);
        }
    }

    /**
     * The raw response string is parsed with the application's shared Gson instance before the
     * status is checked.
     */
    @Override
    public void onResponse(String response) {
        ReportResponse reportResponse= BaseApplication.mGson.fromJson(response,ReportResponse.class);
        updateUI(reportResponse);
    }
    private void updateUI(ReportResponse data){
        if (1==data.getStatus()){
            Toast.makeText(mContext,"举报成功",Toast.LENGTH_LONG).show();
            // The reported flag is written back through the DAO, so it stays in the local database
            // after this screen closes.
            bean.setIsReport(true);
            UserConfig.resouceBeanDao.update(bean);
            finish();
        }else {
            Toast.makeText(mContext, "你填写的信息有误", Toast.LENGTH_LONG).show();
        }
    }
}
