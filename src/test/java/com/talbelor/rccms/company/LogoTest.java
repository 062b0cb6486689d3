/*
 * Exercises the company logo end to end: it uploads the logo once from the gallery and once from
 * the camera, and each time checks that the bytes the site stores match the app's cached file.
 * changeLogo plays every outside actor, namely the source picker, the photo and the crop tool, by
 * writing JPEGs where the app expects them and feeding back results. Postings is then reopened,
 * first with the cached file and then without it, and the shown image must be the last (blue) logo
 * either way.
 */
package com.talbelor.rccms.company;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.calterix.cn.R;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;

import site.Store;

/**
 * Native graphics make JPEG encoding and pixel reads real, and the size and colour checks depend
 * on that.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogoTest extends CompanyTestCase {

	/** What the gallery, the camera or the crop tool leaves in a file. */
	private static void image(Uri uri, int w, int h, int color) throws Exception {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(uri.getPath())) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** Chooses the source in the app's dialog, answers as that source and as the crop tool would. */
	private static void changeLogo(Company_Manage cm, int source, int color) throws Exception {
		ShadowToast.reset();
		cm.findViewById(R.id.com_logo).performClick();
		// Item 0 is the gallery and item 1 the camera. The gallery result is a file in the cache
		// dir, while the camera's photo goes to the EXTRA_OUTPUT uri that the app put in its
		// request.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(source);
		ShadowActivity.IntentForResult req = shadowOf(cm).getNextStartedActivityForResult();
		Uri photo = source == 0 ? Uri.fromFile(new File(cm.getCacheDir(), "gallery.jpg"))
				: (Uri) req.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		image(photo, 1000, 600, Color.GRAY);
		// Each answer replies to the exact request intent that the app started, as receiveResult
		// expects.
		shadowOf(cm).receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(photo));
		ShadowActivity.IntentForResult crop = shadowOf(cm).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop output is 780 by 468 in the chosen colour, and the summary checks later read
		// this size and colour.
		image((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 780, 468, color);
		// The crop answer carries no data, so the app must read the output file it named itself.
		shadowOf(cm).receiveResult(crop.intent, Activity.RESULT_OK, null);
		waitFor(() -> "企业标志上传成功".equals(lastToast()));
	}

	@Test
	public void theSummaryShowsTheProfileAndTheLogoTheSiteStored() throws Exception {
		Store.Account a = company("c7logo", true);
		a.info.put("m_name", "七号标志公司").put("m_trade", "计算机软件").put("m_seat", "北京*北京市*海淀区");
		Company_Manage cm = postings();
		assertEquals("七号标志公司|计算机软件|北京*北京市*海淀区",
				text(cm, R.id.com_name) + "|" + text(cm, R.id.com_detail) + "|" + text(cm, R.id.com_diqu));

		File cached = new File(WeiPin_Tools.BASE_PATH, "企业头像.jpg");
		// The red gallery logo is replaced by the blue camera one. After each upload the stored
		// logo, base64 in table logo keyed by the account id, must decode to exactly the cached
		// file's bytes.
		for (int source = 0; source < 2; source++) {
			changeLogo(cm, source, source == 0 ? Color.RED : Color.BLUE);
			byte[] stored = Base64.getDecoder().decode(Store.get().table("logo", "l_id").get(String.valueOf(a.id)).getString("img"));
			assertArrayEquals(Files.readAllBytes(cached.toPath()), stored);
		}

		// 职位管理 opened again shows the copy kept here, and without it the site's
		for (int visit = 0; visit < 2; visit++) {
			// On the second visit the cached copy is deleted, so the image has to come from the
			// site.
			if (visit == 1)
				cached.delete();
			ShadowToast.reset();
			ImageView logo = postings().findViewById(R.id.com_logo);
			waitFor(() -> logo.getDrawable() instanceof BitmapDrawable);
			Bitmap shown = ((BitmapDrawable) logo.getDrawable()).getBitmap();
			assertEquals("780x468", shown.getWidth() + "x" + shown.getHeight());
			// Pixel 390,234 is the centre of 780 by 468. JPEG may shift blue slightly, hence the
			// tolerance of 8, while red must be exactly 0.
			assertEquals(0, Color.red(shown.getPixel(390, 234)));
			assertEquals(255, Color.blue(shown.getPixel(390, 234)), 8);
			// No toast means neither path reported a load error.
			assertNull(lastToast());
		}
	}
}
