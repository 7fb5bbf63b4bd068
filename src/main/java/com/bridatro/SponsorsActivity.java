/*
 * Shows the sponsor list, where each row pairs a name, a website line and a logo taken from three
 * arrays at the same index and drawn by the inner CustomListAdapter. Tapping a row starts
 * WebActivity with the sponsor name under the extra "link", and if starting it throws, a dialog
 * appears whose OK button ends the app. The options menu opens the app's other screens or hands
 * social page URLs to whatever app handles them.
 */
package com.bridatro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SponsorsActivity extends Activity {

	/**
	 * Filled only when the facebook menu item is chosen.
	 */
	PackageManager pm;
	Context context = this;
	
	  /**
	   * Index-aligned with each other and with the logos array in createListview; all three must
	   * have 11 entries in the same order.
	   */
	  static final String[] names = new String[] { "NETGEAR","BALLISTIX", "EIZO", "XTRFY", "XMG", "SKIN ARENA", "NOCCO", "DXRACER", "GUNNAR", "MULTIPLAY", "ESPORTSIFY"};
	  static final String[] websites = new String[] { "www.netgear.com", "www.crucial.com", "gaming.eizo.com","xtrfy.com","xmg.gg", "skinarena.com",
		  "www.nocco.com", "dxracer.com/us/en-us/", "www.gunnars.com", "multiplay.com", "esportsify.com"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sponsors);
		createListview();
		Toast.makeText(getApplicationContext(),"Pressing a sponsor will lead to its homepage!",Toast.LENGTH_LONG).show();	
	}

	/**
	 * Builds the rows from names, logos and websites and attaches the click handler.
	 */
	public void createListview(){

//getting all the pictures needed
	int[] logos=new int[]{
		    R.drawable.net,R.drawable.bal2,R.drawable.eiz2, R.drawable.xtr, R.drawable.xmg, R.drawable.skin,
		    R.drawable.nocco2, R.drawable.dx, R.drawable.gum, R.drawable.mult, R.drawable.espor};
	
	//setting up the listview using the CustomListAdapter class
	List<HashMap<String,String>> aList = new ArrayList<HashMap<String,String>>();  
    // Builds one map per sponsor keyed txt, cur and flag, with the logo id stored as decimal text;
    // the bound 11 must not exceed any array's length, or indexing throws.
    for(int i=0;i<11;i++)
		{
        HashMap<String, String> hm = new HashMap<String,String>();
        hm.put("txt", names[i]); 
        hm.put("cur", websites[i]); 
        hm.put("flag", Integer.toString(logos[i])); 
        aList.add(hm); 
        }	
    
      // Row i shows names[i], logos[i] and websites[i].
      CustomListAdapter adapter = new CustomListAdapter(this, names, logos, websites);
	  ListView list = (ListView) findViewById(R.id.listview_sponsors);
	  list.setAdapter(adapter);
	 
	  list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
				int position, long id) {
				
				try{
					Intent launchWebActivity = new Intent(SponsorsActivity.this, WebActivity.class);
					// Passes the sponsor name, not its website, under "link".
					launchWebActivity.putExtra("link", names[position]);
					startActivity(launchWebActivity);
				}
					catch (Exception e){alertDialog();}
			  }
			});
		}
	
	//Choose menu buttons
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			getMenuInflater().inflate(R.menu.menu, menu);
			return super.onCreateOptionsMenu(menu);
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Handle item selection
			switch (item.getItemId()) {

			// Closes this screen.
			case R.id.aftonbladet:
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

			// Already on this screen, so the item is consumed with no action.
			case R.id.sponsors:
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
				
			case R.id.mikz:
				Intent mikz = new Intent(this, MikzActivity.class);
				startActivity(mikz);
				return true;
				
			case R.id.facebook:
				
				// Builds the intent through HomeActivity.newFacebookIntent from the package
				// manager and the page URL.
				pm = getPackageManager();
				startActivity(HomeActivity.newFacebookIntent(pm,"https://www.facebook.com/ExampleTeam"));
				return true;
				
			case R.id.twitter:
				// This case and the social cases after it open their URL with ACTION_VIEW, leaving
				// the choice of app to the system.
				Uri twitterUri = Uri.parse("https://twitter.com/ExampleTeam");
				Intent twitterIntent = new Intent(Intent.ACTION_VIEW,twitterUri);
				startActivity(twitterIntent);	
				return true;
				
			case R.id.youtube:
				Uri youtubeUri = Uri.parse("https://www.youtube.com/user/ExampleTeamChannel");
				Intent youtubeIntent = new Intent(Intent.ACTION_VIEW,youtubeUri);
				startActivity(youtubeIntent);
				return true;
				
			case R.id.instagram:
				Uri instagramUri = Uri.parse("http://instagram.com/exampleteam");
				Intent instagramIntent = new Intent(Intent.ACTION_VIEW,instagramUri);
				startActivity(instagramIntent);
				return true;
				
			case R.id.linkedin:
				Uri linkedinUri = Uri.parse("https://www.linkedin.com/company/example-team");
				Intent linkedinIntent = new Intent(Intent.ACTION_VIEW,linkedinUri);
				startActivity(linkedinIntent);
				return true;

			// Unknown items return false so that default handling continues.
			default:
				return false;
			}
		}
		
		/**
		 * Shown when a sponsor screen cannot be started; OK finishes this activity and ends the
		 * process.
		 */
		public void alertDialog(){
				
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("No Link Related");
				builder.setMessage(R.string.nolinkrelated);
				builder.setIcon(R.drawable.launcher);
				builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {		
					@Override
					public void onClick(DialogInterface dialog,int id) {
					SponsorsActivity.this.finish();
		        	System.exit(0);	
					}
				});

				builder.show();
		}

		//custom listview for pictures and text
		@SuppressLint("ViewHolder")
		public class CustomListAdapter extends ArrayAdapter<String>{

			/**
			 * Shadows the outer context field; rows are inflated with this Activity's inflater.
			 */
			private final Activity context;
			private final String[] itemname;
			private final int[] imgid;
			private final String[] description;

		    /**
		     * super receives itemname, so the row count is its length; imgid and desc must be at
		     * least as long.
		     */
		    public CustomListAdapter(Activity context, String[] itemname, int[] imgid, String[] desc) {
		        super(context, R.layout.listview_layout, itemname);
		        this.context=context;
		        this.itemname=itemname;
		        this.imgid=imgid;
		        this.description=desc;
		    }

		    @Override
		    @SuppressLint("InflateParams")
			public View getView(int position,View view,ViewGroup parent) {
		        LayoutInflater inflater=context.getLayoutInflater();
		        // A new row is inflated on every call and the view argument is never reused; with
		        // a null parent, the attach flag has no effect.
		        View rowView=inflater.inflate(R.layout.listview_layout, null,true);
		  
		        // Loaded from the outer activity's assets for every row.
		        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Light.ttf");
				
		        TextView txtTitle = (TextView) rowView.findViewById(R.id.txt); 
		        txtTitle.setTextColor(Color.BLACK); 
		        ImageView imageView = (ImageView) rowView.findViewById(R.id.flag); 
		        TextView extratxt = (TextView) rowView.findViewById(R.id.cur);
		        
		        imageView.setImageResource(imgid[position]); 
		        txtTitle.setText(itemname[position]); 
		        txtTitle.setTypeface(tf);
		        extratxt.setText(description [position]); 
		        extratxt.setTypeface(tf);
		        
		        return rowView;
		    }
}
		
		
}
