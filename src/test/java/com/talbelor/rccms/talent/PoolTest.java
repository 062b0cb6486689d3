/*
 * Runs one scenario on two company screens that share a layout: the talent pool, backed by
 * myexpert, and the downloaded resumes, backed by myresume. Rows are written straight into the
 * given table, each pointing at a new resume. The screen is then checked for paging and for
 * deletes that remove the stored row. The invite button is checked too: it starts nothing when no
 * row is ticked, and otherwise passes the ticked persons to the invite form.
 */
package com.talbelor.rccms.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.time.Duration;

import org.junit.Test;

import android.app.Activity;
import android.widget.LinearLayout;

import com.calterix.cn.R;
import com.talbelor.rccms.company.Company_Manage_Accept_YaoQing;
import com.talbelor.rccms.company.Company_Manage_Collect;
import com.talbelor.rccms.company.Company_Manage_Loaded_JianLi;

import site.Store;

/** The talent pool (m=company_myexpert) and the downloaded resumes (m=company_myresume): same screen, same jobs. */
public class PoolTest extends TalentTestCase {

	private static final int LIST = R.id.company_manage_accept_list;

	/**
	 * Toggles the row's checkbox area; a second call on the same row undoes the first.
	 */
	private static void tick(Activity a, int position) {
		row(a, LIST, position).findViewById(R.id.person_linearLayout).performClick();
	}

	/**
	 * login names the company and prefixes the resume owners; entry is the company home button
	 * that opens screen.
	 */
	private static void listLoadMoreDeleteAndInvite(String login, String table, int entry, Class<? extends Activity> screen)
			throws Exception {
		company(login, true);
		String newest = null;
		// Eleven rows with education 5 (本科), so the first page of ten leaves 库0 for the footer.
		for (int i = 0; i <= 10; i++)
			newest = add(table, "m_id", "m_rid", resume(login + i, "库" + i, "5"), "m_cmember", login, "m_pmember", login + i);
		companyMain().findViewById(entry).performClick();
		Activity a = next(screen);
		loaded();
		waitFor(() -> count(a, LIST) == 10);
		assertEquals("库10", text(row(a, LIST, 0), R.id.person_collect_name));
		assertEquals("本科", text(row(a, LIST, 0), R.id.person_collect_zhiwei));
		// With a zero start the list is laid out at once; the check is that the load did not end
		// in the submit-error toast.
		more(a, LIST, 11, Duration.ZERO);
		assertNotEquals(a.getString(R.string.toast_message_submit_error), lastToast());
		assertEquals("库0", text(row(a, LIST, 10), R.id.person_collect_name));

		a.findViewById(R.id.linelayout_delete).performClick();
		assertEquals(a.getString(R.string.toast_message_none_selected), lastToast());
		// Deleting row 0, 库10, removes its stored row outright, and the reload leaves ten rows, 库9
		// down to 库0.
		tick(a, 0);
		a.findViewById(R.id.linelayout_delete).performClick();
		confirm();
		layOutAcrossWorkers(a.findViewById(LIST));
		loaded();
		waitFor(() -> count(a, LIST) == 10);
		assertEquals("删除成功", lastToast());
		assertNull(Store.get().table(table, "m_id").get(newest));

		// 全选后再逐个取消：没有勾选的行，邀请不做任何事
		a.findViewById(R.id.linelayout_selectall).performClick();
		for (int i = 0; i < 10; i++)
			tick(a, i);
		a.findViewById(R.id.linelayout_deselect).performClick();
		// With no row ticked, invite starts no activity.
		assertNull(started());
		// Rows 1 and 2 are now 库8 and 库7; the form adds two children per person and puts 库7 first.
		tick(a, 1);
		tick(a, 2);
		a.findViewById(R.id.linelayout_deselect).performClick();
		Company_Manage_Accept_YaoQing invite = next(Company_Manage_Accept_YaoQing.class);
		loaded();
		LinearLayout persons = invite.findViewById(R.id.linelayout_addView);
		waitFor(() -> persons.getChildCount() == 4);
		assertEquals("库7", text(persons.getChildAt(0), R.id.tv_name));
		assertEquals("库8", text(persons.getChildAt(2), R.id.tv_name));
	}

	@Test
	public void talentPoolListsLoadsMoreDeletesAndInvites() throws Exception {
		listLoadMoreDeleteAndInvite("c8pool", "myexpert", R.id.company_collect, Company_Manage_Collect.class);
	}

	@Test
	public void downloadedResumesListLoadMoreDeleteAndInvite() throws Exception {
		listLoadMoreDeleteAndInvite("c8down", "myresume", R.id.comapny_yixiazaijianli, Company_Manage_Loaded_JianLi.class);
	}
}
