/*
 * Shows a single question's title and plain-text answer, both read from the "title" and "content"
 * intent extras, with a back button that closes the screen and a feedback button that opens
 * MoreFankui.
 */
package com.talbelor.rccms.moreinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.calterix.cn.R;

/*
 * 问题反馈
 */
public class ProblemAndFeedbackDetail extends MainActivity implements
		View.OnClickListener {

	private TextView tv_title, tvTitle, tvContent;
	private RelativeLayout btnBack, btnFeedback;
	private String title, content;

	private void setupView() {
		btnBack = (RelativeLayout) findViewById(R.id.rl_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.more_problemandfeekback_detail));
		btnFeedback = (RelativeLayout) findViewById(R.id.more_p_fankui2);
		tvTitle = (TextView) findViewById(R.id.tv_feedback_title);
		tvContent = (TextView) findViewById(R.id.tv_feedback_content);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_problemandfeekback_detail_layout);
		// Extras are read before the views are found, and showData runs last because it needs
		// both.
		getData();
		setupView();
		addListeners();
		showData();
	}

	private void addListeners() {
		btnBack.setOnClickListener(this);
		btnFeedback.setOnClickListener(this);
	}

	private void showData() {
		// Concatenating with an empty string turns a missing extra into the text "null" rather
		// than passing null to setText.
		tvTitle.setText("" + title);
		tvContent.setText("" + content);

	}

	private void getData() {
		title = getIntent().getStringExtra("title");
		content = getIntent().getStringExtra("content");

	}

	@Override
	public void onClick(View v) {
		// Both buttons share this listener, told apart by view id; any other id is ignored.
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.more_p_fankui2:
			Intent intent = new Intent(getApplicationContext(),
					MoreFankui.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

}
