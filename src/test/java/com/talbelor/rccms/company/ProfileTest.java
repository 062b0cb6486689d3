/*
 * Tests the company profile screen Company_Manage_Modiy: every field and picker is filled and
 * saved, and the values stored on the site's account record are checked against what the screen
 * shows when reopened. A second test checks that a contact change reaches published postings only
 * when the sync row is ticked. A third checks that a company without membership is sent back with
 * the site's refusal text.
 */
package com.talbelor.rccms.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import android.content.Intent;

import com.calterix.cn.R;

import site.Store;

public class ProfileTest extends CompanyTestCase {

	@Test
	public void profileIsFilledWithItsPickersSavedAndShownAgain() throws Exception {
		Store.Account a = company("c7profile", true);
		companyMain().findViewById(R.id.company_manage_xiugai).performClick();
		Company_Manage_Modiy m = next(Company_Manage_Modiy.class);
		loaded();
		// Saving with no company name only toasts the name-required text.
		m.findViewById(R.id.btn_modiy_save).performClick();
		assertEquals(m.getString(R.string.company_manage_modiy_gongsiming_text), lastToast());

		type(m, R.id.tv_moidy_gongsiname, "七号科技有限公司");
		type(m, R.id.et_moidy_yingyezhizhao, "L-7");
		// Picker choices map to stored text. Trade 0 is 计算机软件, type 1 is 民营企业, and size 2 is the
		// gongsiguimo array's third entry.
		pick(m, R.id.btn_moidy_hangye_gai, 0);
		pick(m, R.id.btn_moidy_gongsiixngzhi_gai, 1);
		pick(m, R.id.btn_modiy_renshu, 2);
		// Welfare is a multi-pick. Entries 0 and 2 are stored comma-joined, in the array's order.
		pick(m, R.id.btn_modiy_fuli, 0, 2);
		// Province 0, city 0 and district 1 together are stored as 北京*北京市*海淀区.
		pick(m, R.id.tv_moidy_shengfen, 0);
		pick(m, R.id.tv_moidy_chengshi, 0);
		pick(m, R.id.tv_moidy_diqu, 1);
		date(m, R.id.et_modiy_chengliriqi, 2012, 5, 6);
		// ids, values and the keys checked later are parallel arrays. The same index must mean the
		// same field in all three.
		int[] ids = { R.id.et_modiy_zijin, R.id.et_modiy_pinpai, R.id.et_modiy_jutiqingkuang, R.id.et_modiy_jiedaoming,
				R.id.et_modiy_louming, R.id.et_modiy_dizhi, R.id.et_modiy_youbian, R.id.et_modiy_lianxiren,
				R.id.et_modiy_lianxidianhua, R.id.et_modiy_shoujihao, R.id.et_modiy_youjian, R.id.et_modiy_chuanzhen,
				R.id.et_modiy_qq, R.id.et_modiy_zhuye };
		String[] values = { "300万", "七号", "做软件的公司", "科学院南路", "A座", "科学院南路2号", "100080", "赵先生",
				"010-88888888", "13911112222", "hr@c7.example", "010-88888889", "70007", "http://c7.example" };
		for (int i = 0; i < ids.length; i++)
			type(m, ids[i], values[i]);
		// These two clicks leave m_telshowflag and m_emailshowflag at 1. The unclicked mobile flag
		// stays 0.
		m.findViewById(R.id.linearlayout_moidy_pinbidianhua).performClick();
		m.findViewById(R.id.linearlayout_moidy_pinbiyoujian).performClick();
		m.findViewById(R.id.btn_modiy_save).performClick();
		waitFor(m::isFinishing);

		// a.info is the site's record that the save updates, so the assertions read what was sent.
		JSONObject info = a.info;
		String[] fuli = m.getResources().getStringArray(R.array.fuli);
		assertEquals("七号科技有限公司", info.getString("m_name"));
		assertEquals("计算机软件", info.getString("m_trade"));
		assertEquals("民营企业", info.getString("m_ecoclass"));
		assertEquals(m.getResources().getStringArray(R.array.gongsiguimo)[2], info.getString("m_workers"));
		assertEquals(fuli[0] + "," + fuli[2], info.getString("m_welfare"));
		assertEquals("北京*北京市*海淀区", info.getString("m_seat"));
		assertEquals("2012-5-6", info.getString("m_founddate"));
		assertEquals("1|0|1", info.getString("m_telshowflag") + "|" + info.getString("m_mobileshowflag") + "|"
				+ info.getString("m_emailshowflag"));
		String[] keys = { "m_fund", "m_brand", "m_introduce", "m_street", "m_building", "m_address", "m_post",
				"m_contact", "m_tel", "m_mobile", "m_email", "m_fax", "m_chat", "m_url" };
		for (int i = 0; i < ids.length; i++)
			assertEquals(values[i], info.getString(keys[i]));
		assertEquals("L-7", info.getString("m_licence"));

		companyMain().findViewById(R.id.company_manage_xiugai).performClick();
		Company_Manage_Modiy again = next(Company_Manage_Modiy.class);
		// The profile reloads asynchronously, so the wait is for the name to arrive.
		waitFor(() -> text(again, R.id.tv_moidy_gongsiname).length() > 0);
		assertEquals("做软件的公司", text(again, R.id.et_modiy_jutiqingkuang));
		assertEquals("海淀区", text(again, R.id.tv_moidy_diqu));
		assertEquals(fuli[0] + "," + fuli[2], text(again, R.id.tv_modiy_fuli));
		// Once a company name is saved, the name field is no longer focusable.
		assertFalse(again.findViewById(R.id.tv_moidy_gongsiname).isFocusable());
	}

