/*
 * Tests applying for a job through the send form. A seeker with resumes and a company's job are
 * put in the Store, the job is ticked in the search results or its id is passed in, and write
 * sends a letter. The first test follows the app from search to the applications list and checks
 * the stored works row. The second shows that a resume with too low a completeness is refused and
 * nothing is stored.
 */
package com.talbelor.rccms.seeker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calterix.cn.R;
import com.talbelor.rccms.ZhiWeiSearchActivity;
import com.talbelor.rccms.ZhiWeiSearchResultActivity;
import com.talbelor.rccms.company.Company_Manage_Invited;
import com.talbelor.rccms.personqiuzhi.Person_Collect_SendJianLi;

import site.Store;

/** Person_Collect_SendJianLi: member.php m=person_resumesend, then a=send. */
public class ApplyTest extends SeekerTestCase {

	private static void write(Person_Collect_SendJianLi f) {
		type(f, R.id.company_yaoqing_zhuti, "应聘Java开发");
		type(f, R.id.company_yaoqing_zhengwen, "您好，我有三年开发经验。");
		f.findViewById(R.id.linearlayout_yaoqing_tijiao).performClick();
	}

	@Test
	public void aJobTickedInTheResultsIsAppliedForAndReachesItsCompany() throws Exception {
		seeker("s6apply");
		// A draft resume exists besides the complete one, and the form must offer the complete
		// one.
		resume("s6apply", "草稿", false);
		String rid = resume("s6apply", "完整简历", true);
		String hid = hire("c6apply", "六号投递岗位");
		home().findViewById(R.id.person_serach_btn).performClick();
		ZhiWeiSearchActivity form = next(ZhiWeiSearchActivity.class);
		((EditText) form.findViewById(R.id.et_search_editext)).setText("六号投递岗位");
		form.findViewById(R.id.relativeLayout_search_sousuo).performClick();
		ZhiWeiSearchResultActivity result = next(ZhiWeiSearchResultActivity.class);
		waitFor(() -> rows(result, R.id.lv_zhiwei_search_result).getCount() == 1);
		row(result, R.id.lv_zhiwei_search_result, 0).findViewById(R.id.relative_like_checkbox).performClick();
		// Here linelayout_back leads to the send form for the ticked job.
		result.findViewById(R.id.linelayout_back).performClick();

		Person_Collect_SendJianLi f = next(Person_Collect_SendJianLi.class);
		loaded();
		// Each ticked job is added as a child view, and the first child is this job.
		View job = ((LinearLayout) f.findViewById(R.id.linelayout_addView)).getChildAt(0);
		assertEquals("六号投递岗位", text(job, R.id.tv_toudi_name));
		assertEquals("c6apply公司", text(job, R.id.tv_toudi_sex));
		assertEquals("完整简历", text(f, R.id.tv_sendjianli_jianliname));
		// The complete resume shows 50%, above the limit.
		assertEquals("50%", text(f, R.id.tv_sendjianli_jindu));
		write(f);

		// Sending ends in the applications list with a success toast.
		Company_Manage_Invited list = next(Company_Manage_Invited.class);
		assertEquals("简历投递成功", lastToast());
		loaded();
		assertEquals("1", text(list, R.id.qz_gl_name));
		assertEquals("c6apply公司", text(row(list, R.id.company_manage_accept_list, 0), R.id.tv_name_edu));
		// Exactly one works row, linking this seeker, company, job, resume and letter.
		List<JSONObject> works = Store.get().table("works", "s_id").rows("s_pmember", "s6apply");
		assertEquals(1, works.size());
		assertEquals("c6apply", works.get(0).optString("s_cmember"));
		assertEquals(hid, works.get(0).optString("s_hid"));
		assertEquals(rid, works.get(0).optString("s_rid"));
		assertEquals("您好，我有三年开发经验。", works.get(0).optString("letter"));
	}

	@Test
	public void aResumeAtOrBelowTheCompletenessLimitIsNotSent() throws Exception {
		seeker("s6low");
		resume("s6low", "只有基本资料", false);
		String hid = hire("c6low", "六号低分岗位");
		home();
		// The form is started directly with the job id as send_h_id, the extra the job detail's
		// apply button passes.
		Person_Collect_SendJianLi f = Robolectric.buildActivity(Person_Collect_SendJianLi.class,
				new Intent().putExtra("send_h_id", hid)).setup().get();
		loaded();
		// A resume with only basic data shows 30%, at or under the limit, so sending is refused.
		assertEquals("30%", text(f, R.id.tv_sendjianli_jindu));
		write(f);
		assertEquals(f.getString(R.string.toast_message_person_jianli_sbumit_erroe), lastToast());
		assertTrue(Store.get().table("works", "s_id").rows("s_pmember", "s6low").isEmpty());
	}
}
