/*
 * Exercises the list on the micro-hiring main screen: browsing jobs and then resumes, keyword
 * search, and the offline cache. The tests seed rows with addRows, open the screen with openMain
 * and switch between lists with reload on the title button. loadMore is looped until it returns
 * false, and shown and row read the list as it is displayed.
 */
package com.talbelor.rccms.weipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.calterix.cn.R;

public class MicroListTest extends MicroTestCase {

	@Test
	public void browsesJobsThenResumesNewestFirstAndPagesUntilZero() throws Exception {
		// Twelve rows of each kind make the first page of ten leave rows to load; the newest shows
		// as number 12.
		addRows(vhire(), "v_place", "浏览岗位", 12);
		addRows(vresume(), "v_rename", "浏览简历", 12);
		WeiPin_MainActivity main = openMain();
		assertEquals(10, shown(main));
		assertEquals("浏览岗位12", row(main, 0));
		assertEquals("浏览岗位3", row(main, 9));
		while (loadMore(main))
			;
		assertEquals(main.getString(R.string.toast_message_weipin_more_loadinfo), lastToast());
		// Paging ends with the no-more toast and the list holding as many rows as the job table.
		assertEquals(vhire().rows().size(), shown(main));
		assertEquals("浏览岗位2", row(main, 10));

		// The title button switches to the resume list, which loads from a first page of ten.
		reload(main, R.id.weipin_main_title_btn);
		assertEquals(10, shown(main));
		assertEquals("浏览简历12", row(main, 0));
		while (loadMore(main))
			;
		assertEquals(vresume().rows().size(), shown(main));
		assertEquals("浏览简历1", row(main, 11));
	}

	@Test
	public void searchesEitherListByKeywordAndKeepsTheListWhenNothingIsFound() throws Exception {
		addRows(vhire(), "v_place", "夜班保安", 11);
		WeiPin_MainActivity main = openMain();
		EditText kw = main.findViewById(R.id.weipin_edit);
		main.findViewById(R.id.weipin_search).performClick();
		// An empty keyword is refused with a toast.
		assertEquals(main.getString(R.string.toast_message_content_null), lastToast());

		kw.setText("夜班保安");
		reload(main, R.id.weipin_search);
		assertEquals(10, shown(main));
		// Eleven matches give one more page holding one row, after which loadMore returns false.
		assertTrue(loadMore(main));
		assertEquals("夜班保安1", row(main, 10));
		assertFalse(loadMore(main));

		kw.setText("没有这种岗位");
		main.findViewById(R.id.weipin_search).performClick();
		waitFor(() -> main.getString(R.string.toast_message_weipin_search_null).equals(lastToast()));
		// A search with no results leaves the previous eleven rows in place.
		assertEquals(11, shown(main));

		reload(main, R.id.weipin_main_title_btn);
		kw.setText("平面设计");
		// the two shown resumes are laid out while the search runs, before its answer is handled
		ListAdapter shownRows = list(main).getAdapter();
		main.findViewById(R.id.weipin_search).performClick();
		layOutAcrossWorkers(list(main));
		// The wait ends when the adapter object is replaced by the search's answer, not when the
		// row count changes.
		waitFor(() -> list(main).getAdapter() != shownRows);
		assertEquals(1, shown(main));
		// The single match is not a row this test added, so it must already be in the micro tables
		// before the test adds any.
		assertEquals("李四", row(main, 0));
	}

	@Test
	public void offlineShowsTheCachedList() {
		WeiPin_MainActivity main = openMain();
		// the app caches the list it loads after a switch
		reload(main, R.id.weipin_main_title_btn);
		reload(main, R.id.weipin_main_title_btn);
		String first = row(main, 0);
		// With no active network, the next screen built must fall back to its cache.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		WeiPin_MainActivity offline = Robolectric.buildActivity(WeiPin_MainActivity.class).setup().get();
		assertEquals(main.getString(R.string.toast_message_network_error), lastToast());
		// The cache holds the first page, capped at ten and headed by the same row.
		assertEquals(Math.min(10, vhire().rows().size()), shown(offline));
		assertEquals(first, row(offline, 0));
	}
}
