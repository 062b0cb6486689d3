/*
 * Base for the company-side tests: it creates a company account on the site, saves its login in
 * the app and loads reference data, then reaches company screens by clicking through the app
 * itself. companyMain opens the home grid's first entry, postings goes one step further into
 * Company_Manage and waits for its load, and the text and type helpers read and fill text views by
 * id. Calls must keep this order: company first, so the app starts logged in as that account.
 */
package com.talbelor.rccms.company;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calterix.cn.R;
import com.talbelor.rccms.AppMain;
import com.talbelor.rccms.AppTestCase;

import site.Store;

/** A company logged in on the app, with the site's reference tables in the app's database. */
public abstract class CompanyTestCase extends AppTestCase {

	/** A new company account; with member, the test grants it approval and membership on the site. */
	protected static Store.Account company(String login, boolean member) {
		// The password is always "pw" plus the login, and the role is cmember. The same password
		// and role are then saved as the app's login.
		Store.Account a = Store.get().addAccount(login, "pw" + login, "cmember", "13912345678", login + "@example.com");
		// Without member the account stays unapproved and has no membership, for tests of the
		// refusal paths.
		if (member) {
			Store.get().approve(login);
			// Membership is granted for 30 on the site's scale.
			Store.get().grantMembership(login, 30);
		}
		saveLogin(login, a.pass, "cmember");
		loadReferenceData();
		return a;
	}

	/** The home grid's company entry, as a logged-in company sees it. */
	protected static Company_Main companyMain() {
		GridView grid = Robolectric.buildActivity(AppMain.class).setup().get().findViewById(R.id.gridview);
		// Position 0 of the grid is the company entry. The click has no view and no id.
		grid.performItemClick(null, 0, 0);
		return next(Company_Main.class);
	}

	/** Company_Main's postings entry: Company_Manage, the company's summary and postings. */
	protected static Company_Manage postings() {
		companyMain().findViewById(R.id.company_manage_zhiwei).performClick();
		Company_Manage cm = next(Company_Manage.class);
		// Company_Manage loads the summary and postings behind a progress dialog, so callers get
		// it only once that dialog has closed.
		loaded();
		return cm;
	}

	/** Waits for the app's progress dialog to close. */
	protected static void loaded() {
		// The check is on the latest dialog only, so it relies on the load's dialog being the last
		// one opened.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	protected static String text(View v, int id) {
		// Text is trimmed, so padding in layouts or site values does not affect comparisons.
		return ((TextView) v.findViewById(id)).getText().toString().trim();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}
}
