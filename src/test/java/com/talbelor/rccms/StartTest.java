/*
 * Start-up tests. The logo screen starts NotificationService and leads to the search screen.
 * Running that service fills the reference tables in SQLite from SiteServer. The search screen's
 * back button opens the home grid with six entries.
 */
package com.talbelor.rccms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.calterix.cn.R;
import com.calterix.cn.service.NotificationService;
import com.talbelor.rccms.sqliteservice.DBsql_service;

public class StartTest extends AppTestCase {

	@Test
	public void logoLeadsToSearchStartsServiceAndLoadsReferenceData() {
		Robolectric.buildActivity(LogoActivity.class).setup();
		// Takes the first queued service start, so the logo screen's NotificationService start
		// must come before any other.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
		assertNotNull(next(ZhiWeiSearchActivity.class));

		// the service's timer work downloads the site's reference tables into SQLite
		Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1);
		DBsql_service db = new DBsql_service(RuntimeEnvironment.getApplication());
		waitFor(() -> db.tabIsExist("nation_table") && !db.select_edu().isEmpty()
				&& !db.getProvinceByFId(0).isEmpty() && !db.select_polity().isEmpty());
		// Checks the lookup chain: the first province under parent id 0 resolves back to a
		// non-empty name.
		assertTrue(db.getProvinceNameById(db.getProvinceByFId(0).get(0).getPid()).length() > 0);
	}

	@Test
	public void homeMenuOpensWithSixEntries() {
		ZhiWeiSearchActivity search = Robolectric.buildActivity(ZhiWeiSearchActivity.class).setup().get();
		search.findViewById(R.id.btn_search_back).performClick();
		AppMain home = next(AppMain.class);
		GridView grid = home.findViewById(R.id.gridview);
		assertEquals(6, grid.getAdapter().getCount());
		// Row 0 is built directly from the adapter, so the check does not depend on the grid
		// having been laid out.
		TextView first = grid.getAdapter().getView(0, null, grid).findViewById(R.id.grid_textView1);
		assertEquals(home.getString(R.string.app_main_item_company_memeber), first.getText().toString());
	}
}
