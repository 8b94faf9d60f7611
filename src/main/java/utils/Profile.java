/*
 * Fills seven fields from preference strings by pairing KEYS with FIELDS, and lets the user pick a
 * photo through ACTION_PICK. Save first checks the fields in order. With a stored User_ID it saves
 * at once. Otherwise, if a network is available, the Register task sends a SOAP 1.1 request in the
 * background, and its onPostExecute passes the returned id to save. save writes the preferences
 * and the photo, then restarts Home with CLEAR_TOP and finishes.
 */
package utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.DBHelper;
import org.norderix.godrejagrovet.LauncherActivity;
import org.norderix.godrejagrovet.R;

import java.io.ByteArrayOutputStream;

/**
 * Sign-up and profile form. The first save registers the farmer with the web service, which
 * answers the User_ID; every save stores the profile preferences the app reads and the photo.
 */
public class Profile extends BaseActivity implements View.OnClickListener {
	private static final int PICK_PHOTO = 1;
	private static final String REGISTER = "Insert_User_Registration";
	/**
	 * Each key is the preference name, the SOAP property name and the word shown in the
	 * empty-field message. FIELDS must list the views in the same order.
	 */
	private static final String[] KEYS = {"Name", "Address", "City", "District", "State", "Pincode", "Phone"};
	private static final int[] FIELDS = {R.id.name, R.id.address, R.id.city, R.id.district, R.id.state, R.id.pincode, R.id.phone};
	private EditText[] fields = new EditText[KEYS.length];
	private ImageView photo;
	private Bitmap theImage;
	private SharedPreferences sp;
	private Utils utils;
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile);
		context = this;
		utils = new Utils(context);
		sp = PreferenceManager.getDefaultSharedPreferences(context);
		for (int i = 0; i < KEYS.length; i++) {
			fields[i] = (EditText) findViewById(FIELDS[i]);
			// Defaults to an empty string, so a first visit shows blank fields.
			fields[i].setText(sp.getString(KEYS[i], ""));
		}
		photo = (ImageView) findViewById(R.id.photo);
		photo.setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("PROFILE");
		setUpNavView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo:
			startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_PHOTO);
			break;
		case R.id.save:
			for (int i = 0; i < KEYS.length; i++) {
				// Stops at the first blank field in KEYS order; text that is only spaces counts as
				// blank. With Name and Address filled but City empty, the message is "Please enter
				// City".
				if (fields[i].getText().toString().trim().length() == 0) {
					utils.setdialog(context, "Profile", "Please enter " + KEYS[i]);
					return;
				}
			}
			// Once a User_ID is stored, later saves skip registration and the network check.
			if (sp.getString("User_ID", null) != null) {
				save(sp.getString("User_ID", null));
			} else if (utils.isNetworkAvailable()) {
				new Register().execute();
			} else {
				utils.setdialog(context, "No Internet Connection", "Please Connect to Internet");
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
			try {
				// Any exception from opening or decoding the stream is caught and printed. In that
				// case the shown photo and theImage keep their earlier values.
				theImage = utils.scaleBitmap(BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData())));
				photo.setImageBitmap(theImage);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Stores the profile under the given User_ID and the picked photo as the one USER_DETAILS row.
	 */
	private void save(String User_ID) {
		SharedPreferences.Editor editor = sp.edit();
		for (int i = 0; i < KEYS.length; i++) {
			editor.putString(KEYS[i], fields[i].getText().toString().trim());
		}
		// A single commit writes all the KEYS values and User_ID together, synchronously.
		editor.putString("User_ID", User_ID).commit();
		// If no photo was picked during this visit, the stored image is left as it was.
		if (theImage != null) {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument of 100 has no effect on it.
			theImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
			DBHelper db = new DBHelper(context);
			SQLiteDatabase sql = db.getWritableDatabase();
			// Deleting with a null where clause removes every row, so after the insert the table
			// holds only this image.
			sql.delete(db.TABLE_NAME, null, null);
			ContentValues cv = new ContentValues();
			cv.put(db.TABLE_IMAGE, stream.toByteArray());
			sql.insert(db.TABLE_NAME, null, cv);
			sql.close();
		}
		Toast.makeText(context, "Profile saved, Reg.No: " + User_ID, Toast.LENGTH_LONG).show();
		// A new Home, so its drawer header shows the name, Reg.No and photo just saved.
		startActivity(new Intent(context, LauncherActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
	}

	/**
	 * Runs the registration call off the UI thread. It returns the service's answer as text, or
	 * null if any step throws.
	 */
	private class Register extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject(utils.NAME_SPACE, REGISTER);
				for (int i = 0; i < KEYS.length; i++) {
					request.addProperty(KEYS[i], fields[i].getText().toString().trim());
				}
				SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelop.setOutputSoapObject(request);
				// The dotNet flag makes ksoap2 encode the request in the form .NET web services
				// expect.
				envelop.dotNet = true;
				HttpTransportSE transport = new HttpTransportSE(utils.URL + REGISTER);
				transport.call(utils.SOAP_ACTION + REGISTER, envelop);
				// The id is read from the property named "Insert_User_RegistrationResult" in the
				// response body.
				return ((SoapObject) envelop.bodyIn).getProperty(REGISTER + "Result").toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String User_ID) {
			// A null (failed call), blank or "false" answer in any letter case counts as a failed
			// registration. Any other answer is trimmed and saved, so " 1024 " becomes User_ID
			// "1024".
			if (User_ID != null && User_ID.trim().length() > 0 && !User_ID.equalsIgnoreCase("false")) {
				save(User_ID.trim());
			} else {
				Toast.makeText(context, "Error in registration, Please try again", Toast.LENGTH_LONG).show();
			}
		}
	}
}
