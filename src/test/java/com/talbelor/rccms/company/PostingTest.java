/*
 * Drives posting management through the app's screens against the test site: creating a posting
 * with every picker, the refusal without a company name, editing, viewing, refreshing, deleting
 * and paging. Postings are seeded straight into the site's hire table by hire, with unix_adddate
 * setting the order. The list shows newest first, ten per page plus a load-more footer row.
 * Finally a site search must find the posting the app created, which ties the stored fields to
 * what job seekers see.
 */
package com.talbelor.rccms.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.calterix.cn.R;
import com.talbelor.rccms.SelectConditionActivity;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;

import site.Store;

public class PostingTest extends CompanyTestCase {

	/** A company member with a profile and a department. */
	private static Store.Account profiled(String login) throws Exception {
		// The profile supplies the name, contact, phone and email that Creat prefills. Department
		// 市场部 gives the department picker one entry.
		Store.Account a = company(login, true);
		a.info.put("m_name", login + "公司").put("m_contact", "钱女士").put("m_tel", "010-66668888").put("m_email", "hr@" + login + ".example");
		Store.get().table("dept", "d_id").add(new JSONObject().put("d_cmember", login).put("d_name", "市场部")
				.put("d_principal", "钱女士").put("d_email", "m@" + login + ".example"));
		return a;
	}

	/** A posting of the company, as the site keeps it. */
	private static JSONObject hire(String login, String place, long time) throws Exception {
		// Fixed posting fields: h_edu 5 shows as 本科 and h_type 1 as 全职. The tests rely on both.
		JSONObject h = new JSONObject("{h_type:'1',h_experience:'1',h_edu:'5',h_number:'2',h_pay:'8000~9999元',pay_btw:'null',"
				+ "h_trade:'计算机软件',h_position:'计算机/互联网*Java开发工程师',h_workadd:'北京*北京市*海淀区',h_introduce:'<p>写代码</p>',"
				+ "h_profession:'',h_contact:'钱女士',h_email:'hr@x.example',h_tel:'010-1',h_address:'',h_enddate:'2099-1-1',h_dept:'市场部'}");
		// unix_adddate orders the list. With 1000 and 900, the 1000 posting is row 0.
		Store.get().table("hire", "h_id").add(h.put("h_cmember", login).put("h_place", place).put("h_comname", login)
				.put("unix_adddate", String.valueOf(time)));
		return h;
	}

	private static View row(Company_Manage cm, int position, int button) {
		ListView list = cm.findViewById(R.id.company_manage_list);
		// Rows are built fresh from the adapter with no convert view, because the ListView is not
		// laid out. Buttons are then clicked on that copy.
		return list.getAdapter().getView(position, null, list).findViewById(button);
	}

