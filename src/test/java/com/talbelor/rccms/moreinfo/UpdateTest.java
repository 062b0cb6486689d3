/*
 * Checks the version screen opened from the More menu against the site's version table. When a
 * newer build is published, the screen offers the update, downloads the package under a progress
 * dialog and hands it to the package installer. Without a newer build, it says so and the version
 * line does not respond to clicks.
 */
package com.talbelor.rccms.moreinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipFile;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calterix.cn.R;

import site.Store;
import site.Table;

public class UpdateTest extends MoreTestCase {

	@Test
	public void newerVersionIsAskedDownloadedAndHandedToTheInstaller() throws Exception {
		// Storage is marked mounted before the screen opens, so the download later in this flow
		// finds it available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		More_Edition e = open(R.id.more_banben, More_Edition.class);
		TextView line = e.findViewById(R.id.edition_textView2);
		waitFor(() -> line.getText().toString().endsWith("有新版本!"));
		line.performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("软件更新 v1.1", shadowOf(ask).getTitle().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the progress dialog show, so the next getLatestAlertDialog
		// call returns it rather than the question dialog.
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		Intent[] install = new Intent[1];
		// The one-element array lets the lambda keep the started intent. The installer intent
		// appears once the download is done, as the progress checks below confirm.
		waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertFalse(progress.isShowing());
		assertEquals(100, ((ProgressBar) progress.findViewById(R.id.update_progress)).getProgress());
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		File apk = new File(install[0].getData().getPath());
		assertEquals("rccms-1.1.apk", apk.getName());
		try (ZipFile zip = new ZipFile(apk)) {
			String m = new String(zip.getInputStream(zip.getEntry("META-INF/MANIFEST.MF")).readAllBytes(),
					StandardCharsets.UTF_8);
			// Version-Code 2 in the package manifest ties the downloaded file to the published row
			// with vercode 2.
			assertTrue(m.contains("Version-Code: 2"));
		}
	}

	@Test
	public void noUpdateWhenThePublishedVersionIsNotNewer() {
		Table versions = Store.get().table("version", "id");
		// Every row with vercode 2 is removed so that the published version is no newer than v1.0.
		// The finally block puts the rows back because later tests read the same Store.
		List<JSONObject> newer = versions.rows("vercode", "2");
		for (JSONObject v : newer)
			versions.remove(v.optString("id"));
		try {
			More_Edition e = open(R.id.more_banben, More_Edition.class);
			// The no-update toast arrives after the check completes, so it is polled for.
			waitFor(() -> e.getString(R.string.soft_update_no).equals(lastToast()));
			TextView line = e.findViewById(R.id.edition_textView2);
			assertEquals("当前版本号：v1.0", line.getText().toString());
			// A line that is not clickable cannot open the update dialog.
			assertFalse(line.isClickable());
		} finally {
			for (JSONObject v : newer)
				versions.add(v);
		}
	}
}
