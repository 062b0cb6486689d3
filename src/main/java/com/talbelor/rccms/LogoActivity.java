/*
 * Splash screen that shows the bundled first.png in a one-page ViewPager for about two seconds,
 * then opens ZhiWeiSearchActivity and closes itself. A background thread sleeps 2000 ms and posts
 * an empty message, and the handler does the navigation on the UI thread. Meanwhile, if a network
 * is available, it scans up to 30 running services and starts the notification service if it is
 * not among them. Without a network it only shows a toast.
 */
package com.talbelor.rccms;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talbelor.rccms.weipin.adapter.LogoImageAdapter;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.io.InputStream;
import java.util.List;

/**
 * 广告页面
 */
public class LogoActivity extends MainActivity {
	private ViewPager viewPager;
	private Bitmap[] bitmaps = new Bitmap[1];
	private FrameLayout.LayoutParams lp;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);
		// Assigned before the timer thread starts, so the thread never sees a null handler.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				startActivity(new Intent(LogoActivity.this,
						ZhiWeiSearchActivity.class));
				LogoActivity.this.finish();
			}

		};
		new Thread() {
			public void run() {

				try {
					Thread.sleep(2000);
					handler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		// getData must run first because createViews reads bitmaps[0]. If the asset fails to open,
		// the slot stays null and the page shows no image.
		getData();
		setupView();
		// 判断连接网络
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {

			// 判断服务是否开启
			ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningServiceInfo> serviceList = activityManager
					.getRunningServices(30);

			boolean falg = WeiPin_Tools.serviceIsStart(serviceList, WeiPin_Tools.serviceName);

			if (!falg) {
				// 启动服务
				WeiPin_Tools.startService(this);
			}
		} else {
			toast(getApplicationContext(),
					getString(R.string.toast_message_network_error));
		}
	}

	/**
	 * 读取启动图片
	 */
	private void getData() {
		try {
			InputStream in = getAssets().open("first.png");
			bitmaps[0] = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 应用ViewPager
	 */
	private void setupView() {
		viewPager = (ViewPager) findViewById(R.id.viewPager_logo);
		View[] views = createViews();
		LogoImageAdapter adapter = new LogoImageAdapter(LogoActivity.this,
				views);
		viewPager.setAdapter(adapter);
	}

	/**
	 * 初始化瓷片
	 */
	private View[] createViews() {
		lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		ImageView[] views = new ImageView[1];
		ImageView view = null;
		// Builds one centre-cropped ImageView per bitmap slot; there is one slot.
		for (int i = 0; i < 1; i++) {
			view = new ImageView(this);
			view.setLayoutParams(lp);
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			view.setImageBitmap(bitmaps[i]);
			views[i] = view;
		}
		return views;
	}
}
