/*
 * Drives job search against the site Store: the keyword form, its multi-choice and single-choice
 * pickers, the result list with paging, the job detail and its apply button, the saved search
 * history, and the advanced form opened from the start screen. Later screens are built from the
 * intents the app started. Pickers hand their choice back either as a new intent to the existing
 * form (choose) or as a delivered activity result (pick). results waits for the list to load and
 * keeps only rows of the companies in COMPANIES, so jobs that other tests put in the shared Store
 * don't change the expected lists.
 */
package com.talbelor.rccms.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calterix.cn.R;
import com.talbelor.rccms.AppMain;
import com.talbelor.rccms.AppTestCase;
import com.talbelor.rccms.SearchRecordActivity;
import com.talbelor.rccms.SelectConditionActivity;
import com.talbelor.rccms.SingleSelectConditionActivity;
import com.talbelor.rccms.ZhiWeiSearchActivity;
import com.talbelor.rccms.ZhiWeiSearchResultActivity;
import com.talbelor.rccms.company.Company_ZhiWei_XiangQing;
import com.talbelor.rccms.javabean.Province_Bean;
import com.talbelor.rccms.personqiuzhi.Person_Collect_SendJianLi;
import com.talbelor.rccms.sqliteservice.DBsql_service;

import site.Store;

/** Job search from the start screen: pickers, results and paging, job detail, history, advanced search. */
public class JobSearchTest extends AppTestCase {

	/**
	 * Companies whose rows results reports: the seeded ones plus the paging company this class
	 * adds.
	 */
	private static final List<String> COMPANIES = Arrays.asList("北京恒智软件有限公司", "上海东方贸易有限公司",
			"广州南粤教育科技有限公司", "翻页测试公司");

	@Test
	public void keywordAreaAndDateFindTheNewestMatchingJobs() {
		// The reference tables supply the province, city and district rows of the area picker.
		loadReferenceData();
		ActivityController<ZhiWeiSearchActivity> form = Robolectric.buildActivity(ZhiWeiSearchActivity.class).setup();
		((EditText) form.get().findViewById(R.id.et_search_editext)).setText("软件");
		// The path runs province, city, district; after finish the area label shows only the last
		// level.
		choose(form, R.id.linelayout_search_diqu, ZhiWeiSearchActivity.class, "北京", "北京市", "海淀区");
		assertEquals("海淀区", text(form.get(), R.id.tv_search_all_diqu));
		pick(form.get(), R.id.linelayout_search_riqi, "一周以内");
		form.get().findViewById(R.id.relativeLayout_search_sousuo).performClick();
		// Exactly the two matching jobs of the listed companies are expected, in list order.
		assertEquals(Arrays.asList("Java开发工程师", "软件测试工程师"), results(next(ZhiWeiSearchResultActivity.class)));
	}

	@Test
	public void noMatchShowsNoResultToast() {
		ZhiWeiSearchActivity form = Robolectric.buildActivity(ZhiWeiSearchActivity.class).setup().get();
		((EditText) form.findViewById(R.id.et_search_editext)).setText("宇航员");
		form.findViewById(R.id.relativeLayout_search_sousuo).performClick();
		next(ZhiWeiSearchResultActivity.class);
		// The toast appears only after the site answers, so the test waits for it before checking.
		waitFor(() -> lastToast() != null);
		assertEquals(form.getString(R.string.toast_message_search_result_more_error), lastToast());
	}

