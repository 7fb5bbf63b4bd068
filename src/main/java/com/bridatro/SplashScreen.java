/*
 * Runs at launch: it checks for a network, shows a Retry/Abort dialog when there is none, and
 * otherwise starts a background task that scrapes the team site with Jsoup and then opens
 * HomeActivity. Results are not passed in the intent but written into public static arrays that
 * share an index per item, so news slot i is described by titles[i], urls[i], texts[i],
 * authors[i], times[i], imageUrls[i], identifier[i] and images[i]. Inside the task, getNews must
 * run before decodePictures(5) and getSpotlight before decodePictures(3), because the decoder
 * reads the URL arrays those fetchers fill. getScores and getStats scrape score rows and player
 * figures into their own static arrays in the same style. When the activity is destroyed, the
 * app's cache directory is deleted.
 */
package com.bridatro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

	public class SplashScreen extends Activity {
	
	/**
	 * Three spotlight slots: getSpotlight fills the title, link and cover URL at the same index,
	 * and decodePictures(3) turns spotlightCoverUrls[i] into spotlightCovers[i].
	 */
	static String[] spotlightTitles = new String [3];
	static String[] spotlightUrls = new String [3];
	static String[] spotlightTexts = new String [3];
	static String[] spotlightCoverUrls = new String [3];
	static Drawable[] spotlightCovers = new Drawable [3];

	/**
	 * Five news slots shared by index; identifier[i] is "Video", "Gallery" or "News" and decides
	 * whether authors[i] and times[i] hold real values or the " - " placeholder.
	 */
	static String[] titles = new String [5];
	static String[] urls = new String [5];
	static String[] texts = new String [5];
	static String[] authors = new String [5];
	static String[] times = new String [5];
	static String[] imageUrls = new String [5];
	static String[] identifier = new String [5];
	static Drawable[] images = new Drawable [5];
	
	/**
	 * Eight score rows, one per match row parsed by getScores.
	 */
	static String[] scoreDates = new String [8];
	static String[] teams1 = new String [8];
	static String[] teams2 = new String [8];
	static String[] maps = new String [8];
	static String[] events = new String [8];
	
	/**
	 * Player figures, where index i belongs to the page at squadUrls[i].
	 */
	static String[] totalKills = new String [5];
	static String[] kDRatio = new String [5];
	static String[] hs = new String [5];
	static String[] hltvRating = new String [5];

	/**
	 * Order matters: getStats reads entry i into slot i of the four stat arrays.
	 */
	static String[] squadUrls = {"http://www.hltv.org/?pageid=173&playerid=884", "http://www.hltv.org/?pageid=173&playerid=29", 
						  "http://www.hltv.org/?pageid=173&playerid=39", "http://www.hltv.org/?pageid=173&playerid=7148&gameid=2", 
						  "http://www.hltv.org/?pageid=173&playerid=695"};
	
	Bitmap bitmap;
	/**
	 * Set when the instance is constructed, so it is available to connectionCheck even before
	 * setContentView.
	 */
	Context context = this;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Hidden before the layout is set, so the splash banner is shown without the action bar.
		this.getActionBar().hide();
		//Obtaining all the resources from the website
		connectionCheck();
		// The layout is set after the network step has started; the download runs off the main
		// thread, so the splash still appears while it works, and the no-network dialog sits over
		// it.
		setContentView(R.layout.splash_screen); 
		
		//Choosing the correct banner based on the device's specs
		Configuration config = getResources().getConfiguration();
		RelativeLayout splash = (RelativeLayout) findViewById(R.id.splashLayout);

		// Only extra-large screens get the 1920x1080 banner; all other sizes get the 1440x810 one.
		if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) 
			splash.setBackgroundDrawable(getResources().getDrawable( R.drawable.banner_1920x1080));
			else splash.setBackgroundDrawable(getResources().getDrawable( R.drawable.banner_1440x810));

		// Must come after setContentView, because fontChange looks up splashText in the inflated
		// layout.
		fontChange();	
	}
	
	/**
	 * Loads the light font from assets and applies it to the splash text; the layout has to be set
	 * first, or the view lookup returns null.
	 */
	public void fontChange()
	{
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Light.ttf");
		TextView splashText = (TextView)findViewById(R.id.splashText);
		splashText.setTypeface(tf);
	}
	
	/**
	 * Either shows the no-network dialog or starts a new ObtainWebResources task; the dialog's
	 * Retry button calls back here, so the user loops between the two until a network is found or
	 * Abort is pressed.
	 */
	public void connectionCheck() 
	{
		if(!isNetworkConnected(context)) noConnectionFound();
		else new ObtainWebResources().execute();
	}
	
	/**
	 * Reports only whether the system has an active network; it does not contact the site, so a
	 * network without internet access still returns true.
	 */
	public static boolean isNetworkConnected(Context context) 
	{
		ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conManager.getActiveNetworkInfo();
		return (netInfo != null);
	}
	
	public Dialog noConnectionFound()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Dialog));
		builder.setTitle("Network Error");
		builder.setMessage(R.string.networkerror);
		builder.setIcon(R.drawable.launcher);
		// The back key and outside touches cannot dismiss it, so the user has to pick Retry or
		// Abort.
		builder.setCancelable(false);
		builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {		
				@Override
				public void onClick(DialogInterface dialog,int id) {
				connectionCheck();				
				}
		});
		builder.setNegativeButton("Abort", new DialogInterface.OnClickListener() {		
			@Override
			public void onClick(DialogInterface dialog,int id) {
			// finish closes the activity, and System.exit then ends the whole process.
			SplashScreen.this.finish();
        	System.exit(0);	
			}
		});

		builder.show();
		return builder.create();
	}
	
	/**
	 * Downloads everything on a worker thread in doInBackground, then starts HomeActivity from
	 * onPostExecute on the main thread once all four steps have returned.
	 */
	private class ObtainWebResources extends AsyncTask<Void, Void, ArrayList<String>>
	{
		//Run in the background ASync Task	
		@Override
		protected ArrayList<String> doInBackground(Void... params) {
			
			// Order is required: each decodePictures call reads URLs that the fetch just before it
			// wrote. Every step catches its own errors, so a failed fetch still lets the later
			// steps run with whatever slots were filled.
			getNews();
			decodePictures(5);
			getSpotlight();
			decodePictures(3);
		
		// The result is always null; onPostExecute does not read it.
		return null;
	}
		@Override
		protected void onPostExecute(ArrayList<String> news) { 

			// Reached even when downloads fail, since each failure is caught and logged inside
			// doInBackground.
			Intent main = new Intent (SplashScreen.this,HomeActivity.class); 
			startActivity(main);
            }			
		}

	/**
	 * Takes the first three spotlight entries from the home page, then fetches each linked article
	 * to store its body. The i-th title, link and image inside the spotlight are taken to belong
	 * to the same entry. If the page has fewer than three matches, get(i) throws, the catch logs
	 * it, and the remaining slots keep their earlier values.
	 */
	public static void getSpotlight() {
		
		try{
			// The timeout is 10*1000 ms, so 10 seconds per request; with four sequential requests
			// here, the method can block for tens of seconds.
			Document document = Jsoup.connect("http://team.example/").timeout(10*1000).get();
			
			for (int i=0;i<3;i++)
			{
				spotlightTitles[i] = document.select("div[class=spotlight-copy]").get(i).text();
				spotlightUrls[i] = document.select("div[id=spotlight]").select("a[href]").get(i).absUrl("href");
				// Matches images whose src ends in .png or .jpg; absUrl resolves relative paths
				// against the page URL.
				spotlightCoverUrls[i] = document.select("div[id=spotlight]").select("img[src$=.png],img[src$=.jpg]").get(i).absUrl("src");
			}
			
			Document doc1 = Jsoup.connect(spotlightUrls[0]).timeout(10*1000).get();
			Document doc2 = Jsoup.connect(spotlightUrls[1]).timeout(10*1000).get();
			Document doc3 = Jsoup.connect(spotlightUrls[2]).timeout(10*1000).get();
		
			// Elements.toString gives the outer HTML of every match, so these slots hold markup,
			// not plain text.
			spotlightTexts[0] = doc1.select("div[class=post-inner]").toString();
			spotlightTexts[1] = doc2.select("div[class=post-inner]").toString();
			spotlightTexts[2] = doc3.select("div[class=post-inner]").toString();
			
			}
		catch (Exception e)
		{
			 e.printStackTrace();
		}
		
	}
	
	/**
	 * Reads the first five article cards from the home page and classifies each one, then fetches
	 * each article page for its body, time and author. Links are read through the cursor j,
	 * because different card types contribute different numbers of links.
	 */
	public static void getNews() {
		
		try{
			Document document = Jsoup.connect("http://team.example/").timeout(10*1000).get();
			int j=0;
			for (int i=0;i<5;i++)
			{
				titles[i] = document.select("div[class=item-article-content]").get(i).text();
				
				imageUrls[i] = document.select("div[class=item-article-image]").select("img[src$=.png],img[src$=.jpg]").get(i).absUrl("src");
				
				// Worked example: for the categories Video, News, Gallery, i=0 takes link 0 (j
				// becomes 1), i=1 takes link 1 (j becomes 4) and i=2 takes link 4 (j becomes 5).
				if (document.select("div[class=item-article-category]").get(i).text().equals("Video"))
				{
				urls[i] = document.select("li[class=item-article item-content]").select("a[href]").get(j).absUrl("href");
				j=j+1; 
				}
				else if (document.select("div[class=item-article-category]").get(i).text().equals("Gallery"))
				{
				urls[i] = document.select("li[class=item-article item-content]").select("a[href]").get(j).absUrl("href");
				j=j+1;
				}
				else 
				{
				urls[i] = document.select("li[class=item-article item-content]").select("a[href]").get(j).absUrl("href");
				j=j+3;  //news articles take up three links
				}
				
				// The type stored in identifier comes from the URL text, not from the category
				// label used above to move the cursor.
				if(urls[i].contains("videos"))
				{
					authors[i] = " - ";
					times[i] = " - "; // videos get no author or time
					identifier[i] = "Video"; //identifying which type of article this is
				}
				else if(urls[i].contains("galleries"))
				{
					authors[i] = " - ";
					times[i] = " - ";
					identifier[i] = "Gallery";
				}
				else identifier[i] = "News"; // else standard news article
			}

			// All five pages are fetched, videos and galleries included; one failure skips
			// everything after it.
			Document doc1 = Jsoup.connect(urls[0]).timeout(10*1000).get();
			Document doc2 = Jsoup.connect(urls[1]).timeout(10*1000).get();
			Document doc3 = Jsoup.connect(urls[2]).timeout(10*1000).get();
			Document doc4 = Jsoup.connect(urls[3]).timeout(10*1000).get();
			Document doc5 = Jsoup.connect(urls[4]).timeout(10*1000).get();
		
			texts[0] = doc1.select("div[class=post-inner]").toString();
			texts[1] = doc2.select("div[class=post-inner]").toString();
			texts[2] = doc3.select("div[class=post-inner]").toString();
			texts[3] = doc4.select("div[class=post-inner]").toString();
			texts[4] = doc5.select("div[class=post-inner]").toString();

			
			// These lines overwrite the " - " placeholders for videos and galleries as well; the
			// loop below restores them.
			times[0] = doc1.select("div[id=the-post]").select("span[class=meta]").text();
			times[1] = doc2.select("div[id=the-post]").select("span[class=meta]").text();
			times[2] = doc3.select("div[id=the-post]").select("span[class=meta]").text();
			times[3] = doc4.select("div[id=the-post]").select("span[class=meta]").text();
			times[4] = doc5.select("div[id=the-post]").select("span[class=meta]").text();
	
			authors[0] = doc1.select("h3[class=author-meta]").text();
			authors[1] = doc2.select("h3[class=author-meta]").text();
			authors[2] = doc3.select("h3[class=author-meta]").text();
			authors[3] = doc4.select("h3[class=author-meta]").text();
			authors[4] = doc5.select("h3[class=author-meta]").text();
			// Videos and galleries keep the " - " placeholders set above.
			for (int i=0;i<5;i++)
				if (!identifier[i].equals("News")) authors[i] = times[i] = " - ";

			
			}
		catch (Exception e)
		{
			 // Slots written before the failure keep their new values; the rest keep whatever they
			 // held before.
			 e.printStackTrace();
		}
		
	}
	
	/**
	 * Splits each of the first eight match rows by position. The date runs up to the first space;
	 * each later field starts after skipping three characters, with the teams ending at ")", the
	 * map ending at the next space, and the remainder taken as the event. After each field is
	 * taken, replace strips it from the row, and replace removes every occurrence, not just the
	 * first.
	 */
	public static void getScores(){
				
		String[] temp = new String[8];
		
		try
		{
			Document document = Jsoup.connect("http://www.hltv.org/?pageid=188&teamid=4411").timeout(10*1000).get();	

			for (int i=0;i<8;i++)
			{
				temp[i] = document.select("div[style=padding-left:5px;padding-top:5px;]").get(i).text();

				//obtaning date
				int dateIndex = temp[i].indexOf(" ");
				// If a row has no space, indexOf returns -1, substring throws, and the catch ends
				// the loop with the later rows unchanged.
				String date = temp[i].substring(0,dateIndex);				
				scoreDates[i] = date;
				
				temp[i] = temp[i].replace(date + " ", "");
				
				String team1 = temp[i].substring(3);
				//obtaining team1 name
				int team1Index = team1.indexOf(")"); 
				team1 = team1.substring(0, team1Index);				
				// substring stops before the ")" that indexOf found, so it is added back here:
				// "Alpha (16) ..." gives team1 "Alpha (16", stored as "Alpha (16)".
				teams1[i] = team1 + ")";
				
				temp[i] = temp[i].replace(team1 + ") ", "");
				
				String team2 = temp[i].substring(3);
				//obtaining team2 name
				int team2Index = team2.indexOf(")"); 
				team2 = team2.substring(0, team2Index);				
				teams2[i] = team2 + ")";
				
				temp[i] = temp[i].replace(team2 + ") ", "");
				
				String map = temp[i].substring(3);
				//obtaining map
				int mapIndex = map.indexOf(" ");
				map = map.substring(0, mapIndex);				
				maps[i] = map;
				
				temp[i] = temp[i].replace(map + " ", "");
			
				// Whatever remains after the last three skipped characters is kept whole as the
				// event.
				String event = temp[i].substring(3);		
				events[i] = event;
				
			}
		}
		catch (Exception e)
		{
			 e.printStackTrace();
		}		
	}
	
	/**
	 * Visits the five squadUrls pages in order and copies four figures from cells chosen by their
	 * exact inline style; the first bold-styled cell holds the rating. Any failed fetch or missing
	 * cell stops the method and leaves the later players unchanged.
	 */
	public static void getStats(){
		
		try
		{
			Document xizt = Jsoup.connect(squadUrls[0]).timeout(10*1000).get();
			Elements el_xizt = xizt.select("div[style=font-weight:normal;width:100px;float:left;text-align:right;color:black]");
			Elements el_xizt2 = xizt.select("div[style=font-weight:normal;width:100px;float:left;text-align:right;color:black;font-weight:bold]");
			// Cells 0, 1 and 3 of the plain-styled list are read; cell 2 is skipped.
			totalKills[0] = el_xizt.get(0).text();
			hs[0] = el_xizt.get(1).text();
			kDRatio[0] = el_xizt.get(3).text();
			hltvRating[0] = el_xizt2.get(0).text();

			// The same block repeats for squadUrls[1] to squadUrls[4], writing stat index 1 to 4.
			Document f0rest = Jsoup.connect(squadUrls[1]).timeout(10*1000).get();
			Elements el_f0rest = f0rest.select("div[style=font-weight:normal;width:100px;float:left;text-align:right;color:black]");
			Elements el_f0rest2 = f0rest.select("div[style=font-weight:normal;width:100px;float:left;text-align:right;color:black;font-weight:bold]");
			totalKills[1] = el_f0rest.get(0).text();
			hs[1] = el_f0rest.get(1).text(); 
			kDRatio[1] = el_f0rest.get(3).text();
			hltvRating[1] = el_f0rest2.get(0).text();
			
			Document getright = Jsoup.connect(squadUrls[2]).timeout(10*1000).get();
			Elements el_getright = getright.select("div[style=font-weight:normal;width:100px;float:left;text-align:right;color:black]");
			Elements el_getright2 = getright.select("div[style=font-weight:normal;width:100px;float:left;text-align:right;color:black;font-weight:bold]");
			totalKills[2] = el_getright.get(0).text();
			hs[2] = el_getright.get(1).text(); 
			kDRatio[2] = el_getright.get(3).text();
			hltvRating[2] = el_getright2.get(0).text();
			
			Document friberg = Jsoup.connect(squadUrls[3]).timeout(10*1000).get();
			Elements el_friberg = friberg.select("div[style=font-weight:normal;width:100px;float:left;text-align:right;color:black]");
			Elements el_friberg2 = friberg.select("div[style=font-weight:normal;width:100px;float:left;text-align:right;color:black;font-weight:bold]");
			totalKills[3] = el_friberg.get(0).text();
			hs[3] = el_friberg.get(1).text(); 
			kDRatio[3] = el_friberg.get(3).text();
			hltvRating[3] = el_friberg2.get(0).text();
		
			Document allu = Jsoup.connect(squadUrls[4]).timeout(10*1000).get();
			Elements el_allu = allu.select("div[style=font-weight:normal;width:100px;float:left;text-align:right;color:black]");
			Elements el_allu2 = allu.select("div[style=font-weight:normal;width:100px;float:left;text-align:right;color:black;font-weight:bold]");
			totalKills[4] = el_allu.get(0).text();
			hs[4] = el_allu.get(1).text(); 
			kDRatio[4] = el_allu.get(3).text();
			hltvRating[4] = el_allu2.get(0).text();
		
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * number selects both the source and the target: 5 reads imageUrls into images, and 3 reads
	 * spotlightCoverUrls into spotlightCovers. A picture that fails is logged and left unset; the
	 * others still load, and each connection is disconnected after its picture.
	 */
	public void decodePictures(int number)
	{
		// Decoded bitmaps are kept only through the Drawables stored in the static arrays; this
		// local array ends with the call.
		Bitmap[] bitmap = new Bitmap[number];
		HttpURLConnection connection = null;

		for (int i=0;i<number;i++)
			{
		try{
			// Any number other than 5 or 3 leaves connection null, so connect throws and is logged
			// for every index, and nothing is stored.
			if (number==5)
				{
				URL url = new URL(imageUrls[i]);
				connection = (HttpURLConnection) url.openConnection();
				} //checking if this method is called for Spotlight or main (news) pictures.
			else if (number==3){URL url = new URL (spotlightCoverUrls[i]);
			connection = (HttpURLConnection) url.openConnection();}
			connection.connect();
			InputStream input = connection.getInputStream();
			// decodeStream returns null when the data is not an image it can read; the Drawable is
			// then created without a bitmap.
			bitmap[i] = BitmapFactory.decodeStream(input);
			if (number==5)
				{
				images[i] = new BitmapDrawable(getResources(), bitmap[i]);
				} //checking if this method is called for Spotlight or main (news) pictures.
			else if (number==3){spotlightCovers[i] = new BitmapDrawable(getResources(), bitmap[i]);}
			input.close();
		}
		catch (Exception e){e.printStackTrace();}
		finally {if (connection != null) connection.disconnect();}
			}
	}
	
	/**
	 * The cache is trimmed after super.onDestroy, and any error there is only logged.
	 */
	@Override
	protected void onDestroy() {
		System.out.println("SplashScreen Activity Destroyed");
		super.onDestroy();
		try{trimCache(this);} catch (Exception e){ e.printStackTrace();};
	}
	
	/**
	 * Deletes the app's cache directory with everything in it, including the directory itself;
	 * errors are logged, not thrown.
	 */
	public static void trimCache(Context context)
	 {
	     try
	     {
	         File dir = context.getCacheDir();
	         if (dir != null && dir.isDirectory())
	         {
	             deleteDir(dir);
	         }
	     } 
	     catch (Exception e) 
	     { e.printStackTrace();}
	 }

	 /**
	  * Deletes depth first: a directory's children go before the directory, and a plain file skips
	  * the loop and is deleted directly. It stops at the first child that fails, returning false
	  * and leaving the remaining children in place. Example: for cache/a/f it deletes f, then a,
	  * then cache.
	  */
	 public  static boolean deleteDir(File dir)
	 {
	     if (dir != null && dir.isDirectory())
	     {
	         String[] children = dir.list();
	         for (int i = 0; i < children.length; i++) 
	         {
	             boolean success = deleteDir(new File(dir, children[i]));
	             if (!success)
	             { System.out.println("Cache Not Deleted"); return false;}
	         }
	     }
	     System.out.println("Cache Deleted");
	     return dir.delete();
	 }
	
	 /**
	  * Recycles the bitmap field and clears it; if the field is null, the NullPointerException is
	  * caught and logged.
	  */
	 public void recycleImages()
	  {
	    try
	     {
	    	bitmap.recycle();
	    	System.out.println(bitmap+" recycled successfully");
	    	bitmap = null;
	     } 
	    catch (Exception e){System.out.println("System error while trying to recycle SplashScreen"); e.printStackTrace();}
	   }

	}
