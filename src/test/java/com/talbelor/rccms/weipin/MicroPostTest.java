/*
 * Tests posting a micro job and a micro resume through their forms, and the forms' field checks.
 * JOB and RESUME list each form's field ids in the order the form checks them, and JOB_TOASTS and
 * RESUME_TOASTS give the refusal toast for each index. submit fills a form validly and waits for
 * it to close, and refusesInOrder walks the checks one by one.
 */
package com.talbelor.rccms.weipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.calterix.cn.R;

import site.Table;

public class MicroPostTest extends MicroTestCase {

	/**
	 * Index 5 is the phone field, the index refusesInOrder is given for jobs.
	 */
	private static final int[] JOB = { R.id.weipin_company_creat_gangwei, R.id.weipin_company_creat_renshu,
			R.id.weipin_company_creat_yaoqiu, R.id.weipin_company_creat_danwei, R.id.weipin_company_creat_lianxiren,
			R.id.weipin_company_creat_mobil, R.id.weipin_company_creat_mianshidizhi };
	private static final int[] JOB_TOASTS = { R.string.toast_message_weipin_companyziliao_gangwei,
			R.string.toast_message_weipin_companyziliao_renshu, R.string.toast_message_weipin_companyziliao_yaoqiu,
			R.string.toast_message_weipin_companyziliao_danwei, R.string.toast_message_weipin_companyziliao_xianliren,
			R.string.toast_message_weipin_personziliao_tel, R.string.toast_message_weipin_companyziliao_mianshidizhi };
	/**
	 * Index 2 is the phone field in this form.
	 */
	private static final int[] RESUME = { R.id.weipin_person_qiuzhi, R.id.weipin_creat_person_name,
			R.id.weipin_person_creat_mobil, R.id.weipin_person_xuexiao, R.id.weipin_person_xueli,
			R.id.weipin_person_jineng, R.id.weipin_person_pingjia };
	private static final int[] RESUME_TOASTS = { R.string.toast_message_weipin_personziliao_yixiang,
			R.string.toast_message_weipin_personziliao_name, R.string.toast_message_weipin_personziliao_tel,
			R.string.toast_message_weipin_personziliao_xuexiao, R.string.toast_message_weipin_personziliao_xueli,
			R.string.toast_message_weipin_personziliao_jineng, R.string.toast_message_weipin_personziliao_pinjia };

	/** Fills the form's fields in the code's order (the phone is the one ending in 8) and submits. */
	private static void submit(Activity form, int[] ids, String word) {
		// Each value ends with its field's id, so a saved column can be traced back to the field
		// that filled it.
		for (int id : ids)
			((EditText) form.findViewById(id)).setText(word + id);
		((EditText) form.findViewById(ids == JOB ? ids[5] : ids[2])).setText("13812345678");
		form.findViewById(R.id.linearlayout_tijiao).performClick();
		// The progress dialog's text shows the form passed its checks and is sending.
		assertEquals(form.getString(R.string.progress_dialog_submit),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.progreess_text)).getText().toString());
		// A successful post closes the form.
		waitFor(form::isFinishing);
	}

	private static JSONObject last(Table t) {
		// The last row is taken to be the one just posted; on an empty table the index is -1 and
		// get throws.
		return t.rows().get(t.rows().size() - 1);
	}

	@Test
	public void postsAMicroJobThatThenTopsTheJobList() {
		WeiPin_MainActivity main = openMain();
		// The bottom button opens the job form while the resume list is shown and the resume form
		// while jobs are shown, so the list is switched first.
		reload(main, R.id.weipin_main_title_btn);
		main.findViewById(R.id.weipin_botton_rel).performClick();
		submit(next(WeiPin_CompanyZiLiaoActivity.class), JOB, "发布岗位");
		assertEquals("发布成功", lastToast());
		JSONObject row = last(vhire());
		// The value ends with the unit field's id, so it shows that field fills v_comname.
		assertEquals("发布岗位" + R.id.weipin_company_creat_danwei, row.optString("v_comname"));
		assertEquals("13812345678", row.optString("v_tel"));
		reload(main, R.id.weipin_main_title_btn);
		assertEquals(row.optString("v_place"), row(main, 0));
	}

	@Test
	public void postsAMicroResumeThatThenTopsTheResumeList() {
		WeiPin_MainActivity main = openMain();
		main.findViewById(R.id.weipin_botton_rel).performClick();
		submit(next(WeiPin_PersonZiLiao.class), RESUME, "发布简历");
		assertEquals("发布成功", lastToast());
		JSONObject row = last(vresume());
		assertEquals("发布简历" + R.id.weipin_person_xuexiao, row.optString("v_school"));
		// Switches from the job list to the resume list, where the new resume comes first.
		reload(main, R.id.weipin_main_title_btn);
		assertEquals(row.optString("v_rename"), row(main, 0));
	}

	/** Each field in turn is left empty (the phone also badly formed, which clears it): nothing is sent. */
	private static void refusesInOrder(Activity form, int[] ids, int[] toasts, int phone, Table t) {
		// The row count before any submit shows that no refused submit wrote anything.
		int before = t.rows().size();
		for (int i = 0; i < ids.length; i++) {
			// With fields 0 to i-1 filled, the submit must stop at field i with that field's
			// toast.
			form.findViewById(R.id.linearlayout_tijiao).performClick();
			assertEquals(form.getString(toasts[i]), lastToast());
			EditText field = form.findViewById(ids[i]);
			if (i == phone) {
				// Seven digits pass the empty check, so the mobile format check comes next.
				field.setText("1234567");
				form.findViewById(R.id.linearlayout_tijiao).performClick();
				assertEquals(form.getString(R.string.person_basic_school_mobil_info), lastToast());
				assertEquals("", field.getText().toString());
				// A valid mobile lets the next round reach the following field.
				field.setText("13812345678");
			} else
				field.setText("x");
		}
		// No submit follows the filling of the last field, so the form is still open.
		assertTrue(!form.isFinishing());
		assertEquals(before, t.rows().size());
	}

	@Test
	public void eachPostingCheckRefusesItsEmptyOrBadField() {
		// Each form is given its phone index and its own table.
		refusesInOrder(Robolectric.buildActivity(WeiPin_CompanyZiLiaoActivity.class).setup().get(), JOB, JOB_TOASTS,
				5, vhire());
		refusesInOrder(Robolectric.buildActivity(WeiPin_PersonZiLiao.class).setup().get(), RESUME, RESUME_TOASTS,
				2, vresume());
	}
}
