/*
 * Shared helpers for the micro-recruitment tests, built on AppTestCase. openMain goes from the
 * AppMain grid to the list screen and waits for the first rows. The other helpers read and act on
 * that screen's ListView: shown() leaves out the pull header and footer, row() skips the header,
 * and reload and loadMore click a view and wait for the outcome. vhire, vresume and addRows read
 * or seed the site's Store tables keyed by "id".
 */
package com.talbelor.rccms.weipin;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calterix.cn.R;
import com.talbelor.rccms.AppMain;
import com.talbelor.rccms.AppTestCase;

import site.Store;
import site.Table;

/** Micro recruitment: the list screen reached from the home menu, and the site's micro tables. */
abstract class MicroTestCase extends AppTestCase {

	static Table vhire() {
		return Store.get().table("vhire", "id");
	}

	static Table vresume() {
		return Store.get().table("vresume", "id");
	}

	/** Home menu entry 2, then the first list page. */
	static WeiPin_MainActivity openMain() {
		// setup() takes the home activity through create, start and resume, so its grid exists
		// before the click.
		AppMain home = Robolectric.buildActivity(AppMain.class).setup().get();
		((GridView) home.findViewById(R.id.gridview)).performItemClick(null, 2, 2);
		WeiPin_MainActivity main = next(WeiPin_MainActivity.class);
		// Returns only after at least one data row is shown, so callers can read row 0 at once.
		waitFor(() -> shown(main) > 0);
		return main;
	}

	static ListView list(WeiPin_MainActivity main) {
		return main.findViewById(R.id.weipin_list);
	}

	/** Rows the list shows (without the pull header and footer). */
	static int shown(WeiPin_MainActivity main) {
		ListView l = list(main);
		// Before the first load there is no adapter, so this gives 0. A ListView's count includes
		// header and footer views; for example 10 rows with one header and one footer give 12 - 1
		// - 1 = 10.
		return l.getAdapter() == null ? 0 : l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	/** Title of shown row i (place of a job, name of a resume). */
	static String row(WeiPin_MainActivity main, int i) {
		// The + 1 skips the single pull header at position 0.
		return (String) list(main).getItemAtPosition(i + 1);
	}

	/** Clicks a view and waits until the list shows a new adapter. */
	static void reload(WeiPin_MainActivity main, int viewId) {
		// The wait compares adapter references, so it ends only when a different adapter object is
		// set, not when the old one's data changes.
		ListAdapter before = list(main).getAdapter();
		main.findViewById(viewId).performClick();
		waitFor(() -> list(main).getAdapter() != before);
	}

	/** Pulls up once; true when rows came, false when the site said there are no more. */
	static boolean loadMore(WeiPin_MainActivity main) {
		int n = shown(main);
		// Clears the toasts Robolectric has recorded, so any toast seen after the click comes from
		// this pull.
		ShadowToast.reset();
		list(main).findViewById(R.id.xlistview_footer_content).performClick();
		// Moves the main looper's clock 20 ms ahead so that delayed work posted by the footer
		// click can run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		// Either new rows or a toast ends the wait; the return value is decided only by whether
		// the row count grew.
		waitFor(() -> shown(main) > n || lastToast() != null);
		return shown(main) > n;
	}

	/** count new rows in a micro table, all with the word in their title, newest last. */
	static void addRows(Table t, String field, String word, int count) throws Exception {
		// Titles are word1 to wordN; for example, word "工" with count 3 adds 工1, 工2 and 工3. A
		// count of 0 adds no rows.
		for (int i = 1; i <= count; i++)
			t.add(new JSONObject().put(field, word + i).put("v_comname", "测试单位").put("v_number", "1")
					.put("v_edu", "大专").put("v_intention", word + i).put("v_tel", "13900000000")
					.put("unix_adddate", Store.now()));
	}
}
