/*
 * Covers a company's invitations from both ends. The first test ticks six recent resumes and
 * checks that the invite form keeps five and asks for a subject. It then sends to the second job
 * and checks the stored interview rows and the chosen seeker's notice list, logged in as that
 * seeker. The second test fills the sent-invitations list with eleven rows, loads the next page,
 * and deletes the newest, which sets i_cdel on the stored row.
 */
package com.talbelor.rccms.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.calterix.cn.R;
import com.talbelor.rccms.AppMain;
import com.talbelor.rccms.company.Company_Manage_Accept_YaoQing;
import com.talbelor.rccms.company.Company_Manage_Invited;
import com.talbelor.rccms.company.Company_Manage_ZuiJinGengXinJianLi;
import com.talbelor.rccms.personqiuzhi.QiuZhi_TongZhi_Accept;

import site.Store;

/** Company_Manage_Accept_YaoQing (m=company_interviewsend, a=send) and Company_Manage_Invited (m=company_interview). */
public class InviteTest extends TalentTestCase {

	private static final int LIST = R.id.company_manage_accept_list;

	@Test
	public void anInvitationKeepsTheLastFiveChosenAndReachesTheSeekersNotices() throws Exception {
		company("c8invite", true);
		// m_name becomes the opening of the invitation text and the company name the seeker later
		// sees on the notice row.
		Store.get().account("c8invite").info.put("m_name", "八号邀请公司").put("m_url", "http://c8.example").put("m_tel", "010-8");
		add("hire", "h_id", "h_cmember", "c8invite", "h_place", "八号面试岗位一", "h_number", "2");
		// Two jobs; the second's id is kept to check that every invitation points at it once the
		// picker's position 1 is chosen.
		String second = add("hire", "h_id", "h_cmember", "c8invite", "h_place", "八号面试岗位二", "h_number", "3");
		// Only s8inv0 is made a member, so only it logs in later to read its notice; the six
		// resumes all have education 4, shown as 大专.
		seeker("s8inv0");
		for (int i = 0; i <= 5; i++)
			resume("s8inv" + i, "邀" + i, "4");
		companyMain().findViewById(R.id.company_manage_zuijingengxinjianli).performClick();
		Company_Manage_ZuiJinGengXinJianLi recent = next(Company_Manage_ZuiJinGengXinJianLi.class);
		loaded();
		// Waits for the first page of ten before ticking, so rows 0 to 5 exist.
		waitFor(() -> count(recent, R.id.lv_zhiwei_search_result) == 10);
		// Six ticks, one more than the form keeps; linelayout_back then carries the choice to the
		// invite form.
		for (int i = 0; i <= 5; i++)
			row(recent, R.id.lv_zhiwei_search_result, i).findViewById(R.id.relative_like_checkbox).performClick();
		recent.findViewById(R.id.linelayout_back).performClick();

		Company_Manage_Accept_YaoQing f = next(Company_Manage_Accept_YaoQing.class);
		loaded();
		LinearLayout persons = f.findViewById(R.id.linelayout_addView);
		// Each chosen person adds two child views, so ten children mean five persons, and the form
		// shows the maximum-count toast for the one left out.
		waitFor(() -> persons.getChildCount() == 10);
		assertEquals(f.getString(R.string.company_manage_yaoqing_zuidayaoqingshu), lastToast());
		assertEquals("邀0", text(persons.getChildAt(0), R.id.tv_name));
		assertTrue(text(f, R.id.company_yaoqing_zhengwen).startsWith("八号邀请公司诚邀您参加面试。"));
		// Submitting without a subject only shows the subject-missing toast and stays on the form.
		f.findViewById(R.id.linearlayout_yaoqing_tijiao).performClick();
		assertEquals(f.getString(R.string.toast_message_sendjianli_zhuti_null), lastToast());
		pick(f, R.id.linearlayout_yaoqing_zhiweixuanze, 1);
		assertEquals("八号面试岗位二", text(f, R.id.tv_yaoqing_zhiweixuanze));
		type(f, R.id.company_yaoqing_zhuti, "八号面试通知");
		f.findViewById(R.id.linearlayout_yaoqing_tijiao).performClick();

		Company_Manage_Invited sent = next(Company_Manage_Invited.class);
		assertEquals("面试邀请发送成功", lastToast());
		loaded();
		// The sent list shows one row per stored invitation; its row 0 is 邀4, with education 4
		// shown as 大专.
		waitFor(() -> count(sent, LIST) == 5);
		assertEquals("姓名：邀4  |  学历：大专", text(row(sent, LIST, 0), R.id.tv_name_edu));
		// Five stored rows, each for the second job and none for 邀5, show that the resume left out
		// was never sent.
		List<JSONObject> rows = Store.get().table("interview", "i_id").rows("i_cmember", "c8invite");
		assertEquals(5, rows.size());
		assertTrue(rows.stream().allMatch(i -> second.equals(i.optString("i_hid")) && !"邀5".equals(
				Store.get().table("resume", "r_id").get(i.optString("i_rid")).optString("r_name"))));

		// Saving s8inv0's login and building AppMain let the notices screen load as that seeker.
		// Its one row shows the job's place and the sender's m_name.
		saveLogin("s8inv0", "pws8inv0", "pmember");
		Robolectric.buildActivity(AppMain.class).setup();
		QiuZhi_TongZhi_Accept notices = Robolectric.buildActivity(QiuZhi_TongZhi_Accept.class).setup().get();
		loaded();
		waitFor(() -> count(notices, LIST) == 1);
		assertEquals("八号面试岗位二", text(row(notices, LIST, 0), R.id.person_collect_name));
		assertEquals("八号邀请公司", text(row(notices, LIST, 0), R.id.person_collect_xueli));
	}

	@Test
	public void sentInvitationsListLoadMoreAndDelete() throws Exception {
		// Eleven invitations, each with its own resume of education 2 (高中), one more than the
		// first page holds.
		company("c8sentinv", true);
		String newest = null;
		for (int i = 0; i <= 10; i++)
			newest = add("interview", "i_id", "i_rid", resume("s8ivd" + i, "约" + i, "2"), "i_hid", "1", "i_pmember",
					"s8ivd" + i, "i_cmember", "c8sentinv", "i_place", "八号岗位", "i_read", "0");
		companyMain().findViewById(R.id.comapny_invited).performClick();
		Company_Manage_Invited a = next(Company_Manage_Invited.class);
		loaded();
		// The newest, 约10, lists first; more() with a one-second start brings the eleventh row,
		// and the count label follows.
		waitFor(() -> count(a, LIST) == 10);
		assertEquals("姓名：约10  |  学历：高中", text(row(a, LIST, 0), R.id.tv_name_edu));
		more(a, LIST, 11, Duration.ofSeconds(1));
		assertEquals("11", text(a, R.id.qz_gl_name));

		// Delete with nothing chosen only toasts.
		a.findViewById(R.id.linelayout_delete).performClick();
		assertEquals(a.getString(R.string.toast_message_none_selected), lastToast());
		((ListView) a.findViewById(LIST)).performItemClick(null, 1, 0);
		// The item click above uses position 1, which lands on row 0 behind the list's header, so
		// the newest invitation is the one deleted.
		a.findViewById(R.id.linelayout_delete).performClick();
		confirm();
		loaded();
		assertEquals("删除成功", lastToast());
		// After the delete ten rows remain, and the stored row is kept with i_cdel set.
		assertEquals(10, count(a, LIST));
		assertEquals("1", Store.get().table("interview", "i_id").get(newest).optString("i_cdel"));
	}
}
