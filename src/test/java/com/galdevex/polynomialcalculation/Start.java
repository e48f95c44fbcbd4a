/*
 * Finds every activity that answers a MAIN/LAUNCHER intent in the app's own package and runs each
 * through Robolectric's full setup lifecycle, printing its class name and title. Nothing is
 * asserted, so only an exception during startup fails the test.
 */
package com.galdevex.polynomialcalculation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as a launcher would: each launcher activity of the
 * manifest through its intent. Run it with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage keeps activities of other packages out of the query.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            // Copies the launcher intent and pins it to the resolved class, so the activity
            // receives the action and category a launcher sends.
            Intent intent = new Intent(launcher).setClassName(context, info.activityInfo.name);
            // asSubclass throws ClassCastException if the manifest entry is not an Activity.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
            System.out.println("Started " + info.activityInfo.name + ": " + activity.getTitle());
        }
    }
}
