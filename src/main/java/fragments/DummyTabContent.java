package fragments;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Content of the category tabs: the tabs only act as headers, so each one gets an empty view.
 */
public class DummyTabContent implements TabHost.TabContentFactory {
	private Context mContext;

	public DummyTabContent(Context context) {
		mContext = context;
	}

	@Override
	public View createTabContent(String tag) {
		return new View(mContext);
	}
}
