package fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import org.norderix.godrejagrovet.MyDatabase;

/**
 * Hands the product's video over to the YouTube app, or its site when the app is missing: the
 * product (PRODUCT_ID = SR_No) is looked up and its brand name searched there. Then finishes.
 */
public class YouTube extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyDatabase md = new MyDatabase(this);
		Cursor cursor = md.SingleColumnEquals(md.Product_Table, "SR_No",
				String.valueOf(getIntent().getExtras().getInt("PRODUCT_ID")), "Brand_Name");
		if (cursor != null && cursor.moveToFirst()) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/results?search_query="
					+ Uri.encode(cursor.getString(4).trim() + " video"))));
		}
		finish();
	}
}
