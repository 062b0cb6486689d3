package com.talbelor.rccms.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.json.JSONObject;
import org.junit.Test;

import com.calterix.cn.R;

import site.Store;

public class ProfileTest extends CompanyTestCase {

	@Test
	public void profileIsFilledWithItsPickersSavedAndShownAgain() throws Exception {
		Store.Account a = company("c7profile", true);
		companyMain().findViewById(R.id.company_manage_xiugai).performClick();
		Company_Manage_Modiy m = next(Company_Manage_Modiy.class);
		loaded();
		m.findViewById(R.id.btn_modiy_save).performClick();
		assertEquals(m.getString(R.string.company_manage_modiy_gongsiming_text), lastToast());

		type(m, R.id.tv_moidy_gongsiname, "七号科技有限公司");
		type(m, R.id.et_moidy_yingyezhizhao, "L-7");
		pick(m, R.id.btn_moidy_hangye_gai, 0);
		pick(m, R.id.btn_moidy_gongsiixngzhi_gai, 1);
		pick(m, R.id.btn_modiy_renshu, 2);
		pick(m, R.id.btn_modiy_fuli, 0, 2);
		pick(m, R.id.tv_moidy_shengfen, 0);
		pick(m, R.id.tv_moidy_chengshi, 0);
		pick(m, R.id.tv_moidy_diqu, 1);
		date(m, R.id.et_modiy_chengliriqi, 2012, 5, 6);
		int[] ids = { R.id.et_modiy_zijin, R.id.et_modiy_pinpai, R.id.et_modiy_jutiqingkuang, R.id.et_modiy_jiedaoming,
				R.id.et_modiy_louming, R.id.et_modiy_dizhi, R.id.et_modiy_youbian, R.id.et_modiy_lianxiren,
				R.id.et_modiy_lianxidianhua, R.id.et_modiy_shoujihao, R.id.et_modiy_youjian, R.id.et_modiy_chuanzhen,
				R.id.et_modiy_qq, R.id.et_modiy_zhuye };
		String[] values = { "300万", "七号", "做软件的公司", "科学院南路", "A座", "科学院南路2号", "100080", "赵先生",
				"010-88888888", "13911112222", "hr@c7.example", "010-88888889", "70007", "http://c7.example" };
		for (int i = 0; i < ids.length; i++)
			type(m, ids[i], values[i]);
		m.findViewById(R.id.linearlayout_moidy_pinbidianhua).performClick();
		m.findViewById(R.id.linearlayout_moidy_pinbiyoujian).performClick();
		m.findViewById(R.id.btn_modiy_save).performClick();
		waitFor(m::isFinishing);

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
		waitFor(() -> text(again, R.id.tv_moidy_gongsiname).length() > 0);
		assertEquals("做软件的公司", text(again, R.id.et_modiy_jutiqingkuang));
		assertEquals("海淀区", text(again, R.id.tv_moidy_diqu));
		assertEquals(fuli[0] + "," + fuli[2], text(again, R.id.tv_modiy_fuli));
		assertFalse(again.findViewById(R.id.tv_moidy_gongsiname).isFocusable());
	}

	@Test
	public void withoutMembershipTheProfileAnswersWithTheSiteTextAndReturns() {
		company("c7nomember", false);
		companyMain().findViewById(R.id.company_manage_xiugai).performClick();
		Company_Manage_Modiy m = next(Company_Manage_Modiy.class);
		assertNotNull(next(Company_Main.class));
		assertEquals(m.getString(R.string.toast_message_more_error_weishenhe), lastToast());
	}
}
