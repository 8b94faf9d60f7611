/*
 * Runs the app once under Robolectric against a local SoapServiceStandIn service and prints what
 * the launcher activity's screen shows. start() brings the service up and publishes its URL as a
 * system property before any activity exists. It then resolves and builds the launcher activity
 * and passes the content root to print, which walks the view tree depth-first. The service is
 * stopped whether or not the launch succeeds.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.SoapServiceStandIn;

/**
 * The start command of the README: starts the web-service stand-in, points Utils.URL at it,
 * launches the manifest's launcher activity under Robolectric and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        SoapServiceStandIn service = new SoapServiceStandIn();
        service.start(0);
        // Set before the activity is built, so anything the app reads from this property while it
        // is being created already sees the local URL.
        System.setProperty("service.url", service.getUrl());
        try {
            // The launch intent comes from the manifest rather than a fixed class, so this keeps
            // working if the entry activity changes; setup() then drives it through create, start
            // and resume.
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                    .setup().get();
            System.out.println("Web service stand-in: " + service.getUrl());
            System.out.println("Screen: " + activity.getClass().getName() + ", title: " + activity.getTitle());
            print(activity.findViewById(android.R.id.content));
        } finally {
            // In finally, so the service stops even when resolving or building the activity
            // throws.
            service.stop();
        }
    }

    private static void print(View view) {
        // An INVISIBLE or GONE view returns here, so its whole subtree is skipped, not just its
        // own text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their non-empty text is printed as well;
        // newlines are flattened so each view's text stays on one output line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
