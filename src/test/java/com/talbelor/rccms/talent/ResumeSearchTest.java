/*
 * Follows a company's keyword resume search from the form through the result list and the resume
 * view to the talent pool. It writes one education-6 resume, then ten newer education-4 ones
 * sharing the keyword, and loads the next page to reach the eleventh result. It invites that
 * resume, then opens it and reveals the contact mobile, which records a myresume download. Finally
 * it saves the resume to the pool and checks the pool list.
 */
package com.talbelor.rccms.talent;

import static org.junit.Assert.assertEquals;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.widget.EditText;
import android.widget.ListView;

import com.calterix.cn.R;
import com.talbelor.rccms.ZhiWeiSearchActivity;
import com.talbelor.rccms.ZhiWeiSearchResultActivity;
import com.talbelor.rccms.company.Company_Manage_Collect;
import com.talbelor.rccms.personqiuzhi.Person_JianLi_GuanLi_Content;

import site.Store;

/** Company_Main's resume search: index.php m=search a=resume_search (d=up), the resume viewed as cmember. */
public class ResumeSearchTest extends TalentTestCase {

	private static final int LIST = R.id.lv_zhiwei_search_result;

	@Test
	public void resumesFoundByKeywordAreViewedDownloadedSavedAndInvited() throws Exception {
		company("c8search", true);
		// 八号甲 is written first, so it is the oldest and lands at row 10 after the second page
		// loads.
		String first = resume("s8search", "八号甲", "6");
		for (int i = 1; i <= 10; i++)
			resume("s8search" + i, "八号乙" + i, "4");
		// The form is built ahead of time; the intent the company home starts for the search is
		// then delivered to it through newIntent.
		ActivityController<ZhiWeiSearchActivity> form = Robolectric.buildActivity(ZhiWeiSearchActivity.class).setup();
		companyMain().findViewById(R.id.company_search_jianli).performClick();
		form.newIntent(started());
		((EditText) form.get().findViewById(R.id.et_search_editext)).setText("八号");
		form.get().findViewById(R.id.relativeLayout_search_sousuo).performClick();
		ZhiWeiSearchResultActivity result = next(ZhiWeiSearchResultActivity.class);
		waitFor(() -> count(result, LIST) == 10);
		// more() with a two-second start fills the eleventh row.
		more(result, LIST, 11, Duration.ofSeconds(2));
		assertEquals("八号甲", text(row(result, LIST, 10), R.id.tv_zhiwei_search_result_name));

		row(result, LIST, 10).findViewById(R.id.relative_like_checkbox).performClick();
		// Invite with the oldest result ticked passes its resume id as f_id.
		result.findViewById(R.id.linelayout_back).performClick();
		assertEquals(first, started().getStringExtra("f_id"));

		((ListView) result.findViewById(LIST)).performItemClick(null, 11, 0);
		// Position 11 in the item click above is row 10 behind the list's header, so the detail
		// screen opens 八号甲, whose education 6 shows as 硕士.
		Person_JianLi_GuanLi_Content view = next(Person_JianLi_GuanLi_Content.class);
		loaded();
		assertEquals("八号甲", text(view, R.id.person_basic_content_username));
		assertEquals("硕士", text(view, R.id.person_basic_content_useredu));
		// Opening the contact block and asking for the contact shows the resume's mobile and
		// stores a myresume row for this company pointing at the resume.
		view.findViewById(R.id.person_basic_content_lianxitextbtn).performClick();
		view.findViewById(R.id.qz_guanli_layout_get_lianxi_btn).performClick();
		waitFor(() -> text(view, R.id.person_basic_content_lianxitextmobile).equals("13712345678"));
		assertEquals(first, Store.get().table("myresume", "m_id").rows("m_cmember", "c8search").get(0).optString("m_rid"));

		// The collect button saves the viewed resume to the pool and moves on to the pool screen,
		// which then lists it as its only row.
		view.findViewById(R.id.tv_guanli_congcang).performClick();
		Company_Manage_Collect pool = next(Company_Manage_Collect.class);
		assertEquals("简历收藏成功", lastToast());
		loaded();
		waitFor(() -> count(pool, R.id.company_manage_accept_list) == 1);
		assertEquals("八号甲", text(row(pool, R.id.company_manage_accept_list, 0), R.id.person_collect_name));
	}
}
