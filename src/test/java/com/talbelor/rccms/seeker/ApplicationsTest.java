/*
 * Tests the seeker's list of sent applications. Rows are put straight into the Store's works
 * table, then the list is opened from the seeker's home screen. The tests check paging by ten, the
 * answer for an unapproved seeker, and deleting several ticked rows. applied creates the seeker
 * and one complete resume before adding the rows, and open waits for the first load.
 */
package com.talbelor.rccms.seeker;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

import android.widget.ListView;

import com.calterix.cn.R;
import com.talbelor.rccms.company.Company_Manage_Invited;
import com.talbelor.rccms.personqiuzhi.Person_QiuZhi_Main;

import site.Store;

/** Company_Manage_Invited with type=person: member.php m=person_works, d=up and a=del. */
public class ApplicationsTest extends SeekerTestCase {

	/** n applications of the seeker, as a=send stores them; the last is the newest. */
	private static void applied(String login, int n) throws Exception {
		seeker(login);
		// Every application uses the same complete resume, and each gets its own job from hire, so
		// s_hid differs.
		String rid = resume(login, "完整简历", true);
		for (int i = 1; i <= n; i++) {
			JSONObject w = new JSONObject().put("s_rid", rid).put("s_hid", hire("c6w", "岗位" + i)).put("s_pmember", login)
					.put("s_cmember", "c6w").put("s_comname", "公司" + i).put("s_place", "岗位" + i)
					.put("s_resumename", "完整简历").put("s_sendnum", 1).put("unix_adddate", Store.now());
			Store.get().table("works", "s_id").add(w);
		}
	}

	private static Company_Manage_Invited open() {
		home().findViewById(R.id.person_toudi_btn).performClick();
		Company_Manage_Invited list = next(Company_Manage_Invited.class);
		loaded();
		return list;
	}

	@Test
	public void theApplicationsComeTenAtATimeNewestFirst() throws Exception {
		applied("s6works", 12);
		Company_Manage_Invited list = open();
		assertEquals("投递简历记录", text(list, R.id.tv_title));
		// qz_gl_name counts the rows loaded so far: 10 after the first page.
		assertEquals("10", text(list, R.id.qz_gl_name));
		assertEquals("岗位12", text(row(list, R.id.company_manage_accept_list, 0), R.id.tv_place));
		more(list);
		// The second page adds the last two, so the oldest, 岗位1, is row 11.
		waitFor(() -> "12".equals(text(list, R.id.qz_gl_name)));
		assertEquals("岗位1", text(row(list, R.id.company_manage_accept_list, 11), R.id.tv_place));
		more(list);
		waitFor(() -> list.getString(R.string.toast_message_more_error_person_invited_more).equals(lastToast()));
	}

	@Test
	public void aSeekerNotYetApprovedGetsTheSitesAnswerAndIsSentBackHome() {
		// false leaves the seeker unapproved, so the app returns to Person_QiuZhi_Main and shows
		// the site's message as a toast.
		seeker("s6new", false);
		open();
		next(Person_QiuZhi_Main.class);
		assertEquals(Store.NOT_APPROVED, lastToast());
	}

	@Test
	public void severalTickedApplicationsAreDeletedAtOnce() throws Exception {
		applied("s6del", 3);
		Company_Manage_Invited list = open();
		ListView lv = list.findViewById(R.id.company_manage_accept_list);
		// Positions 1 and 3 are rows 0 and 2 (岗位3 and 岗位1), because position 0 is the list's
		// header; 岗位2 remains.
		lv.performItemClick(null, 1, 1);
		lv.performItemClick(null, 3, 3);
		list.findViewById(R.id.linelayout_delete).performClick();
		confirm();
		waitFor(() -> "1".equals(text(list, R.id.qz_gl_name)));
		assertEquals("删除成功", lastToast());
		assertEquals("岗位2", text(row(list, R.id.company_manage_accept_list, 0), R.id.tv_place));
		// Deleting only flags the seeker's side: the rows stay in works, and two of the three have
		// s_pdel set to 1.
		int hidden = 0;
		for (JSONObject w : Store.get().table("works", "s_id").rows("s_pmember", "s6del"))
			hidden += "1".equals(w.optString("s_pdel")) ? 1 : 0;
		assertEquals(2, hidden);
	}
}