	/** Chooses in SelectConditionActivity, which hands its choice back to the singleTask Creat. */
	private static void select(Company_Manage_Creat c, int viewId, int... rows) {
		// Each value in rows is clicked in turn, one per level. For a work address, 0,0,1 picks
		// province, city, then district.
		c.findViewById(viewId).performClick();
		SelectConditionActivity s = next(SelectConditionActivity.class);
		ListView list = s.findViewById(R.id.lv_condition);
		for (int row : rows)
			list.performItemClick(null, row, 0);
		s.findViewById(R.id.btn_zhiwei_search_finish).performClick();
		// The finish button starts an intent instead of returning a result. Handing that started
		// intent to onNewIntent delivers it as the singleTask Creat would receive it.
		c.onNewIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void aPostingMadeHereIsWhatTheJobSearchFinds() throws Exception {
		profiled("c7post");
		postings().findViewById(R.id.company_manage_creat).performClick();
		Company_Manage_Creat c = next(Company_Manage_Creat.class);
		// Creat prefills the contact from the profile asynchronously. Waiting for it ensures the
		// prefill does not overwrite later typing.
		waitFor(() -> text(c, R.id.et_lianxiren).length() > 0);
		assertEquals("c7post公司", text(c, R.id.et_gongsimingcheng));
		// Submitting with no posting name only toasts the name-required text, and the site stays
		// without postings.
		c.findViewById(R.id.btn_zhiwei_search).performClick();
		assertEquals(c.getString(R.string.company_manage_creat_zhaopinzhiwei_text), lastToast());
		assertEquals(0, Store.get().table("hire", "h_id").rows("h_cmember", "c7post").size());
		type(c, R.id.tv_zhiwei_name, "七号测试工程师");
		// The part-time button is stored as h_type 2.
		c.findViewById(R.id.radiobtn_jianzhi).performClick();
		pick(c, R.id.btn_hangye, 0);
		select(c, R.id.btn_gangweileibie, 0, 1);
		select(c, R.id.btn_work_address, 0, 0, 1);
		pick(c, R.id.btn_zhaopinbumen, 0);
		// Education index 4 is stored as h_edu 5, the code that shows as 本科.
		pick(c, R.id.btn_xueli, 4);
		pick(c, R.id.btn_gongzuojingyan, 3);
		type(c, R.id.et_zhaopinrenshu, "4");
		type(c, R.id.et_yuexindaiyu, "6000~7999元");
		// The end date is stored unpadded, as 2099-3-4.
		date(c, R.id.btn_jiezhiriqi, 2099, 3, 4);
		type(c, R.id.tv_jutiqingkuang, "测试企业软件");
		c.findViewById(R.id.btn_zhiwei_search).performClick();
		waitFor(c::isFinishing);
		assertEquals("职位发布成功", lastToast());

		JSONObject h = Store.get().table("hire", "h_id").rows("h_cmember", "c7post").get(0);
		assertEquals("七号测试工程师|2|计算机软件|计算机/互联网*Java开发工程师|北京*北京市*海淀区|市场部|5|1|2099-3-4|钱女士",
				String.join("|", h.getString("h_place"), h.getString("h_type"), h.getString("h_trade"), h.getString("h_position"),
						h.getString("h_workadd"), h.getString("h_dept"), h.getString("h_edu"), h.getString("h_experience"),
						h.getString("h_enddate"), h.getString("h_contact")));
		Map<String, String> kw = new HashMap<String, String>();
		kw.put("kw", "七号测试工程师");
		// A keyword search posted to the site's hire_search must return the new posting first,
		// with the profile's company name.
		JSONArray found = new JSONArray(new WeiPin_DownloadFile().submitPostData(kw, "utf-8",
				"http://jobsite.example/mobile/index.php?m=search&a=hire_search"));
		assertEquals(h.getString("h_id") + " c7post公司", found.getJSONObject(0).getString("h_id") + " " + found.getJSONObject(0).getString("m_name"));
	}

	@Test
	public void postingIsRefusedUntilTheProfileHasACompanyName() throws Exception {
		company("c7noname", true);
		Company_Manage cm = postings();
		cm.findViewById(R.id.company_manage_creat).performClick();
		// With no m_name the create button only toasts, and nothing is started.
		assertEquals(cm.getString(R.string.toast_message_company_info_error), lastToast());
		assertNull(shadowOf(cm).getNextStartedActivity());
	}

	@Test
	public void anEditedPostingKeepsItsId() throws Exception {
		profiled("c7edit");
		JSONObject h = hire("c7edit", "旧职位", 1000);
		Company_Manage cm = postings();
		row(cm, 0, R.id.zhiwei_rl_edit).performClick();
		Company_Manage_Creat c = next(Company_Manage_Creat.class);
		waitFor(() -> text(c, R.id.tv_zhiwei_name).length() > 0);
		// Loading the posting maps h_edu 5 back to 本科, so the pickers show the stored values.
		assertEquals("本科", text(c, R.id.sp_xueli));
		type(c, R.id.tv_zhiwei_name, "新职位");
		c.findViewById(R.id.btn_zhiwei_search).performClick();
		waitFor(c::isFinishing);
		assertEquals("职位修改成功", lastToast());
		assertEquals(1, Store.get().table("hire", "h_id").rows("h_cmember", "c7edit").size());
		// The row count stays 1 and the looked-up h_id now has the new name, so the edit updates
		// in place rather than adding a posting. h_edu stays 5.
		assertEquals("新职位|5", Store.get().table("hire", "h_id").get(h.getString("h_id")).getString("h_place") + "|" + h.getString("h_edu"));
		// back on the postings, laid out while they reload
		InstrumentationRegistry.getInstrumentation().callActivityOnRestart(cm);
		layOutAcrossWorkers(cm.findViewById(R.id.company_manage_list));
		loaded();
		// Row 0 after the reload must show the edited name.
		assertEquals("新职位", ((TextView) row(cm, 0, R.id.tv_zhiwei_name)).getText().toString());
	}

	@Test
	public void aPostingIsViewedFromItsRow() throws Exception {
		profiled("c7view");
		hire("c7view", "查看职位", 1000);
		row(postings(), 0, R.id.zhiwei_rl_see).performClick();
		Company_Manager_Show s = next(Company_Manager_Show.class);
		waitFor(() -> text(s, R.id.tv_zhiwei_name).length() > 0);
		// The view screen turns h_type 1 into 全职 and h_number 2 into 2人, and strips the introduce
		// HTML to its text.
		assertEquals("查看职位|全职|本科|2人|写代码|市场部|北京*北京市*海淀区", String.join("|", text(s, R.id.tv_zhiwei_name),
				text(s, R.id.tv_zhaopinleixing), text(s, R.id.tv_xueli), text(s, R.id.tv_zhaopinrenshu),
				text(s, R.id.tv_jutiqingkuang), text(s, R.id.tv_zhaopinbumen), text(s, R.id.tv_work_address)));
	}

	@Test
	public void aPostingIsRefreshedAndDeletedFromItsRow() throws Exception {
		profiled("c7rows");
		JSONObject h = hire("c7rows", "刷新职位", 1000);
		hire("c7rows", "删除职位", 900);
		Company_Manage cm = postings();
		row(cm, 0, R.id.zhiwei_rl_refresh).performClick();
		// Row 0 is the 1000 posting, the newer of the two.
		waitFor(() -> "职位刷新成功".equals(lastToast()));
		// h is the object the site keeps, so its unix_adddate no longer being 1000 shows the
		// refresh wrote a new time.
		assertFalse("1000".equals(h.getString("unix_adddate")));

		row(cm, 1, R.id.zhiwei_rl_del).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.show_diolog_ok).performClick();
		waitFor(() -> "职位删除成功".equals(lastToast()));
		// The adapter count includes the load-more footer, so minus one leaves the single posting.
		assertEquals(1, ((ListView) cm.findViewById(R.id.company_manage_list)).getAdapter().getCount() - 1);
		assertEquals(1, Store.get().table("hire", "h_id").rows("h_cmember", "c7rows").size());
	}

