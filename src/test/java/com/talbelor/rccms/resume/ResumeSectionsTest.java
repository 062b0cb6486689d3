/*
 * Goes through every section editor that a resume's hub opens: basic information, education,
 * training, language, work, job intention and skills. Each section is filled through its views and
 * saved. It is then checked twice: in the Store row the site holds, and in the screen opened again
 * or the list beneath it. List sections add an entry through an add screen, return to the list,
 * and then edit that entry from its row to show that edits replace rather than add.
 */
package com.talbelor.rccms.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.widget.ListView;
import android.widget.RadioButton;

import com.calterix.cn.R;
import com.talbelor.rccms.personqiuzhi.GongZuoJingLi;
import com.talbelor.rccms.personqiuzhi.GongZuoJingLiTwo;
import com.talbelor.rccms.personqiuzhi.Person_Basic_Train;
import com.talbelor.rccms.personqiuzhi.Person_Basic_Train_Content;
import com.talbelor.rccms.personqiuzhi.Person_BasicsActivity;
import com.talbelor.rccms.personqiuzhi.Person_Edu;
import com.talbelor.rccms.personqiuzhi.Person_Resume_CreatActivity;
import com.talbelor.rccms.personqiuzhi.Person_edu_content;
import com.talbelor.rccms.personqiuzhi.QiZhiYiXiang;
import com.talbelor.rccms.personqiuzhi.YuYanNengLi;
import com.talbelor.rccms.personqiuzhi.YuYanNengLiTwo;
import com.talbelor.rccms.personqiuzhi.ZongHeNengLi;

/** Each section of a resume, opened from the hub, read from the site and saved to it. */
public class ResumeSectionsTest extends ResumeTestCase {

	@Test
	public void basicInformationIsSavedAndReadBack() throws Exception {
		person("rsbasic");
		Person_Resume_CreatActivity hub = hub("基本信息");
		Person_BasicsActivity b = open(hub, R.id.person_basic_xinxi, Person_BasicsActivity.class).get();
		fillBasic(b, "11010519491231002X");
		JSONObject r = resume("基本信息");
		// Choices are stored as codes (sex 2, education 4). The birth date is the one picked in
		// the form, not the one in the ID number.
		assertEquals("张三 2 汉族 11010519491231002X 4 1990-3-7", r.optString("r_name") + " " + r.optString("r_sex")
				+ " " + r.optString("r_nation") + " " + r.optString("r_idcard") + " " + r.optString("r_edu") + " "
				+ r.optString("r_birth"));

		// Opening the editor again reads the row back: education code 4 shows as 大专, and sex 2
		// checks the woman button.
		b = open(hub, R.id.person_basic_xinxi, Person_BasicsActivity.class).get();
		assertEquals("张三", text(b, R.id.person_basic_username));
		assertEquals("大专", text(b, R.id.person_basic_edu));
		assertTrue(text(b, R.id.person_basic_seat).contains("朝阳区"));
		assertTrue(((RadioButton) b.findViewById(R.id.person_basic_woman)).isChecked());
	}

	@Test
	public void invalidIdNumberIsRefused() throws Exception {
		person("rsidcard");
		Person_Resume_CreatActivity hub = hub("证件");
		Person_BasicsActivity b = open(hub, R.id.person_basic_xinxi, Person_BasicsActivity.class).get();
		// This number differs from the accepted one only in its last character. The toast shows it
		// is refused, and no name is saved.
		fillBasic(b, "110105194912310021");
		assertEquals(b.getString(R.string.person_basic_school_idcard_info), lastToast());
		assertEquals("", resume("证件").optString("r_name"));
	}

