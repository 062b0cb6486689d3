/*
 * The base class for the app's Robolectric tests. It starts SiteServer once per test class and
 * supplies helpers that drive the UI the way a user would. The app does its network work on its
 * own threads and posts the results to the paused main looper. Most helpers therefore rely on
 * waitFor, which alternates between idling that looper and sleeping until a condition holds or 20
 * s pass. next and pick bring up the activities the app asked for, passing on the captured intent.
 * lastToast, saveLogin and date read or set what a user would see or enter.
 */
package com.talbelor.rccms;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.TextView;

import com.calterix.cn.R;
import com.talbelor.rccms.sqliteservice.DBsql_service;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;

import site.SiteServer;

/** The app against the site's replacement (stubs/server), which runs in the test's JVM. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	@BeforeClass
	public static void startSite() {
		// @BeforeClass runs this once per test class, before any of its tests.
		SiteServer.start();
	}

	/** Runs the main looper until the app's worker threads have brought it to the condition. */
	protected static void waitFor(BooleanSupplier condition) {
		// The overall limit is 20 s. The condition is checked before each idle, so a condition
		// that is already true returns without running the looper.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting");
			// Robolectric's paused main looper runs posted tasks only when idled, which is how the
			// worker threads' results reach the UI.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				// The short sleep gives the worker threads time to progress between looper runs.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Lays the list out as the screen does (measure, its rows, layout), with a second after the
	 * measure in which only the app's worker threads run.
	 */
	protected static void layOutAcrossWorkers(ListView list) throws InterruptedException {
		list.forceLayout();
		list.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(list.getHeight(), MeasureSpec.EXACTLY));
		// The test thread waits here without idling the main looper, so only the worker threads
		// advance, for example loads that the measure pass started.
		Thread.sleep(1000);
		for (int i = 0; i < list.getCount(); i++)
			list.getAdapter().getView(i, null, list);
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
	}

	/** The activity the app started last, waited for and brought up as the app would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Class<T> type) {
		// A one-element array, because the lambda can only capture effectively final locals.
		Intent[] found = new Intent[1];
		waitFor(() -> {
			// getNextStartedActivity removes intents from the queue, so intents for other classes
			// are consumed and lost while waiting.
			Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (i != null && i.getComponent() != null
					&& i.getComponent().getClassName().equals(type.getName()))
				found[0] = i;
			return found[0] != null;
		});
		// The activity is built with the captured intent, so its extras reach the activity; setup
		// runs the usual lifecycle up to resumed.
		return (T) Robolectric.buildActivity(type, found[0]).setup().get();
	}

	/** The text of the app's last toast (MainActivity.toast or a plain one). */
	protected static String lastToast() {
		// Returns null when no toast has been shown yet.
		if (ShadowToast.getLatestToast() == null)
			return null;
		if (ShadowToast.getLatestToast().getView() != null) {
			// The app's own toast carries tvTitleToast in a custom view. If that is missing, the
			// text of a plain toast is returned.
			TextView t = ShadowToast.getLatestToast().getView().findViewById(R.id.tvTitleToast);
			if (t != null)
				return t.getText().toString();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/** Saves a login as the app does after the site accepted it. */
	protected static void saveLogin(String name, String pass, String type) {
		// commit writes synchronously, so the app sees the login at once. Passing "" for all three
		// fields is how tests act as logged out.
		RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).edit()
				.putString("name", name).putString("pass", pass).putString("type", type).commit();
	}

	/** The app's own download of the site's reference tables (what NotificationService runs) into SQLite. */
	protected static void loadReferenceData() {
		DBsql_service db = new DBsql_service(RuntimeEnvironment.getApplication());
		// This starts the download; the tables are filled on worker threads, so the test waits
		// until all five checks hold.
		WeiPin_DownloadFile.downDb(RuntimeEnvironment.getApplication());
		waitFor(() -> db.tabIsExist("nation_table") && db.tabIsExist("position_table") && !db.select_edu().isEmpty()
				&& !db.select_ecoclass().isEmpty() && !db.getProvinceByFId(0).isEmpty());
	}

	/** Clicks a view that opens a single-choice list for a result, picks the rows, and hands back its answer. */
	@SuppressWarnings("unchecked")
	protected static void pick(Activity from, int viewId, int... rows) throws Exception {
		from.findViewById(viewId).performClick();
		// Precondition: the click must have called startActivityForResult; otherwise req is null
		// and the next line throws.
		ShadowActivity.IntentForResult req = shadowOf(from).getNextStartedActivityForResult();
		Activity picker = Robolectric.buildActivity(
				(Class<Activity>) Class.forName(req.intent.getComponent().getClassName()), req.intent).setup().get();
		ListView list = picker.findViewById(R.id.listView1);
		for (int row : rows)
			list.performItemClick(null, row, 0);
		picker.findViewById(R.id.btn_finish).performClick();
		// Hands the picker's result code and data to the caller's onActivityResult, as the system
		// would after the picker finishes.
		shadowOf(from).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** Clicks a view that opens a date picker and sets the date. */
	protected static void date(Activity from, int viewId, int year, int month, int day) {
		from.findViewById(viewId).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// month is 1-based here while DatePicker is 0-based, so month 1 (January) becomes 0.
		d.updateDate(year, month - 1, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the callbacks that the dialog's date listener posted.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
