/*
 * Picks a random currently listed job and shows its company and title as a drawn fortune stick,
 * triggered by shaking the phone or tapping the stick holder. The accelerometer listener is active
 * only between onResume and onPause. chouqian blocks overlapping draws with isDrawing, starts the
 * holder animation and fetches the whole job list on a worker thread, which posts a result code to
 * handler. Handler clears the flag and the animation on every outcome and, on success, stores the
 * job id used by the detail button.
 */
package com.talbelor.rccms.moreinfo;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.company.Company_ZhiWei_XiangQing;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 跳槽求签：摇一摇（或点签筒）抽一支签，签上是一个正在招聘的公司和职位
 */
public class More_QiuQian extends MainActivity implements SensorEventListener {
	/**
	 * Result codes carried in Message.what from the worker thread to handler.
	 */
	private static final int SYSERR = -1;
	private static final int NONEDATA = 0;
	private static final int SUSSCE = 1;
	/**
	 * 摇动判定的加速度阈值（去掉重力后）
	 */
	private static final float SHAKE_THRESHOLD = 15f;

	private RelativeLayout rl_back;
	private TextView tv_title;
	private ImageView img_qian, img_guanzi;// 签、签筒
	private LinearLayout foot_layout;// 抽签结果
	private TextView tv_zhaopingongsi, tv_seeinfo, tv_again;
	private SensorManager sensorManager;
	private Animation animation;
	private Handler handler;
	/**
	 * Set before the request starts and cleared only in handler, so repeated shake events and taps
	 * during one draw are ignored.
	 */
	private boolean isDrawing = false;// 正在抽签
	/**
	 * Holds the job from the last successful draw; the detail button is visible only after a
	 * success, so it is set whenever that button can be tapped.
	 */
	private String h_id;// 抽中的职位id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_qiuqian_layout);
		// Created on the main thread so it can update views; the flag and animation reset come
		// before the switch so every outcome ends the draw.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				closeDialog();
				isDrawing = false;
				img_guanzi.clearAnimation();
				switch (msg.what) {
				case SYSERR:
					toast(getApplicationContext(), getString(R.string.toast_message_qiuqian_error));
					break;
				case NONEDATA:// 暂无招聘职位
					toast(getApplicationContext(), getString(R.string.toast_message_qiuqian_err));
					break;
				case SUSSCE:
					String[] qian = (String[]) msg.obj;
					h_id = qian[0];
					tv_zhaopingongsi.setText(qian[1] + "\n" + qian[2]);
					img_qian.setVisibility(View.VISIBLE);
					foot_layout.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
		};
		init();
		// The sensor manager is only looked up here; the listener is registered in onResume, so it
		// listens only while the screen is in front.
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		animation = AnimationUtils.loadAnimation(this, R.anim.start_random);
	}

	private void init() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.company_main_manage_tiaocaoqiuqian));
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		img_qian = (ImageView) findViewById(R.id.img_qian);
		img_guanzi = (ImageView) findViewById(R.id.img_guanzi);
		foot_layout = (LinearLayout) findViewById(R.id.foot_layout);
		tv_zhaopingongsi = (TextView) findViewById(R.id.tv_zhaopingongsi);
		tv_seeinfo = (TextView) findViewById(R.id.tv_seeinfo);
		tv_again = (TextView) findViewById(R.id.tv_again);
		img_qian.setVisibility(View.GONE);
		foot_layout.setVisibility(View.GONE);

		MyListener listener = new MyListener();
		rl_back.setOnClickListener(listener);
		img_guanzi.setOnClickListener(listener);
		tv_seeinfo.setOnClickListener(listener);
		tv_again.setOnClickListener(listener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Devices without an accelerometer skip registration, and tapping the holder still draws.
		if (sensorManager != null) {
			Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (sensor != null) {
				sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (sensorManager != null) {
			// Unregistering on pause stops sensor callbacks, so shakes while the screen is in the
			// background start no draws.
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// Magnitude of the acceleration vector minus standard gravity: at rest this is about 9.8 -
		// 9.8 = 0, and a jolt reading 25 gives about 15.2, which passes; free fall (magnitude 0)
		// gives about -9.8, whose absolute value stays under 15.
		double a = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
		if (Math.abs(a) > SHAKE_THRESHOLD) {
			// One shake produces many events; the isDrawing check in chouqian drops all but the
			// first.
			chouqian();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * 抽签：摇签筒，联网取招聘职位，随机抽取一个
	 */
	private void chouqian() {
		// A draw already in flight ignores new requests from shakes or taps.
		if (isDrawing) {
			return;
		}
		if (!WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			toast(getApplicationContext(), getString(R.string.toast_message_network_error));
			return;
		}
		// Hides the previous result and animates the holder until handler clears the animation.
		isDrawing = true;
		img_qian.setVisibility(View.GONE);
		foot_layout.setVisibility(View.GONE);
		img_guanzi.startAnimation(animation);
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				try {
					String url = "http://recruit.example/mobile/index.php?m=search&a=hire_search";
					String result = new WeiPin_DownloadFile().getFile(url);
					// The server answers "0" when no jobs are listed; otherwise the reply is a
					// JSON array of jobs.
					if ("0".equals(result)) {
						msg.what = NONEDATA;
					} else {
						JSONArray array = new JSONArray(result);
						// Picks a uniform index from 0 to length - 1; an empty array makes nextInt
						// throw, which becomes SYSERR.
						JSONObject object = array.getJSONObject(new Random().nextInt(array.length()));
						// Packed as {id, company, title} in that order, and handler reads them
						// back by the same positions.
						msg.obj = new String[] { object.getString("h_id"), object.getString("m_name"),
								object.getString("h_place") };
						msg.what = SUSSCE;
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = SYSERR;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	class MyListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_back:
				finish();
				break;
			case R.id.img_guanzi:// 点签筒抽签
			// Tapping the holder and "again" both draw, and the guard in chouqian applies to them
			// as well.
			case R.id.tv_again:// 再抽一次
				chouqian();
				break;
			case R.id.tv_seeinfo:// 查看职位详情
				// Opens the detail screen, which reads the job id from the "id" extra.
				Intent intent = new Intent(More_QiuQian.this, Company_ZhiWei_XiangQing.class);
				intent.putExtra("id", h_id);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}
}
