/*
 * Shows the main screen: five article rows, with text and images taken from static arrays on
 * SplashScreen, plus an options menu that leads to the app's other screens and to external pages.
 * onCreate shows the EULA and starts a background task that asks SplashScreen for scores and
 * stats. It then builds the rows only if the first title can be read; otherwise it restarts
 * SplashScreen. Each row's button and image open WebActivity with a one-based "link" extra, and a
 * failed launch shows a dialog that ends the process. When destroyed, the activity deletes its
 * cache directory.
 */
package com.bridatro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.ImageButton;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class HomeActivity extends Activity {

	/**
	 * Assigned in onOptionsItemSelected just before the Facebook intent is built; null until then.
	 */
	PackageManager pm;

	/**
	 * The activity as a Context, used by the dialog builder in alertDialog.
	 */
	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		SimpleEula eula = new SimpleEula(this);
		eula.show();
		// Runs SplashScreen.getScores and getStats off the UI thread. Nothing waits for the task,
		// so the rows below are built from whatever SplashScreen already holds.
		new ObtainMoreData().execute();
		try {
			// The equals(null) call dereferences titles[0]. A null titles array or a null first
			// entry throws NullPointerException, which sends the user back to SplashScreen instead
			// of building the rows.
			if (!SplashScreen.titles[0].equals(null)) {
				setButtonView();
			}
		} catch (NullPointerException npe) {
			Intent restart = new Intent(this, SplashScreen.class);
			startActivity(restart);
		}
	}

	/**
	 * Fills five fixed rows, indexes 0 to 4 of SplashScreen.images, titles, authors and times,
	 * into buttonN and imageN. The arrays must hold at least five entries, because onCreate only
	 * catches NullPointerException.
	 */
	public void setButtonView() {

		// Loaded once and shared by all five buttons.
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/Montserrat-Light.ttf");

		Button button1 = (Button) findViewById(R.id.button1_aftonbladet);
		ImageButton iv1 = (ImageButton) findViewById(R.id.image1_aftonbladet);
		iv1.setBackgroundDrawable(SplashScreen.images[0]);
		// A null image leaves the view with no background. The image view is then detached from
		// its parent, and the launcher icon is drawn at the left of the button so the row still
		// shows a picture.
		if (iv1.getBackground() == null) {
			((ViewManager) iv1.getParent()).removeView(iv1);
			button1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.launcher,
					0, 0, 0);
		}
		// Titles with four or more spaces are split onto two lines at the fourth space.
		int spaceOccurences = StringUtils.countMatches(SplashScreen.titles[0],
				StringUtils.SPACE);
		if (spaceOccurences >= 4) {
			// Example: for "a b c d e f" the fourth space is at index 7, so first is "a b c d" and
			// second is " e f", keeping its leading space. The button text becomes "a b c d\n e
			// f\n Written by: ...".
			int fourthSpaceIndex = StringUtils.ordinalIndexOf(
					SplashScreen.titles[0], StringUtils.SPACE, 4);

			String first = StringUtils.substring(SplashScreen.titles[0], 0,
					fourthSpaceIndex);
			String second = StringUtils.substring(SplashScreen.titles[0],
					fourthSpaceIndex);

			button1.setText(first + '\n' + second + "\n Written by: "
					+ SplashScreen.authors[0] + "\n Date: "
					+ SplashScreen.times[0]);
		} else {
			button1.setText(SplashScreen.titles[0] + "\n Written by: "
					+ SplashScreen.authors[0] + "\n Date: "
					+ SplashScreen.times[0]);
		}
		button1.setTypeface(tf);
		// The button and the image open the same page. The "link" extra is the one-based row
		// number, so "1" for index 0.
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent launchWebActivity = new Intent(HomeActivity.this,
							WebActivity.class);
					launchWebActivity.putExtra("link", "1");
					startActivity(launchWebActivity);
				} catch (Exception e) {
					// Any exception while starting WebActivity shows the no-link dialog instead.
					alertDialog();
				}
			}
		});
		iv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent launchWebActivity = new Intent(HomeActivity.this,
							WebActivity.class);
					launchWebActivity.putExtra("link", "1");
					startActivity(launchWebActivity);
				} catch (Exception e) {
					alertDialog();
				}
			}
		});

		// Same steps as the first row, using index 1 and link "2".
		Button button2 = (Button) findViewById(R.id.button2_aftonbladet);
		ImageButton iv2 = (ImageButton) findViewById(R.id.image2_aftonbladet);
		iv2.setBackgroundDrawable(SplashScreen.images[1]);
		if (iv2.getBackground() == null) {
			((ViewManager) iv2.getParent()).removeView(iv2);
			button2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.launcher,
					0, 0, 0);
		}
		spaceOccurences = StringUtils.countMatches(SplashScreen.titles[1],
				StringUtils.SPACE);
		if (spaceOccurences >= 4) {
			int fourthSpaceIndex = StringUtils.ordinalIndexOf(
					SplashScreen.titles[1], StringUtils.SPACE, 4);

			String first = StringUtils.substring(SplashScreen.titles[1], 0,
					fourthSpaceIndex);
			String second = StringUtils.substring(SplashScreen.titles[1],
					fourthSpaceIndex);

			button2.setText(first + '\n' + second + "\n Written by: "
					+ SplashScreen.authors[1] + "\n Date: "
					+ SplashScreen.times[1]);
		} else {
			button2.setText(SplashScreen.titles[1] + "\n Written by: "
					+ SplashScreen.authors[1] + "\n Date: "
					+ SplashScreen.times[1]);
		}
		button2.setTypeface(tf);
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent launchWebActivity = new Intent(HomeActivity.this,
							WebActivity.class);
					launchWebActivity.putExtra("link", "2");
					startActivity(launchWebActivity);
				} catch (Exception e) {
					alertDialog();
				}
			}
		});
		iv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent launchWebActivity = new Intent(HomeActivity.this,
							WebActivity.class);
					launchWebActivity.putExtra("link", "2");
					startActivity(launchWebActivity);
				} catch (Exception e) {
					alertDialog();
				}
			}
		});

		// Same steps using index 2 and link "3".
		Button button3 = (Button) findViewById(R.id.button3_aftonbladet);
		ImageButton iv3 = (ImageButton) findViewById(R.id.image3_aftonbladet);
		iv3.setBackgroundDrawable(SplashScreen.images[2]);
		if (iv3.getBackground() == null) {
			((ViewManager) iv3.getParent()).removeView(iv3);
			button3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.launcher,
					0, 0, 0);
		}
		spaceOccurences = StringUtils.countMatches(SplashScreen.titles[2],
				StringUtils.SPACE);
		if (spaceOccurences >= 4) {
			int fourthSpaceIndex = StringUtils.ordinalIndexOf(
					SplashScreen.titles[2], StringUtils.SPACE, 4);

			String first = StringUtils.substring(SplashScreen.titles[2], 0,
					fourthSpaceIndex);
			String second = StringUtils.substring(SplashScreen.titles[2],
					fourthSpaceIndex);

			button3.setText(first + '\n' + second + "\n Written by: "
					+ SplashScreen.authors[2] + "\n Date: "
					+ SplashScreen.times[2]);
		} else {
			button3.setText(SplashScreen.titles[2] + "\n Written by: "
					+ SplashScreen.authors[2] + "\n Date: "
					+ SplashScreen.times[2]);
		}
		button3.setTypeface(tf);
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent launchWebActivity = new Intent(HomeActivity.this,
							WebActivity.class);
					launchWebActivity.putExtra("link", "3");
					startActivity(launchWebActivity);
				} catch (Exception e) {
					alertDialog();
				}
			}
		});
		iv3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent launchWebActivity = new Intent(HomeActivity.this,
							WebActivity.class);
					launchWebActivity.putExtra("link", "3");
					startActivity(launchWebActivity);
				} catch (Exception e) {
					alertDialog();
				}
			}
		});

		// Same steps using index 3 and link "4".
		Button button4 = (Button) findViewById(R.id.button4_aftonbladet);
		ImageButton iv4 = (ImageButton) findViewById(R.id.image4_aftonbladet);
		iv4.setBackgroundDrawable(SplashScreen.images[3]);
		if (iv4.getBackground() == null) {
			((ViewManager) iv4.getParent()).removeView(iv4);
			button4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.launcher,
					0, 0, 0);
		}
		spaceOccurences = StringUtils.countMatches(SplashScreen.titles[3],
				StringUtils.SPACE);
		if (spaceOccurences >= 4) {
			int fourthSpaceIndex = StringUtils.ordinalIndexOf(
					SplashScreen.titles[3], StringUtils.SPACE, 4);

			String first = StringUtils.substring(SplashScreen.titles[3], 0,
					fourthSpaceIndex);
			String second = StringUtils.substring(SplashScreen.titles[3],
					fourthSpaceIndex);

			button4.setText(first + '\n' + second + "\n Written by: "
					+ SplashScreen.authors[3] + "\n Date: "
					+ SplashScreen.times[3]);
		} else {
			button4.setText(SplashScreen.titles[3] + "\n Written by: "
					+ SplashScreen.authors[3] + "\n Date: "
					+ SplashScreen.times[3]);
		}
		button4.setTypeface(tf);
		button4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent launchWebActivity = new Intent(HomeActivity.this,
							WebActivity.class);
					launchWebActivity.putExtra("link", "4");
					startActivity(launchWebActivity);
				} catch (Exception e) {
					alertDialog();
				}
			}
		});
		iv4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent launchWebActivity = new Intent(HomeActivity.this,
							WebActivity.class);
					launchWebActivity.putExtra("link", "4");
					startActivity(launchWebActivity);
				} catch (Exception e) {
					alertDialog();
				}
			}
		});

		// Same steps using index 4 and link "5".
		Button button5 = (Button) findViewById(R.id.button5_aftonbladet);
		ImageButton iv5 = (ImageButton) findViewById(R.id.image5_aftonbladet);
		iv5.setBackgroundDrawable(SplashScreen.images[4]);
		if (iv5.getBackground() == null) {
			((ViewManager) iv5.getParent()).removeView(iv5);
			button5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.launcher,
					0, 0, 0);
		}
		spaceOccurences = StringUtils.countMatches(SplashScreen.titles[4],
				StringUtils.SPACE);
		if (spaceOccurences >= 4) {
			int fourthSpaceIndex = StringUtils.ordinalIndexOf(
					SplashScreen.titles[4], StringUtils.SPACE, 4);

			String first = StringUtils.substring(SplashScreen.titles[4], 0,
					fourthSpaceIndex);
			String second = StringUtils.substring(SplashScreen.titles[4],
					fourthSpaceIndex);

			button5.setText(first + '\n' + second + "\n Written by: "
					+ SplashScreen.authors[4] + "\n Date: "
					+ SplashScreen.times[4]);
		} else {
			button5.setText(SplashScreen.titles[4] + "\n Written by: "
					+ SplashScreen.authors[4] + "\n Date: "
					+ SplashScreen.times[4]);
		}
		button5.setTypeface(tf);
		button5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent launchWebActivity = new Intent(HomeActivity.this,
							WebActivity.class);
					launchWebActivity.putExtra("link", "5");
					startActivity(launchWebActivity);
				} catch (Exception e) {
					alertDialog();
				}
			}
		});
		iv5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent launchWebActivity = new Intent(HomeActivity.this,
							WebActivity.class);
					launchWebActivity.putExtra("link", "5");
					startActivity(launchWebActivity);
				} catch (Exception e) {
					alertDialog();
				}
			}
		});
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
		// Each handled case returns true. Unknown ids fall to default and return false so the
		// framework can keep dispatching.
		case R.id.mikz:
			Intent mikz = new Intent(this, MikzActivity.class);
			startActivity(mikz);
			return true;
		case R.id.facebook:
			// The package manager lets newFacebookIntent choose between the installed app and the
			// web page.
			pm = getPackageManager();
			startActivity(newFacebookIntent(pm,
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

		// The entry for this screen is consumed without doing anything.
		case R.id.aftonbladet:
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

	@Override
	public void onBackPressed() {
		// Sends the whole task to the background instead of finishing, so the activity and its
		// built rows are still there when the user returns.
		moveTaskToBack(true);
	}

	@Override
	protected void onDestroy() {
		System.out.println("HomeActivity Destroyed");
		super.onDestroy();
		try {
			// Runs after the superclass call; any failure is only printed.
			trimCache(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Intent newFacebookIntent(PackageManager pm, String url) {
		Uri uri;
		try {
			pm.getPackageInfo("com.facebook.katana", 0);
			uri = Uri.parse("fb://facewebmodal/f?href=" + url);
		} catch (PackageManager.NameNotFoundException nnfe) {
			uri = Uri.parse(url);
		}
		return new Intent(Intent.ACTION_VIEW, uri);
	}

	/**
	 * Shown when a row's page cannot be opened. Pressing OK finishes the activity and then calls
	 * System.exit(0), which ends the whole process rather than just closing the dialog.
	 */
	public void alertDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("No Link Related");
		builder.setMessage(R.string.nolinkrelated);
		builder.setIcon(R.drawable.launcher);
		builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int id) {
				finish();
				System.exit(0);
			}
		});
		builder.show();
	}

	/**
	 * Does nothing when the cache directory is null or is not a directory. Any exception is
	 * printed, not thrown.
	 */
	public static void trimCache(Context context) {
		try {
			File dir = context.getCacheDir();
			if (dir != null && dir.isDirectory()) {
				deleteDir(dir);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes depth-first, children before their parent, since File.delete fails on a non-empty
	 * directory. The first child that fails stops the walk and returns false, leaving later
	 * siblings and the parent in place. For a plain file the loop is skipped and the file is
	 * deleted directly.
	 */
	public static boolean deleteDir(File dir) {

		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					System.out.println("Cache Not Deleted");
					return false;
				}
			}
		}
		// Printed once for each file or directory reached, before its own delete result is known.
		System.out.println("Cache Deleted");
		return dir.delete();
	}

	/**
	 * Fire-and-forget fetch: doInBackground returns null and no onPostExecute is defined, so no
	 * result reaches the UI.
	 */
	private class ObtainMoreData extends AsyncTask<Void, Void, ArrayList<String>> {
		@Override
		protected ArrayList<String> doInBackground(Void... arg0) {
			SplashScreen.getScores();
			SplashScreen.getStats();
			return null;
		}
	}
}