	@Test
	public void educationEntryIsAddedThenEditedInPlace() throws Exception {
		person("rsedu");
		Person_Resume_CreatActivity hub = hub("教育");
		ActivityController<Person_Edu> list = open(hub, R.id.person_edit_jiaoyu, Person_Edu.class);
		// A new resume has no education entries, so the list starts with the empty toast.
		assertEquals(list.get().getString(R.string.toast_message_none_person_edu), lastToast());

		Activity e = open(list.get(), R.id.person_edu_add, Person_edu_content.class).get();
		type(e, R.id.person_edu_content_school, "北京大学");
		type(e, R.id.person_edu_content_profession, "计算机");
		// Option index 4 of the education picker is stored as 本科, as checked below.
		pick(e, R.id.btn_person_edu_content_edusprin, 4);
		// Dates keep only the year and month, without padding: 2008, 9, 1 is stored as begin
		// 2008-9.
		date(e, R.id.btn_person_edu_content_startdata, 2008, 9, 1);
		date(e, R.id.btn_person_edu_content_enddata, 2012, 7, 1);
		type(e, R.id.person_edu_content_detail, "软件工程");
		save(e, R.id.person_edu_content_save);
		// Person_Edu is singleTask: the app's restart of it reaches the open list
		list.newIntent(started(Person_Edu.class));
		loaded();
		ListView lv = list.get().findViewById(R.id.person_edu_title_list);
		assertEquals("北京大学", rows(lv));

		// Clicking row 0 opens the editor on that entry, filled from its saved fields.
		lv.performItemClick(null, 0, 0);
		Activity edit = next(Person_edu_content.class);
		assertEquals("计算机", text(edit, R.id.person_edu_content_profession));
		type(edit, R.id.person_edu_content_school, "清华大学");
		save(edit, R.id.person_edu_content_save);
		list.newIntent(started(Person_Edu.class));
		loaded();
		assertEquals("清华大学", rows(lv));
		// There is still one row: the edit updated the entry instead of adding a second one.
		assertEquals(1, entries("resume_edu", "e_id", "教育").size());
		JSONObject x = entries("resume_edu", "e_id", "教育").get(0);
		assertEquals("本科 2008-9 2012-7", x.optString("e_edu") + " " + x.optString("begin") + " " + x.optString("end"));
	}

	@Test
	public void trainingLanguageAndWorkEntriesAreAddedAndEdited() throws Exception {
		person("rslists");
		Person_Resume_CreatActivity hub = hub("经历");
		ActivityController<Person_Basic_Train> train = open(hub, R.id.person_edit_zhiye, Person_Basic_Train.class);
		Activity t = open(train.get(), R.id.person_basic_train_add, Person_Basic_Train_Content.class).get();
		type(t, R.id.person_basic_train_content_train, "新东方");
		type(t, R.id.person_basic_train_content_course, "英语");
		date(t, R.id.btn_person_basic_train_content_startyear, 2013, 1, 1);
		date(t, R.id.btn_person_basic_train_content_endyear, 2013, 6, 1);
		type(t, R.id.person_basic_train_content_certificate, "结业证");
		type(t, R.id.person_basic_train_content_detail, "口语");
		save(t, R.id.person_basic_train_content_save);
		assertTrue(t.isFinishing());
		// The training list is not restarted by an intent as the education list was; it reloads
		// when it is shown again.
		back(train);
		assertEquals("新东方", rows(train.get().findViewById(R.id.person_basic_train_list)));

		ActivityController<YuYanNengLi> lang = open(hub, R.id.person_edit_lan, YuYanNengLi.class);
		Activity l = open(lang.get(), R.id.add_yynl_add, YuYanNengLiTwo.class).get();
		type(l, R.id.two_yynl_zhonglei, "英语");
		type(l, R.id.two_yynl_chengdu, "良好");
		save(l, R.id.two_yynl_save);
		back(lang);
		ListView lv = lang.get().findViewById(R.id.add_yynl_listView1);
		// Editing from the row reopens the saved level, which is then changed.
		lv.performItemClick(null, 0, 0);
		l = next(YuYanNengLiTwo.class);
		assertEquals("良好", text(l, R.id.two_yynl_chengdu));
		type(l, R.id.two_yynl_chengdu, "精通");
		save(l, R.id.two_yynl_save);
		back(lang);
		assertEquals("英语", rows(lv));
		assertEquals(1, entries("resume_lang", "l_id", "经历").size());
		assertEquals("精通", entries("resume_lang", "l_id", "经历").get(0).optString("l_master"));

		ActivityController<GongZuoJingLi> work = open(hub, R.id.person_edit_work, GongZuoJingLi.class);
		Activity w = open(work.get(), R.id.add_gzjl_add, GongZuoJingLiTwo.class).get();
		type(w, R.id.two_gzjl_danwei, "恒智科技");
		// Picker indexes 1 and 0 are stored as 民营企业 and 计算机软件.
		pick(w, R.id.btn_two_gzjl_xingzhi, 1);
		pick(w, R.id.btn_two_gzjl_trade, 0);
		type(w, R.id.two_gzjl_dept, "研发部");
		date(w, R.id.btn_two_gzjl_begin, 2014, 3, 1);
		date(w, R.id.btn_two_gzjl_end, 2018, 5, 1);
		type(w, R.id.two_gzjl_zhiweimingcheng, "工程师");
		type(w, R.id.two_gzjl_miaoshu, "后台开发");
		save(w, R.id.two_gzjl_save);
		back(work);
		// The work list labels its rows by position name, not by employer.
		assertEquals("工程师", rows(work.get().findViewById(R.id.add_gzjl_listView1)));
		JSONObject job = entries("resume_work", "w_id", "经历").get(0);
		assertEquals("民营企业 计算机软件 2014-3", job.optString("w_ecoclass") + " " + job.optString("w_trade") + " "
				+ job.optString("begin"));
	}

