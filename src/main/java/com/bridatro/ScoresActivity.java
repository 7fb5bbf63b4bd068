/*
 * Shows a fixed table of eight recent matches, filling each cell from static arrays held by
 * SplashScreen, and provides the app-wide options menu. onCreate loads the layout, then setData
 * copies the date, both teams, map and event for array indices 0 to 7 into the table and styles
 * it, and only after that does warnIfNotLoaded check whether the data has arrived. The activity
 * holds no match data of its own. Within this class setData is called only from onCreate, so
 * values that reach SplashScreen later do not appear until the activity is created again.
 */
package com.bridatro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ScoresActivity extends Activity {

	/**
	 * Set only in the Facebook menu branch and used only there, so it stays null until that item
	 * is first chosen.
	 */
	PackageManager pm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scores);
		// setData runs first, so the table is filled before any warning toast appears; both
		// methods read the same SplashScreen arrays.
		setData(); warnIfNotLoaded();
	}
	
	/**
	 * Judges the whole data set by one value: events[7], the eighth and last row that setData
	 * fills. A null entry and a thrown exception both end in the same long toast, so the user sees
	 * one message either way.
	 */
	public void warnIfNotLoaded() {
		// a missing last entry throws here and is reported by the catch below
		try {
		if(SplashScreen.events[7].equals(null)) {
        	Toast.makeText(this.getApplicationContext(), "Scores are not loaded yet, please try again in a few seconds!", Toast.LENGTH_LONG).show();
        }
		} catch (NullPointerException e) {
			Toast.makeText(this.getApplicationContext(), "Scores are not loaded yet, please try again in a few seconds!", Toast.LENGTH_LONG).show();
		}
	}
	
