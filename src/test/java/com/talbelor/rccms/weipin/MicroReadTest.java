/*
 * Drives the micro-recruitment screens from the list to the detail screen and checks the detail
 * against the site's data. It opens the list, taps the first row and compares the detail with the
 * row of the vhire table whose id the list put in the intent. Then it checks the call button's
 * dial intent and the share grid, whose only entry is a fake text/plain receiver registered first.
 * Last, it switches the list with the title button and checks a resume against vresume. Intents
 * are read in the order they were started, so the steps must run in this order.
 */
package com.talbelor.rccms.weipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.GridView;
import android.widget.TextView;

import com.calterix.cn.R;

public class MicroReadTest extends MicroTestCase {

	/**
	 * Casts without a check, so an id that is not a TextView fails the test with a
	 * ClassCastException.
	 */
	private static String text(Weipin_ContentActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the first row; the detail is the site's row of the id the app sent. */
	private static Weipin_ContentActivity open(WeiPin_MainActivity main) {
		// Position 0 is the list's pull header, as shown() and row() in MicroTestCase also assume,
		// so position 1 is the first data row.
		list(main).performItemClick(null, 1, 0);
		Weipin_ContentActivity a = next(Weipin_ContentActivity.class);
		// Either time field having text ends the wait, so this one helper serves both the job
		// detail and the resume detail.
		waitFor(() -> text(a, R.id.weipin_main_time).length() + text(a, R.id.weipin_content_time).length() > 0);
		return a;
	}

	private static Intent started() {
		// Each call takes the next intent off Robolectric's queue of started activities, so the
		// first call after the dial click gets the dial intent and the next one gets the share
		// intent.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void readsAJobCallsItAndSharesItAsTextThenReadsAResume() throws Exception {
		// The only text/plain ACTION_SEND receiver the package manager knows about, so the share
		// grid is expected to hold exactly this one entry.
		ComponentName app = new ComponentName("com.example.notes", "com.example.notes.Send");
		IntentFilter f = new IntentFilter(Intent.ACTION_SEND);
		f.addCategory(Intent.CATEGORY_DEFAULT);
		f.addDataType("text/plain");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, f);

		WeiPin_MainActivity main = openMain();
		Weipin_ContentActivity a = open(main);
		// The detail's id extra is turned into a string key; a missing extra would look up "0".
		JSONObject job = vhire().get("" + a.getIntent().getIntExtra("id", 0));
		// A job row's title is its v_place, so the first shown row must be the job that was
		// opened.
		assertEquals(row(main, 0), job.optString("v_place"));
		assertEquals(job.optString("v_comname"), text(a, R.id.weipin_danwei));
		assertEquals(job.optString("v_place"), text(a, R.id.weipin_gangwei));
		assertEquals(job.optString("v_tel"), text(a, R.id.weipin_lianxifangshi));

		a.findViewById(R.id.weipin_content_phone_btn).performClick();
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + job.optString("v_tel"), dial.getDataString());

		a.findViewById(R.id.weipin_content_share).performClick();
		GridView grid = a.findViewById(R.id.weipin_content_gridview);
		assertEquals(1, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		Intent send = started();
		assertEquals(app, send.getComponent());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("招聘单位：" + job.optString("v_comname")));

		// The title button is expected to switch the list to resumes; reload waits until a new
		// adapter is set on the list.
		reload(main, R.id.weipin_main_title_btn);
		Weipin_ContentActivity b = open(main);
		JSONObject resume = vresume().get("" + b.getIntent().getIntExtra("id", 0));
		// A resume row's title is its v_rename, matching the first shown row in the same way as a
		// job.
		assertEquals(row(main, 0), resume.optString("v_rename"));
		assertEquals(resume.optString("v_school"), text(b, R.id.weipin_person_biyeyuanxiao));
		b.findViewById(R.id.weipin_content_phone_btn).performClick();
		assertEquals("tel:" + resume.optString("v_tel"), started().getDataString());
	}
}
