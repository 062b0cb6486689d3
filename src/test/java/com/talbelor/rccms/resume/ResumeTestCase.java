/*
 * Helpers for resume tests that set up a logged-in job seeker and drive the resume screens the way
 * a user would. person creates the account on the site Store, saves the same login for the app and
 * loads the reference tables. hub then names a resume and returns the hub, and the fill methods
 * open sub-forms, type values, use the pickers and save. Screens the app launches are rebuilt from
 * the intents it actually started, so each new activity gets the extras the app gave it. Checks
 * read the Store's rows back through resume and entries, keyed by the login kept in the Login
 * preferences.
 */
package com.talbelor.rccms.resume;

import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calterix.cn.R;
import com.talbelor.rccms.AppTestCase;
import com.talbelor.rccms.SelectConditionActivity;
import com.talbelor.rccms.javabean.Province_Bean;
import com.talbelor.rccms.personqiuzhi.Person_BasicsActivity;
import com.talbelor.rccms.personqiuzhi.Person_JianLi_Create;
import com.talbelor.rccms.personqiuzhi.Person_Resume_CreatActivity;
import com.talbelor.rccms.personqiuzhi.QiZhiYiXiang;

import site.Store;

/** A job seeker logged in on the app, a member on the site, with the reference tables in the app's database. */
public abstract class ResumeTestCase extends AppTestCase {

	/**
	 * Uses the fixed password pw, which the two-argument form also saves for the app.
	 */
	protected static void person(String login) {
		person(login, "pw");
	}

	protected static void person(String login, String pass) {
		// The site account is added, approved and granted membership before saveLogin stores the
		// same login, password and pmember type on the app side.
		Store.get().addAccount(login, pass, "pmember", "13800000000", login + "@example.com");
		Store.get().approve(login);
		Store.get().grantMembership(login, 30);
		saveLogin(login, pass, "pmember");
		loadReferenceData();
	}

	/** Names a new resume on Person_JianLi_Create and lands in the resume hub. */
	protected static Person_Resume_CreatActivity hub(String title) {
		// setup() takes the activity through create, start and resume, so its views exist before
		// typing.
		Person_JianLi_Create c = Robolectric.buildActivity(Person_JianLi_Create.class).setup().get();
		type(c, R.id.et_resume_name, title);
		c.findViewById(R.id.qz_guanli_create_ok).performClick();
		return next(Person_Resume_CreatActivity.class);
	}

