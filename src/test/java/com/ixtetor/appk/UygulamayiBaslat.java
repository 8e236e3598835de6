/*
 * Walks the launcher activity's view tree depth first and prints one line for each spinner item
 * and each text view that is visible along with all its parents.
 */
package com.ixtetor.appk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test (surefire leaves it out of the test run): launches the manifest's launcher
 * activity under Robolectric as a phone would, and prints what its main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class UygulamayiBaslat {

	@Test
	public void baslat() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest's launcher entry, so the printout follows
		// whichever activity that entry names.
		Intent acilis = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		Class<? extends Activity> ekran = Class.forName(acilis.getComponent().getClassName()).asSubclass(Activity.class);
		yazdir(Robolectric.buildActivity(ekran, acilis).setup().get().getWindow().getDecorView());
	}

	private void yazdir(View v) {
		// A view that is not VISIBLE is skipped together with all its children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Spinner is tested before ViewGroup because a Spinner is itself a ViewGroup and would
		// otherwise be walked as one.
		if (v instanceof Spinner) {
			Spinner s = (Spinner) v;
			for (int k = 0; k < s.getCount(); k++) {
				// The selected item prints with [v] and every other item with [ ].
				System.out.println((k == s.getSelectedItemPosition() ? "[v] " : "[ ] ") + s.getItemAtPosition(k));
			}
		} else if (v instanceof TextView) {
			TextView t = (TextView) v;
			// An empty view with a hint prints the hint in brackets, for example hint Name gives
			// [Name]; otherwise the text is printed, even when empty.
			System.out.println(t.getText().length() > 0 || t.getHint() == null ? t.getText() : "[" + t.getHint() + "]");
		} else if (v instanceof ViewGroup) {
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
				yazdir(((ViewGroup) v).getChildAt(k));
			}
		}
	}
}
