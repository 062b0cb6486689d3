/*
 * Checks the FAQ screen: choosing a category lists its questions, load more pages through them
 * until the site has no more, and a question opens its detail.
 */
package com.talbelor.rccms.moreinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.calterix.cn.R;

public class FaqTest extends MoreTestCase {

	@Test
	public void questionsAreGroupedLoadMoreAndOpen() {
		ProblemAndFeedback p = open(R.id.more_problem, ProblemAndFeedback.class);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// Category 0 is the company FAQ, whose first page holds one question.
		shadowOf((ListView) p.findViewById(R.id.more_p_lv_fenlei)).performItemClick(0); // 招聘企业常见问题
		ListView list = p.findViewById(R.id.more_p_listView1);
		assertEquals(Arrays.asList("企业会员如何发布职位"), titles(list));

		loadMore(list);
		// One load more brings the category to all three questions, and a second load toasts the
		// no-more text.
		waitFor(() -> titles(list).size() == 3);
		assertEquals(Arrays.asList("企业会员如何发布职位", "企业帐号为什么要审核", "会员到期后怎么续费"), titles(list));
		loadMore(list);
		waitFor(() -> p.getString(R.string.toast_message_more_error).equals(lastToast()));

		shadowOf(list).performItemClick(1);
		ProblemAndFeedbackDetail d = next(ProblemAndFeedbackDetail.class);
		assertEquals("企业帐号为什么要审核", ((TextView) d.findViewById(R.id.tv_feedback_title)).getText().toString());
		assertEquals("为保证招聘信息真实，企业帐号须经网站审核后才能使用会员功能。",
				((TextView) d.findViewById(R.id.tv_feedback_content)).getText().toString().trim());
	}

	private static void loadMore(ListView list) {
		list.findViewById(R.id.loadmorebtn).performClick();
		// The load runs after a delay, so the looper is advanced 200ms before any wait.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	private static List<String> titles(ListView list) {
		List<String> t = new ArrayList<String>();
		// Footer rows are left out, and the items are the question titles as strings.
		for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
			t.add((String) list.getAdapter().getItem(i));
		return t;
	}
}
