/*
 * Drives the job seeker's interview-notice screen against the stored site data. invited() writes
 * unread invitation rows for a seeker, open() reaches the screen from the seeker's home and waits
 * for its first load, and notice() waits for the notice dialog. The tests check the count label
 * and the newest-first row order. They check that opening a notice sets i_read, that deleting sets
 * i_pdel while the row stays stored, and that rows come ten to a page with a toast at the end. A
 * launch intent carrying read_id opens a notice directly.
 */
package com.talbelor.rccms.seeker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View.MeasureSpec;
import android.widget.ListView;

import com.calterix.cn.R;
import com.talbelor.rccms.personqiuzhi.QiuZhi_TongZhi_Accept;

import site.Store;

/** QiuZhi_TongZhi_Accept: member.php m=person_interview (d=up, a=del) and m=person_resumesend a=read. */
public class InterviewTest extends SeekerTestCase {

	private static final int LIST = R.id.company_manage_accept_list;

	/** n invitations to the seeker, as the company's a=send stores them; returns the last i_id. */
	private static String invited(String login, int n) throws Exception {
		// The seeker account is made first. Each pass then adds one row for this login from the
		// same company, with i_read "0" so it starts unread, and a numbered place and title so the
		// rows can be told apart.
		seeker(login);
		// Holds the id the store's add returns for the latest row; with n of 0 the loop never runs
		// and the method returns "0".
		int id = 0;
		for (int i = 1; i <= n; i++)
			id = Store.get().table("interview", "i_id").add(new JSONObject().put("i_rid", "1").put("i_hid", "1")
					.put("i_pmember", login).put("i_cmember", "c6int").put("i_comname", "c6int公司")
					.put("i_place", "面试岗位" + i).put("i_title", "面试邀请" + i).put("i_content", "<p>周一上午十点面试</p>")
					.put("i_read", "0").put("i_number", "N" + i).put("unix_adddate", Store.now()));
		return String.valueOf(id);
	}

	/**
	 * Clicks the interview button on the seeker's home, takes the activity it started and waits
	 * for its first load, so callers get a screen whose list is already filled.
	 */
	private static QiuZhi_TongZhi_Accept open() {
		home().findViewById(R.id.pserson_mianshi_btn).performClick();
		QiuZhi_TongZhi_Accept a = next(QiuZhi_TongZhi_Accept.class);
		loaded();
		return a;
	}

	/**
	 * The wait needs the latest dialog to be showing and to hold the notice text view, which tells
	 * the notice apart from any other dialog shown before it.
	 */
	private static Dialog notice() {
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.tv_context) != null);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void aNoticeIsReadThenMarkedReadAndAnotherDeleted() throws Exception {
		// Two invitations: the second, whose id is kept, lists first, so row 0 shows 面试岗位2.
		String last = invited("s6int", 2);
		QiuZhi_TongZhi_Accept a = open();
		assertEquals("2", text(a, R.id.qz_gl_name));
		assertEquals("面试岗位2", text(row(a, LIST, 0), R.id.person_collect_name));
		assertEquals("未读", text(row(a, LIST, 0), R.id.person_isread_ctr));
		// Tapping the row body opens the notice and marks it read on the site. The title is the
		// company name with a fixed suffix, and the body shows the content without its <p> tags.
		row(a, LIST, 0).findViewById(R.id.person_linelayout_zhengti).performClick();
		Dialog d = notice();
		assertEquals("c6int公司的面试通知", text(d.getWindow().getDecorView(), R.id.tv_single_select_title));
		assertEquals("周一上午十点面试", text(d.getWindow().getDecorView(), R.id.tv_context));
		assertEquals("1", Store.get().table("interview", "i_id").get(last).optString("i_read"));
		// another notice arrives meanwhile; the list is laid out while it reloads
		JSONObject another = new JSONObject(Store.get().table("interview", "i_id").get(last).toString());
		another.remove("i_id");
		Store.get().table("interview", "i_id").add(another.put("i_read", "0"));
		// Closing the dialog reloads the list. Once the reload is laid out, the copy takes row 0,
		// the read notice moves to row 1 and the count label reads 3.
		d.findViewById(R.id.btn_back_parent).performClick();
		layOutAcrossWorkers(a.findViewById(LIST));
		loaded();
		assertEquals("3", text(a, R.id.qz_gl_name));
		assertEquals("已读", text(row(a, LIST, 1), R.id.person_isread_ctr));

		// Row 2 is the first invitation; ticking it and pressing linelayout_deselect deletes it
		// once the confirm dialog is accepted.
		row(a, LIST, 2).findViewById(R.id.person_linearLayout).performClick();
		a.findViewById(R.id.linelayout_deselect).performClick();
		confirm();
		// measured before the server's answer is handled, laid out a second after it
		ListView list = a.findViewById(LIST);
		// forceLayout keeps measure from being skipped as already done; the exact specs reuse the
		// list's current size.
		list.forceLayout();
		list.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(list.getHeight(), MeasureSpec.EXACTLY));
		Thread.sleep(1000);
		// Idling the main looper between the two sleeps lets the app handle the server's answer,
		// so the layout call comes after it.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(1000);
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		waitFor(() -> "2".equals(text(a, R.id.qz_gl_name)));
		assertEquals("删除成功", lastToast());
		// The first invitation's id is taken as one below the last, since invited() added the two
		// rows back to back; its i_pdel flag is set while the row stays in the table.
		String first = String.valueOf(Integer.parseInt(last) - 1);
		assertEquals("1", Store.get().table("interview", "i_id").get(first).optString("i_pdel"));
	}

	@Test
	public void noticesComeTenAtATime() throws Exception {
		// Twelve invitations: the first page holds ten, and the footer brings the other two, with
		// the oldest, 面试岗位1, last at row 11.
		invited("s6ints", 12);
		QiuZhi_TongZhi_Accept a = open();
		assertEquals("10", text(a, R.id.qz_gl_name));
		more(a);
		waitFor(() -> "12".equals(text(a, R.id.qz_gl_name)));
		assertEquals("面试岗位1", text(row(a, LIST, 11), R.id.person_collect_name));
		// A pull that brings rows shows no toast; a further pull with nothing left shows the
		// no-more-notices string.
		assertNull(lastToast());
		more(a);
		waitFor(() -> a.getString(R.string.toast_message_more_error_person_tongzhi_more).equals(lastToast()));
	}

	@Test
	public void theNotificationOpensItsNotice() throws Exception {
		String id = invited("s6intn", 1);
		home();
		// After reaching the seeker's home, the screen is started directly with read_id, as a
		// notification would start it. It opens that notice and marks it read without any row
		// being tapped.
		Robolectric.buildActivity(QiuZhi_TongZhi_Accept.class, new Intent().putExtra("read_id", id)).setup();
		assertEquals("c6int公司的面试通知", text(notice().getWindow().getDecorView(), R.id.tv_single_select_title));
		assertEquals("1", Store.get().table("interview", "i_id").get(id).optString("i_read"));
	}
}
