/*
 * Shows one switch bound to the BACK_UP_DATA boolean in the default shared preferences and writes
 * every toggle back at once.
 */
package fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.widget.CompoundButton;
import android.widget.Switch;

import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.R;

/**
 * The app's one setting: BACK_UP_DATA, whether the diary is backed up to the server.
 */
public class Settings extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
	private SharedPreferences sp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		Switch back_up_data = (Switch) findViewById(R.id.back_up_data);
		// A preference that has never been set reads as false, so the switch starts off.
		back_up_data.setChecked(sp.getBoolean("BACK_UP_DATA", false));
		back_up_data.setOnCheckedChangeListener(this);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("SETTINGS");
		setUpNavView();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// commit writes synchronously, so the new value is already stored for any reader of the
		// default preferences when this returns.
		sp.edit().putBoolean("BACK_UP_DATA", isChecked).commit();
	}
}