	@Test
	public void theListLoadsMorePostings() throws Exception {
		profiled("c7more");
		for (int i = 1; i <= 12; i++)
			hire("c7more", "职位" + i, 1000 + i);
		Company_Manage cm = postings();
		ListView list = cm.findViewById(R.id.company_manage_list);
		// Twelve postings give a first page of 10 rows plus the footer, which is 11.
		waitFor(() -> list.getCount() == 11);
		View more = cm.findViewById(R.id.loadmorebtn);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		// Loading more runs after a delay, so the main looper is advanced 200ms before waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// 12 postings plus the footer make 13. Row 11 is 职位1, the oldest at 1001, because the list
		// runs newest first.
		waitFor(() -> list.getCount() == 13);
		assertEquals("职位1", ((TextView) row(cm, 11, R.id.tv_zhiwei_name)).getText().toString());
		more.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// A second load finds nothing more and toasts the no-more text.
		waitFor(() -> cm.getString(R.string.toast_message_more_error).equals(lastToast()));

		row(cm, 11, R.id.zhiwei_rl_del).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.show_diolog_ok).performClick();
		waitFor(() -> "职位删除成功".equals(lastToast()));
		// Deleting row 11 leaves 11 postings plus the footer, which is 12.
		assertEquals(12, list.getCount());
	}
}
