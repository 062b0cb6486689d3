/*
 * Base activity for the app's screens. It hides the title bar, polls every 6 s until the
 * notification service is running, and reports resume and pause to Baidu StatService. It also
 * offers static progress-dialog and toast helpers. The polling runnable and changeNet share
 * boolean_searve: changeNet sets it once the service is found, and the runnable then stops
 * reposting.
 */
package com.talbelor.rccms;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.List;

public class MainActivity extends Activity {

	private Handler handler = new Handler();
	/**
	 * Set once the service is seen running; the runnable checks it before each repost.
	 */
	boolean boolean_searve;
	private Runnable runnable = new Runnable() {
		public void run() {
			// When changeNet finds the service, it removes callbacks while this runnable is itself
			// running, so this repost still happens once. The next run sees the flag and stops.
			// Without a network each tick does nothing and keeps polling.
			if (!boolean_searve) {
				changeNet();
				handler.postDelayed(this, 6000);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature below only works before setContentView, which subclasses call after
		// this method returns.
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		handler.postDelayed(runnable, 6000);

	}

	/**
	 * 网络可用时检查并启动通知服务
	 */
	public void changeNet() {
		// 判断连接网络
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {

			// 判断服务是否开启
			ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			List<ActivityManager.RunningServiceInfo> serviceList = activityManager
					.getRunningServices(30);

			boolean falg = WeiPin_Tools.serviceIsStart(serviceList,
					WeiPin_Tools.serviceName);

			if (falg) {
				handler.removeCallbacks(runnable);
				boolean_searve = true;
			} else {
				// 启动服务
				WeiPin_Tools.startService(this);
			}
		}

	}

	/**
	 * Shared by all screens and holds only the latest dialog, so closeDialog dismisses just that
	 * one.
	 */
	private static ProgressDialog pd;

	private static LayoutInflater inflater;

	/**
	 * 创建联网进度条
	 * 
	 * @param context
	 */
	public static void showDialog(Context context, String text) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The dialog is shown first, and its content is then replaced with the custom layout
		// carrying text.
		pd = new ProgressDialog(context);
		pd.setCanceledOnTouchOutside(false);
		pd.show();

		// 使用pd.setContentView,替换整个对话框的布局
		View view = inflater.inflate(R.layout.loading_process_dialog_anim,
				null);
		TextView textView = (TextView) view
				.findViewById(R.id.progreess_text);
		textView.setText(text);
		pd.setContentView(view);

	}

	/**
	 * 关闭进度条
	 */
	public static void closeDialog() {
		if (pd != null) {
			pd.dismiss();
		}
	}

	/**
	 * 吐出框
	 * 
	 * @param content
	 * @param title
	 */
	public static void toast(Context content, String title) {
		inflater = (LayoutInflater) content
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.toast_layout, null);
		LinearLayout linearlayout = (LinearLayout) layout
				.findViewById(R.id.toast);
		linearlayout.setBackgroundResource(R.drawable.toast_bg);
		TextView textView = (TextView) layout
				.findViewById(R.id.tvTitleToast);
		textView.setText(title);
		textView.setGravity(Gravity.CENTER);
		// A short toast with the custom layout and centred text; the context is used only for
		// inflating and for the Toast.
		Toast toast = new Toast(content);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	// 百度统计手机用户行为
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Stops the polling so no tick runs after the activity is gone.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

}
