/*
 * Sends user feedback. The submit click requires a non-empty title and content and a network
 * connection, then shows a progress dialog and starts tijiaoInfo on a worker thread. That thread
 * posts the title, the content and an optional email, parses the JSON array reply into
 * mLogin_List, and sends a single Message to handler. handler closes the dialog and shows either a
 * failure toast or the first reply entry's message, closing the screen when that entry's errortype
 * is "1".
 */
package com.talbelor.rccms.moreinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 意见反馈的页面
 * 
 */
public class MoreFankui extends MainActivity {
	Button f_tijiao;// 提交反馈
	private RelativeLayout f_fanhui;// 返回的组件
	private EditText edit1;// 反馈的内容接收
	private EditText edit2;// 联系邮箱的接收
	private EditText more_f_zhuti;// 标题内容的接收
	private ArrayList<Login_Bean> mLogin_List;// 用于装载提交过后的返回值
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.morefankui_layout);
		initView();
		setListeners();
		// 处理消息的Handler机制
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				closeDialog();
				switch (msg.what) {
				case 0:
					toast(MoreFankui.this,
							getString(R.string.toast_message_content_null));
					break;
				case -1:
					toast(MoreFankui.this,
							getString(R.string.toast_message_submit_error));
					break;
				case 1:
					// An empty reply shows nothing and leaves the form open, so the user can
					// submit again.
					if (mLogin_List.size() > 0) {
						toast(MoreFankui.this, mLogin_List.get(0)
								.getLog_errormsg());
						if (mLogin_List.get(0).getLog_errortype().equals("1")) {
							finish();
						}
					}
					break;
				}
			};
		};
	}
	private void setListeners() {
		// 点击返回按钮进行处理
		f_fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WeiPin_Tools.inputFromW(MoreFankui.this);
				finish();// 返回activity页面
			}
		});
		// 点击提交按钮进行处理
		f_tijiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The title is checked before the content, so with both empty only the title toast
				// appears.
				if ("".equals(more_f_zhuti.getText().toString().trim())) {
					toast(MoreFankui.this,
							getString(R.string.toast_message_fankui_zhuti_null));
				} else if ("".equals(edit1.getText().toString().trim())) {
					toast(MoreFankui.this,
							getString(R.string.toast_message_fankui_yijian_null));
				} else {
					if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
						showDialog(MoreFankui.this,
								getString(R.string.progress_dialog_submit));
						// 执行提交事件的线程操作
						tijiaoInfo();
					} else {
						toast(MoreFankui.this,getString(R.string.toast_message_network_error));
					}
				}
			}
		});
	}

	/**
	 * 对小控件进行初始化
	 */
	private void initView() {
		f_fanhui = (RelativeLayout) findViewById(R.id.more_f_fanhui);
		f_tijiao = (Button) findViewById(R.id.more_f_fankui);
		edit1 = (EditText) findViewById(R.id.more_f_editText1);
		edit2 = (EditText) findViewById(R.id.more_f_editText2);
		more_f_zhuti = (EditText) findViewById(R.id.more_f_zhuti);
	}

	/**
	 * 异步线程请求访问服务器返回JSON的方法操作信息
	 */
	public void tijiaoInfo() {
		new Thread() {
			@Override
			public void run() {
				// One Message is built up front and its what is set in either the try or the
				// catch, so exactly one message is sent whether the request succeeds or throws.
				Message message = new Message();
				try {
					// 获得用户输入的内容
					String text = edit1.getText().toString().trim();
					// 获得标题名称
					String zhuti = more_f_zhuti.getText().toString().trim();
					String destUrl = "http://zp.example/mobile/index.php?m=common&a=subguestbook";
					// 设置post发送的数据
					Map<String, String> params = new HashMap<String, String>();
					params.put("h_title", zhuti);
					params.put("h_content", text);
					// The email is optional: an empty contact field leaves out the "email" key
					// rather than sending an empty value.
					if (!"".equals(edit2.getText().toString().trim())) {
						String lianxiinfo = edit2.getText().toString().trim();
						params.put("email", lianxiinfo);
					}
					WeiPin_DownloadFile mDownoadFile = new WeiPin_DownloadFile();
					// 获得返回结果
					String jsonStr=mDownoadFile.submitPostData(params,"utf-8", destUrl);

					//解析返回值
					JSONArray array = new JSONArray(jsonStr);
					mLogin_List = WeiPin_Tools.person_basicUpdata(array);
					message.what = 1;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = -1;
				}
				handler.sendMessage(message);
			}

		}.start();
	}

	/**
	 * 触屏事件的触发判定
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN calls WeiPin_Tools.inputFromW; every event still goes on to the default
		// handling.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			WeiPin_Tools.inputFromW(this);
			break;
		}
		return super.onTouchEvent(event);
	}

}
