/*
 * Base for job-seeker tests. seeker puts an account on the site, stores its login in the app and
 * loads the reference tables, and must run before home builds the main activity and opens the
 * job-seeker screen. resume and hire write rows straight into the site's tables, and the other
 * helpers wait for the loading dialog, read list rows, confirm the delete dialog and read or type
 * text.
 */
package com.talbelor.rccms.seeker;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calterix.cn.R;
import com.talbelor.rccms.AppMain;
import com.talbelor.rccms.AppTestCase;
import com.talbelor.rccms.personqiuzhi.Person_QiuZhi_Main;

import site.Store;

/** A job seeker logged in on the app, a member on the site, with the reference tables in the app's database. */
public abstract class SeekerTestCase extends AppTestCase {

	protected static Store.Account seeker(String login) {
		return seeker(login, true);
	}

	/** A new job-seeker account; with member, the test grants it approval and membership on the site. */
	protected static Store.Account seeker(String login, boolean member) {
		// The password is pw plus the login, so a later saveLogin needs only the login to rebuild
		// it.
		Store.Account a = Store.get().addAccount(login, "pw" + login, "pmember", "13812345678", login + "@example.com");
		if (member) {
			Store.get().approve(login);
			Store.get().grantMembership(login, 30);
		}
		// Uses the account's own pass field, so the login stored in the app matches what the site
		// holds.
		saveLogin(login, a.pass, "pmember");
		loadReferenceData();
		return a;
	}

	/** The home grid's job-seeker entry. */
	protected static Person_QiuZhi_Main home() {
		GridView grid = Robolectric.buildActivity(AppMain.class).setup().get().findViewById(R.id.gridview);
		// Clicks grid position 1 with id 1, which this helper takes to be the job-seeker entry;
		// next returns the activity that click started.
		grid.performItemClick(null, 1, 1);
		return next(Person_QiuZhi_Main.class);
	}

	/** A resume as the resume screens store it; full = basic information and job intention filled. */
	protected static String resume(String login, String title, boolean full) throws Exception {
		JSONObject r = new JSONObject().put("r_pmember", login).put("r_title", title).put("r_name", "孙六")
				.put("r_mobile", "13812345678").put("unix_adddate", Store.now());
		if (full)
			r.put("r_position", "计算机/互联网*Java开发工程师");
		// The key returned by add becomes the id string that tests later pass to get, as the
		// profile test does with rid.
		return String.valueOf(Store.get().table("resume", "r_id").add(r));
	}

	/** A posting of the company. */
	protected static String hire(String company, String place) throws Exception {
		return String.valueOf(Store.get().table("hire", "h_id").add(new JSONObject().put("h_cmember", company)
				.put("h_comname", company + "公司").put("h_place", place).put("h_number", "2").put("h_type", "1")
				.put("h_edu", "4").put("h_experience", "-100").put("h_pay", "0").put("h_workadd", "北京*北京市*海淀区")
				.put("h_enddate", "2099-1-1").put("unix_adddate", Store.now())));
	}

	protected static void loaded() {
		// Ends when no dialog has been shown or the latest one is closed; only the latest dialog
		// is checked.
		waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
	}

	/** Pulls the list's footer: load more. */
	protected static void more(Activity a) {
		a.findViewById(R.id.xlistview_footer_content).performClick();
		// Advances the main looper by one second of simulated time so delayed posts run; it does
		// not wait for rows, so callers must.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	protected static ListAdapter rows(Activity a, int listId) {
		ListAdapter l = ((ListView) a.findViewById(listId)).getAdapter();
		// A list with a header or footer wraps its adapter; unwrapping makes positions and counts
		// cover data rows only.
		return l instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) l).getWrappedAdapter() : l;
	}

	protected static View row(Activity a, int listId, int position) {
		ListView lv = a.findViewById(listId);
		// Builds a fresh view with nothing to recycle, so rows that are off screen can be read
		// too.
		return rows(a, listId).getView(position, null, lv);
	}

	/** Confirms the app's show_dialog (delete). */
	protected static void confirm() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Takes the latest dialog to be the confirmation; with none shown, d is null and the next
		// line throws.
		d.getWindow().findViewById(R.id.show_diolog_ok).performClick();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString().trim();
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString().trim();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}
}