	/** The site's row of the logged-in person's resume named title. */
	protected static JSONObject resume(String title) {
		// The current login comes from the Login preferences (mode 0), key name, and is empty when
		// none is saved.
		String login = RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0).getString("name", "");
		// Returns the first of the login's resume rows whose r_title equals title, so with
		// duplicate titles the row that comes first in rows' order wins.
		for (JSONObject r : Store.get().table("resume", "r_id").rows("r_pmember", login))
			if (title.equals(r.optString("r_title")))
				return r;
		// No resume with that title gives null, and entries then throws when it reads r_id, so the
		// resume must exist first.
		return null;
	}

	/** The site's entries of a list section (table resume_edu, key e_id ...) for the resume named title. */
	protected static List<JSONObject> entries(String table, String key, String title) {
		// Section rows point to their resume through the rid column, which holds the resume's
		// r_id.
		return Store.get().table(table, key).rows("rid", resume(title).optString("r_id"));
	}

	/** Clicks a view of from that opens type, and brings type up as the app started it. */
	protected static <T extends Activity> ActivityController<T> open(Activity from, int viewId, Class<T> type) {
		// The click must come first, because started looks for the intent the click placed on the
		// application's started queue.
		from.findViewById(viewId).performClick();
		ActivityController<T> c = Robolectric.buildActivity(type, started(type)).setup();
		// Waits for any progress dialog the new screen shows while it loads.
		loaded();
		return c;
	}

	/** The intent of the app's next start of type. */
	protected static Intent started(Class<?> type) {
		// A one-element array, because the lambda can only write into effectively final locals.
		Intent[] found = new Intent[1];
		waitFor(() -> {
			// Each poll pops one started intent, and intents for other classes are dropped, so a
			// later started call cannot find them.
			Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (i != null && i.getComponent().getClassName().equals(type.getName()))
				found[0] = i;
			return found[0] != null;
		});
		return found[0];
	}

	/** Waits for the app's progress dialog to close. */
	protected static void loaded() {
		// Done when no dialog has been shown yet or the latest one is hidden.
		waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
	}

	/** Clicks the save button and, when the app sends, waits for the site's answer. */
	protected static void save(Activity a, int button) {
		// Resetting first makes loaded wait on a dialog this click raises, not on one left over
		// from an earlier step; if the click sends nothing, loaded returns at once.
		ShadowDialog.reset();
		a.findViewById(button).performClick();
		loaded();
	}

	/** Fills and saves the basic information form as a user would. */
	protected static void fillBasic(Person_BasicsActivity b, String idcard) throws Exception {
		type(b, R.id.person_basic_username, "张三");
		b.findViewById(R.id.person_basic_woman).performClick();
		pick(b, R.id.btn_person_basic_nation, 0);
		type(b, R.id.person_basic_school, "北京大学");
		date(b, R.id.btn_person_basic_graduate, 2012, 7, 1);
		date(b, R.id.btn_person_basic_birth, 1990, 3, 7);
		pick(b, R.id.btn_person_basic_seat, 0, 0, 0);
		type(b, R.id.person_basic_idcard, idcard);
		pick(b, R.id.btn_person_basic_edu, 3);
		type(b, R.id.person_basic_zhicheng, "工程师");
		type(b, R.id.person_basic_mobile, "13912345678");
		type(b, R.id.person_basic_email, "zs@example.com");
		// The save comes last, after every field holds a value.
		save(b, R.id.person_basic_save);
	}

	/** Opens the job intention from the hub, fills and saves it. */
	protected static void fillIntention(Activity hub) throws Exception {
		// open keeps the controller, because choose needs newIntent on it to hand picker results
		// back.
		ActivityController<QiZhiYiXiang> q = open(hub, R.id.person_edit_qiuzhi, QiZhiYiXiang.class);
		// Each path lists row names from the outer level to the inner one, e.g. province, city and
		// district for the work place.
		choose(q, R.id.btn_et_person_hangyeleibie, "计算机软件");
		choose(q, R.id.btn_et_person_gangweileibie, "计算机/互联网", "Java开发工程师");
		choose(q, R.id.btn_et_person_gongzuodidian, "北京", "北京市", "朝阳区");
		type(q.get(), R.id.et_person_yuexinyaoqiu, "面议");
		pick(q.get(), R.id.btn_et_person_daogangshijian, 1);
		save(q.get(), R.id.qzyx_save);
	}

	/** Multi-choice list (SelectConditionActivity): taps the rows by name, then hands the choice back to the form. */
	protected static void choose(ActivityController<? extends Activity> form, int row, String... path) {
		form.get().findViewById(row).performClick();
		SelectConditionActivity picker = Robolectric
				.buildActivity(SelectConditionActivity.class, started(SelectConditionActivity.class)).setup().get();
		ListView lv = picker.findViewById(R.id.lv_condition);
		// For each name only the first matching row is clicked, and a name missing from the list
		// is skipped without failing. The adapter is read again for every name, so after a parent
		// row is clicked the next name is looked up in whatever the list shows then.
		for (String name : path)
			for (int i = 0; i < lv.getAdapter().getCount(); i++)
				if (name.equals(((Province_Bean) lv.getAdapter().getItem(i)).getProvince())) {
					// getView with no convert view builds a fresh row to pass as the clicked view;
					// position and id are both i.
					lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
					break;
				}
		picker.findViewById(R.id.btn_zhiwei_search_finish).performClick();
		// Finish starts the form's class again, and newIntent delivers that intent to the existing
		// form, which is how the choice reaches it.
		form.newIntent(started(form.get().getClass()));
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The rows a list shows, as text. */
	protected static String rows(ListView lv) {
		StringBuilder sb = new StringBuilder();
		// Joins each item's toString with commas and no trailing separator; with no adapter the
		// result is an empty string.
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++)
			sb.append(sb.length() == 0 ? "" : ",").append(lv.getAdapter().getItem(i));
		return sb.toString();
	}
}
