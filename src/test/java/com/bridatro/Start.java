/*
 * Replays the app's launch from the launcher as a device would, following each started activity
 * until Home is reached, then prints what Home shows. Each round builds the activity for the
 * pending Intent, idles the main looper and sleeps so that background loading can post its
 * results, then takes the next started Intent. When nothing was started, the loop waits again on
 * the same screen.
 */
package com.bridatro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start, with Robolectric playing the device: not one of the tests (its name matches
 * none of surefire's patterns), run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// The launcher Intent is resolved through the package manager and given an explicit class,
		// because buildActivity needs a concrete activity class.
		next.setClassName(context, context.getPackageManager().resolveActivity(next, 0).activityInfo.name);
		Activity screen = null;
		while (!(screen instanceof HomeActivity)) {
			if (next != null)
				screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
			next = shadowOf(screen).getNextStartedActivity();
		}
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dialog is printed only while it is still showing, such as the agreement or a network
		// error.
		if (dialog != null && dialog.isShowing())
			System.out.println("Dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
		for (int id : new int[] { R.id.button1_aftonbladet, R.id.button2_aftonbladet, R.id.button3_aftonbladet,
				R.id.button4_aftonbladet, R.id.button5_aftonbladet })
			System.out.println("Headline:\n" + ((Button) screen.findViewById(id)).getText() + "\n");
	}
}
