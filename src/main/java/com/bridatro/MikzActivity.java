/*
 * Shows an HTML text with tappable links and two buttons for another app's package. The first
 * button opens that package's store listing. The second launches the app if a scan of installed
 * applications finds it, or shows a dialog if not. The options menu mirrors HomeActivity's and
 * reuses its newFacebookIntent helper; here the mikz entry does nothing and the aftonbladet entry
 * finishes this activity.
 */
package com.bridatro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

public class MikzActivity extends Activity {

	/**
	 * Set by isPackageExisted and by the Facebook menu case before use.
	 */
	PackageManager pm;

	/**
	 * The activity as a Context for the not-installed dialog builder.
	 */
	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mikz);
		setProperties();
	}

	public void setProperties() {

		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/Montserrat-Regular.ttf");

		TextView text = (TextView) findViewById(R.id.mikz);
		text.setTypeface(tf);
		// Html.fromHtml turns the string resource's markup into styled text, and
		// LinkMovementMethod makes its links respond to taps.
		text.setText(Html.fromHtml(getString(R.string.mikz)));
		text.setMovementMethod(LinkMovementMethod.getInstance());

		Button download = (Button) findViewById(R.id.download);
		download.setTypeface(tf);
		download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The market: scheme opens the store listing for this package id; without a store
				// app the listing opens on the web.
				Intent goToStore = new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=com.mikz.androidapp"));
				try {
					startActivity(goToStore);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id=com.mikz.androidapp")));
				}
			}
		});
		Button open = (Button) findViewById(R.id.openInDevice);
		open.setTypeface(tf);
		open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The launch intent is requested only after the scan finds the package; it is null,
				// and nothing starts, when the package has no launcher activity. When the scan finds
				// nothing, a dialog explains it is not installed.
				if (isPackageExisted("com.mikz.androidapp")) {
					Intent openMikz = getPackageManager()
							.getLaunchIntentForPackage("com.mikz.androidapp");
					if (openMikz != null)
						startActivity(openMikz);
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							context);
					builder.setTitle("Mikz Not Installed");
					builder.setMessage(R.string.mikznotfound);
					builder.setIcon(R.drawable.warning);
					builder.setNeutralButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();
								}
							});
					builder.show();
				}
			}
		});
	}

	/**
	 * Scans getInstalledApplications(0) in order and stops at the first exact, case-sensitive
	 * package name match. Returns false when nothing matches, including when the list is empty.
	 */
	public boolean isPackageExisted(String targetPackage) {
		pm = getPackageManager();
		boolean found = false;
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		for (ApplicationInfo packageInfo : packages) {
			if (packageInfo.packageName.equals(targetPackage)) {
				found = true;
				break;
			}
		}
		return found;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle item selection
		switch (item.getItemId()) {
		case R.id.mikz:
			// Returns false for this screen's own entry, so nothing starts.
			return false;
		case R.id.facebook:
			pm = getPackageManager();
			// Reuses the static helper so the app-or-web choice is the same as on the home screen.
			startActivity(HomeActivity.newFacebookIntent(pm,
					"https://www.facebook.com/NipGaming"));
			return true;
		case R.id.twitter:
			Uri twitterUri = Uri.parse("https://twitter.com/NiPGaming");
			Intent twitterIntent = new Intent(Intent.ACTION_VIEW, twitterUri);
			startActivity(twitterIntent);
			return true;
		case R.id.youtube:
			Uri youtubeUri = Uri
					.parse("https://www.youtube.com/user/NiPGamingOfficial");
			Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, youtubeUri);
			startActivity(youtubeIntent);
			return true;

		case R.id.instagram:
			Uri instagramUri = Uri.parse("http://instagram.com/bridatro");
			Intent instagramIntent = new Intent(Intent.ACTION_VIEW,
					instagramUri);
			startActivity(instagramIntent);
			return true;

		case R.id.linkedin:
			Uri linkedinUri = Uri
					.parse("https://www.linkedin.com/company/ninjas-in-pyjamas-ab");
			Intent linkedinIntent = new Intent(Intent.ACTION_VIEW, linkedinUri);
			startActivity(linkedinIntent);
			return true;
		case R.id.aftonbladet:
			// finish returns to the activity below in the back stack rather than starting a new
			// one.
			finish();
			return true;
		case R.id.nipgl:
			Intent site = new Intent(this, SiteActivity.class);
			startActivity(site);
			return true;
		case R.id.store:
			Intent store = new Intent(this, StoreActivity.class);
			startActivity(store);
			return true;
		case R.id.latest_scores:
			Intent scores = new Intent(this, ScoresActivity.class);
			startActivity(scores);
			return true;
		case R.id.sponsors:
			Intent sponsors = new Intent(this, SponsorsActivity.class);
			startActivity(sponsors);
			return true;
		case R.id.squad:
			Intent squad = new Intent(this, SquadActivity.class);
			startActivity(squad);
			return true;
		case R.id.history:
			Intent history = new Intent(this, HistoryActivity.class);
			startActivity(history);
			return true;
		case R.id.about:
			Intent about = new Intent(this, AboutActivity.class);
			startActivity(about);
			return true;
		default:
			return false;
		}
	}
}
