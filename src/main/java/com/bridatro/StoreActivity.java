/*
 * Shows a web page in an embedded WebView and turns the options menu into a navigator. onCreate
 * loads the page once. onOptionsItemSelected then maps each menu item id to one of three actions:
 * an explicit intent for another screen of the app, an ACTION_VIEW intent for an external address,
 * or closing this screen. The package manager field is the only shared state, and it is filled
 * just before the one item that needs it.
 */
package com.bridatro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

public class StoreActivity extends Activity
{
    /**
     * Set only when the R.id.facebook item is chosen, then passed to
     * HomeActivity.newFacebookIntent; it stays null until then.
     */
    PackageManager pm;
    
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_store );

        WebView wv = ( WebView ) findViewById( R.id.webStore );
        // Overview mode together with a wide viewport lays the page out at its own width and
        // starts it zoomed out to fit the screen; built-in zoom lets the user zoom back in.
        wv.getSettings().setLoadWithOverviewMode( true );
        wv.getSettings().setUseWideViewPort( true );
        wv.getSettings().setBuiltInZoomControls( true );
        wv.loadUrl( "http://www.store.example/example-team" );
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate( R.menu.menu, menu );
        return super.onCreateOptionsMenu( menu );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        // Returning true marks the item as handled here; returning false hands it on to the
        // framework's default handling.
        switch ( item.getItemId() )
        {
            case R.id.about:
            {
                Intent about = new Intent( this, AboutActivity.class );
                startActivity( about );
                return true;
            }
            case R.id.history:
            {
                Intent history = new Intent( this, HistoryActivity.class );
                startActivity( history );
                return true;
            }
            case R.id.aftonbladet:
            {
                // Closes this screen instead of starting a new one, so the user returns to the
                // activity below it in the back stack.
                finish();
                return true;
            }
            case R.id.squad:
            {
                Intent squad = new Intent( this, SquadActivity.class );
                startActivity( squad );
                return true;
            }
            case R.id.sponsors:
            {
                Intent sponsors = new Intent( this, SponsorsActivity.class );
                startActivity( sponsors );
                return true;
            }
            case R.id.latest_scores:
            {
                Intent scores = new Intent( this, ScoresActivity.class );
                startActivity( scores );
                return true;
            }
            case R.id.nipgl:
            {
                Intent site = new Intent( this, SiteActivity.class );
                startActivity( site );
                return true;
            }
            case R.id.linkedin:
            {
                // External addresses go out as ACTION_VIEW intents, so whichever installed app
                // handles the address opens it; if none does, startActivity throws
                // ActivityNotFoundException.
                Uri linkedinUri = Uri.parse( "https://www.linkedin.com/company/example-team-ab" );
                Intent linkedinIntent = new Intent( Intent.ACTION_VIEW, linkedinUri );
                startActivity( linkedinIntent );
                return true;
            }
            case R.id.instagram:
            {
                Uri instagramUri = Uri.parse( "http://instagram.com/exampleteam" );
                Intent instagramIntent = new Intent( Intent.ACTION_VIEW, instagramUri );
                startActivity( instagramIntent );
                return true;
            }
            case R.id.youtube:
            {
                Uri youtubeUri = Uri.parse( "https://www.youtube.com/user/ExampleTeamOfficial" );
                Intent youtubeIntent = new Intent( Intent.ACTION_VIEW, youtubeUri );
                startActivity( youtubeIntent );
                return true;
            }
            case R.id.twitter:
            {
                Uri twitterUri = Uri.parse( "https://twitter.com/ExampleTeam" );
                Intent twitterIntent = new Intent( Intent.ACTION_VIEW, twitterUri );
                startActivity( twitterIntent );
                return true;
            }
            case R.id.facebook:
            {
                // Fetched afresh on every selection of this item and kept in the field.
                pm = getPackageManager();
                startActivity(HomeActivity.newFacebookIntent( pm, "https://www.facebook.com/ExampleTeam" ) );
                return true;
            }
            case R.id.store:
            {
                // Nothing is started for the store item while this screen is showing; false leaves
                // the item unhandled.
                return false;
            }
            case R.id.mikz:
            {
                Intent mikz = new Intent( this, MikzActivity.class );
                startActivity( mikz );
                return true;
            }
            
            default:
            {
                return false;
            }
        }
    }
}
