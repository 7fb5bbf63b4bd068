/*
 * Shows the history screen: one text view filled from an HTML string resource in a bundled font,
 * with the same options menu as the about screen. The menu switch matches the one in
 * AboutActivity, except that the history item does nothing here and the about item opens
 * AboutActivity.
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

public class HistoryActivity extends Activity{
    
    /**
     * Assigned only in the facebook case, right before it is passed to
     * HomeActivity.newFacebookIntent.
     */
    PackageManager pm;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf");
		TextView text = (TextView) findViewById(R.id.history_text);
        text.setText(Html.fromHtml(getString(R.string.history)));
		// Makes links in the rendered history text respond to taps; the layout must contain
		// history_text, or the lookup above yields null and these calls throw.
		text.setMovementMethod(LinkMovementMethod.getInstance());
		text.setTypeface(tf);
}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
		// Whether the menu appears depends on the base Activity's return value, after the shared
		// menu resource has been inflated into it.
		return super.onCreateOptionsMenu(menu);
	}
    
    	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.nipgl:
			final Intent site = new Intent(this, SiteActivity.class);
			startActivity(site);
			return true;
		case R.id.store:
			final Intent store = new Intent(this, StoreActivity.class);
			startActivity(store);
			return true;
		// Closes this activity, dropping back to whatever lies beneath it in the task.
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
		// Already on the history screen, so nothing is started and no duplicate is stacked.
		case R.id.history:
			return true;
		case R.id.mikz:
	    	final Intent mikz = new Intent(this, MikzActivity.class);
	    	startActivity(mikz);
	    	return true;
		case R.id.about:
        	final Intent about = new Intent(this, AboutActivity.class);
        	startActivity(about);
			return true;
		// Ids not listed here are reported as unhandled.
		default:
			return false;
		}
	}

}
