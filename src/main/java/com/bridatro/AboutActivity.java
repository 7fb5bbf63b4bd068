/*
 * Shows the about screen by filling three text views from HTML string resources in a bundled font.
 * It shares its options menu with HistoryActivity. onCreate sets up the views once. The menu is
 * inflated from the shared menu resource, and each selection goes through a single switch on the
 * item id that opens another activity or an external profile page.
 */
package com.bridatro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

public class AboutActivity extends Activity {

	/**
	 * Set only when the facebook item is chosen, just before it is handed to
	 * HomeActivity.newFacebookIntent; it stays null until then.
	 */
	PackageManager pm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		TextView prologue = (TextView) findViewById(R.id.prologue);
		TextView licence = (TextView)findViewById(R.id.licence); 
		TextView eula = (TextView)findViewById(R.id.eula);
		// The font asset must exist in the package, or loading throws; one instance is shared by
		// all three views.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf");
		
		prologue.setText(Html.fromHtml(getString(R.string.about_developers)));
		// Without a link movement method, links in the rendered HTML would show but would not
		// react to taps.
		prologue.setMovementMethod(LinkMovementMethod.getInstance());
		prologue.setTypeface(tf);
		
		licence.setText(Html.fromHtml(getString(R.string.licence)));
		licence.setMovementMethod(LinkMovementMethod.getInstance());
		licence.setTypeface(tf);
		
		// The eula view keeps whatever text the layout gives it; only its font is changed here.
		eula.setTypeface(tf);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Handles choices in the main menu.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning true marks the item as handled. The about case starts nothing, since this
		// screen is already in front, and the aftonbladet item closes this activity via finish().
		// Unmatched ids return false so the framework can keep processing the selection.
		switch (item.getItemId()) {
		case R.id.nipgl:
			final Intent site = new Intent(this, SiteActivity.class);
			startActivity(site);
			return true;
		case R.id.store:
			final Intent store = new Intent(this, StoreActivity.class);
			startActivity(store);
			return true;
		case R.id.aftonbladet:
			finish();
			return true;
		case R.id.instagram:
			final Uri insta = Uri.parse("http://instagram.com/exampleteam");
			final Intent instagram = new Intent(Intent.ACTION_VIEW, insta);
			startActivity(instagram);
			return true;
		case R.id.linkedin:
			final Uri linked_in = Uri.parse("https://www.linkedin.com/company/example-team");
			final Intent linkedin = new Intent(Intent.ACTION_VIEW, linked_in);
			startActivity(linkedin);
			return true;
		case R.id.facebook:
			pm = getPackageManager();
			startActivity(HomeActivity.newFacebookIntent(pm, "https://www.facebook.com/ExampleTeam"));
			return true;
		case R.id.twitter:
			final Uri twitter = Uri.parse("https://twitter.com/ExampleTeam");
			final Intent twit = new Intent(Intent.ACTION_VIEW, twitter);
			startActivity(twit);
			return true;
		case R.id.youtube:
		    final Uri you_tube = Uri.parse("https://www.youtube.com/user/ExampleTeamChannel");
		    final Intent youtube = new Intent(Intent.ACTION_VIEW, you_tube);
		    startActivity(youtube);
			return true;
		case R.id.latest_scores:
			final Intent scores = new Intent(this, ScoresActivity.class);
			startActivity(scores);
			return true;
		case R.id.squad:
			final Intent squad = new Intent(this, SquadActivity.class);
			startActivity(squad);
			return true;
		case R.id.sponsors:
			final Intent sponsors = new Intent(this, SponsorsActivity.class);
			startActivity(sponsors);
			return true;
		case R.id.history:
			final Intent history = new Intent(this, HistoryActivity.class);
			startActivity(history);
			return true;
		case R.id.mikz:
	    	final Intent mikz = new Intent(this, MikzActivity.class);
	    	startActivity(mikz);
	    	return true;
		case R.id.about:
			return true;
		default:
			return false;
		}
	}

}
