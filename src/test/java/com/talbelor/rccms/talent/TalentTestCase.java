package com.talbelor.rccms.talent;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calterix.cn.R;
import com.talbelor.rccms.company.CompanyTestCase;

import site.Store;

/** A company member on the app and the site; resumes, applications and invitations as the site stores them. */
public abstract class TalentTestCase extends CompanyTestCase {

	/** A job seeker's resume with its basic data and job intention (r_edu = the education id). */
	protected static String resume(String owner, String name, String edu) throws Exception {
		JSONObject r = new JSONObject().put("r_pmember", owner).put("r_title", name + "的简历").put("r_name", name)
				.put("r_sex", "1").put("r_birth", "1990-05-01").put("r_edu", edu).put("r_mobile", "13712345678")
				.put("r_email", owner + "@example.com").put("r_position", "计算机/互联网*Java开发工程师")
				.put("r_jobtype", "1").put("r_workdate", "0").put("r_pay", "面议").put("unix_adddate", Store.now());
		return String.valueOf(Store.get().table("resume", "r_id").add(r));
	}

	/** A job seeker who is a member on the site. */
	protected static void seeker(String login) {
		Store.get().addAccount(login, "pw" + login, "pmember", "13712345678", login + "@example.com");
		Store.get().approve(login);
		Store.get().grantMembership(login, 30);
	}

	/** A row of the site's table name, with its time now. */
	protected static String add(String table, String key, Object... fields) throws Exception {
		JSONObject row = new JSONObject().put("unix_adddate", Store.now());
		for (int i = 0; i < fields.length; i += 2)
			row.put((String) fields[i], fields[i + 1]);
		return String.valueOf(Store.get().table(table, key).add(row));
	}

	/** The intent the app started last. */
	protected static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	protected static ListAdapter rows(Activity a, int listId) {
		ListAdapter l = ((ListView) a.findViewById(listId)).getAdapter();
		return l instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) l).getWrappedAdapter() : l;
	}

	protected static int count(Activity a, int listId) {
		return rows(a, listId) == null ? 0 : rows(a, listId).getCount();
	}

	protected static View row(Activity a, int listId, int position) {
		return rows(a, listId).getView(position, null, (ListView) a.findViewById(listId));
	}

	/**
	 * Pulls the list's footer (load more), lays the list out while the app's worker loads the page (the
	 * pull starts it after start; a zero start lays it out at once, before the main looper runs again),
	 * and waits for the app's handler and at least that many rows.
	 */
	protected static void more(Activity a, int listId, int rows, Duration start) throws InterruptedException {
		a.findViewById(R.id.xlistview_footer_content).performClick();
		if (!start.isZero())
			shadowOf(Looper.getMainLooper()).idleFor(start);
		layOutAcrossWorkers(a.findViewById(listId));
		loaded();
		waitFor(() -> count(a, listId) >= rows);
	}

	/** Confirms the app's show_dialog (delete). */
	protected static void confirm() {
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.show_diolog_ok).performClick();
	}
}
