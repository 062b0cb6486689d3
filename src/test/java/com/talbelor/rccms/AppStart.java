/*
 * A Robolectric run that walks from LogoActivity to the search screen and records each screen it
 * reaches. show gathers the visible TextView texts of the activity's window through a recursive
 * collect and prints them. It then measures, lays out and draws the window into a 480×800 bitmap
 * and writes it as a PNG named after the activity class.
 */
package com.talbelor.rccms;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The start command (mvn -Pstart test): the site's replacement and the app from its launcher
 * activity under Robolectric; each screen reached prints its visible texts and is drawn to
 * target/screens/NAME.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

	@Test
	public void start() throws Exception {
		// setup drives the logo activity through create, start and resume; next then waits for the
		// search screen that the logo screen starts.
		show(Robolectric.buildActivity(LogoActivity.class).setup().get());
		show(next(ZhiWeiSearchActivity.class));
	}

	static void show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		String name = activity.getClass().getSimpleName();
		System.out.println("== " + name + " ==" + texts);
		// Every window is laid out at a fixed 480×800, so all screenshots have the same size
		// whatever display Robolectric emulates.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   drawn to target/screens/" + name + ".png");
	}

	/**
	 * Depth-first, in child order. An invisible or gone view is skipped together with its whole
	 * subtree, so hidden texts are not printed.
	 */
	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.append("\n   ").append(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
