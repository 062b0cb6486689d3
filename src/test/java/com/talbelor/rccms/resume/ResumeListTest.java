/*
 * Covers the seeker's resume list, opened from Person_QiuZhi_Main. Its rows come from the site,
 * and each row's buttons refresh, edit, view and delete that resume. The create button leads to
 * naming a new resume, and returning to the list reloads it. The tests also check request signing
 * with an unusual password, and that an unapproved account is sent back.
 */
package com.talbelor.rccms.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calterix.cn.R;
import com.talbelor.rccms.personqiuzhi.Person_JianLi_Create;
import com.talbelor.rccms.personqiuzhi.Person_JianLi_GuanLi;
import com.talbelor.rccms.personqiuzhi.Person_JianLi_GuanLi_Content;
import com.talbelor.rccms.personqiuzhi.Person_QiuZhi_Main;
import com.talbelor.rccms.personqiuzhi.Person_Resume_CreatActivity;

import site.Store;

/** The job seeker's resume list (Person_JianLi_GuanLi) and creating a resume from it. */
public class ResumeListTest extends ResumeTestCase {

	/**
	 * Reaches the list the way the user does, through the resume button on the job-seeker main
	 * screen.
	 */
	private static ActivityController<Person_JianLi_GuanLi> openList() {
		Person_QiuZhi_Main main = Robolectric.buildActivity(Person_QiuZhi_Main.class).setup().get();
		return open(main, R.id.person_jianli_btn, Person_JianLi_GuanLi.class);
	}

	@Test
	public void listRefreshesDeletesOpensAndReloadsResumes() throws Exception {
		person("rllist");
		hub("甲简历");
		hub("乙简历");
		JSONObject first = resume("甲简历");
		// An old adddate of 1000 lets the refresh show up as a later timestamp.
		first.put("unix_adddate", "1000");
		// A language entry is tied to the first resume by rid, to show that deleting the resume
		// removes it too.
		Store.get().table("resume_lang", "l_id").add(new JSONObject().put("rid", first.optString("r_id")));
		ActivityController<Person_JianLi_GuanLi> list = openList();
		ListView lv = list.get().findViewById(R.id.person_jianli_list);
		assertEquals(2, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(0, null, lv);
		// The first resume created appears as row 0.
		assertEquals("甲简历", text(row, R.id.tv_resume_name));

		row.findViewById(R.id.resume_rl_refresh).performClick();
		waitFor(() -> "刷新成功".equals(lastToast()));
		assertTrue(Long.parseLong(first.optString("unix_adddate")) > 1000);

		row.findViewById(R.id.resume_rl_edit).performClick();
		Intent edit = started(Person_Resume_CreatActivity.class);
		assertEquals(first.optString("r_id"), edit.getStringExtra("person_edit_jianli_id"));
		row.findViewById(R.id.resume_rl_see).performClick();
		assertEquals("1", started(Person_JianLi_GuanLi_Content.class).getStringExtra("see"));

		row.findViewById(R.id.resume_rl_del).performClick();
		// The delete asks for confirmation through a dialog, and its ok button confirms.
		ShadowDialog.getLatestDialog().findViewById(R.id.show_diolog_ok).performClick();
		waitFor(() -> "删除成功".equals(lastToast()));
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals(1, Store.get().table("resume", "r_id").rows("r_pmember", "rllist").size());
		// Only the other resume remains, and the language entry went with the deleted one.
		assertTrue(Store.get().table("resume_lang", "l_id").rows("rid", first.optString("r_id")).isEmpty());

		list.get().findViewById(R.id.qz_gl_chuangjian).performClick();
		assertTrue(started(Person_JianLi_Create.class) != null);
		// A third resume is made directly in the Store while the create screen is still open.
		hub("丙简历");
		// Returning to the list through restart and resume reloads it: the one resume left plus
		// the new one gives two.
		list.pause().stop().restart().resume();
		waitFor(() -> lv.getAdapter().getCount() == 2);
	}

	@Test
	public void aPasswordWithAnAmpersandAndASpaceSignsEveryRequest() {
		// The password contains an ampersand and a space; a row loading shows that each signed
		// request was accepted.
		person("rlamp", "p&w 12");
		hub("丁简历");
		ListView lv = openList().get().findViewById(R.id.person_jianli_list);
		assertEquals(1, lv.getAdapter().getCount());
	}

	@Test
	public void createdResumeOpensInTheHub() {
		person("rlcreate");
		ActivityController<Person_JianLi_GuanLi> list = openList();
		assertEquals(list.get().getString(R.string.toast_message_none_record_toadd), lastToast());
		Person_JianLi_Create c = open(list.get(), R.id.qz_gl_chuangjian, Person_JianLi_Create.class).get();
		c.findViewById(R.id.qz_guanli_create_ok).performClick();
		// An empty name is refused with the name prompt.
		assertEquals(c.getString(R.string.person_jianli_name), lastToast());
		type(c, R.id.et_resume_name, "我的第一份简历");
		c.findViewById(R.id.qz_guanli_create_ok).performClick();
		Person_Resume_CreatActivity hub = next(Person_Resume_CreatActivity.class);
		assertEquals("我的第一份简历", text(hub, R.id.person_edit_jianli_text));
		assertEquals("rlcreate", resume("我的第一份简历").optString("r_pmember"));
		assertTrue(c.isFinishing());
	}

	@Test
	public void accountNotApprovedIsSentBack() {
		Store.get().addAccount("rlwait", "pw", "pmember", "13800000001", "rlwait@example.com");
		saveLogin("rlwait", "pw", "pmember");
		openList();
		// NOT_APPROVED is the Store's answer for an account not yet approved. The list shows it as
		// a toast and starts the main screen again.
		waitFor(() -> Store.NOT_APPROVED.equals(lastToast()));
		assertTrue(started(Person_QiuZhi_Main.class) != null);
	}

	private static String text(View v, int id) {
		return ((android.widget.TextView) v.findViewById(id)).getText().toString();
	}
}
