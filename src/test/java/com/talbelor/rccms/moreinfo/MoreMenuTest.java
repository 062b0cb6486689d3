/*
 * Covers the More menu's screens. Feedback must reach the site's guestbook table and close the
 * screen, and blank fields must be refused. About must load the site's about page into its
 * WebView. The push toggle must save on or off in the app's database, broadcast the change to the
 * notification service and come back in that state when reopened.
 */
package com.talbelor.rccms.moreinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ToggleButton;

import com.calterix.cn.R;
import com.talbelor.rccms.sqliteservice.DBsql_service;

import site.Store;

public class MoreMenuTest extends MoreTestCase {

	@Test
	public void feedbackReachesTheSiteAndClosesTheScreen() {
		MoreFankui f = open(R.id.more_sumbit_yijian, MoreFankui.class);
		type(f, R.id.more_f_zhuti, "搜索太慢");
		type(f, R.id.more_f_editText1, "按地区搜索职位要等很久");
		type(f, R.id.more_f_editText2, "u11@mail.example");
		f.findViewById(R.id.more_f_fankui).performClick();
		waitFor(f::isFinishing);
		assertEquals("提交成功，感谢您的反馈", lastToast());
		// Feedback rows are looked up by the email typed, which ties them to this submission.
		List<JSONObject> rows = Store.get().table("guestbook", "h_id").rows("email", "u11@mail.example");
		assertEquals("搜索太慢", rows.get(0).optString("h_title"));
		assertEquals("按地区搜索职位要等很久", rows.get(0).optString("h_content"));
	}

	@Test
	public void emptyFeedbackFieldIsRefused() {
		MoreFankui f = open(R.id.more_sumbit_yijian, MoreFankui.class);
		// A subject of spaces is refused like an empty one, so the check trims.
		type(f, R.id.more_f_zhuti, "  ");
		type(f, R.id.more_f_editText1, "无主题的反馈");
		f.findViewById(R.id.more_f_fankui).performClick();
		assertEquals(f.getString(R.string.toast_message_fankui_zhuti_null), lastToast());
		type(f, R.id.more_f_zhuti, "无内容的反馈");
		type(f, R.id.more_f_editText1, "");
		f.findViewById(R.id.more_f_fankui).performClick();
		assertEquals(f.getString(R.string.toast_message_fankui_yijian_null), lastToast());
		assertFalse(f.isFinishing());
		// Neither refused attempt reached the site.
		assertTrue(Store.get().table("guestbook", "h_id").rows("h_title", "无内容的反馈").isEmpty());
	}

	@Test
	public void aboutShowsTheSitesPage() throws Exception {
		More_About a = open(R.id.more_about, More_About.class);
		ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.more_about_text1));
		waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
		// The WebView is given the page's HTML as data, rather than a URL to load.
		assertEquals(Store.get().data().getJSONObject("pages").getString("about"), web.getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void pushToggleIsStoredSentToTheServiceAndSurvivesRestart() {
		DBsql_service db = new DBsql_service(RuntimeEnvironment.getApplication());
		db.insert_tongzhi(); // the row the push service writes when it first starts
		More_TuiSongSet s = open(R.id.tv_more_tuisongset, More_TuiSongSet.class);
		ToggleButton toggle = s.findViewById(R.id.tbtn_more_tuisongset);
		// A new notify row starts as on, so the toggle opens checked.
		assertTrue(toggle.isChecked());
		toggle.performClick();
		assertEquals("off", db.getTongZhi());
		// Turning push off stores off and broadcasts time no. Turning it on stores on and
		// broadcasts yes.
		assertEquals("no", lastBroadcast().getStringExtra("time"));
		s.findViewById(R.id.rl_back).performClick();
		assertTrue(s.isFinishing());

		s = open(R.id.tv_more_tuisongset, More_TuiSongSet.class);
		toggle = s.findViewById(R.id.tbtn_more_tuisongset);
		// On reopening, the screen reads the stored off state.
		assertFalse(toggle.isChecked());
		toggle.performClick();
		assertEquals("on", db.getTongZhi());
		assertEquals("yes", lastBroadcast().getStringExtra("time"));
	}

	private static Intent lastBroadcast() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Only the last broadcast is checked, and it must be the notification service's change
		// action.
		Intent i = sent.get(sent.size() - 1);
		assertEquals("com.calterix.cn.service.NotificationService.change", i.getAction());
		return i;
	}
}
