/*
 * Base class for the More menu tests. Each screen is reached by clicking its entry on a freshly
 * set-up MoreInfo_Main, the way a user would. Edit fields are filled by setting their text
 * directly.
 */
package com.talbelor.rccms.moreinfo;

import org.robolectric.Robolectric;

import android.app.Activity;
import android.widget.EditText;

import com.talbelor.rccms.AppTestCase;

/** The More menu's screens, each opened from its entry in MoreInfo_Main as the user does. */
abstract class MoreTestCase extends AppTestCase {

	static <T extends Activity> T open(int entry, Class<T> screen) {
		Robolectric.buildActivity(MoreInfo_Main.class).setup().get().findViewById(entry).performClick();
		return next(screen);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}
}
