/*
 * Walks a department through the full cycle in the app: an empty list, adding one, editing it and
 * deleting it. After each step the test checks the toast and the site's dept rows for the company.
 * The list screen stays open underneath, and a restart call makes it reload after the add and edit
 * screens close.
 */
package com.talbelor.rccms.company;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.calterix.cn.R;

import site.Store;

public class DepartmentTest extends CompanyTestCase {

	@Test
	public void departmentsAreListedAddedEditedAndDeleted() throws Exception {
		company("c7dept", true);
		companyMain().findViewById(R.id.company_manage_bumenguangli).performClick();
		Company_Manage_BuMenGuangLi list = next(Company_Manage_BuMenGuangLi.class);
		// With no departments, the list answers with its empty-list toast. The test waits for that
		// toast, so the load is known to be finished.
		waitFor(() -> list.getString(R.string.toast_message_more_error_bumen).equals(lastToast()));

		list.findViewById(R.id.company_manage_bumengguanli_addnew).performClick();
		Company_Manage_BuMenGuangLi_ADD add = next(Company_Manage_BuMenGuangLi_ADD.class);
		type(add, R.id.tv_bumen_bumenmingcheng_add, "研发部");
		type(add, R.id.tv_bumen_fuzeren_add, "孙工");
		type(add, R.id.tv_bumen_mail_add, "rd@c7.example");
		add.findViewById(R.id.btn_bumenguanli_modiy_submit).performClick();
		waitFor(add::isFinishing);
		assertEquals("部门添加成功", lastToast());

		ListView lv = list.findViewById(R.id.lvCompanyBuMen);
		// Restarting the list activity makes it fetch again, so the department just added appears
		// without reopening the screen.
		InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
		waitFor(() -> lv.getCount() == 1);
		// A row view is built fresh from the adapter, and its edit button is clicked, because the
		// ListView is never laid out.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.bumen_rl_edit).performClick();
		Company_Manage_BuMenGuangLi_ADD edit = next(Company_Manage_BuMenGuangLi_ADD.class);
		assertEquals("研发部", text(edit, R.id.tv_bumen_bumenmingcheng_add));
		type(edit, R.id.tv_bumen_fuzeren_add, "周工");
		edit.findViewById(R.id.btn_bumenguanli_modiy_submit).performClick();
		waitFor(edit::isFinishing);
		assertEquals("部门修改成功", lastToast());
		// The stored row must keep the name and email from the add and carry the new principal, so
		// the edit has to send every field and not only the changed one.
		JSONObject d = Store.get().table("dept", "d_id").rows("d_cmember", "c7dept").get(0);
		assertEquals("研发部|周工|rd@c7.example", d.getString("d_name") + "|" + d.getString("d_principal") + "|" + d.getString("d_email"));

		InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
		// The wait checks both the count and the principal, so it waits for the reload and not the
		// stale adapter.
		waitFor(() -> lv.getCount() == 1 && "周工".equals(text(lv.getAdapter().getView(0, null, lv), R.id.tv_bumenfuzeren)));
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.bumen_rl_del).performClick();
		// Deleting asks first. Clicking the dialog's OK sends the delete.
		ShadowDialog.getLatestDialog().findViewById(R.id.show_diolog_ok).performClick();
		waitFor(() -> "部门删除成功".equals(lastToast()) && lv.getCount() == 0);
		assertEquals(0, Store.get().table("dept", "d_id").rows("d_cmember", "c7dept").size());
	}
}
