package com.lanvilia.tebaktebakan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanvilia.tebaktebakan.dbhelper.DatabaseAccess;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Calendar;

/** Does the host's part that Robolectric leaves out, for every test. */
final class AppHost {
    private AppHost() {
    }

    /** Media info for the raw sounds, the Picasso provider, and a DatabaseAccess for this app. */
    static void setUp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.setupContentProvider(PicassoProvider.class);
        Field instance = DatabaseAccess.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The database as the screens get it, opened. */
    static DatabaseAccess database() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context());
        databaseAccess.open();
        return databaseAccess;
    }

    /** The activity that the manifest's launcher intent names, set up as the system starts it. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Starts the activity the given one asked for, with the intent it gave. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** The menu as the start screen's Next opens it. */
    static ActivityController<MenuActivity> menu() throws Exception {
        Activity start = launch().get();
        start.findViewById(R.id.btn_next).performClick();
        return follow(start, MenuActivity.class);
    }

    /** The year the screens show: next year in December. */
    static int year() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) + (now.get(Calendar.MONTH) == Calendar.DECEMBER ? 1 : 0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