	@Test
	public void jobIntentionAndSkillsAreSavedAndReadBack() throws Exception {
		person("rsintent");
		Person_Resume_CreatActivity hub = hub("意向");
		// fillIntention fills the intention screen from the hub, and its codes are checked in the
		// row below.
		fillIntention(hub);
		JSONObject r = resume("意向");
		// Job type is stored as 1 and the start date as 7, which the form shows as 一周以内.
		assertEquals("1 计算机软件 面议 7", r.optString("r_jobtype") + " " + r.optString("r_trade") + " "
				+ r.optString("r_pay") + " " + r.optString("r_workdate"));
		QiZhiYiXiang q = open(hub, R.id.person_edit_qiuzhi, QiZhiYiXiang.class).get();
		assertEquals(r.optString("r_position"), text(q, R.id.et_person_gangweileibie));
		assertEquals("面议", text(q, R.id.et_person_yuexinyaoqiu));
		assertEquals("一周以内", text(q, R.id.et_person_daogangshijian));

		// Skills have a single editor rather than a list: saving closes it, and reopening shows
		// the saved text.
		ZongHeNengLi z = open(hub, R.id.person_edit_zhonghe, ZongHeNengLi.class).get();
		type(z, R.id.person_zhnl_sumup, "三年经验");
		type(z, R.id.person_zhnl_appraies, "踏实");
		type(z, R.id.person_zhnl_ability, "Java");
		save(z, R.id.zhnl_save);
		assertTrue(z.isFinishing());
		z = open(hub, R.id.person_edit_zhonghe, ZongHeNengLi.class).get();
		assertEquals("踏实", text(z, R.id.person_zhnl_appraies));
		// The ability field is checked in the Store, while the appraisal is checked on screen.
		assertEquals("Java", resume("意向").optString("r_ability"));
	}

	/** The editor closed: the list under it is shown again. */
	private static void back(ActivityController<?> list) {
		// Puts the list through the steps it takes when the editor above it closes, then waits for
		// it to load, so any rows read afterwards are fresh.
		list.pause().stop().restart().resume();
		loaded();
	}
}
