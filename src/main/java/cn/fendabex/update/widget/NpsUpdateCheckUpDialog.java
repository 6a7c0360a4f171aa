/*
 * Update-check dialog whose layout and child views are resolved by name through NPSResourceUtil,
 * so that utility must be initialised first. onCreate inflates the layout, stretches the window to
 * full width and caches the scrollable text view and the two buttons. The public setters use those
 * cached views, so they work only after onCreate has run, typically once the dialog is shown.
 */
package cn.fendabex.update.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.fendabex.update.util.NPSResourceUtil;

public class NpsUpdateCheckUpDialog extends Dialog {
	
	private Button doneBtn;
	private Button cancelBtn;
    private TextView webview;

	public NpsUpdateCheckUpDialog(Context context) {
		super(context);
	}
	public NpsUpdateCheckUpDialog(Context context, int theme){
		super(context, theme);
	}
	
	/**
	 * One listener serves both buttons, so it must tell them apart by the clicked view's id.
	 */
	private View.OnClickListener mOnClick;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( NPSResourceUtil.getResLayoutID("nps_update_check_up_dialog"));
		// Must come after setContentView so the window uses full width and wraps its height.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		initViews();
	}
	private void initViews() { 
		webview = (TextView) findViewById( NPSResourceUtil.getResIdID("dialog_webview"));
		 // Lets long update notes scroll inside the text view.
		 webview.setMovementMethod(ScrollingMovementMethod.getInstance());  
         
		doneBtn = (Button) findViewById(NPSResourceUtil.getResIdID("dialog_product_done"));
		cancelBtn = (Button) findViewById( NPSResourceUtil.getResIdID("dialog_product_cancel"));
	}
	
	public void setOnClickListener(View.OnClickListener l) {
		mOnClick = l;
		doneBtn.setOnClickListener(mOnClick);
		cancelBtn.setOnClickListener(mOnClick);

	}
	
	public void setContent(String content) {
		webview.setText(content);
	}

	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE.
	 */
	public void setCancelVisibility(int flag) {
		cancelBtn.setVisibility(flag);
	}
	
	
	

}
