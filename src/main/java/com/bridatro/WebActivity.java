/*
 * Displays one piece of content chosen by the "link" string extra of the starting intent.
 * setWebview maps that key to one of three sources: a news or spotlight item from SplashScreen's
 * static arrays, a sponsor site from SponsorsActivity's arrays, or a player page. News and
 * spotlight items go through showParsedText. It renders HTML into a TextView, with images fetched
 * in the background by URLImageParser, or falls back to showLink for frames and for wallpaper,
 * gallery or video addresses. showLink swaps the whole layout for a WebView kept in a field, which
 * releaseWebView destroys when the window detaches.
 */
package com.bridatro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Shows a news or spotlight text with its images, or loads a page
 * (sponsor, player, or media content) in a WebView.
 */
@SuppressLint( {"SetJavaScriptEnabled", "ClickableViewAccessibility"} )
public class WebActivity extends Activity
{
    // Non-null only after showLink has run; releaseWebView destroys it and resets it to null, so
    // the release does its work at most once per view.
    WebView webview;
    
    @Override
	protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        //Show the Up button in the action bar.
        getActionBar().setDisplayHomeAsUpEnabled( true );
        setContentView( R.layout.activity_web );
        // The starting intent must carry a string extra named "link"; it is the key that
        // setWebview dispatches on.
        Bundle extras = getIntent().getExtras();
        String id = extras.getString( "link" );
        setWebview( id );
    }
    
    // Compares the key against each branch in order and acts on the first match only. If a sponsor
    // name equalled a fixed key such as "1" or "nip2", the earlier news or spotlight branch would
    // win. Keys 1 to 5 select indexes 0 to 4 of the news arrays, nip1 to nip3 select indexes 0 to
    // 2 of the spotlight arrays, and sponsor names select indexes 0 to 10 of the sponsor arrays.
    // An unknown key only prints a message and leaves the inflated layout as it is.
    public void setWebview( String id )
    {
        //Shows the content depending on which link was clicked
        if ( id.equals( "1" ) )
            showParsedText( SplashScreen.titles[0], SplashScreen.texts[0],
                    SplashScreen.urls[0] );
        else if ( id.equals( "2" ) )
            showParsedText( SplashScreen.titles[1], SplashScreen.texts[1],
                    SplashScreen.urls[1] );
        else if ( id.equals( "3" ) )
            showParsedText( SplashScreen.titles[2], SplashScreen.texts[2],
                    SplashScreen.urls[2] );
        else if ( id.equals( "4" ) )
            showParsedText( SplashScreen.titles[3], SplashScreen.texts[3],
                    SplashScreen.urls[3] );
        else if ( id.equals( "5" ) )
            showParsedText( SplashScreen.titles[4], SplashScreen.texts[4],
                    SplashScreen.urls[4] );
        else if ( id.equals( "nip1" ) )
            showParsedText( SplashScreen.spotlightTitles[0],
                    SplashScreen.spotlightTexts[0], SplashScreen.spotlightUrls[0] );
        else if ( id.equals( "nip2" ) )
            showParsedText( SplashScreen.spotlightTitles[1],
                    SplashScreen.spotlightTexts[1], SplashScreen.spotlightUrls[1] );
        else if ( id.equals( "nip3" ) )
            showParsedText( SplashScreen.spotlightTitles[2],
                    SplashScreen.spotlightTexts[2], SplashScreen.spotlightUrls[2] );
        else if ( id.equals( SponsorsActivity.names[0] ) )
        {
            setTitle( SponsorsActivity.names[0] + " Home Page" );
            showLink( "http://" + SponsorsActivity.websites[0] );
        }
        else if ( id.equals( SponsorsActivity.names[1] ) )
        {
            setTitle( SponsorsActivity.names[1] + " Home Page" );
            showLink( "http://" + SponsorsActivity.websites[1] );
        }
        else if ( id.equals( SponsorsActivity.names[2] ) )
        {
            setTitle( SponsorsActivity.names[2] + " Home Page" );
            showLink( "http://" + SponsorsActivity.websites[2] );
        }
        else if ( id.equals( SponsorsActivity.names[3] ) )
        {
            setTitle( SponsorsActivity.names[3] + " Home Page" );
            showLink( "http://" + SponsorsActivity.websites[3] );
        }
        else if ( id.equals( SponsorsActivity.names[4] ) )
        {
            setTitle( SponsorsActivity.names[4] + " Home Page" );
            showLink( "http://" + SponsorsActivity.websites[4] );
        }
        else if ( id.equals( SponsorsActivity.names[5] ) )
        {
            setTitle( SponsorsActivity.names[5] + " Home Page" );
            showLink( "http://" + SponsorsActivity.websites[5] );
        }
        else if ( id.equals( SponsorsActivity.names[6] ) )
        {
            setTitle( SponsorsActivity.names[6] + " Home Page" );
            showLink( "http://" + SponsorsActivity.websites[6] );
        }
        else if ( id.equals( SponsorsActivity.names[7] ) )
        {
            setTitle( SponsorsActivity.names[7] + " Home Page" );
            showLink( "http://" + SponsorsActivity.websites[7] );
        }
        else if ( id.equals( SponsorsActivity.names[8] ) )
        {
            setTitle( SponsorsActivity.names[8] + " Home Page" );
            showLink( "http://" + SponsorsActivity.websites[8] );
        }
        else if ( id.equals( SponsorsActivity.names[9] ) )
        {
            setTitle( SponsorsActivity.names[9] + " Home Page" );
            showLink( "http://" + SponsorsActivity.websites[9] );
        }
        else if ( id.equals( SponsorsActivity.names[10] ) )
        {
            setTitle( SponsorsActivity.names[10] + " Home Page" );
            showLink( "http://" + SponsorsActivity.websites[10] );
        }
        else if ( id.equals( "playerone" ) )
        {
            setTitle( "PlayerOne's HLTV Page" );
            // Player addresses are loaded exactly as stored, with no prefix added.
            showLink( SplashScreen.squadUrls[0] );
        }
        else if ( id.equals( "playertwo" ) )
        {
            setTitle( "PlayerTwo's HLTV Page" );
            showLink( SplashScreen.squadUrls[1] );
        }
        else if ( id.equals( "playerthree" ) )
        {
            setTitle( "PlayerThree's HLTV Page" );
            showLink( SplashScreen.squadUrls[2] );
        }
        else if ( id.equals( "playerfour" ) )
        {
            setTitle( "PlayerFour's HLTV Page" );
            showLink( SplashScreen.squadUrls[3] );
        }
        else if ( id.equals( "playerfive" ) )
        {
            setTitle( "PlayerFive's HLTV Page" );
            showLink( SplashScreen.squadUrls[4] );
        }
        else
            System.out.println( "Wrong Link!" );
    }
    
    // First styles the inflated layout for reading and pads every inline image tag with line
    // breaks sized to the screen class. It then renders the HTML into the TextView, or for frames
    // and certain media addresses hands the url to showLink instead. The deprecation suppression
    // covers Resources.getColor(int).
    @SuppressWarnings ( "deprecation" )
    public void showParsedText( String title, String text, String url )
    {
        //Get device dimensions
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize( size );
        int x = size.x;
        int y = size.y;
        
        //The Screen Info from configuration parameter in resources object.
        Configuration config = getResources().getConfiguration();
        Typeface tf = Typeface.createFromAsset( getAssets(),
                "fonts/Montserrat-Regular.ttf" );
        
        //Sets the title
        setTitle( title );
        
        TextView inner = ( TextView ) findViewById( R.id.inner_text );
        RelativeLayout layout = ( RelativeLayout ) findViewById( R.id.web_layout );
        layout.setBackgroundColor( getResources().getColor( R.color.Brown ) );
        inner.setTextColor( getResources().getColor( R.color.Gold ) );
        // Without a link movement method, anchors in the rendered HTML would look like links but
        // not respond to taps.
        inner.setMovementMethod( LinkMovementMethod.getInstance() );
        inner.setTypeface( tf );
        
        // Adds line breaks after each image so the text doesn't overlap it
        if ( text.contains( "<img" ) )
        {
            // Each pass pads one tag. For "A<img src=a>B<img src=b>C" the count is 2. Pass 1 finds
            // the tag at index 1 and its closing bracket at index 11, and inserts the breaks right
            // after index 11. Pass 2 then finds the second tag at its shifted position.
            int imageOccurences = StringUtils.countMatches( text, "<img" );
            for ( int i = 1; i <= imageOccurences; i++ )
            {
                int firstIndex = StringUtils.ordinalIndexOf( text, "<img", i );
                int secondIndex = text.indexOf( ">", firstIndex );
                String image = text.substring( firstIndex, secondIndex + 1 );
                // The screen size class is masked out of screenLayout, and larger classes get
                // longer runs of breaks. The placeholder drawable handed to Html.fromHtml is never
                // given a size by this code, so the text layout leaves no room for the image; the
                // breaks are what make room.
                String newimage;
                // Xlarge screen
                if ( ( config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK ) == Configuration.SCREENLAYOUT_SIZE_XLARGE )
                {
                    newimage = image + "<br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br>";
                    System.out.println( "XLARGE SCREEN" );
                }
                else if ( ( config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK ) == Configuration.SCREENLAYOUT_SIZE_LARGE )
                {
                    newimage = image + "<br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br>";
                    System.out.println( "--LARGE SCREEN" );
                }
                else
                {
                    newimage = image + "<br><br><br><br><br><br><br><br><br><br><br><br><br><br><br>";
                    System.out.println( "SMALLER THAN LARGE SCREEN" );
                }
                // Only this occurrence is padded, so a repeated tag is padded once per copy. The
                // inserted breaks contain no "<img", so the i-th occurrence found on the next pass
                // is still the next unpadded tag.
                text = text.substring( 0, firstIndex ) + newimage + text.substring( secondIndex + 1 );
            }
        }

        // Html.fromHtml skips tags it does not know, such as iframe, so such text, and wallpaper,
        // gallery or video urls, are opened as a full page in the WebView instead.
        if ( text.contains( "<iframe" ) || url.contains( "wallpaper" ) ||
                url.contains( "galleries/" ) ||
                url.contains( "videos/" ) )
            showLink( url );
        else
        {
            //Parses and displays the text
            URLImageParser p = new URLImageParser(inner, this);
            //Spanned allows CharSequence to have markup
            Spanned htmlSpan = Html.fromHtml( text, p, null );
            // Images appear later: the span first holds empty placeholders, and each one is drawn
            // once its download finishes and the TextView is invalidated.
            inner.setText( htmlSpan );
        }
    }
    
    //Replaces the layout with a WebView that loads the url
    public void showLink( String url )
    {
        // A new WebView is built on each call and replaces the whole content view, so the inflated
        // layout and its TextView are gone afterwards; the field keeps the view so it can be
        // destroyed later.
        webview = new WebView( this );
        webview.getSettings().setLoadWithOverviewMode( true );
        webview.getSettings().setUseWideViewPort( true );
        webview.getSettings().setBuiltInZoomControls( true );
        // The chrome client gives the page browser-level callbacks; enabling JavaScript is what
        // the class-level SuppressLint covers.
        webview.setWebChromeClient( new WebChromeClient() );
        webview.getSettings().setJavaScriptEnabled( true );
        setContentView( webview );
        webview.loadUrl( url );
    }
    
    /**
     * Allocates an URLDrawable object and passes it
     * to an AsyncTask, executes the task, returns reference to URLDrawable
     * so Html.fromHtml() knows about the object
     *
     */
    public class URLImageParser implements Html.ImageGetter
    {
        Context c;
        /**
         * The view invalidated after each image arrives, so it redraws with the new bitmap.
         */
        View container;
        
        /***
         * Construct the URLImageParser which will execute async
         * image fetching
         *
         * @param t the view that is redrawn when an image arrives
         * @param c the context
         */
        public URLImageParser( View t, Context c )
        {
            this.c = c;
            this.container = t;
        }
        
        @Override
        public Drawable getDrawable( String source )
        {
            // Html.fromHtml calls this once per image tag and needs a result at once, so it gets
            // an empty placeholder while a download fills it in later. Each tag starts its own
            // task, so a repeated source is fetched once per tag.
            URLDrawable urlDrawable = new URLDrawable();
            // get the actual source
            ImageGetterAsyncTask asyncTask = new ImageGetterAsyncTask(urlDrawable);
            asyncTask.execute(source);
            // return reference to URLDrawable where I will change with actual image from
            // the src tag
            return urlDrawable;
        }
        
        /***
         * Async task to get the image asynchronously
         *
         *
         */
        public class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable>
        {
            URLDrawable urlDrawable;
            
            public ImageGetterAsyncTask( URLDrawable d )
            {
                this.urlDrawable = d;
            }
            
            @Override
            protected Drawable doInBackground( String... params ) //params[0] is the URL
            {
                // Runs off the main thread with the src attribute of the image tag exactly as
                // written.
                String source = params[0];
                return fetchDrawable( source );
            }
            
            @Override
            protected void onPostExecute( Drawable result )
            {
                // onPostExecute runs on the main thread, so the placeholder and the view can be
                // touched here; a null result leaves the placeholder drawing nothing.
                urlDrawable.drawable = result;
                
                // redraw the image by invalidating the container, i.e
                // image gets drawn here
                URLImageParser.this.container.invalidate();
            }
            
            /***
             * Get the Drawable from URL
             *
             * @param urlString the image address
             * @return the drawable, or null if it couldn't be loaded
             */
            public Drawable fetchDrawable( String urlString )
            {
                // Any failure is caught and turned into a null result. That covers a network
                // error, and also a body that does not decode, where createFromStream returns null
                // and setBounds then throws.
                Drawable drawable;
                try
                {
                    InputStream is = fetch( urlString );
                    drawable = Drawable.createFromStream( is, "src" );
                    // Bounds are the image's intrinsic size, so it draws at its natural size from
                    // the placeholder's top-left corner.
                    drawable.setBounds( 0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight() );
                }
                catch ( Exception e )
                {
                    return null;
                }
                return drawable;
            }
            
            private InputStream fetch( String urlString ) throws MalformedURLException,
                    IOException
            {
                // One client is created per download, so each image opens its own connection.
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpGet request = new HttpGet( urlString );
                // The body is returned whatever the status code; a non-image body fails decoding
                // in fetchDrawable. It is read whole, so the client is shut down before returning.
                try
                {
                    HttpResponse response = httpClient.execute( request );
                    return new ByteArrayInputStream( EntityUtils.toByteArray( response.getEntity() ) );
                }
                finally
                {
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }
        
        /**
         * Placeholder drawable that draws the fetched drawable once it is set
         *
         *
         */
        public class URLDrawable extends BitmapDrawable
        {
            /**
             * Set by the download task; it stays null until then, and also when the download
             * failed, in which case draw paints nothing.
             */
            protected Drawable drawable;
            
            @Override
            @SuppressWarnings ( "deprecation" )
            public void draw( Canvas canvas )
            {
                if ( drawable != null )
                {
                    drawable.draw( canvas );
                }
            }
        }
    }
    
    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        switch ( item.getItemId() )
        {
            case android.R.id.home:
            // the Up button closes this activity
            {
                finish();
                return true;
            }
            
            default:
            {
                return false;
            }
        }
    }
    
    @Override
    public void onDetachedFromWindow()
    {
        // Releasing here ties the WebView's teardown to the window going away rather than to an
        // earlier lifecycle step.
        super.onDetachedFromWindow();
        releaseWebView();
    }
    
    private void releaseWebView()
    {
        // Only a view built by showLink is released; the rendered-text path never creates one, so
        // nothing happens then.
        if ( this.webview != null )
        {
            System.out.println( "Removing WebView" );
            webview.setTag( null );
            webview.clearHistory();
            webview.removeAllViews();
            webview.clearView();
            webview.destroy();
            webview = null;
        }
    }
}