	@Test
	public void pullingUpAppendsTheNextPageUntilTheSiteSaysNoMore() throws Exception {
		// Twelve jobs for one company, each one second older than the one before, so 翻页岗位1 is the
		// newest and 翻页岗位12 the oldest. With pages of ten, page one holds 1 to 10 and page two
		// holds 11 and 12.
		for (int i = 1; i <= 12; i++)
			Store.get().table("hire", "h_id").add(new JSONObject().put("h_cmember", "pagingco")
					.put("h_comname", "翻页测试公司").put("h_place", "翻页岗位" + i).put("h_type", "2").put("h_edu", "4")
					.put("h_experience", "-100").put("h_pay", "3000~4499元").put("h_workadd", "江苏*苏州市*姑苏区")
					.put("unix_adddate", String.valueOf(System.currentTimeMillis() / 1000 - i)));
		ZhiWeiSearchActivity form = Robolectric.buildActivity(ZhiWeiSearchActivity.class).setup().get();
		((EditText) form.findViewById(R.id.et_search_editext)).setText("翻页岗位");
		form.findViewById(R.id.relativeLayout_search_sousuo).performClick();
		ZhiWeiSearchResultActivity result = next(ZhiWeiSearchResultActivity.class);
		assertEquals(10, results(result).size());
		pullUp(result);
		// Polls the adapter directly, because results would return at once now that the count is
		// already above zero.
		waitFor(() -> adapter(result).getCount() == 12);
		assertEquals("翻页岗位12", results(result).get(11));
		pullUp(result);
		// A third request finds nothing: the no-more toast shows and all twelve rows stay.
		waitFor(() -> lastToast() != null);
		assertEquals(result.getString(R.string.toast_message_more_error), lastToast());
		assertEquals(12, adapter(result).getCount());
	}

	@Test
	public void tappingAResultShowsTheJobAndItsCompanyAndApplyOpensTheSendForm() {
		loadReferenceData();
		// The job's h_id is taken from the Store so the apply intent's extra can be compared with
		// it.
		String hid = Store.get().table("hire", "h_id").rows("h_place", "Java开发工程师").get(0).optString("h_id");
		ZhiWeiSearchActivity form = Robolectric.buildActivity(ZhiWeiSearchActivity.class).setup().get();
		((EditText) form.findViewById(R.id.et_search_editext)).setText("恒智");
		form.findViewById(R.id.relativeLayout_search_sousuo).performClick();
		ZhiWeiSearchResultActivity result = next(ZhiWeiSearchResultActivity.class);
		// Plus one because list position 0 is a header, so row i of the wrapped adapter sits at
		// list position i+1.
		int row = results(result).indexOf("Java开发工程师") + 1;
		((ListView) result.findViewById(R.id.lv_zhiwei_search_result)).performItemClick(null, row, row);
		Company_ZhiWei_XiangQing detail = next(Company_ZhiWei_XiangQing.class);
		// The detail fields fill only after the site answers, so the test waits for the job name
		// first.
		waitFor(() -> text(detail, R.id.tv_zhiweixiangqing_zhiweimingcheng).length() > 0);
		assertEquals("北京恒智软件有限公司", text(detail, R.id.tv_zhiweixiangqing_gongsimingcheng));
		assertEquals("本科", text(detail, R.id.tv_zhiweixiangqing_xueli));
		assertEquals("3年以上", text(detail, R.id.tv_zhiweixiangqing_jingyan));
		assertEquals("010-62345679", text(detail, R.id.tv_zhiweixiangqing_gonsi_chuanzhen));

		// The login is saved only now, so the search above ran with nobody logged in.
		saveLogin("applyingseeker", "pw", "pmember");
		detail.findViewById(R.id.btn_zhiweixiangqing_shenqingzhiwei).performClick();
		// The apply intent is read from the detail's own shadow and must carry the job's id as
		// send_h_id.
		Intent apply = shadowOf(detail).getNextStartedActivity();
		assertEquals(Person_Collect_SendJianLi.class.getName(), apply.getComponent().getClassName());
		assertEquals(hid, apply.getStringExtra("send_h_id"));
	}

