/*
 * Drives MenuActivity as it is reached from the start screen, checking tile progress, the extras
 * each tile sends, the interstitial counter, the exit dialog and the credits screen. Progress is
 * written to the database before the menu opens, and the lifecycle is replayed to see onStart read
 * it again. Dialogs come from ShadowAlertDialog, and started activities and services come from the
 * shadow queues. Some tests first drain these queues in empty loops, so the next entry is the one
 * the tap produced.
 */
package com.lanvilia.tebaktebakan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lanvilia.tebaktebakan.dbhelper.DatabaseAccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Job 4: each tile shows its level of its count, the bar and the trophy; onStart refreshes. */
    @Test
    public void tilesShowProgressAndRefreshOnStart() throws Exception {
        DatabaseAccess db = AppHost.database();
        // Two moves from level 1 bring tebak_tebakan to 3 of 3, so its bar is full and its trophy
        // is shown.
        db.update_next_level("1", "tebak_tebakan");
        db.update_next_level("2", "tebak_tebakan");
        ActivityController<MenuActivity> controller = AppHost.menu();
        MenuActivity menu = controller.get();

        assertEquals("[ 3 dari 3 ]", text(menu, R.id.tv_tebak_tebakan));
        ProgressBar done = menu.findViewById(R.id.progressBar_tebak_tebakan);
        assertEquals(3, done.getProgress());
        assertEquals(3, done.getMax());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.piala_tebak_tebakan).getVisibility());
        // An untouched category stays at 1 of 3, with its trophy gone.
        assertEquals("[ 1 dari 3 ]", text(menu, R.id.tv_tebak_lirik));
        assertEquals(1, ((ProgressBar) menu.findViewById(R.id.progressBar_tebak_lirik)).getProgress());
        assertEquals(View.GONE, menu.findViewById(R.id.piala_tebak_lirik).getVisibility());
        // The ad container's first child is expected to be an AdView.
        assertTrue(((LinearLayout) menu.findViewById(R.id.adview)).getChildAt(0) instanceof AdView);

        // The lyric tile reads category tebak_lirik_lagu. The level moves after the menu is built,
        // so only the replayed restart and start cycle can show 2 of 3.
        AppHost.database().update_next_level("1", "tebak_lirik_lagu");
        controller.pause().stop().restart().start().resume();
        assertEquals("[ 2 dari 3 ]", text(menu, R.id.tv_tebak_lirik));
    }

    /** Job 5: a tile opens the puzzle with its name, key and hint, and the picture tile its example. */
    @Test
    public void tilesOpenThePuzzleWithTheirExtras() throws Exception {
        MenuActivity menu = AppHost.menu().get();
        menu.findViewById(R.id.tebak_siapakah_aku).performClick();
        Intent text = shadowOf(menu).getNextStartedActivity();
        assertEquals(TebakTebakanTerbaruActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("Siapakah Aku", text.getStringExtra("nama_menu"));
        assertEquals("tebak_siapakah_aku", text.getStringExtra("kategori"));
        assertTrue(text.getStringExtra("petunjuk").contains("<b>RUMAH</b>"));
        // Text tiles send no "gambar" extra; only the picture tile names its example image.
        assertNull(text.getStringExtra("gambar"));

        menu.findViewById(R.id.tebak_gambar).performClick();
        Intent picture = shadowOf(menu).getNextStartedActivity();
        assertEquals("Tebak Gambar", picture.getStringExtra("nama_menu"));
        assertEquals("tebak_gambar", picture.getStringExtra("kategori"));
        assertEquals("jamtangan.jpg", picture.getStringExtra("gambar"));
    }

    /** Job 5: online taps step the interstitial counter (load at 0, show and reset at 2); offline not. */
    @Test
    public void onlineTapsStepTheInterstitialCounter() throws Exception {
        MenuActivity menu = AppHost.menu().get();
        // The private interstitial field is read by reflection to see whether an ad was loaded.
        Field field = MenuActivity.class.getDeclaredField("interstitial");
        field.setAccessible(true);
        InterstitialAd interstitial = (InterstitialAd) field.get(menu);
        View tile = menu.findViewById(R.id.tebak_namabuah);

        // Worked sequence: the counter is 0 at the first tap, so an ad loads and the counter
        // becomes 1. The second tap makes it 2. The third tap, at 2, shows the ad and resets it to
        // 0, after which the ad is no longer loaded.
        tile.performClick();
        assertEquals("1", AppHost.database().get_ad_interstisial());
        assertTrue(interstitial.isLoaded());
        tile.performClick();
        assertEquals("2", AppHost.database().get_ad_interstisial());
        tile.performClick();
        assertEquals("0", AppHost.database().get_ad_interstisial());
        assertFalse(interstitial.isLoaded());

        // No active network counts as offline. The start queue is drained so that the next entry
        // is this tap's puzzle, which still opens while the counter stays 0.
        shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        while (shadowOf(menu).getNextStartedActivity() != null) {
        }
        tile.performClick();
        assertEquals("0", AppHost.database().get_ad_interstisial());
        assertEquals("Susun Kata Buah", shadowOf(menu).getNextStartedActivity().getStringExtra("nama_menu"));
    }

    /** Job 6: Back and the close tile open the exit dialog; Batal, Share and Keluar. */
    @Test
    public void exitDialogButtons() throws Exception {
        MenuActivity menu = AppHost.menu().get();
        // Back opens the exit dialog, and Batal dismisses it without finishing the menu.
        menu.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_batal).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());

        menu.findViewById(R.id.btn_close).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Share starts a chooser wrapping a text intent that carries the current year.
        dialog.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Tebak-Tebakan " + AppHost.year() + " Terbaru"));

        // Drains earlier stopped services, so the next entry can only come from Keluar.
        while (shadowOf(menu.getApplication()).getNextStoppedService() != null) {
        }
        // Keluar is expected to stop the SoundEffect music, dismiss the dialog and finish the
        // menu.
        dialog.findViewById(R.id.btn_keluar).performClick();
        assertEquals(SoundEffect.class.getName(),
                shadowOf(menu.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertFalse(dialog.isShowing());
        assertTrue(menu.isFinishing());
    }

    /** Job 7: the credits tile opens the credits screen, which shows the year and closes on back. */
    @Test
    public void creditsScreen() throws Exception {
        MenuActivity menu = AppHost.menu().get();
        menu.findViewById(R.id.btn_credit).performClick();
        About_n_CreditActivity credits = AppHost.follow(menu, About_n_CreditActivity.class).get();
        assertEquals("- " + AppHost.year() + " -", text(credits, R.id.tahun));
        // The credits screen's back button finishes it.
        credits.findViewById(R.id.btn_back).performClick();
        assertTrue(credits.isFinishing());
    }
}
