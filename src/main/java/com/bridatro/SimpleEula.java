/*
 * Shows a licence dialog from show() that cannot be cancelled, and returns at once if the default
 * preferences already hold the accepted flag. Accept stores the flag and dismisses the dialog.
 * Decline finishes the activity passed to the constructor.
 */
package com.bridatro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Shows the licence agreement on top of an activity until the user accepts it. The acceptance is
 * kept in the app's default SharedPreferences, so later starts show nothing.
 */
public class SimpleEula {

	static final String EULA_ACCEPTED = "eulaAccepted";

	Activity activity;

	public SimpleEula(Activity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	public void show() {
		// The flag is read again on every call, so once it is stored, any later show() on any
		// activity returns before building a dialog.
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		if (prefs.getBoolean(EULA_ACCEPTED, false))
			return;

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.app_name);
		builder.setMessage(R.string.eula);
		// The dialog cannot be cancelled, so the user has to pick Accept or Decline.
		builder.setCancelable(false);
		builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// commit() writes synchronously, so the flag is on disk before the dialog goes
				// away and before any next show() reads it.
				prefs.edit().putBoolean(EULA_ACCEPTED, true).commit();
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// Decline stores nothing, so the same dialog comes back on the next show().
				activity.finish();
			}
		});
		builder.show();
	}
}
