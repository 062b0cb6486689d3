/*
 * Drives the job seeker's profile edit screen through the app and checks the outcome in the site
 * store. open seeds the account with a known profile, clicks through from the home grid and waits
 * for the loading dialog, so every test starts on a filled form. One test edits, saves with the
 * sync box ticked and checks the account and a resume; the other checks that a bad ID number and
 * then a bad mobile are each refused.
 */
package com.talbelor.rccms.seeker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import android.widget.CheckBox;

import com.calterix.cn.R;
import com.talbelor.rccms.personqiuzhi.Person_QiuZhi_Main;
import com.talbelor.rccms.personqiuzhi.Person_QiuZhi_Modify;

import site.Store;

/** Person_QiuZhi_Modify: member.php m=person_info, read and a=save. */
public class PersonInfoTest extends SeekerTestCase {

	private static Person_QiuZhi_Modify open(String login) throws Exception {
		Store.Account a = seeker(login);
		// These are seeded before home() builds any screen, so the form reads them when it loads;
		// the test expects edu id 5 to show as the label asserted on the highest-education field.
		a.info.put("m_name", "孙六").put("m_birth", "1990-05-01").put("m_cardtype", "0").put("m_edu", "5")
				.put("m_seat", "北京*北京市*海淀区").put("m_sex", "1");
		home().findViewById(R.id.person_xiugaiziliao).performClick();
		Person_QiuZhi_Modify m = next(Person_QiuZhi_Modify.class);
		loaded();
		return m;
	}

	@Test
	public void theProfileIsShownSavedAndCopiedIntoTheResumes() throws Exception {
		Person_QiuZhi_Modify m = open("s6prof");
		// The resume is added after the form has loaded, so only the save with the sync box ticked
		// can put the new name and ID number into it.
		String rid = resume("s6prof", "我的简历", false);
		assertEquals("孙六", text(m, R.id.person_basic_realname));
		assertEquals("本科", text(m, R.id.person_basic_highest_edu));
		assertEquals("13812345678", text(m, R.id.person_basic_shoujihaoma));
		assertEquals("s6prof@example.com", text(m, R.id.person_basic_email));
		type(m, R.id.person_basic_realname, "孙小六");
		type(m, R.id.person_basic_idcard, "11010519491231002X");
		type(m, R.id.person_basic_shoujihaoma, "13900001111");
		((CheckBox) m.findViewById(R.id.person_basic_tongbujibenziliao_checkbox)).setChecked(true);
		m.findViewById(R.id.person_basic_modify_ok).performClick();
		next(Person_QiuZhi_Main.class);
		assertEquals("个人资料修改成功", lastToast());
		Store.Account a = Store.get().account("s6prof");
		assertEquals("孙小六", a.info.optString("m_name"));
		assertEquals("13900001111", a.info.optString("m_mobile"));
		assertEquals("孙小六", Store.get().table("resume", "r_id").get(rid).optString("r_name"));
		assertEquals("11010519491231002X", Store.get().table("resume", "r_id").get(rid).optString("r_idcard"));
	}

	@Test
	public void aWrongIdNumberOrMobileIsRefusedBeforeAnythingIsSent() throws Exception {
		Person_QiuZhi_Modify m = open("s6bad");
		type(m, R.id.person_basic_realname, "孙小六");
		// This differs from the accepted number only in its last character; the next submit has a
		// valid ID and is stopped by the mobile instead.
		type(m, R.id.person_basic_idcard, "110105194912310021");
		m.findViewById(R.id.person_basic_modify_ok).performClick();
		assertEquals(m.getString(R.string.person_basic_school_idcard_info), lastToast());
		type(m, R.id.person_basic_idcard, "11010519491231002X");
		type(m, R.id.person_basic_shoujihaoma, "12345");
		m.findViewById(R.id.person_basic_modify_ok).performClick();
		assertEquals(m.getString(R.string.person_basic_school_mobil_info), lastToast());
		assertEquals("孙六", Store.get().account("s6bad").info.optString("m_name"));
	}
}
