/*
 * Checks the draw screen reached from the More menu. A shake or a tap on the tube draws a job, and
 * the result footer appears when the draw completes. The again button hides the footer and draws
 * anew. The see-info button opens the drawn job, whose company and place must match the lot text
 * shown.
 */
package com.talbelor.rccms.moreinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.calterix.cn.R;
import com.talbelor.rccms.company.Company_ZhiWei_XiangQing;

import site.Store;

public class QiuQianTest extends MoreTestCase {

	@Test
	public void shakeOrTapDrawsAJobThatOpensAndDrawsAgain() {
		Robolectric.buildActivity(MoreInfo_Main.class).setup().get().findViewById(R.id.tv_qiuqian).performClick();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Only create runs at this point, so the accelerometer can be added to the shadow sensor
		// manager before start and resume run.
		ActivityController<More_QiuQian> c = Robolectric.buildActivity(More_QiuQian.class, started).create();
		More_QiuQian q = c.get();
		ShadowSensorManager sensors = shadowOf((SensorManager) q.getSystemService(Context.SENSOR_SERVICE));
		Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accel);
		c.start().resume().visible();
		View foot = q.findViewById(R.id.foot_layout);
		TextView lot = q.findViewById(R.id.tv_zhaopingongsi);

		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel)
				.setValues(new float[] { 25f, 0f, 9.8f }).setTimestamp(1).build()); // a shake
		// The draw ends some time after the sensor event, so the footer turning visible is polled
		// as the sign that it finished.
		waitFor(() -> foot.getVisibility() == View.VISIBLE);
		q.findViewById(R.id.tv_again).performClick();
		// This is checked right after the click: starting a new draw hides the footer at once.
		assertEquals(View.GONE, foot.getVisibility());
		waitFor(() -> foot.getVisibility() == View.VISIBLE);

		q.findViewById(R.id.tv_seeinfo).performClick();
		Company_ZhiWei_XiangQing job = next(Company_ZhiWei_XiangQing.class);
		// The opened job's id extra locates the hire row. The company account name and the place,
		// joined by a newline, must equal the lot text.
		JSONObject hire = Store.get().table("hire", "h_id").get(job.getIntent().getStringExtra("id"));
		String company = Store.get().account(hire.optString("h_cmember")).info.optString("m_name");
		assertEquals(company + "\n" + hire.optString("h_place"), lot.getText().toString());

		q.findViewById(R.id.img_guanzi).performClick(); // tapping the tube draws as well
		assertEquals(View.GONE, foot.getVisibility());
		waitFor(() -> foot.getVisibility() == View.VISIBLE);
		// The test does not check which job the second draw picks, only that a lot is shown.
		assertTrue(lot.getText().length() > 0);
	}
}
