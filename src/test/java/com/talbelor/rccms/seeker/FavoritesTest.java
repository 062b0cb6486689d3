/*
 * Tests saving jobs and the saved-jobs list. A job ticked in the search results is saved, the list
 * opens, and the job is applied for from there. A list filled straight in the Store's favorite
 * table is paged by ten, and two ticked rows are deleted. tick clicks a row's own selection area,
 * and the list's buttons act on the ticked rows.
 */
package com.talbelor.rccms.seeker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calterix.cn.R;
import com.talbelor.rccms.ZhiWeiSearchActivity;
import com.talbelor.rccms.ZhiWeiSearchResultActivity;
import com.talbelor.rccms.company.Company_Manage_Collect;
import com.talbelor.rccms.personqiuzhi.Person_Collect_SendJianLi;

import site.Store;

/** Saved jobs: member.php m=person_favoriteadd from the results; Company_Manage_Collect, m=person_favorite. */
public class FavoritesTest extends SeekerTestCase {

	/**
	 * The saved-jobs screen reuses the accept-list view id.
	 */
	private static final int LIST = R.id.company_manage_accept_list;

	private static void tick(Company_Manage_Collect c, int position) {
		// Ticks through the row's person_linearLayout area rather than a list item click.
		row(c, LIST, position).findViewById(R.id.person_linearLayout).performClick();
	}

	@Test
	public void aJobSavedFromTheResultsIsListedAndAppliedForFromTheList() throws Exception {
		seeker("s6fav");
		resume("s6fav", "完整简历", true);
		hire("c6fav", "六号收藏岗位");
		home().findViewById(R.id.person_serach_btn).performClick();
		ZhiWeiSearchActivity form = next(ZhiWeiSearchActivity.class);
		((EditText) form.findViewById(R.id.et_search_editext)).setText("六号收藏岗位");
		form.findViewById(R.id.relativeLayout_search_sousuo).performClick();
		ZhiWeiSearchResultActivity result = next(ZhiWeiSearchResultActivity.class);
		waitFor(() -> rows(result, R.id.lv_zhiwei_search_result).getCount() == 1);
		row(result, R.id.lv_zhiwei_search_result, 0).findViewById(R.id.relative_like_checkbox).performClick();
		// Here linelayout_del saves the ticked job and then opens the saved-jobs list.
		result.findViewById(R.id.linelayout_del).performClick();

		Company_Manage_Collect c = next(Company_Manage_Collect.class);
		assertEquals("职位收藏成功", lastToast());
		loaded();
		assertEquals("收藏职位", text(c, R.id.tv_title));
		assertEquals("六号收藏岗位", text(row(c, LIST, 0), R.id.person_collect_name));
		assertEquals("c6fav公司", text(row(c, LIST, 0), R.id.person_collect_xueli));
		tick(c, 0);
		// linelayout_deselect applies for the ticked jobs and opens the send form.
		c.findViewById(R.id.linelayout_deselect).performClick();

		Person_Collect_SendJianLi f = next(Person_Collect_SendJianLi.class);
		loaded();
		View job = ((LinearLayout) f.findViewById(R.id.linelayout_addView)).getChildAt(0);
		assertEquals("六号收藏岗位", text(job, R.id.tv_toudi_name));
		assertEquals("完整简历", text(f, R.id.tv_sendjianli_jianliname));
	}

	@Test
	public void savedJobsComeTenAtATimeAndTickedOnesAreDeleted() throws Exception {
		seeker("s6favs");
		// Twelve saved jobs; 收藏12 is added last and is expected at the top.
		for (int i = 1; i <= 12; i++) {
			String hid = hire("c6favs", "收藏" + i);
			Store.get().table("favorite", "f_id").add(new JSONObject().put("f_pmember", "s6favs").put("f_hid", hid)
					.put("f_comname", "c6favs公司").put("f_place", "收藏" + i).put("unix_adddate", Store.now()));
		}
		home().findViewById(R.id.person_shoucang_btn).performClick();
		Company_Manage_Collect c = next(Company_Manage_Collect.class);
		loaded();
		assertEquals("10", text(c, R.id.qz_gl_name));
		more(c);
		waitFor(() -> "12".equals(text(c, R.id.qz_gl_name)));
		assertEquals("收藏1", text(row(c, LIST, 11), R.id.person_collect_name));
		// Twelve rows need no third request, so no toast has appeared.
		assertNull(lastToast());
		// Ticks rows 0 and 1 (收藏12 and 收藏11), so deleting them leaves ten with 收藏10 first.
		tick(c, 0);
		tick(c, 1);
		c.findViewById(R.id.linelayout_delete).performClick();
		confirm();
		waitFor(() -> "10".equals(text(c, R.id.qz_gl_name)));
		assertEquals("删除成功", lastToast());
		assertEquals("收藏10", text(row(c, LIST, 0), R.id.person_collect_name));
		// The Store holds ten favorite rows for the seeker afterwards.
		assertEquals(10, Store.get().table("favorite", "f_id").rows("f_pmember", "s6favs").size());
	}
}