public void setData()
{
	// Stretching every column makes the five columns share the full table width instead of each
	// fitting only its text.
	TableLayout table = (TableLayout)findViewById(R.id.ScoresTable);
	table.setStretchAllColumns(true);
	
	// Regular goes on the five header labels and Light on all forty data cells; each call loads
	// the font file from the assets again.
	Typeface tf_r = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf");
	Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Light.ttf");
	Configuration config = getResources().getConfiguration();
	
	// These are the header labels, one per column; they are restyled below but their text is not
	// changed. In the cell names that follow, the first digit is the row (1 to 8, with array index
	// one less) and the second is the column (1 date, 2 first team, 3 second team, 4 map, 5
	// event), so c53 shows teams2[4].
	TextView date = (TextView)findViewById(R.id.date);
	TextView team1 = (TextView)findViewById(R.id.team1);
	TextView team2 = (TextView)findViewById(R.id.team2);
	TextView map = (TextView)findViewById(R.id.map);
	TextView event = (TextView)findViewById(R.id.event);
	TextView c11 = (TextView)findViewById(R.id.c11);
	TextView c12 = (TextView)findViewById(R.id.c12);
	TextView c13 = (TextView)findViewById(R.id.c13);
	TextView c14 = (TextView)findViewById(R.id.c14);
	TextView c15 = (TextView)findViewById(R.id.c15);
	TextView c21 = (TextView)findViewById(R.id.c21);
	TextView c22 = (TextView)findViewById(R.id.c22);
	TextView c23 = (TextView)findViewById(R.id.c23);
	TextView c24 = (TextView)findViewById(R.id.c24);
	TextView c25 = (TextView)findViewById(R.id.c25);
	TextView c31 = (TextView)findViewById(R.id.c31);
	TextView c32 = (TextView)findViewById(R.id.c32);
	TextView c33 = (TextView)findViewById(R.id.c33);
	TextView c34 = (TextView)findViewById(R.id.c34);
	TextView c35 = (TextView)findViewById(R.id.c35);
	TextView c41 = (TextView)findViewById(R.id.c41);
	TextView c42 = (TextView)findViewById(R.id.c42);
	TextView c43 = (TextView)findViewById(R.id.c43);
	TextView c44 = (TextView)findViewById(R.id.c44);
	TextView c45 = (TextView)findViewById(R.id.c45);
	TextView c51 = (TextView)findViewById(R.id.c51);
	TextView c52 = (TextView)findViewById(R.id.c52);
	TextView c53 = (TextView)findViewById(R.id.c53);
	TextView c54 = (TextView)findViewById(R.id.c54);
	TextView c55 = (TextView)findViewById(R.id.c55);
	TextView c61 = (TextView)findViewById(R.id.c61);
	TextView c62 = (TextView)findViewById(R.id.c62);
	TextView c63 = (TextView)findViewById(R.id.c63);
	TextView c64 = (TextView)findViewById(R.id.c64);
	TextView c65 = (TextView)findViewById(R.id.c65);
	TextView c71 = (TextView)findViewById(R.id.c71);
	TextView c72 = (TextView)findViewById(R.id.c72);
	TextView c73 = (TextView)findViewById(R.id.c73);
	TextView c74 = (TextView)findViewById(R.id.c74);
	TextView c75 = (TextView)findViewById(R.id.c75);
	TextView c81 = (TextView)findViewById(R.id.c81);
	TextView c82 = (TextView)findViewById(R.id.c82);
	TextView c83 = (TextView)findViewById(R.id.c83);
	TextView c84 = (TextView)findViewById(R.id.c84);
	TextView c85 = (TextView)findViewById(R.id.c85);
	
	// An index past an array's end throws here. That exception is not caught by warnIfNotLoaded.
	c11.setText(SplashScreen.scoreDates[0]);
	c21.setText(SplashScreen.scoreDates[1]);
	c31.setText(SplashScreen.scoreDates[2]);
	c41.setText(SplashScreen.scoreDates[3]);
	c51.setText(SplashScreen.scoreDates[4]);
	c61.setText(SplashScreen.scoreDates[5]);
	c71.setText(SplashScreen.scoreDates[6]);
	c81.setText(SplashScreen.scoreDates[7]);
	
	// Column 2 takes the first team of each row from teams1 in the same order as the dates, so one
	// array index across all five arrays describes one match.
	c12.setText(SplashScreen.teams1[0]);
	c22.setText(SplashScreen.teams1[1]);
	c32.setText(SplashScreen.teams1[2]);
	c42.setText(SplashScreen.teams1[3]);
	c52.setText(SplashScreen.teams1[4]);
	c62.setText(SplashScreen.teams1[5]);
	c72.setText(SplashScreen.teams1[6]);
	c82.setText(SplashScreen.teams1[7]);
	
	c13.setText(SplashScreen.teams2[0]);
	c23.setText(SplashScreen.teams2[1]);
	c33.setText(SplashScreen.teams2[2]);
	c43.setText(SplashScreen.teams2[3]);
	c53.setText(SplashScreen.teams2[4]);
	c63.setText(SplashScreen.teams2[5]);
	c73.setText(SplashScreen.teams2[6]);
	c83.setText(SplashScreen.teams2[7]);
	
	c14.setText(SplashScreen.maps[0]);
	c24.setText(SplashScreen.maps[1]);
	c34.setText(SplashScreen.maps[2]);
	c44.setText(SplashScreen.maps[3]);
	c54.setText(SplashScreen.maps[4]);
	c64.setText(SplashScreen.maps[5]);
	c74.setText(SplashScreen.maps[6]);
	c84.setText(SplashScreen.maps[7]);
	
	// Column 5 reads events[7] last, the same entry that warnIfNotLoaded inspects after this
	// method returns.
	c15.setText(SplashScreen.events[0]);
	c25.setText(SplashScreen.events[1]);
	c35.setText(SplashScreen.events[2]);
	c45.setText(SplashScreen.events[3]);
	c55.setText(SplashScreen.events[4]);
	c65.setText(SplashScreen.events[5]);
	c75.setText(SplashScreen.events[6]);
	c85.setText(SplashScreen.events[7]);
	
	// Masking screenLayout isolates the size bucket; only small and normal screens get the smaller
	// text, while large and extra-large screens keep the size set in the layout.
	if((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL
			|| (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
	{
		// setTextSize with a plain number reads 11 as scaled pixels, so the user's font scale
		// still applies on top of it.
		c11.setTextSize(11); c12.setTextSize(11); c13.setTextSize(11); c14.setTextSize(11); c15.setTextSize(11);
		c21.setTextSize(11); c22.setTextSize(11); c23.setTextSize(11); c24.setTextSize(11); c25.setTextSize(11);
		c31.setTextSize(11); c32.setTextSize(11); c33.setTextSize(11); c34.setTextSize(11); c35.setTextSize(11);
		c41.setTextSize(11); c42.setTextSize(11); c43.setTextSize(11); c44.setTextSize(11); c45.setTextSize(11);
		c51.setTextSize(11); c52.setTextSize(11); c53.setTextSize(11); c54.setTextSize(11); c55.setTextSize(11);
		c61.setTextSize(11); c62.setTextSize(11); c63.setTextSize(11); c64.setTextSize(11); c65.setTextSize(11);
		c71.setTextSize(11); c72.setTextSize(11); c73.setTextSize(11); c74.setTextSize(11); c75.setTextSize(11);
		c81.setTextSize(11); c82.setTextSize(11); c83.setTextSize(11); c84.setTextSize(11); c85.setTextSize(11);
	}
	
	// The fonts change only the typeface, so running this after the text and size calls leaves
	// those untouched.
	date.setTypeface(tf_r);
	team1.setTypeface(tf_r);
	team2.setTypeface(tf_r);
	map.setTypeface(tf_r);
	event.setTypeface(tf_r);
	c11.setTypeface(tf);
	c21.setTypeface(tf);
	c31.setTypeface(tf);
	c41.setTypeface(tf);
	c51.setTypeface(tf);
	c61.setTypeface(tf);
	c71.setTypeface(tf);
	c81.setTypeface(tf);
	c12.setTypeface(tf);
	c22.setTypeface(tf);
	c32.setTypeface(tf);
	c42.setTypeface(tf);
	c52.setTypeface(tf);
	c62.setTypeface(tf);
	c72.setTypeface(tf);
	c82.setTypeface(tf);
	c13.setTypeface(tf);
	c23.setTypeface(tf);
	c33.setTypeface(tf);
	c43.setTypeface(tf);
	c53.setTypeface(tf);
	c63.setTypeface(tf);
	c73.setTypeface(tf);
	c83.setTypeface(tf);
	c14.setTypeface(tf);
	c24.setTypeface(tf);
	c34.setTypeface(tf);
	c44.setTypeface(tf);
	c54.setTypeface(tf);
	c64.setTypeface(tf);
	c74.setTypeface(tf);
	c84.setTypeface(tf);
	c15.setTypeface(tf);
	c25.setTypeface(tf);
	c35.setTypeface(tf);
	c45.setTypeface(tf);
	c55.setTypeface(tf);
	c65.setTypeface(tf);
	c75.setTypeface(tf);
	c85.setTypeface(tf);
}
	
/**
 * This menu resource is shared with other screens; the item that leads to this screen is handled
 * as a no-op in onOptionsItemSelected.
 */
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.menu, menu);
	return super.onCreateOptionsMenu(menu);
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	// Stays false for the scores item and for any id not listed, which tells the framework that
	// the selection was not handled here.
	boolean status = false;
	int itemID = item.getItemId();
	switch (itemID) {
	case R.id.store:
		Intent store = new Intent(ScoresActivity.this, StoreActivity.class);
		startActivity(store);
		return true;
	// This is already the scores screen, so nothing is started.
	case R.id.latest_scores:
		status = false;
		break;
	case R.id.facebook:
		pm = getPackageManager();
		// HomeActivity builds the Facebook intent from the package manager and the page address,
		// and this branch starts whatever intent it returns.
		startActivity(HomeActivity.newFacebookIntent(pm, "https://www.facebook.com/ExampleTeam"));
		return true;
	case R.id.twitter:
		// This link and the ones that follow open the page with a plain view intent, leaving the
		// choice of app or browser to the system.
		Uri twitter = Uri
				.parse("https://twitter.com/ExampleTeam");
		Intent tweet = new Intent(Intent.ACTION_VIEW, twitter);
		startActivity(tweet);
		return true;
	case R.id.youtube:
		Uri ytube = Uri
				.parse("https://www.youtube.com/user/ExampleTeamOfficial");
		Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, ytube);
		startActivity(youtubeIntent);
		return true;
	case R.id.instagram:
		Uri instagram = Uri
				.parse("http://instagram.com/exampleteam");
		Intent instagramIntent = new Intent(Intent.ACTION_VIEW, instagram);
		startActivity(instagramIntent);
		return true;
	case R.id.linkedin:
		Uri linkedin = Uri
				.parse("https://www.linkedin.com/company/example-team");
		Intent linkedinIntent = new Intent(Intent.ACTION_VIEW, linkedin);
		startActivity(linkedinIntent);
		return true;
	case R.id.mikz:
		Intent mikz = new Intent(ScoresActivity.this, MikzActivity.class);
		startActivity(mikz);
		return true;
	// Finishes this screen instead of starting a new one, returning to whichever activity is below
	// it in the back stack.
	case R.id.aftonbladet:
		ScoresActivity.this.finish();
		return true;
	case R.id.nipgl:
		Intent site = new Intent(ScoresActivity.this, SiteActivity.class);
		startActivity(site);
		return true;
	case R.id.sponsors:
		Intent sponsors = new Intent(ScoresActivity.this, SponsorsActivity.class);
		startActivity(sponsors);
		return true;
	case R.id.squad:
		Intent squad = new Intent(ScoresActivity.this, SquadActivity.class);
		startActivity(squad);
		return true;
	case R.id.history:
		Intent history = new Intent(ScoresActivity.this, HistoryActivity.class);
		startActivity(history);
		return true;
	case R.id.about:
		Intent about = new Intent(ScoresActivity.this, AboutActivity.class);
		startActivity(about);
		return true;
	}
	// Reached only through the scores item or an unlisted id; every other case returns true
	// directly.
	return status;
}
}
