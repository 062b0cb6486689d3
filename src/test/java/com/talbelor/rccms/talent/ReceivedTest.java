/*
 * Exercises the company's received-resumes screen, reached through open() from the company home.
 * One test pages through eleven applications, opens a resume and comes back, deletes one (setting
 * s_cdel) and saves another to the talent pool. Another shows that an unapproved company is sent
 * back home with the store's not-approved toast. The last applies as a seeker through the app and
 * checks that the application appears on the company side.
 */
package com.talbelor.rccms.talent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.calterix.cn.R;
import com.talbelor.rccms.AppMain;
import com.talbelor.rccms.company.Company_Manage_Accept;
import com.talbelor.rccms.company.Company_Main;
import com.talbelor.rccms.company.Company_Manage_Collect;
import com.talbelor.rccms.personqiuzhi.Person_Collect_SendJianLi;
import com.talbelor.rccms.personqiuzhi.Person_JianLi_GuanLi_Content;

import site.Store;

/** Company_Manage_Accept: member.php m=company_works (d=up, a=del, a=myexpert). */
public class ReceivedTest extends TalentTestCase {

	private static final int LIST = R.id.company_manage_accept_list;

	private static Company_Manage_Accept open() {
		companyMain().findViewById(R.id.company_accept_jianli).performClick();
		Company_Manage_Accept a = next(Company_Manage_Accept.class);
		loaded();
		return a;
	}

	/**
	 * Ticks the row's checkbox area, choosing it for delete or for saving to the pool.
	 */
	private static void tick(Company_Manage_Accept a, int position) {
		row(a, LIST, position).findViewById(R.id.person_linearLayout).performClick();
	}

	@Test
	public void receivedResumesLoadMoreOpenDeleteAndSaveToThePool() throws Exception {
		company("c8recv", true);
		String newest = null;
		// Eleven applications for one company, each with its own education-4 resume; each row
		// shows the applicant's name and s_place.
		for (int i = 0; i <= 10; i++)
			newest = add("works", "s_id", "s_rid", resume("s8recv" + i, "收到" + i, "4"), "s_hid", "1", "s_pmember",
					"s8recv" + i, "s_cmember", "c8recv", "s_place", "八号收件岗位", "s_resumename", "收到" + i + "的简历");
		Company_Manage_Accept a = open();
		waitFor(() -> count(a, LIST) == 10);
		assertEquals("收到10", text(row(a, LIST, 0), R.id.person_collect_name));
		assertEquals("八号收件岗位", text(row(a, LIST, 0), R.id.person_collect_xueli));
		// Saving to the pool with nothing chosen shows the choose-first toast.
		a.findViewById(R.id.linlayout_deselect).performClick();
		assertEquals(a.getString(R.string.toast_message_xuanze_error), lastToast());
		// scrolled down, the list keeps its place after loading more
		ListView list = a.findViewById(LIST);
		list.setSelection(5);
		shadowOf(Looper.getMainLooper()).idle();
		more(a, LIST, 11, Duration.ZERO);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, list.getFirstVisiblePosition());
		assertEquals("收到0", text(row(a, LIST, 10), R.id.person_collect_name));

		// Tapping the row body, not its checkbox, opens that resume's detail screen.
		row(a, LIST, 10).findViewById(R.id.person_linelayout_zhengti).performClick();
		Person_JianLi_GuanLi_Content view = next(Person_JianLi_GuanLi_Content.class);
		loaded();
		assertEquals("收到0", text(view, R.id.person_basic_content_username));
		// Going back starts the received list anew, so b is a fresh instance loading its first ten
		// rows.
		view.findViewById(R.id.rl_back).performClick();

		Company_Manage_Accept b = next(Company_Manage_Accept.class);
		loaded();
		waitFor(() -> count(b, LIST) == 10);
		tick(b, 0);
		b.findViewById(R.id.linlayout_delete).performClick();
		confirm();
		// The deleted row leaves the list at once, while its stored row stays with s_cdel set.
		waitFor(() -> count(b, LIST) == 9);
		assertEquals("1", Store.get().table("works", "s_id").get(newest).optString("s_cdel"));
		assertEquals("收到9", text(row(b, LIST, 0), R.id.person_collect_name));
		tick(b, 0);
		// linlayout_shoucang saves the ticked resume to the talent pool and moves on to the pool
		// screen; the new myexpert row points at 收到9's resume.
		b.findViewById(R.id.linlayout_shoucang).performClick();
		next(Company_Manage_Collect.class);
		assertEquals("简历收藏成功", lastToast());
		assertEquals("收到9", Store.get().table("resume", "r_id").get(Store.get().table("myexpert", "m_id")
				.rows("m_cmember", "c8recv").get(0).optString("m_rid")).optString("r_name"));
	}

	@Test
	public void aCompanyNotYetApprovedIsSentBackToItsHome() throws Exception {
		// false makes an unapproved company; the screen opened next returns to Company_Main with
		// Store.NOT_APPROVED as its toast.
		company("c8nomember", false);
		open();
		next(Company_Main.class);
		assertEquals(Store.NOT_APPROVED, lastToast());
	}

	@Test
	public void aResumeSentByAJobSeekerAppearsAsReceived() throws Exception {
		// The job row is written for c8sent before that company account is made further down.
		String hid = add("hire", "h_id", "h_cmember", "c8sent", "h_comname", "八号公司", "h_place", "八号投递岗位",
				"h_number", "1", "h_enddate", "2099-1-1");
		seeker("s8sent");
		resume("s8sent", "投递人", "4");
		// The seeker's login is saved and AppMain built before the apply screen starts with the
		// job's id in send_h_id.
		saveLogin("s8sent", "pws8sent", "pmember");
		Robolectric.buildActivity(AppMain.class).setup();
		Person_Collect_SendJianLi f = Robolectric.buildActivity(Person_Collect_SendJianLi.class,
				new Intent().putExtra("send_h_id", hid)).setup().get();
		loaded();
		type(f, R.id.company_yaoqing_zhuti, "应聘");
		type(f, R.id.company_yaoqing_zhengwen, "您好");
		// Submitting with subject and body filled, then waiting for the success toast.
		f.findViewById(R.id.linearlayout_yaoqing_tijiao).performClick();
		waitFor(() -> "简历投递成功".equals(lastToast()));

		// Only now is c8sent made an approved company; its received list holds the one
		// application, with the applicant's name and the job's place.
		company("c8sent", true);
		Company_Manage_Accept a = open();
		waitFor(() -> count(a, LIST) == 1);
		assertEquals("投递人", text(row(a, LIST, 0), R.id.person_collect_name));
		assertEquals("八号投递岗位", text(row(a, LIST, 0), R.id.person_collect_xueli));
	}
}
