/*
 * Fetches an HTML "about" text from a server and shows it in a WebView. onCreate binds the views,
 * builds a main-thread Handler and, when online, calls showDialog and starts getPson_basic_train.
 * That method downloads a JSON reply on a worker thread, keeps its "c_content" field in
 * jsonContent and posts 1 on success or -1 on failure. The Handler closes the dialog, then decodes
 * and loads the text or shows an error toast.
 */
package com.talbelor.rccms.moreinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import org.json.JSONObject;

/**
 * 关于
 */
public class More_About extends MainActivity {

	private TextView tv_title;
	/**
	 * 显示文字内容
	 */
	private WebView mTextViewContet;

	/**
	 * 返回的内容
	 */
	private String jsonContent;

	/**
	 * 处理下载结果的Handler
	 */
	private Handler mHandler;

	private String mContent;

	private RelativeLayout more_about_fanhui;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_about_layout);

		init();
		// Built before the download starts so the worker thread has a Handler to post to; it runs
		// on the main thread because it is created in onCreate.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				closeDialog();
				switch (msg.what) {
				case 1:
					if (jsonContent != null) {
						// jsonContent holds the Base64 value of "c_content"; new String(b) reads
						// the bytes with the platform default charset.
						byte[] b = Base64.decode(jsonContent, Base64.DEFAULT);
						mContent = new String(b);
						mTextViewContet.loadDataWithBaseURL(null, mContent,
								"text/html", "utf-8", null);
					}

					break;
				case -1:
					toast(More_About.this,
							getString(R.string.toast_message_content_error));

					break;
				default:
					break;
				}
			}
		};
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			showDialog(this, getString(R.string.progress_dialog_huoqu));
			// When offline only the toast is shown, and the WebView stays empty.
			getPson_basic_train();
		} else {
			toast(this, getString(R.string.toast_message_network_error));
		}
	}

	private void init() {
		tv_title = (TextView) this.findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.more_about));
		mTextViewContet = (WebView) this.findViewById(R.id.more_about_text1);
		more_about_fanhui = (RelativeLayout) this.findViewById(R.id.rl_back);
		more_about_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	public void getPson_basic_train() {
		new Thread() {
			public void run() {
				Message message = new Message();
				try {
					String urlPath = "http://jobsite.example/mobile/index.php?m=common&a=about&type=about";
					jsonContent = new WeiPin_DownloadFile().getFile(urlPath);
					// A reply of "0" counts as failure; any other reply must parse as JSON with a
					// "c_content" string, or the catch sets -1.
					if (!"0".equals(jsonContent)) {
						JSONObject object = new JSONObject(jsonContent);
						jsonContent = object.getString("c_content");
						message.what = 1;
					} else {
						message.what = -1;
					}
				} catch (Exception e) {
					message.what = -1;
				}
				// Sent on every path, including exceptions, so closeDialog always runs.
				mHandler.sendMessage(message);
			}
		}.start();
	}
}
