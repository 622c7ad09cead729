/*
 * Robolectric tests of the app's background music. They check that the SoundEffect service loops
 * the raw track named in its "song" extra and releases the player on destroy. They check that the
 * start screen starts or stops that service according to the stored sound status, and that a Home
 * or recent-apps broadcast stops it. Tests read started and stopped service intents from the
 * shadow application's queues, and drain the stopped queue first so that later assertions see only
 * the stop caused by the action under test.
 */
package com.lanvilia.tebaktebakan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
    }

    /** Job 2: the service plays the named raw track over and over, and stopping it stops that. */
    @Test
    public void soundEffectLoopsTheNamedTrackUntilStopped() throws Exception {
        Intent intent = new Intent(AppHost.context(), SoundEffect.class).putExtra("song", "humorous1");
        ServiceController<SoundEffect> service = Robolectric.buildService(SoundEffect.class, intent);
        // Create then startCommand follows the service lifecycle, so the player is inspected only
        // after onStartCommand has run.
        service.create().startCommand(0, 1);
        // The player field is private, so reflection reads it from the live service instance.
        Field field = SoundEffect.class.getDeclaredField("player");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(service.get());
        // The expected source is the resource URI built from the package name and the raw id of
        // humorous1, which is the track named in the extra.
        assertEquals(DataSource.toDataSource("android.resource://com.lanvilia.tebaktebakan/" + R.raw.humorous1),
                shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());

        service.destroy();
        // END is the shadow state after release, so destroying the service must release the
        // player, not just pause it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /** Job 2: the start screen asks for its track at status "1" and stops it on Back; none at "0". */
    @Test
    public void startScreenFollowsTheStoredSoundStatus() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Activity start = AppHost.launch().get();
        Intent started = app.getNextStartedService();
        assertEquals(SoundEffect.class.getName(), started.getComponent().getClassName());
        assertEquals("backsound_tebaktebakan", started.getStringExtra("song"));
        // The empty loop drains every queued stop, so the next read reflects only the Back press.
        while (app.getNextStoppedService() != null) {
        }
        start.onBackPressed();
        assertEquals(SoundEffect.class.getName(), app.getNextStoppedService().getComponent().getClassName());

        // With status "0", the relaunched screen starts nothing but still stops the service.
        AppHost.database().status_backsound("0");
        AppHost.launch();
        assertNull(app.getNextStartedService());
        assertEquals(SoundEffect.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }

    /** Job 3: Home on a watching screen stops the music; a long press reaches the menu's watch. */
    @Test
    public void homePressStopsTheMusic() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Activity start = AppHost.launch().get();
        while (app.getNextStoppedService() != null) {
        }
        // The "homekey" reason on this broadcast marks a Home press, and idling lets the receiver
        // run before the assertions.
        start.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        AppHost.idle();
        assertEquals("Pencet Sekali Home", ShadowToast.getTextOfLatestToast());
        assertEquals(SoundEffect.class.getName(), app.getNextStoppedService().getComponent().getClassName());

        start.findViewById(R.id.btn_next).performClick();
        AppHost.follow(start, MenuActivity.class);
        while (app.getNextStoppedService() != null) {
        }
        // With reason "recentapps", the same receiver on the menu screen must also stop the music.
        start.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        AppHost.idle();
        assertEquals(SoundEffect.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }
}
