/*
 * Drives a resume's finish screen from its hub. Saving is refused, with a toast and the screen
 * closing, until basic information and intention are both filled. A full save stores the chosen
 * options and the signature, then opens the resume list. The owner's view of a whole resume is
 * reached from that list's see button and shows every section.
 */
package com.talbelor.rccms.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calterix.cn.R;
import com.talbelor.rccms.personqiuzhi.Person_BasicsActivity;
import com.talbelor.rccms.personqiuzhi.Person_JianLi_GuanLi;
import com.talbelor.rccms.personqiuzhi.Person_JianLi_GuanLi_Content;
import com.talbelor.rccms.personqiuzhi.Person_Resume_CreatActivity;
import com.talbelor.rccms.personqiuzhi.Person_save;
import com.talbelor.rccms.personqiuzhi.YuYanNengLi;
import com.talbelor.rccms.personqiuzhi.YuYanNengLiTwo;

/** Finalising a resume (Person_save) and viewing it whole (Person_JianLi_GuanLi_Content, see=1). */
public class ResumeFinishTest extends ResumeTestCase {

	@Test
	public void finaliseIsRefusedWhileBasicInformationOrIntentionIsEmpty() throws Exception {
		person("rfempty");
		Person_Resume_CreatActivity hub = hub("未完成");
		Person_save s = finalise(hub);
		assertEquals(s.getString(R.string.toast_message_person_basic_info), lastToast());
		assertTrue(s.isFinishing());

		// Only basic information is filled here, so the intention check is now the one that fails.
		fillBasic(open(hub, R.id.person_basic_xinxi, Person_BasicsActivity.class).get(), "11010519491231002X");
		s = finalise(hub);
		assertEquals(s.getString(R.string.toast_message_person_qiuzhi_info), lastToast());
		// The signature stays empty, which shows the second refusal saved nothing.
		assertEquals("", resume("未完成").optString("r_signature"));
	}

	@Test
	public void finaliseSavesAndOpensTheList() throws Exception {
		person("rfdone");
		Person_Resume_CreatActivity hub = hub("完整");
		fillBasic(open(hub, R.id.person_basic_xinxi, Person_BasicsActivity.class).get(), "11010519491231002X");
		fillIntention(hub);
		Person_save s = open(hub, R.id.person_edit_save, Person_save.class).get();
		s.findViewById(R.id.person_save_gaoji).performClick();
		s.findViewById(R.id.person_save_commityes).performClick();
		type(s, R.id.person_save_qianmingtext, "认真负责");
		s.findViewById(R.id.person_save_save).performClick();
		Person_JianLi_GuanLi list = next(Person_JianLi_GuanLi.class);
		assertEquals("保存成功", lastToast());
		waitFor(() -> ((ListView) list.findViewById(R.id.person_jianli_list)).getAdapter().getCount() == 1);
		JSONObject r = resume("完整");
		// The two chosen radio buttons are stored as r_usergroup 2 and r_cnstatus 0, alongside the
		// signature.
		assertEquals("2 认真负责 0", r.optString("r_usergroup") + " " + r.optString("r_signature") + " "
				+ r.optString("r_cnstatus"));

		// reopened, the form shows what was saved (是 for the commitment)
		s = open(hub, R.id.person_edit_save, Person_save.class).get();
		assertEquals("认真负责", text(s, R.id.person_save_qianmingtext));
		assertTrue(((RadioButton) s.findViewById(R.id.person_save_gaoji)).isChecked());
		assertTrue(((RadioButton) s.findViewById(R.id.person_save_commityes)).isChecked());
	}

	@Test
	public void ownerSeesTheWholeResume() throws Exception {
		person("rfview");
		Person_Resume_CreatActivity hub = hub("预览");
		fillBasic(open(hub, R.id.person_basic_xinxi, Person_BasicsActivity.class).get(), "11010519491231002X");
		fillIntention(hub);
		// The language list is opened from the hub, and its add screen from that list, in a single
		// chain.
		Activity l = open(open(hub, R.id.person_edit_lan, YuYanNengLi.class).get(), R.id.add_yynl_add,
				YuYanNengLiTwo.class).get();
		type(l, R.id.two_yynl_zhonglei, "日语");
		type(l, R.id.two_yynl_chengdu, "一般");
		save(l, R.id.two_yynl_save);

		Person_JianLi_GuanLi list = Robolectric.buildActivity(Person_JianLi_GuanLi.class).setup().get();
		// The list is built fresh after the edits, and loaded() waits for its rows before row 0 is
		// inflated.
		loaded();
		ListView lv = list.findViewById(R.id.person_jianli_list);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.resume_rl_see).performClick();
		Person_JianLi_GuanLi_Content v = next(Person_JianLi_GuanLi_Content.class);
		// The view fills from the site after it opens, so the name field is polled before any
		// check.
		waitFor(() -> text(v, R.id.person_basic_content_username).length() > 0);
		assertEquals("预览", text(v, R.id.person_jianli_content_text));
		// These values come from fillBasic and fillIntention. Sex, education and the other choices
		// are shown as words, not as the stored codes.
		assertEquals("张三 女 大专 北京大学", text(v, R.id.person_basic_content_username) + " "
				+ text(v, R.id.person_basic_content_usersex) + " " + text(v, R.id.person_basic_content_useredu) + " "
				+ text(v, R.id.person_basic_content_userschool));
		assertEquals("全职 计算机软件 面议 一周以内", text(v, R.id.person_basic_content_qiuzhi_xingzhi) + " "
				+ text(v, R.id.person_basic_content_qiuzhi_hangye) + " " + text(v, R.id.person_basic_content_qiuzhi_money)
				+ " " + text(v, R.id.person_basic_content_qiuzhi_workstart));
		assertEquals("日语", ((TextView) v.findViewById(R.id.person_basic_content_lantextlinear)
				.findViewById(R.id.person_jianli_item_xueli_content)).getText().toString());
		LinearLayout edu = v.findViewById(R.id.person_basic_content_eduliear);
		// No education entry was added, so the last child of that section is the empty-content
		// line.
		assertEquals("无内容", ((TextView) edu.getChildAt(edu.getChildCount() - 1)).getText().toString());
		// The button bar stays hidden when the view is opened from the owner's list.
		assertEquals(View.GONE, v.findViewById(R.id.relativelayout_jianliguanli_button).getVisibility());
	}

	/** Opens the finish screen from the hub and saves with a signature. */
	private static Person_save finalise(Activity hub) {
		// Each call opens a new finish screen, so a refused save can be retried after more
		// sections are filled.
		Person_save s = open(hub, R.id.person_edit_save, Person_save.class).get();
		type(s, R.id.person_save_qianmingtext, "签名");
		s.findViewById(R.id.person_save_save).performClick();
		return s;
	}
}