	@Test
	public void historyKeepsEachSearchWithItsCountReRunsAndClears() {
		ActivityController<ZhiWeiSearchActivity> form = Robolectric.buildActivity(ZhiWeiSearchActivity.class).setup();
		((EditText) form.get().findViewById(R.id.et_search_editext)).setText("东方贸易");
		form.get().findViewById(R.id.relativeLayout_search_sousuo).performClick();
		ZhiWeiSearchResultActivity result = next(ZhiWeiSearchResultActivity.class);
		// Called only to wait for the results to load before going back.
		results(result);
		result.findViewById(R.id.rl_back).performClick();
		// Back starts the search form again, and newIntent hands that intent to the existing form,
		// which then shows the saved search.
		form.newIntent(started(ZhiWeiSearchActivity.class));
		assertEquals("1", text(form.get(), R.id.tv_count));
		assertEquals("东方贸易", text(form.get(), R.id.tv_search_didian));
		assertEquals("3", text(form.get(), R.id.tv_search_shuliang));

		form.get().findViewById(R.id.linearlayout_record).performClick();
		SearchRecordActivity records = next(SearchRecordActivity.class);
		ListView lv = records.findViewById(R.id.lv_zhiwei_search_result);
		// Builds the first history row to read its count and click it as a user would.
		android.view.View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("3", ((TextView) row.findViewById(R.id.tv_search_shuliang)).getText().toString());
		row.performClick();
		assertEquals(Arrays.asList("外贸销售代表", "会计", "前台"), results(next(ZhiWeiSearchResultActivity.class)));

		// This button clears the history: the list empties, a toast confirms, and the app database
		// holds no records under youke.
		records.findViewById(R.id.linelayout_back).performClick();
		assertEquals(0, lv.getAdapter().getCount());
		assertEquals(records.getString(R.string.toast_message_accept_delete_success), lastToast());
		assertTrue(new DBsql_service(records).getRecordByUserName("youke").isEmpty());
	}

	@Test
	public void industryPickerTakesAtMostFiveItems() {
		loadReferenceData();
		ActivityController<ZhiWeiSearchActivity> form = Robolectric.buildActivity(ZhiWeiSearchActivity.class).setup();
		form.get().findViewById(R.id.linelayout_search_hangye).performClick();
		SelectConditionActivity picker = next(SelectConditionActivity.class);
		ListView lv = picker.findViewById(R.id.lv_condition);
		// Six names, one more than the limit, so the sixth tap is refused with the max-five toast.
		for (String s : new String[] { "计算机软件", "互联网/电子商务", "金融/银行", "教育/培训", "制造业", "餐饮/酒店" })
			tap(lv, s);
		assertEquals(picker.getString(R.string.toast_message_max_num_five), lastToast());
		picker.findViewById(R.id.btn_zhiwei_search_finish).performClick();
		form.newIntent(started(ZhiWeiSearchActivity.class));
		// Only the first five come back, comma-joined in tap order.
		assertEquals("计算机软件,互联网/电子商务,金融/银行,教育/培训,制造业", text(form.get(), R.id.tv_search_all_hangye));
	}

	@Test
	public void advancedSearchSendsAllTenCriteria() {
		loadReferenceData();
		AppMain home = Robolectric.buildActivity(AppMain.class).setup().get();
		ListAdapter grid = ((android.widget.GridView) home.findViewById(R.id.gridview)).getAdapter();
		((android.widget.GridView) home.findViewById(R.id.gridview)).performItemClick(null, 4, grid.getItemId(4));
		ActivityController<MoreSearchActivity> form = Robolectric
				.buildActivity(MoreSearchActivity.class, started(MoreSearchActivity.class)).setup();
		// Three multi-choice criteria here and seven single-choice ones below make ten.
		choose(form, R.id.linelayout_search_diqu, MoreSearchActivity.class, "北京", "北京市", "海淀区");
		choose(form, R.id.linelayout_search_zhineng, MoreSearchActivity.class, "计算机/互联网", "Java开发工程师");
		choose(form, R.id.linelayout_search_hangye, MoreSearchActivity.class, "计算机软件");
		Activity f = form.get();
		pick(f, R.id.linelayout_search_riqi, "一周以内");
		pick(f, R.id.linelayout_search_gongzuojingyan, "3年以上");
		pick(f, R.id.linelayout_search_xueli, "本科");
		pick(f, R.id.linelayout_search_gongsixingzhi, "民营企业");
		pick(f, R.id.linelayout_search_gongsiguimo, "100-499人");
		pick(f, R.id.linelayout_search_yuexin, "10000~14999元");
		pick(f, R.id.linelayout_search_leixing, "全职");
		// Confirms that a single-choice result reached the form's label.
		assertEquals("民营企业", text(f, R.id.tv_search_all_gongsixingzhi));
		f.findViewById(R.id.relativeLayout_more_search_sousuo).performClick();
		// All ten criteria together leave exactly one job.
		assertEquals(Arrays.asList("Java开发工程师"), results(next(ZhiWeiSearchResultActivity.class)));

		// 月薪"面议"以 0~0 发送，只找到面议的职位；其余条件清空
		f.findViewById(R.id.search_clean_btn).performClick();
		pick(f, R.id.linelayout_search_yuexin, "面议");
		f.findViewById(R.id.relativeLayout_more_search_sousuo).performClick();
		assertEquals(Arrays.asList("前台"), results(next(ZhiWeiSearchResultActivity.class)));
	}