	@Test
	public void syncCopiesTheContactToThePublishedPostingsOnlyWhenTicked() throws Exception {
		Store.Account a = company("c7sync", true);
		a.info.put("m_name", "七号同步公司").put("m_trade", "计算机软件").put("m_ecoclass", "民营企业").put("m_introduce", "简介")
				.put("m_seat", "北京*北京市*海淀区").put("m_contact", "赵先生").put("m_mobile", "13911112222").put("m_email", "old@c7.example");
		JSONObject h = new JSONObject("{h_place:'同步职位',h_edu:'5',h_experience:'1',h_type:'1',h_number:'1',h_pay:'面议',pay_btw:'null',"
				+ "h_enddate:'2099-1-1',h_workadd:'北京',h_introduce:'',h_contact:'赵先生',h_tel:'010-1',h_email:'old@c7.example'}");
		// The posting starts with the old contact, phone and email, so any change must come from
		// the sync.
		Store.get().table("hire", "h_id").add(h.put("h_cmember", "c7sync").put("unix_adddate", Store.now()));
		// On tick 0 the contact is changed without the sync row, and on tick 1 it is ticked. Only
		// the second save must rewrite the posting.
		for (int tick = 0; tick < 2; tick++) {
			companyMain().findViewById(R.id.company_manage_xiugai).performClick();
			Company_Manage_Modiy m = next(Company_Manage_Modiy.class);
			waitFor(() -> text(m, R.id.et_modiy_lianxiren).length() > 0);
			type(m, R.id.et_modiy_lianxiren, "孙女士" + tick);
			type(m, R.id.et_modiy_lianxidianhua, "010-7777000" + tick);
			type(m, R.id.et_modiy_youjian, "hr" + tick + "@c7.example");
			if (tick == 1)
				m.findViewById(R.id.linearlayout_modiy_tongbu).performClick();
			m.findViewById(R.id.btn_modiy_save).performClick();
			waitFor(m::isFinishing);
			// The posting's detail screen is opened directly by h_id, and its contact fields are
			// read back from the site.
			Company_ZhiWei_XiangQing job = Robolectric.buildActivity(Company_ZhiWei_XiangQing.class,
					new Intent().putExtra("id", h.getString("h_id"))).setup().get();
			waitFor(() -> text(job, R.id.tv_zhiweixiangqing_zhiwei_lianxiren).length() > 0);
			// The posting's phone follows the profile's contact phone field, not the mobile.
			assertEquals(tick == 0 ? "赵先生|010-1|old@c7.example" : "孙女士1|010-77770001|hr1@c7.example",
					text(job, R.id.tv_zhiweixiangqing_zhiwei_lianxiren) + "|" + text(job, R.id.tv_zhiweixiangqing_zhiwei_dianhua) + "|" + text(job, R.id.tv_zhiweixiangqing_zhiwei_youxiang));
		}
	}

	@Test
	public void withoutMembershipTheProfileAnswersWithTheSiteTextAndReturns() {
		company("c7nomember", false);
		companyMain().findViewById(R.id.company_manage_xiugai).performClick();
		Company_Manage_Modiy m = next(Company_Manage_Modiy.class);
		// Without membership the profile screen gives way to Company_Main at once, showing the
		// not-approved text.
		assertNotNull(next(Company_Main.class));
		assertEquals(m.getString(R.string.toast_message_more_error_weishenhe), lastToast());
	}
}
