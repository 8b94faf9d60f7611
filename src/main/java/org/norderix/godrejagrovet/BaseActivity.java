/*
 * Wraps whatever layout a subclass passes to setContentView inside a navigation drawer shell with
 * a toolbar, a ten-row drawer list and an options menu. setContentView inflates the drawer layout
 * and places the subclass layout in its frame. It then wires the toolbar and drawer toggle,
 * attaches CustomAdapter to the drawer list, and loads a stored profile photo from the local
 * database for the header row. Drawer row clicks and several menu items treat a non-null "User_ID"
 * preference as a registered user: they start other screens or compose emails, and otherwise show
 * a sign-up prompt. The adapter reads the activity's preferences, utils, drawer and photo fields,
 * so setContentView must run before the list draws any rows.
 */
package org.norderix.godrejagrovet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.annotation.LayoutRes;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fragments.QuickSearch;
import fragments.Settings;

import utils.CropProfile;
import utils.Dairy;
import utils.DairyListFragment;
import utils.Factory;
import utils.Feedback;
import utils.Help;
import utils.Profile;
import utils.Utils;

/**
 * Subclasses call setContentView with their own layout and may override useToolbar and
 * useDrawerToggle to change how the toolbar and the drawer's home button behave.
 */
public class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

	/**
	 * Root drawer built in setContentView; both the menu handler and adapter row clicks close it
	 * before navigating.
	 */
	private DrawerLayout fullLayout;
	private ActionBarDrawerToggle drawerToggle;

	private Toolbar toolbar;
	private NavigationView navigationView;
	 /**
	  * Drawer list whose rows come from CustomAdapter.
	  */
	 private ListView lsitview;

	 /**
	  * Application context assigned in setContentView, used to build intents, read preferences and
	  * create Utils and DBHelper.
	  */
	 private Context context ;
	/**
	 * Default shared preferences; a non-null "User_ID" entry is the test for a registered user
	 * throughout this class.
	 */
	private SharedPreferences sp;
	private int selectedNavItemId;
    /**
     * Icon for each drawer row, matched by index with prgmNameList, so entry 3 is the icon for
     * "Farm Investment Diary". The adapter holds this same array and overwrites entries 1 to 9 on
     * each row click, so it changes at runtime.
     */
    public  int[] prgmImages = {
            R.drawable.profile_icon,
            R.drawable.home_ontouch,
            R.drawable.crop_profile,
            R.drawable.investment_diary_icon,
            R.drawable.complaint,
            R.drawable.feedback,
            R.drawable.contact_us,
            R.drawable.news,
            R.drawable.about,
            R.drawable.closing_stock,
    };

    /**
     * Ten drawer labels, index-aligned with prgmImages; the label at index 0 is replaced by the
     * user's name and registration number once a user is registered.
     */
    public  String[] prgmNameList = {"Profile", "Home", "Crop Profile", "Farm Investment Diary", "Opt for Dealership", "Feedback", "Contact Us ", "News", "About Us", "Factory"};
    private Utils utils;
    Typeface typeface,typefacebold;
    /**
     * Profile photo decoded from the database in setContentView; it stays null when the table has
     * no rows, and then the header keeps its resource icon.
     */
    private Bitmap theImage=null;
	private String TAG="BaseActivity";
    /**
     * One-shot flag: the first time row 1 ("Home") is drawn its label turns blue, and later
     * redraws of that row do not repeat it.
     */
    boolean Created = true;
	/**
	 * Overridden so the subclass layout ends up nested inside the drawer frame rather than
	 * replacing the whole window content.
	 */
	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		// Inflated with no parent; it only becomes the window content at the super.setContentView
		// call below.
		fullLayout = (DrawerLayout) getLayoutInflater().inflate(R.layout.activity_main_nav, null);
		context = getApplicationContext();
		// The frame is the slot that receives the subclass layout.
		FrameLayout activityContainer = (FrameLayout) fullLayout.findViewById(R.id.frame);
        try{
            // Requests a garbage collection before inflating; an OutOfMemoryError during inflation
            // is printed and swallowed, which leaves the frame empty rather than crashing.
            Runtime.getRuntime().gc();
            getLayoutInflater().inflate(layoutResID, activityContainer, true);
        }
        catch(OutOfMemoryError e) {
            e.printStackTrace();
        }
		// Must come before the findViewById calls below, because those search the activity's
		// content view.
		super.setContentView(fullLayout);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		navigationView = (NavigationView) findViewById(R.id.navigation);
        lsitview = (ListView) findViewById(R.id.lsitview);

        // Toolbar becomes the action bar only when the hook allows it; otherwise it is hidden
        // entirely.
        if (useToolbar()) {
			setSupportActionBar(toolbar);
		} else {
			toolbar.setVisibility(View.GONE);
		}
		// Runs after setSupportActionBar, because its fallback branch needs getSupportActionBar to
		// return the toolbar.
		setUpNavView();
        // The adapter constructor only stores the arrays; its rows read sp, utils, typeface and
        // theImage, assigned just below, at draw time.
        lsitview.setAdapter(new CustomAdapter(this, prgmNameList, prgmImages));
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        utils = new Utils(context);
        typeface = utils.SetTypeFace(context);
        typefacebold = utils.SetTypeFaceBold(context);
        // load the stored profile photo shown in the drawer header
        DBHelper db = new DBHelper(context);
        // Only the first row of the table is used, and its column at index 1 is decoded as the
        // photo bitmap.
        SQLiteDatabase sql = db.getReadableDatabase();
        Cursor cur = sql.rawQuery("SELECT * FROM "+db.TABLE_NAME,null);
        if(cur.moveToFirst()){
            byte[] photo = cur.getBlob(1);
            theImage = BitmapFactory.decodeByteArray(photo, 0,photo.length);
        }
        // Cursor and database are closed once the bitmap has been decoded.
        cur.close();
        sql.close();
    }

	/**
	 * Hook returning true; a subclass returning false gets a hidden toolbar and no action bar.
	 */
	protected boolean useToolbar() {
		return true;
	}

	/**
	 * With the toggle, syncState sets the hamburger icon to match the drawer's current open or
	 * closed state; without it, an up arrow is shown instead, but only when a toolbar action bar
	 * exists.
	 */
	protected void setUpNavView() {
		if (useDrawerToggle()) { // use the hamburger menu
			drawerToggle = new ActionBarDrawerToggle(this, fullLayout, toolbar, R.string.nav_drawer_opened,
					 R.string.nav_drawer_closed);

			fullLayout.setDrawerListener(drawerToggle);
			drawerToggle.syncState();

		} else if (useToolbar() && getSupportActionBar() != null) {
			// Use home/back button instead
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

	}

	/**
	 * Hook returning true; a subclass returning false gets the up-arrow behaviour from
	 * setUpNavView instead of the hamburger.
	 */
	protected boolean useDrawerToggle() {
		return true;
	}


	/**
	 * Closes the drawer, records the item id, and then hands the item to onOptionsItemSelected, so
	 * navigation view items and toolbar items go through the same switch.
	 */
	@Override
	public boolean onNavigationItemSelected(MenuItem menuItem) {
		fullLayout.closeDrawer(GravityCompat.START);
		selectedNavItemId = menuItem.getItemId();
		return onOptionsItemSelected(menuItem);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	/**
	 * Dispatches toolbar menu items by id; ids not in the switch fall through to the superclass,
	 * and its result is returned in every case.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        	getSupportFragmentManager();
		android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.addToBackStack(null);
        Runtime.getRuntime().gc();

		switch (item.getItemId()) {
		case R.id.action_search:
			// Quick search is offered only to registered users; anyone else gets a long toast
			// centred on screen.
			if(sp.getString("User_ID",null)!=null) {
                Intent data = new Intent(context, QuickSearch.class);
		    	startActivity(data);
			} else
			{
				Toast toast = Toast.makeText(context,"No User Registered\nPlease Sign up to use app." , Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}

            break;

		case R.id.menu_compass:
            startActivity(new Intent(context,Profile.class));
            break;

		case R.id.menu_settings:
			startActivity(new Intent(context,Settings.class));
			break;

		case R.id.menu_help:
            startActivity(new Intent(context,Help.class));

            break;


            case R.id.store:
                // Store enquiry needs a network connection; without one a dialog is shown and
                // nothing is sent.
                if(utils.isNetworkAvailable()) {
                    String USERID="";
                    String ADDRESS="";
                    String CITY="";
                    String DISTRICT="";
                    String STATE="";
                    String PINCODE="";
                    String PHONE="";
                    String NAME="";
                    // Profile fields are filled only for a registered user; otherwise they stay
                    // empty and the mail body has blank fields after each label.
                    if(sp.getString("User_ID",null)!=null) {
                        // The ID text carries its own leading separator so it joins straight after
                        // the name, for example User_ID "42" yields " , having User ID:42.".
                        USERID=" , having User ID:" + sp.getString("User_ID", "") + ".";
                        ADDRESS=sp.getString("Address", "");
                        CITY=sp.getString("City", "");
                        DISTRICT=sp.getString("District", "");
                        STATE=sp.getString("State", "");
                        PINCODE=sp.getString("Pincode", "");
                        PHONE=sp.getString("Phone", "");
                        NAME=sp.getString("Name", "");

                    }
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    // This MIME type narrows the chooser toward mail apps, and the chooser lets
                    // the user pick one.
                    emailIntent.setType("vnd.android.cursor.dir/email");
                    String to[] = {"dealer.desk@mail.example"};
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Store Locations");
                    emailIntent.putExtra(Intent.EXTRA_TEXT,
                            "Greetings,\n\nMy self " + NAME + USERID + "\n\n" + "Kindly help me locate nearest retailer/ distributor point, selling Northfield Agri products, around following below location\n\n" +
                                    "Address- " + ADDRESS +
                                    "\nCity- " + CITY+
                                    "\nDistrict- " + DISTRICT+
                                    "\nState- " + STATE +
                                    "\nPin code- " + PINCODE +
                                    "\nPhone number- " + PHONE +
                                    "\n\n" + "Thanks & Regards\nYours sincerely\n"+
                                    NAME);
                    startActivity(Intent.createChooser(emailIntent, "Send E-mail Store Locations"));

                }
                else
                {
                    // The dialog is given the activity itself rather than the application context.
                    utils.setdialog(BaseActivity.this, "No Internet Connection", "Please Connect to Internet");

                }
                break;


		case R.id.tour:
            startActivity(new Intent(getApplicationContext(), PagerActivity.class));
            break;

		// Shares a plain-text recommendation with the app name as the subject, again through a
		// chooser.
		case R.id.menu_share:
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
			String sAux = "\nLet me recommend you this application\n\n";
			   sAux = sAux + "https://play.google.com/store/apps/details?id=org.norderix.godrejagrovet" ;
			i.putExtra(Intent.EXTRA_TEXT, sAux);
			startActivity(Intent.createChooser(i, "choose one"));
			break;

		}

		// Returned for every item, handled or not, so the handled cases do not report consumption
		// themselves.
		return super.onOptionsItemSelected(item);
	}

	private void setFragment(Fragment fragment) {
		LauncherActivity.isInFront = false;
		FragmentManager manager = getSupportFragmentManager();
		android.support.v4.app.FragmentTransaction ft = manager.beginTransaction();
				ft.setCustomAnimations(R.anim.pull_in_from_right,
				R.anim.pull_out_to_left,
				R.anim.pull_in_from_left,
				R.anim.pull_out_to_right);
		ft.addToBackStack(null);
        Runtime.getRuntime().gc();
		ft.replace(R.id.frame, fragment);
		ft.commit();
	}
	/**
	 * popBackStack is asynchronous, so the count does not drop while the loop runs; with three
	 * entries on the stack, three pops are queued, which empties the stack.
	 */
	void removeAllFragment() {
		FragmentManager manager = getSupportFragmentManager();

		for (int i = 0; i < manager.getBackStackEntryCount(); ++i) {
	        manager.popBackStack();
	    }
	}

    /**
     * Builds one drawer row per label, using the label and icon at the same index and attaching
     * touch and click behaviour to each row.
     */
    public class CustomAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        /**
         * Labels; their length sets the row count, so imageId must be at least as long.
         */
        String[] result = {};
        Context context;
        int[] imageId;

        public CustomAdapter(BaseActivity mainActivity, String[] prgmNameList, int[] prgmImages) {
            result = prgmNameList;
            context = mainActivity;
            imageId = prgmImages;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Ten rows with the arrays shown in this class.
            return result.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the label.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Created anew for each row in getView, so the listeners of each row capture that row's
         * own views.
         */
        public class Holder {
            TextView tv;
            ImageView img;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Holder holder = new Holder();
            View rowView;

            // A fresh row is inflated on every call and convertView is ignored, so no row view is
            // shared between positions.
            rowView = inflater.inflate(R.layout.program_list, null);
            holder.tv = (TextView) rowView.findViewById(R.id.textView1);
            holder.img = (ImageView) rowView.findViewById(R.id.imageView1);

            // Labels are shown upper-cased, so "Home" displays as "HOME".
            holder.tv.setText(result[position].toUpperCase());

            // Only row 1 gets this blue label, and only on its first draw, because Created is
            // cleared here.
            if(position ==1  && Created )
            {
                Created = false;
                holder.tv.setTextColor(Color.parseColor("#1873CA"));
            }

            try{
                // An OutOfMemoryError while loading the icon is printed and the row is left
                // without an image.
                holder.img.setImageResource(imageId[position]);
            }
            catch(OutOfMemoryError e) {
                e.printStackTrace();
            }

            // Gives press feedback: on touch-down the icon of rows 1 to 9 switches to its
            // "_ontouch" drawable and on release it switches back. The label turns blue on down
            // and black on up for every row, including row 0.
            rowView.setOnTouchListener(new View.OnTouchListener()
            {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction())
                    {
                        case MotionEvent.ACTION_DOWN:{
                            if (position == 1) {
                                holder.img.setImageResource(R.drawable.home_ontouch);
                            }
                            if (position == 2) {
                                holder.img.setImageResource(R.drawable.crop_profile_ontouch);
                            }
                            if (position == 3) {
                                holder.img.setImageResource(R.drawable.investment_diary_ontouch);
                            }
                            if (position == 4) {
                                holder.img.setImageResource(R.drawable.complaint_ontouch);

                            }
                            if (position == 5) {
                                holder.img.setImageResource(R.drawable.feedback_ontouch);

                            }
                            if (position == 6) {
                                holder.img.setImageResource(R.drawable.contact_us_ontouch);

                            }

                            if (position == 7) {

                                holder.img.setImageResource(R.drawable.news_ontouch);
                            }
                            if (position == 8) {

                                holder.img.setImageResource(R.drawable.about_us_ontouch);
                            }

                            if (position == 9) {

                                holder.img.setImageResource(R.drawable.closing_stock_ontouch);
                            }

                            holder.tv.setTextColor(Color.parseColor("#1873CA"));
                        }
                        break;

                        case MotionEvent.ACTION_UP:
                        {
                            if (position == 1) {
                                holder.img.setImageResource(R.drawable.home);
                            }
                            if (position == 2) {
                                holder.img.setImageResource(R.drawable.crop_profile);
                            }
                            if (position == 3) {
                                holder.img.setImageResource(R.drawable.investment_diary_icon);
                            }
                            if (position == 4) {
                                holder.img.setImageResource(R.drawable.complaint);

                            }
                            if (position == 5) {
                                holder.img.setImageResource(R.drawable.feedback);

                            }
                            if (position == 6) {
                                holder.img.setImageResource(R.drawable.contact_us);

                            }

                            if (position == 7) {
                                holder.img.setImageResource(R.drawable.news);
                            }
                            if (position == 8) {
                                holder.img.setImageResource(R.drawable.about);
                            }

                            if (position == 9) {
                                holder.img.setImageResource(R.drawable.closing_stock);
                            }

                            holder.tv.setTextColor(Color.parseColor("#000000"));
                        }
                        break;

                    }


                    // Returning false leaves the event unconsumed, so the row's click listener
                    // still receives the tap.
                    return false;
                }


            });



            // Marks the tapped label blue, refreshes the list and closes the drawer before acting
            // on the position. Each position block also rewrites its imageId entry: the tapped row
            // gets its pressed icon and every other row from 1 to 9 gets its normal icon. For
            // example, tapping row 3 sets imageId[3] to the diary pressed icon and resets entries
            // 1, 2 and 4 to 9.
            rowView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    holder.tv.setTextColor(Color.parseColor("#1873CA"));
                    notifyDataSetChanged();
                    fullLayout.closeDrawer(GravityCompat.START);

                    if (position == 1) {
                        // Preferences are reread here, and sp is reassigned on the outer activity
                        // since the adapter has no field of that name.
                        sp = PreferenceManager.getDefaultSharedPreferences(context);
                        imageId[1]  = R.drawable.home_ontouch;
                        if(sp.getString("User_ID",null)!=null) {
                            new LauncherActivity();
                            LauncherActivity.isInFront=false;
                            // The clear-top and clear-task flags restart the launcher as a fresh
                            // task, removing this activity and any others above it.
                            Intent i = new Intent(context, LauncherActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }
                        else
                        {
                            utils.setdialog(context, "No User Registered", "Please Sign up to use app.");
                        }
                    }

                    else
                    {
                        imageId[1]  = R.drawable.home;
                    }

                    if (position == 2) {
                        imageId[2] = R.drawable.crop_profile_ontouch;
                        if(sp.getString("User_ID",null)!=null) {
                            Intent i = new Intent(context,CropProfile.class);
                            startActivity(i);
                        }
                        else
                        {
                            utils.setdialog(context,"No User Registered", "Please Sign up to use app.");
                        }
                    }
                    else
                        imageId[2] = R.drawable.crop_profile;

                    if (position == 3) {
                        imageId[3] = R.drawable.investment_diary_ontouch;
                        if(sp.getString("User_ID",null)!=null) {
                            // Opens the diary list when the diary table has at least one row, and
                            // the diary entry screen when it is empty.
                            DBHelper db = new DBHelper(context);

                            SQLiteDatabase sql = db.getWritableDatabase();
                            Cursor cur = sql.rawQuery("SELECT * FROM "+db.DAIRY_TABLE_NAME,null);
                            if(cur.getCount()>0)
                                startActivity(new Intent(context,DairyListFragment.class));
                            else
                                startActivity(new Intent(context,Dairy.class));
                            cur.close();
                            sql.close();

                        }
                        else
                        {
                            utils.setdialog(context,"No User Registered", "Please Sign up to use app.");
                        }
                    }

                    else
                        imageId[3] = R.drawable.investment_diary_icon;

                    // Dealership request: for a registered user with network access, it builds a
                    // mail from the stored profile fields and opens a chooser.
                    if (position == 4) {
                        imageId[4] = R.drawable.complaint_ontouch;
                        if(sp.getString("User_ID",null)!=null) {
                            new LauncherActivity();
                            LauncherActivity.isInFront=false;
                            if(utils.isNetworkAvailable()){
                                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                                emailIntent.setType("vnd.android.cursor.dir/email");
                                String to[] = {"dealer.desk@mail.example"};
                                emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Opting for Dealership");
                                emailIntent.putExtra(Intent.EXTRA_TEXT,
                                        "Greetings,\n\n My name is " + sp.getString("Name", "") +". I would request if you could send me detailed information regarding this product." + "\n" +
                                                "\n" +"I would like to opt for getting Dealership of Northfield Agri Ltd.Kindly contact me on following address and contact number.\n\n" +
                                                "Address- " + sp.getString("Address", "") +
                                                "\nCity- " + sp.getString("City", "")+
                                                "\nDistrict- " + sp.getString("District", "")+
                                                "\nState- " + sp.getString("State", "") +
                                                "\nPin code- " + sp.getString("Pincode", "") +
                                                "\nPhone number- " + sp.getString("Phone", "") +
                                                "\n\n" + "Thanks & Regards\nYours sincerely\n"+
                                                sp.getString("Name", "").substring(0,1).toUpperCase()+sp.getString("Name", "").substring(1));
                                startActivity(Intent.createChooser(emailIntent, "Send E-mail Opting for Dealership"));

                            }
                            else
                            {
                                utils.setdialog(context, "No Internet Connection", "Please Connect to Internet");

                            }
                        }
                        else
                        {
                            utils.setdialog(context,"No User Registered", "Please Sign up to use app.");
                        }
                    }


                    else
                        imageId[4] = R.drawable.complaint;

                    if (position == 5) {
                        imageId[5] = R.drawable.feedback_ontouch;
                        if(sp.getString("User_ID",null)!=null) {
                            startActivity(new Intent(context, Feedback.class));

                        }
                        else
                        {
                            utils.setdialog(context,"No User Registered", "Please Sign up to use app.");
                        }
                    }

                    else
                        imageId[5] = R.drawable.feedback;

                    if (position == 6) {
                        imageId[6] = R.drawable.contact_us_ontouch;

                        if(sp.getString("User_ID",null)!=null) {
                            startActivity(new Intent(context,ContactUs.class));

                        }
                        else
                        {
                            utils.setdialog(context,"No User Registered", "Please Sign up to use app.");
                        }
                    }
                    else
                        imageId[6] = R.drawable.contact_us;

                    if (position == 7) {
                        imageId[7] = R.drawable.news_ontouch;

                        if(sp.getString("User_ID",null)!=null) {
                            new LauncherActivity();
                            LauncherActivity.isInFront=false;
                            startActivity(new Intent(context,News.class));

                        }
                        else
                        {
                            utils.setdialog(context, "No User Registered", "Please Sign up to use app.");
                        }
                    }
                    else
                        imageId[7] = R.drawable.news;

                    if (position == 8) {
                        imageId[8] = R.drawable.about_us_ontouch;

                        if(sp.getString("User_ID",null)!=null) {
                            new LauncherActivity();
                            LauncherActivity.isInFront=false;
                            // Opens the page in whatever app handles ACTION_VIEW for that URL,
                            // usually a browser.
                            String url = "http://www.company.example/agri-inputs.aspx";
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            startActivity(i);
                        }
                        else
                        {
                            utils.setdialog(context,"No User Registered", "Please Sign up to use app.");
                        }
                    }
                    else
                        imageId[8] = R.drawable.about;

                    // Factory screen, again only for registered users.
                    if (position == 9) {
                        imageId[9] = R.drawable.closing_stock_ontouch;
                        if(sp.getString("User_ID",null)!=null) {
                            new LauncherActivity();
                            LauncherActivity.isInFront=false;
                            startActivity(new Intent(context,Factory.class));

                        }
                        else
                        {
                            utils.setdialog(context,"No User Registered", "Please Sign up to use app.");
                        }
                    }
                    else
                        imageId[9] = R.drawable.closing_stock;

                }
            });

            // Row 0 is restyled as a header. Its icon is sized to a seventh of the screen
            // dimensions from utils and aligned right, with a banner background and white bold
            // text. It shows the name and registration number once registered, and the profile
            // photo when one was loaded.
            if(position == 0)
            {
                try {
                    // Integer division truncates, for example a width of 1080 gives an icon 154
                    // pixels wide.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(utils.width / 7, utils.height / 7);

                    lp.gravity = Gravity.RIGHT;
                    holder.img.setLayoutParams(lp);

                    rowView.setBackgroundResource(R.drawable.list_banner);

                    holder.tv.setTextAppearance(context, android.R.style.TextAppearance_Medium);
                    holder.tv.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tv.setTypeface(null, Typeface.BOLD);

                    if(sp.getString("User_ID",null)!=null) {
                        // For a registered user this replaces the header's "PROFILE" label with
                        // two lines: the stored name, then "Reg.No: " followed by the user ID.
                        holder.tv.setText(sp.getString("Name",null) +"\nReg.No: "+ sp.getString("User_ID",null));
                    }

                    if(theImage!=null)
                        holder.img.setImageBitmap(theImage);
                }
                catch (OutOfMemoryError e) {
                    // Any OutOfMemoryError while styling the header is swallowed, leaving the row
                    // partly styled.
                    e.printStackTrace();
                }

            }
            return rowView;

        }

    }

	/**
	 * Defers entirely to the default back behaviour, which pops the fragment back stack first and
	 * otherwise finishes the activity.
	 */
	@Override
	public void onBackPressed() {
        super.onBackPressed();

	}

}