	// ---- 操作界面的小工具 ----

	/** 多选条件页：依次点击各行（有下级的进入下级），完成后把选择交回表单 */
	private static void choose(ActivityController<? extends Activity> form, int row, Class<? extends Activity> back,
			String... path) {
		form.get().findViewById(row).performClick();
		SelectConditionActivity picker = next(SelectConditionActivity.class);
		for (String s : path)
			tap((ListView) picker.findViewById(R.id.lv_condition), s);
		picker.findViewById(R.id.btn_zhiwei_search_finish).performClick();
		// back names the form's class because finish starts it again; newIntent hands that intent
		// to the existing form.
		form.newIntent(started(back));
	}

	/** 单选条件页（startActivityForResult）：选一项，完成，结果交回表单 */
	private static void pick(Activity form, int row, String item) {
		form.findViewById(row).performClick();
		// The form starts the picker for a result, so the request intent is taken from the form's
		// shadow, not from the application's queue.
		Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
		SingleSelectConditionActivity picker = Robolectric.buildActivity(SingleSelectConditionActivity.class, request)
				.setup().get();
		tap((ListView) picker.findViewById(R.id.listView1), item);
		picker.findViewById(R.id.btn_finish).performClick();
		// Delivers the picker's result code and data to the form as if the picker had finished,
		// which runs the form's result handling.
		shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	private static void tap(ListView lv, String text) {
		ListAdapter a = lv.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			Object o = a.getItem(i);
			// A row matches by getProvince for Province_Bean items and by its string form for any
			// other item.
			if (text.equals(o instanceof Province_Bean ? ((Province_Bean) o).getProvince() : String.valueOf(o))) {
				lv.performItemClick(a.getView(i, null, lv), i, i);
				return;
			}
		}
		// A missing row fails the test and names the text.
		fail("no row " + text);
	}

	/** 应用最近启动的 type 页面的 intent */
	private static Intent started(Class<?> type) {
		Intent i;
		// Pops started intents until one is for type, discarding others along the way. Unlike the
		// waiting version in ResumeTestCase, it checks once and fails at once when none is queued.
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			if (i.getComponent().getClassName().equals(type.getName()))
				return i;
		fail("not started: " + type.getSimpleName());
		return null;
	}

	private static ListAdapter adapter(ZhiWeiSearchResultActivity result) {
		ListView lv = result.findViewById(R.id.lv_zhiwei_search_result);
		// The result list wraps its adapter for a header and footer, so counts and rows taken from
		// the wrapped adapter exclude them.
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
	}

	/**
	 * 等结果页加载完，返回列表里显示的职位名称（只看种子公司和本类的职位：同一 JVM 里别的测试类发布的职位不算）
	 */
	private static List<String> results(ZhiWeiSearchResultActivity result) {
		// Returns at the first rows or at a toast, so a search with no result gives an empty list
		// instead of waiting.
		waitFor(() -> adapter(result).getCount() > 0 || lastToast() != null);
		ListAdapter a = adapter(result);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < a.getCount(); i++) {
			// Each row is built with a throwaway LinearLayout as parent, just to read its company
			// and job name.
			android.view.View v = a.getView(i, null, new LinearLayout(result));
			if (COMPANIES.contains(((TextView) v.findViewById(R.id.tv_zhiwei_search_result_company_name)).getText()
					.toString()))
				names.add(((TextView) v.findViewById(R.id.tv_zhiwei_search_result_name)).getText().toString());
		}
		return names;
	}

	/** 上拉加载更多：点击列表底部，两秒后应用去取下一页 */
	private static void pullUp(ZhiWeiSearchResultActivity result) {
		result.findViewById(R.id.xlistview_footer_content).performClick();
		// idleFor moves the main looper's clock two seconds ahead and runs what was posted for
		// that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
