/*
 * Runs one scenario on two company resume lists that share a layout, recent resumes and senior
 * talent, which differ only in login, education id and entry button. It writes eleven resumes and
 * loads the next page to reach the eleventh. It then checks that invite passes the ticked resume's
 * id as f_id, and that save stores each ticked resume in the company's talent pool.
 */
package com.talbelor.rccms.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.junit.Test;

import android.app.Activity;

import com.calterix.cn.R;
import com.talbelor.rccms.company.Company_Manage_Collect;
import com.talbelor.rccms.company.Company_Manage_ZuiJinGengXinJianLi;
import com.talbelor.rccms.company.Company_Manager_GaoJiRenCai;

import site.Store;

/** Recent resumes (member.php m=resume) and senior talent (m=resume a=higher): the same screen and jobs. */
public class RecentTest extends TalentTestCase {

	private static final int LIST = R.id.lv_zhiwei_search_result;

	/**
	 * Toggles the row's checkbox.
	 */
	private static void tick(Activity a, int position) {
		row(a, LIST, position).findViewById(R.id.relative_like_checkbox).performClick();
	}

	private static void browseLoadMoreInviteAndSave(String login, String edu, int entry, Class<? extends Activity> screen)
			throws Exception {
		company(login, true);
		String newest = null;
		// newest keeps the id of the last resume, login号10, which lists first.
		for (int i = 0; i <= 10; i++)
			newest = resume(login + i, login + "号" + i, edu);
		companyMain().findViewById(entry).performClick();
		Activity a = next(screen);
		loaded();
		waitFor(() -> count(a, LIST) == 10);
		assertEquals(login + "号10", text(row(a, LIST, 0), R.id.tv_zhiwei_search_result_name));
		// The second text line ends with the education's name as the store maps the id.
		assertTrue(text(row(a, LIST, 0), R.id.tv_zhiwei_search_result_others).endsWith(Store.get().eduName(edu)));
		more(a, LIST, 11, Duration.ofSeconds(2));
		assertEquals(login + "号0", text(row(a, LIST, 10), R.id.tv_zhiwei_search_result_name));

		// On these screens linelayout_del saves to the pool; with nothing ticked it only toasts.
		a.findViewById(R.id.linelayout_del).performClick();
		assertEquals(a.getString(R.string.toast_message_none_selected), lastToast());
		tick(a, 0);
		// Invite with row 0 ticked starts an intent whose f_id is that resume's id.
		a.findViewById(R.id.linelayout_back).performClick();
		assertEquals(newest, started().getStringExtra("f_id"));
		// Row 0 stays ticked, so saving with row 1 added writes two myexpert rows for this
		// company.
		tick(a, 1);
		a.findViewById(R.id.linelayout_del).performClick();
		next(Company_Manage_Collect.class);
		assertEquals("简历收藏成功", lastToast());
		assertEquals(2, Store.get().table("myexpert", "m_id").rows("m_cmember", login).size());
	}

	@Test
	public void recentResumesBrowseLoadMoreInviteAndSave() throws Exception {
		browseLoadMoreInviteAndSave("c8recent", "3", R.id.company_manage_zuijingengxinjianli,
				Company_Manage_ZuiJinGengXinJianLi.class);
	}

	@Test
	public void seniorTalentBrowseLoadMoreInviteAndSave() throws Exception {
		browseLoadMoreInviteAndSave("c8senior", "7", R.id.company_manage_gaojirencaijianli,
				Company_Manager_GaoJiRenCai.class);
	}
}
