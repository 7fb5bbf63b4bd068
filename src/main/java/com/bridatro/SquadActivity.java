/*
 * Builds a screen of five player profiles and wires up its controls. onCreate inflates the layout,
 * then attaches the paging listeners, applies fonts and statistic text, and attaches the
 * profile-link listeners, all looking up views by resource id. The statistic values come from
 * static arrays on SplashScreen, read by index 0 to 4 in the same fixed player order that the five
 * link buttons use. Every pair of arrow buttons pages through one shared ViewFlipper. The options
 * menu starts other activities, opens external addresses with ACTION_VIEW, or closes this screen.
 */
package com.bridatro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * The only instance state is the PackageManager field. All views are fetched again through
 * findViewById whenever a method needs them rather than being kept in fields.
 */
public class SquadActivity extends Activity {

	/**
	 * Stays null until the facebook menu item is chosen, then holds the package manager passed to
	 * HomeActivity.newFacebookIntent; nothing else in this class reads it.
	 */
	PackageManager pm;

	/**
	 * Runs once per activity instance, including when the system recreates it, so listeners, fonts
	 * and statistic text are all applied again from scratch each time.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the three setup calls, because every findViewById below searches this
		// inflated layout and gets null for any id it lacks.
		setContentView(R.layout.activity_squad);

		// The three setup calls touch different properties of the views (listeners versus fonts
		// and text), so their order among themselves does not change the result.
		setViewFlipper();

		setFontsAndValues();

		setButtonListeners();
	}

	/**
	 * Gives each of the five profile buttons a listener that opens WebActivity. The buttons differ
	 * only in the string passed under the extra "link".
	 */
	public void setButtonListeners() {

		Button end_xizt = (Button) findViewById(R.id.end_xizt);
		Button end_f0rest = (Button) findViewById(R.id.end_f0rest);
		Button end_getright = (Button) findViewById(R.id.end_getright);
		Button end_friberg = (Button) findViewById(R.id.end_friberg);
		Button end_allu = (Button) findViewById(R.id.end_allu);

		end_xizt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A new Intent is built on every click, so repeated taps can stack several
				// WebActivity instances unless the manifest's launch mode says otherwise.
				Intent launchWebActivity = new Intent(SquadActivity.this,
						WebActivity.class);
				// Only this short key string travels to WebActivity, not an address. The keys
				// follow the same first-to-fifth order as the statistic arrays, so the third
				// button sends "playerthree" and its statistics come from index 2.
				launchWebActivity.putExtra("link", "playerone");
				SquadActivity.this.startActivity(launchWebActivity);
			}
		});

		end_f0rest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent launchWebActivity = new Intent(SquadActivity.this,
						WebActivity.class);
				launchWebActivity.putExtra("link", "playertwo");
				SquadActivity.this.startActivity(launchWebActivity);
			}
		});

		end_getright.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent launchWebActivity = new Intent(SquadActivity.this,
						WebActivity.class);
				launchWebActivity.putExtra("link", "playerthree");
				SquadActivity.this.startActivity(launchWebActivity);
			}
		});

		end_friberg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent launchWebActivity = new Intent(SquadActivity.this,
						WebActivity.class);
				launchWebActivity.putExtra("link", "playerfour");
				SquadActivity.this.startActivity(launchWebActivity);
			}
		});

		end_allu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent launchWebActivity = new Intent(SquadActivity.this,
						WebActivity.class);
				launchWebActivity.putExtra("link", "playerfive");
				SquadActivity.this.startActivity(launchWebActivity);
			}
		});
	}

	/**
	 * Wires ten arrow buttons, a left and a right one for each player page, to one ViewFlipper.
	 * Which player's arrow is pressed does not matter; only the direction does.
	 */
	public void setViewFlipper() {
		Button bXiztLeft = (Button) findViewById(R.id.but_left_xizt);
		bXiztLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				// The flipper is looked up inside the handler on every click, not captured once.
				// Every handler uses the same id, so all arrows move the same flipper.
				ViewFlipper vf = (ViewFlipper) findViewById(R.id.viewflipper);
				// ViewFlipper wraps around at the ends: with five pages, going back from page 0
				// shows page 4.
				vf.showPrevious();
			}
		});

		Button bXiztRight = (Button) findViewById(R.id.but_right_xizt);
		bXiztRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				ViewFlipper vf = (ViewFlipper) findViewById(R.id.viewflipper);
				// Wraps the other way as well: going forward from page 4 of five returns to page
				// 0.
				vf.showNext();
			}
		});

		Button bf0restLeft = (Button) findViewById(R.id.but_left_f0rest);
		bf0restLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				ViewFlipper vf = (ViewFlipper) findViewById(R.id.viewflipper);
				vf.showPrevious();
			}
		});

		Button bf0restRight = (Button) findViewById(R.id.but_right_f0rest);
		bf0restRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				ViewFlipper vf = (ViewFlipper) findViewById(R.id.viewflipper);
				vf.showNext();
			}
		});

		Button bGetRightLeft = (Button) findViewById(R.id.but_left_getright);
		bGetRightLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				ViewFlipper vf = (ViewFlipper) findViewById(R.id.viewflipper);
				vf.showPrevious();
			}
		});

		Button bGetRightRight = (Button) findViewById(R.id.but_right_getright);
		bGetRightRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				ViewFlipper vf = (ViewFlipper) findViewById(R.id.viewflipper);
				vf.showNext();
			}
		});

		Button bFribergLeft = (Button) findViewById(R.id.but_left_friberg);
		bFribergLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				ViewFlipper vf = (ViewFlipper) findViewById(R.id.viewflipper);
				vf.showPrevious();
			}
		});

		Button bFribergRight = (Button) findViewById(R.id.but_right_friberg);
		bFribergRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				ViewFlipper vf = (ViewFlipper) findViewById(R.id.viewflipper);
				vf.showNext();
			}
		});

		Button bAlluLeft = (Button) findViewById(R.id.but_left_allu);
		bAlluLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				ViewFlipper vf = (ViewFlipper) findViewById(R.id.viewflipper);
				vf.showPrevious();
			}
		});

		Button bAlluRight = (Button) findViewById(R.id.but_right_allu);
		bAlluRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				ViewFlipper vf = (ViewFlipper) findViewById(R.id.viewflipper);
				vf.showNext();
			}
		});
	}

	/**
	 * Sets fonts on all labels, values and link buttons, and fills the kill, K/D, HS and rating
	 * values from the SplashScreen arrays. The name, date, place and role value views get only a
	 * font, so their text comes from the layout.
	 */
	public void setFontsAndValues() {
		// createFromAsset throws when the path is not found under the app's assets, so both font
		// files must exist there or the activity fails during onCreate.
		Typeface montserrat = Typeface.createFromAsset(getAssets(),
				"fonts/Montserrat-Regular.ttf");
		Typeface csFont = Typeface.createFromAsset(getAssets(),
				"fonts/cs_regular_0.ttf");

		// Only the five header views use the second font; every other text view and button in this
		// method uses the first.
		TextView header_xizt = (TextView) findViewById(R.id.playerName_xizt);
		TextView header_f0rest = (TextView) findViewById(R.id.playerName_f0rest);
		TextView header_getright = (TextView) findViewById(R.id.playerName_getright);
		TextView header_friberg = (TextView) findViewById(R.id.playerName_friberg);
		TextView header_allu = (TextView) findViewById(R.id.playerName_allu);

		header_xizt.setTypeface(csFont);
		header_f0rest.setTypeface(csFont);
		header_getright.setTypeface(csFont);
		header_friberg.setTypeface(csFont);
		header_allu.setTypeface(csFont);

		TextView totalKills_xizt = (TextView) findViewById(R.id.playerTotalKills_xizt);
		TextView totalKills_f0rest = (TextView) findViewById(R.id.playerTotalKills_f0rest);
		TextView totalKills_getright = (TextView) findViewById(R.id.playerTotalKills_getright);
		TextView totalKills_friberg = (TextView) findViewById(R.id.playerTotalKills_friberg);
		TextView totalKills_allu = (TextView) findViewById(R.id.playerTotalKills_allu);

		totalKills_xizt.setTypeface(montserrat);
		totalKills_f0rest.setTypeface(montserrat);
		totalKills_getright.setTypeface(montserrat);
		totalKills_friberg.setTypeface(montserrat);
		totalKills_allu.setTypeface(montserrat);

		TextView totalKillsValue_xizt = (TextView) findViewById(R.id.playerTotalKillsValue_xizt);
		TextView totalKillsValue_f0rest = (TextView) findViewById(R.id.playerTotalKillsValue_f0rest);
		TextView totalKillsValue_getright = (TextView) findViewById(R.id.playerTotalKillsValue_getright);
		TextView totalKillsValue_friberg = (TextView) findViewById(R.id.playerTotalKillsValue_friberg);
		TextView totalKillsValue_allu = (TextView) findViewById(R.id.playerTotalKillsValue_allu);

		totalKillsValue_xizt.setTypeface(montserrat);
		totalKillsValue_f0rest.setTypeface(montserrat);
		totalKillsValue_getright.setTypeface(montserrat);
		totalKillsValue_friberg.setTypeface(montserrat);
		totalKillsValue_allu.setTypeface(montserrat);

		// These values are read once while the screen is created; a later change to
		// SplashScreen.totalKills is not shown until the activity is built again. Each array needs
		// at least five entries, index 0 being the first player and 4 the fifth.
		totalKillsValue_xizt.setText(SplashScreen.totalKills[0]);
		totalKillsValue_f0rest.setText(SplashScreen.totalKills[1]);
		totalKillsValue_getright.setText(SplashScreen.totalKills[2]);
		totalKillsValue_friberg.setText(SplashScreen.totalKills[3]);
		totalKillsValue_allu.setText(SplashScreen.totalKills[4]);

		TextView kDRatio_xizt = (TextView) findViewById(R.id.playerKDRatio_xizt);
		TextView kDRatio_f0rest = (TextView) findViewById(R.id.playerKDRatio_f0rest);
		TextView kDRatio_getright = (TextView) findViewById(R.id.playerKDRatio_getright);
		TextView kDRatio_friberg = (TextView) findViewById(R.id.playerKDRatio_friberg);
		TextView kDRatio_allu = (TextView) findViewById(R.id.playerKDRatio_allu);

		kDRatio_xizt.setTypeface(montserrat);
		kDRatio_f0rest.setTypeface(montserrat);
		kDRatio_getright.setTypeface(montserrat);
		kDRatio_friberg.setTypeface(montserrat);
		kDRatio_allu.setTypeface(montserrat);

		TextView kDRatioValue_xizt = (TextView) findViewById(R.id.playerKDRatioValue_xizt);
		TextView kDRatioValue_f0rest = (TextView) findViewById(R.id.playerKDRatioValue_f0rest);
		TextView kDRatioValue_getright = (TextView) findViewById(R.id.playerKDRatioValue_getright);
		TextView kDRatioValue_friberg = (TextView) findViewById(R.id.playerKDRatioValue_friberg);
		TextView kDRatioValue_allu = (TextView) findViewById(R.id.playerKDRatioValue_allu);

		kDRatioValue_xizt.setTypeface(montserrat);
		kDRatioValue_f0rest.setTypeface(montserrat);
		kDRatioValue_getright.setTypeface(montserrat);
		kDRatioValue_friberg.setTypeface(montserrat);
		kDRatioValue_allu.setTypeface(montserrat);

		// Same index order as the kills: entry 1 goes to the second player's page.
		kDRatioValue_xizt.setText(SplashScreen.kDRatio[0]);
		kDRatioValue_f0rest.setText(SplashScreen.kDRatio[1]);
		kDRatioValue_getright.setText(SplashScreen.kDRatio[2]);
		kDRatioValue_friberg.setText(SplashScreen.kDRatio[3]);
		kDRatioValue_allu.setText(SplashScreen.kDRatio[4]);

		TextView hs_xizt = (TextView) findViewById(R.id.playerHS_xizt);
		TextView hs_f0rest = (TextView) findViewById(R.id.playerHS_f0rest);
		TextView hs_getright = (TextView) findViewById(R.id.playerHS_getright);
		TextView hs_friberg = (TextView) findViewById(R.id.playerHS_friberg);
		TextView hs_allu = (TextView) findViewById(R.id.playerHS_allu);

		hs_xizt.setTypeface(montserrat);
		hs_f0rest.setTypeface(montserrat);
		hs_getright.setTypeface(montserrat);
		hs_friberg.setTypeface(montserrat);
		hs_allu.setTypeface(montserrat);

		TextView hsValue_xizt = (TextView) findViewById(R.id.playerHSValue_xizt);
		TextView hsValue_f0rest = (TextView) findViewById(R.id.playerHSValue_f0rest);
		TextView hsValue_getright = (TextView) findViewById(R.id.playerHSValue_getright);
		TextView hsValue_friberg = (TextView) findViewById(R.id.playerHSValue_friberg);
		TextView hsValue_allu = (TextView) findViewById(R.id.playerHSValue_allu);

		hsValue_xizt.setTypeface(montserrat);
		hsValue_f0rest.setTypeface(montserrat);
		hsValue_getright.setTypeface(montserrat);
		hsValue_friberg.setTypeface(montserrat);
		hsValue_allu.setTypeface(montserrat);

		// Same five-entry rule applies to SplashScreen.hs.
		hsValue_xizt.setText(SplashScreen.hs[0]);
		hsValue_f0rest.setText(SplashScreen.hs[1]);
		hsValue_getright.setText(SplashScreen.hs[2]);
		hsValue_friberg.setText(SplashScreen.hs[3]);
		hsValue_allu.setText(SplashScreen.hs[4]);

		TextView hltv_xizt = (TextView) findViewById(R.id.playerHltvRating_xizt);
		TextView hltv_f0rest = (TextView) findViewById(R.id.playerHltvRating_f0rest);
		TextView hltv_getright = (TextView) findViewById(R.id.playerHltvRating_getright);
		TextView hltv_friberg = (TextView) findViewById(R.id.playerHltvRating_friberg);
		TextView hltv_allu = (TextView) findViewById(R.id.playerHltvRating_allu);

		hltv_xizt.setTypeface(montserrat);
		hltv_f0rest.setTypeface(montserrat);
		hltv_getright.setTypeface(montserrat);
		hltv_friberg.setTypeface(montserrat);
		hltv_allu.setTypeface(montserrat);

		TextView hltvValue_xizt = (TextView) findViewById(R.id.playerHltvRatingValue_xizt);
		TextView hltvValue_f0rest = (TextView) findViewById(R.id.playerHltvRatingValue_f0rest);
		TextView hltvValue_getright = (TextView) findViewById(R.id.playerHltvRatingValue_getright);
		TextView hltvValue_friberg = (TextView) findViewById(R.id.playerHltvRatingValue_friberg);
		TextView hltvValue_allu = (TextView) findViewById(R.id.playerHltvRatingValue_allu);

		hltvValue_xizt.setTypeface(montserrat);
		hltvValue_f0rest.setTypeface(montserrat);
		hltvValue_getright.setTypeface(montserrat);
		hltvValue_friberg.setTypeface(montserrat);
		hltvValue_allu.setTypeface(montserrat);

		// Same five-entry rule applies to SplashScreen.hltvRating, the last array read here.
		hltvValue_xizt.setText(SplashScreen.hltvRating[0]);
		hltvValue_f0rest.setText(SplashScreen.hltvRating[1]);
		hltvValue_getright.setText(SplashScreen.hltvRating[2]);
		hltvValue_friberg.setText(SplashScreen.hltvRating[3]);
		hltvValue_allu.setText(SplashScreen.hltvRating[4]);

		// From here on views get only a font and no setText call, so their text is whatever the
		// layout gives them.
		TextView name_xizt = (TextView) findViewById(R.id.playerFullName_xizt);
		TextView name_f0rest = (TextView) findViewById(R.id.playerFullName_f0rest);
		TextView name_getright = (TextView) findViewById(R.id.playerFullName_getright);
		TextView name_friberg = (TextView) findViewById(R.id.playerFullName_friberg);
		TextView name_allu = (TextView) findViewById(R.id.playerFullName_allu);

		name_xizt.setTypeface(montserrat);
		name_f0rest.setTypeface(montserrat);
		name_getright.setTypeface(montserrat);
		name_friberg.setTypeface(montserrat);
		name_allu.setTypeface(montserrat);

		TextView nameValue_xizt = (TextView) findViewById(R.id.playerFullNameValue_xizt);
		TextView nameValue_f0rest = (TextView) findViewById(R.id.playerFullNameValue_f0rest);
		TextView nameValue_getright = (TextView) findViewById(R.id.playerFullNameValue_getright);
		TextView nameValue_friberg = (TextView) findViewById(R.id.playerFullNameValue_friberg);
		TextView nameValue_allu = (TextView) findViewById(R.id.playerFullNameValue_allu);

		nameValue_xizt.setTypeface(montserrat);
		nameValue_f0rest.setTypeface(montserrat);
		nameValue_getright.setTypeface(montserrat);
		nameValue_friberg.setTypeface(montserrat);
		nameValue_allu.setTypeface(montserrat);

		TextView date_xizt = (TextView) findViewById(R.id.playerDate_xizt);
		TextView date_f0rest = (TextView) findViewById(R.id.playerDate_f0rest);
		TextView date_getright = (TextView) findViewById(R.id.playerDate_getright);
		TextView date_friberg = (TextView) findViewById(R.id.playerDate_friberg);
		TextView date_allu = (TextView) findViewById(R.id.playerDate_allu);

		date_xizt.setTypeface(montserrat);
		date_f0rest.setTypeface(montserrat);
		date_getright.setTypeface(montserrat);
		date_friberg.setTypeface(montserrat);
		date_allu.setTypeface(montserrat);

		TextView dateValue_xizt = (TextView) findViewById(R.id.playerDateValue_xizt);
		TextView dateValue_f0rest = (TextView) findViewById(R.id.playerDateValue_f0rest);
		TextView dateValue_getright = (TextView) findViewById(R.id.playerDateValue_getright);
		TextView dateValue_friberg = (TextView) findViewById(R.id.playerDateValue_friberg);
		TextView dateValue_allu = (TextView) findViewById(R.id.playerDateValue_allu);

		dateValue_xizt.setTypeface(montserrat);
		dateValue_f0rest.setTypeface(montserrat);
		dateValue_getright.setTypeface(montserrat);
		dateValue_friberg.setTypeface(montserrat);
		dateValue_allu.setTypeface(montserrat);

		TextView place_xizt = (TextView) findViewById(R.id.playerPlace_xizt);
		TextView place_f0rest = (TextView) findViewById(R.id.playerPlace_f0rest);
		TextView place_getright = (TextView) findViewById(R.id.playerPlace_getright);
		TextView place_friberg = (TextView) findViewById(R.id.playerPlace_friberg);
		TextView place_allu = (TextView) findViewById(R.id.playerPlace_allu);

		place_xizt.setTypeface(montserrat);
		place_f0rest.setTypeface(montserrat);
		place_getright.setTypeface(montserrat);
		place_friberg.setTypeface(montserrat);
		place_allu.setTypeface(montserrat);

		TextView placeValue_xizt = (TextView) findViewById(R.id.playerPlaceValue_xizt);
		TextView placeValue_f0rest = (TextView) findViewById(R.id.playerPlaceValue_f0rest);
		TextView placeValue_getright = (TextView) findViewById(R.id.playerPlaceValue_getright);
		TextView placeValue_friberg = (TextView) findViewById(R.id.playerPlaceValue_friberg);
		TextView placeValue_allu = (TextView) findViewById(R.id.playerPlaceValue_allu);

		placeValue_xizt.setTypeface(montserrat);
		placeValue_f0rest.setTypeface(montserrat);
		placeValue_getright.setTypeface(montserrat);
		placeValue_friberg.setTypeface(montserrat);
		placeValue_allu.setTypeface(montserrat);

		TextView role_xizt = (TextView) findViewById(R.id.playerRole_xizt);
		TextView role_f0rest = (TextView) findViewById(R.id.playerRole_f0rest);
		TextView role_getright = (TextView) findViewById(R.id.playerRole_getright);
		TextView role_friberg = (TextView) findViewById(R.id.playerRole_friberg);
		TextView role_allu = (TextView) findViewById(R.id.playerRole_allu);

		role_xizt.setTypeface(montserrat);
		role_f0rest.setTypeface(montserrat);
		role_getright.setTypeface(montserrat);
		role_friberg.setTypeface(montserrat);
		role_allu.setTypeface(montserrat);

		TextView roleValue_xizt = (TextView) findViewById(R.id.playerRoleValue_xizt);
		TextView roleValue_f0rest = (TextView) findViewById(R.id.playerRoleValue_f0rest);
		TextView roleValue_getright = (TextView) findViewById(R.id.playerRoleValue_getright);
		TextView roleValue_friberg = (TextView) findViewById(R.id.playerRoleValue_friberg);
		TextView roleValue_allu = (TextView) findViewById(R.id.playerRoleValue_allu);

		roleValue_xizt.setTypeface(montserrat);
		roleValue_f0rest.setTypeface(montserrat);
		roleValue_getright.setTypeface(montserrat);
		roleValue_friberg.setTypeface(montserrat);
		roleValue_allu.setTypeface(montserrat);

		// These are the same five buttons that setButtonListeners looks up. Setting their font
		// here does not affect the click listeners attached there.
		Button end_xizt = (Button) findViewById(R.id.end_xizt);
		Button end_f0rest = (Button) findViewById(R.id.end_f0rest);
		Button end_getright = (Button) findViewById(R.id.end_getright);
		Button end_friberg = (Button) findViewById(R.id.end_friberg);
		Button end_allu = (Button) findViewById(R.id.end_allu);

		end_xizt.setTypeface(montserrat);
		end_f0rest.setTypeface(montserrat);
		end_getright.setTypeface(montserrat);
		end_friberg.setTypeface(montserrat);
		end_allu.setTypeface(montserrat);
	}

	/**
	 * Inflates the menu resource into the menu the system supplies, then returns the base class
	 * result, which decides whether the menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Maps each menu id to an action and reports through the return value whether it was handled.
	 * The cases are independent, and each ends with break, so exactly one action runs per
	 * selection.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays false for ids matched by no case, so an unknown item is left to the rest of the
		// menu handling.
		boolean handled = false;

		switch (item.getItemId()) {
		case R.id.about: {
			Intent about = new Intent(SquadActivity.this, AboutActivity.class);
			SquadActivity.this.startActivity(about);
			handled = true;
			break;
		}
		case R.id.history: {
			Intent history = new Intent(SquadActivity.this,
					HistoryActivity.class);
			SquadActivity.this.startActivity(history);
			handled = true;
			break;
		}
		// Starts nothing and leaves handled false, so choosing this item does not consume the
		// event here.
		case R.id.squad: {
			handled = false;
			break;
		}
		case R.id.sponsors: {
			Intent sponsors = new Intent(SquadActivity.this,
					SponsorsActivity.class);
			SquadActivity.this.startActivity(sponsors);
			handled = true;
			break;
		}
		case R.id.latest_scores: {
			Intent scores = new Intent(SquadActivity.this,
					ScoresActivity.class);
			SquadActivity.this.startActivity(scores);
			handled = true;
			break;
		}
		case R.id.store: {
			Intent store = new Intent(SquadActivity.this, StoreActivity.class);
			SquadActivity.this.startActivity(store);
			handled = true;
			break;
		}
		// Unlike the other cases this one has no braces, so site is declared in the scope of the
		// whole switch; a later case declaring a variable named site would not compile.
		case R.id.nipgl:
			Intent site = new Intent(this, SiteActivity.class);
			startActivity(site);
			handled = true;
			break;
		case R.id.aftonbladet:
			// Closes this activity and returns to whatever is below it on the back stack; nothing
			// new is started.
			finish();
			handled = true;
			break;
		case R.id.linkedin: {
			// ACTION_VIEW with an https URI lets the system choose an installed app or browser
			// able to show it, and the same pattern repeats for the next three items.
			Uri linkedinUri = Uri
					.parse("https://www.linkedin.com/company/example-team");
			Intent linkedinIntent = new Intent(Intent.ACTION_VIEW, linkedinUri);
			SquadActivity.this.startActivity(linkedinIntent);
			handled = true;
			break;
		}
		case R.id.instagram: {
			Uri instagramUri = Uri.parse("http://instagram.com/exampleteam");
			Intent instagramIntent = new Intent(Intent.ACTION_VIEW, instagramUri);
			SquadActivity.this.startActivity(instagramIntent);
			handled = true;
			break;
		}
		case R.id.youtube: {
			Uri youtubeUri = Uri
					.parse("https://www.youtube.com/user/ExampleTeamChannel");
			Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, youtubeUri);
			SquadActivity.this.startActivity(youtubeIntent);
			handled = true;
			break;
		}
		case R.id.twitter: {
			Uri twitterUri = Uri.parse("https://twitter.com/ExampleTeam");
			Intent twitterIntent = new Intent(Intent.ACTION_VIEW, twitterUri);
			SquadActivity.this.startActivity(twitterIntent);
			handled = true;
			break;
		}
		case R.id.facebook: {
			// Fetched here, just before use, and then stored in the field, which keeps only the
			// latest value.
			pm = getPackageManager();
			SquadActivity.this.startActivity(HomeActivity.newFacebookIntent(pm,
					"https://www.facebook.com/ExampleTeam"));
			handled = true;
			break;
		}
		// Opens MikzActivity the same way as the other in-app screens, with a plain explicit
		// Intent and no extras.
		case R.id.mikz: {
			Intent mikz = new Intent(SquadActivity.this, MikzActivity.class);
			SquadActivity.this.startActivity(mikz);
			handled = true;
			break;
		}
		}

		// True for every case that started an activity or finished this one, and false only for
		// the squad item and unmatched ids.
		return handled;
	}
}
