/*
 * Shows the installed version name and a service hotline, then checks an update endpoint on a
 * background thread. The thread stores vercode, vername, appurl and downname in fields and posts
 * what=1. The handler compares vercode with the installed versionCode; only when the remote one is
 * larger does it mark the version text and make a tap on it call UpdateManager.checkUpdate. A
 * failed check posts -1, which the handler ignores, so the screen stays as it was.
 */
package com.talbelor.rccms.moreinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.weipin.util.UpdateManager;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.calterix.cn.R;

import org.json.JSONObject;

public class More_Edition extends MainActivity {

	private TextView tv_title;

	private TextView telPhone;
	private TextView edition;

	private TextView tvTitle;

	private RelativeLayout more_but_fanhui;

	private String updatecode;
	private String updateVerName;
	private String updateurl;
	private String updateAppName;
	private Handler handler;
	private UpdateManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_edition_layout);
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:					
					int versioncode = getVersionCode(More_Edition.this);
					// Example: a remote vercode "12" against an installed versionCode 11 counts as
					// an update. An equal or lower code shows the no-update toast instead.
					if (Integer.parseInt(updatecode) > versioncode) {
						edition.append("   有新版本!");
						button_check();
					} else {
						toast(getApplicationContext(), getString(R.string.soft_update_no));
						// With nothing newer, the version text is kept from reacting to taps.
						edition.setClickable(false);

					}

					break;

				default:
					break;
				}
			}
		};

		manager = new UpdateManager(this);

		tv_title = (TextView) this.findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.more_edition));
		edition = (TextView) this.findViewById(R.id.edition_textView2);
		tvTitle = (TextView) this.findViewById(R.id.textView3);
		more_but_fanhui = (RelativeLayout) this.findViewById(R.id.rl_back);
		more_but_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		edition.setText(getVersion());
		// Keeps the label from the first "v" onward, so "当前版本号：v2.1" becomes "v2.1".
		tvTitle.setText(getVersion().substring(getVersion().indexOf("v")));

		telPhone = (TextView) this.findViewById(R.id.edition_textView1);
		telPhone.setText("服务热线：" + getString(R.string.server_tel));

		isUpdate();
	}

	private void button_check() {
		edition.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				manager.checkUpdate();
			}
		});
	}

	/**
	 * Builds the label from versionName. On any lookup failure it returns the prefix alone, with
	 * no "v" appended.
	 */
	public String getVersion() {
		try {
			PackageManager manager = getPackageManager();
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			String version = info.versionName;
			return "当前版本号：v" + version;
		} catch (Exception e) {
			e.printStackTrace();
			return "当前版本号：";
		}
	}

	/**
	 * 获取versionCode
	 */
	private int getVersionCode(Context context) {
		// Stays 0 if the package lookup fails, so any positive remote code then counts as newer.
		int versionCode = 0;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public void isUpdate() {
		new Thread() {
			public void run() {
				try {
					// The package name is sent as a query parameter so the server answers for this
					// app.
					String url = "http://updates.example/update/index.php?os=android&package="
							+ getPackageName();
					String result = new WeiPin_DownloadFile().getFile(url);
					JSONObject obj = new JSONObject(result);
					updatecode = obj.getString("vercode");
					updateVerName = obj
							.getString("vername");
					updateurl = obj
							.getString("appurl");
					updateAppName = obj.getString("downname");
					// The four fields are assigned before the message is sent, so case 1 in the
					// handler reads the values from this reply.
					handler.sendEmptyMessage(1);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(-1);
				}
			}
		}.start();
	}
}
