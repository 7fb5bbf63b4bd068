/*
 * Builds a spotlight screen of three cover buttons with titles drawn over them in a two-column
 * grid sized from the display width, and provides the shared options menu. setCovers reads the
 * covers and titles from SplashScreen's static arrays. Tapping a cover opens WebActivity with a
 * link key that names the spotlight chosen. Missing data or a failed launch goes through
 * alertDialog, whose OK button finishes the activity and ends the process.
 */
package com.bridatro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.TextView;

public class SiteActivity extends Activity {
	
    /**
     * Holds the activity as a Context for alertDialog's builder; it refers to this instance for
     * its whole life.
     */
    Context context = this;
    PackageManager pm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_site);
		setCovers();
	}

	/**
	 * The lint warning is suppressed because the titles are upper-cased with the device's default
	 * locale.
	 */
	@SuppressLint("DefaultLocale")
	public void setCovers()
    {	
		try {
			
        // Every size comes from the display width in pixels, with integer division. For a width of
        // 1080: half is 540 and quarter is 270. The top cover is 1080 - 67 = 1013 wide and 270 +
        // 67 = 337 high. Each lower cover is 540 - 33 = 507 wide and 270 high.
        Point size = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(size);
        int screenWidth = size.x;
        int halfScreenWidth = (int) (screenWidth * 0.5);
        int quarterScreenWidth = (int) (halfScreenWidth * 0.5);
        
        // The top cover spans rows 0 and 1 across both columns; the two smaller covers sit side by
        // side in row 2.
        GridLayout.Spec row1 = GridLayout.spec(0, 2);
        GridLayout.Spec row2 = GridLayout.spec(2);
        GridLayout.Spec col0 = GridLayout.spec(0);
        GridLayout.Spec col1 = GridLayout.spec(1);
        GridLayout.Spec colspan2 = GridLayout.spec(0, 2);
        
        GridLayout gridLayout = (GridLayout) findViewById(R.id.spotlight);
        gridLayout.setColumnCount(2);
        gridLayout.setRowCount(15);
        ImageButton ib1 = new ImageButton(this);
        GridLayout.LayoutParams first = new GridLayout.LayoutParams(row1, colspan2);
        first.width = screenWidth - (screenWidth/16);
        first.height = quarterScreenWidth + (quarterScreenWidth / 4);
        // The button and its title TextView are both added with this same params object, so they
        // fill the same cell and the title is drawn over the cover; any later change to first
        // would move both.
        gridLayout.addView(ib1, first);
        ib1.setLayoutParams(first);
        ib1.setBackgroundDrawable(SplashScreen.spotlightCovers[0]);
        ib1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					Intent launchWebActivity = new Intent(SiteActivity.this, WebActivity.class);
					// The key is the only thing that tells WebActivity which spotlight was tapped;
					// nip2 and nip3 below follow the same pattern.
					launchWebActivity.putExtra("link", "nip1");
                    startActivity(launchWebActivity);
				} catch (Exception e) {
					// If the web screen fails to start, a dialog appears, and its OK button closes
					// this screen and exits the process.
					alertDialog("No Link Related", R.string.nolinkrelated);
				}	
			}
		});
        // The bold font is loaded once and shared by all three titles.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Bold.ttf");
        TextView t1 = new TextView(this);
        // toUpperCase throws here if a title entry is null; that NullPointerException is caught at
        // the end of this method.
        t1.setText(SplashScreen.spotlightTitles[0].toUpperCase());
        t1.setTextColor(this.getResources().getColor(R.color.White));
        // Title size scales with the cell width: 1013 / 50 gives 20 for the top cover, and 507 /
        // 35 gives 14 for the lower ones below, both in scaled pixels.
        t1.setTextSize(first.width/50);
        t1.setTypeface(tf);
        // Bottom gravity puts the title text along the lower edge of the cover it overlays.
        t1.setGravity(Gravity.BOTTOM);
        gridLayout.addView(t1, first);
        
        ImageButton ib2 = new ImageButton(this);
        GridLayout.LayoutParams second = new GridLayout.LayoutParams(row2, col0);
        second.width = halfScreenWidth - (screenWidth/32);
        second.height = quarterScreenWidth;
        gridLayout.addView(ib2, second);
        ib2.setLayoutParams(second);
        ib2.setBackgroundDrawable(SplashScreen.spotlightCovers[1]);
        ib2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					Intent launchWebActivity = new Intent(SiteActivity.this, WebActivity.class);
					launchWebActivity.putExtra("link", "nip2");
                    startActivity(launchWebActivity);
				} catch (Exception e) {
					alertDialog("No Link Related", R.string.nolinkrelated);
				}	
			}
		});
        TextView t2 = new TextView(this);
        t2.setText(SplashScreen.spotlightTitles[1].toUpperCase());
        t2.setTextColor(this.getResources().getColor(R.color.White));
        t2.setTextSize(second.width/35);
        t2.setTypeface(tf);
        t2.setGravity(Gravity.BOTTOM);
        gridLayout.addView(t2, second);
        
        ImageButton ib3 = new ImageButton(this);
        GridLayout.LayoutParams third = new GridLayout.LayoutParams(row2, col1);
        third.width = halfScreenWidth - (screenWidth/32);
        third.height = quarterScreenWidth;
        gridLayout.addView(ib3, third);
        ib3.setLayoutParams(third);
        ib3.setBackgroundDrawable(SplashScreen.spotlightCovers[2]);
        ib3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					Intent launchWebActivity = new Intent(SiteActivity.this, WebActivity.class);
					launchWebActivity.putExtra("link", "nip3");
                    startActivity(launchWebActivity);
				} catch (Exception e) {
					alertDialog("No Link Related", R.string.nolinkrelated);
				}
			}
		});
        TextView t3 = new TextView(this);
        t3.setText(SplashScreen.spotlightTitles[2].toUpperCase());
        t3.setTextColor(this.getResources().getColor(R.color.White));
        t3.setTextSize(third.width/35);
        t3.setTypeface(tf);
        t3.setGravity(Gravity.BOTTOM);
        gridLayout.addView(t3, third);
        
		} catch(NullPointerException e)
		{
			// Views added before the failing line stay in the grid; once the dialog is dismissed
			// with OK, the screen closes and the app exits.
			alertDialog("Missing Data", R.string.missingdata);
		}
        
    }

	/**
	 * description is a string resource id, not text; setMessage looks it up.
	 */
	public void alertDialog(String title, int description)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setTitle(title);
    	builder.setMessage(description);
    	
    	builder.setIcon(R.drawable.launcher);
    	builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {

    	@Override
    	public void onClick(DialogInterface dialog, int id) {
        	SiteActivity.this.finish();
        	// After the activity finishes, System.exit(0) ends the whole app process, not just
        	// this screen.
        	System.exit(0);
        	}
    	});
    	builder.show();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean status = false;
		int itemID = item.getItemId();
		switch (itemID) {
		case R.id.store:
			Intent store = new Intent(SiteActivity.this, StoreActivity.class);
			startActivity(store);
			return true;
		// On this screen the scores item opens ScoresActivity, while the site item further down
		// does nothing.
		case R.id.latest_scores:
			Intent scores = new Intent(SiteActivity.this, ScoresActivity.class);
			startActivity(scores);
			return true;
		case R.id.facebook:
			pm = getPackageManager();
			startActivity(HomeActivity.newFacebookIntent(pm, "https://www.facebook.com/ExampleTeam"));
			return true;
		case R.id.twitter:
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
			Intent mikz = new Intent(SiteActivity.this, MikzActivity.class);
			startActivity(mikz);
			return true;
		// Finishes this screen, returning to the activity below it in the back stack.
		case R.id.aftonbladet:
			SiteActivity.this.finish();
			return true;
		case R.id.nipgl:
			// This is already the site screen, so the selection is left unhandled and false is
			// returned.
			status = false;
			break;
		case R.id.sponsors:
			Intent sponsors = new Intent(SiteActivity.this, SponsorsActivity.class);
			startActivity(sponsors);
			return true;
		case R.id.squad:
			Intent squad = new Intent(SiteActivity.this, SquadActivity.class);
			startActivity(squad);
			return true;
		case R.id.history:
			Intent history = new Intent(SiteActivity.this, HistoryActivity.class);
			startActivity(history);
			return true;
		case R.id.about:
			Intent about = new Intent(SiteActivity.this, AboutActivity.class);
			startActivity(about);
			return true;
		}
		return status;
	}
	
}
