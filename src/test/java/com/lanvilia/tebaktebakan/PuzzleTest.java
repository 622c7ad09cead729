/*
 * Plays TebakTebakanTerbaruActivity as each menu tile opens it, checking answer slots, letter
 * keys, points, helps, dialogs, speech, sound and the completion screen against the shipped
 * questions. Views are found by resource name. The helpers build on one another: keys collects
 * btn1 to btn18, type taps a visible key for each letter, slots renders the visible answer slots
 * as bracketed text, and point reads the points label. Database state such as levels or points is
 * written before the menu or puzzle opens, so the screen reads it when it is created.
 */
package com.lanvilia.tebaktebakan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilia.tebaktebakan.dbhelper.DatabaseOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
    }

    /** The puzzle screen as the menu's tile opens it. */
    private static TebakTebakanTerbaruActivity open(MenuActivity menu, int tile) {
        menu.findViewById(tile).performClick();
        return AppHost.follow(menu, TebakTebakanTerbaruActivity.class).get();
    }

    /**
     * Looks up an id by its resource name, so views can be reached by names built in loops, such
     * as "btn" plus a number.
     */
    private static TextView view(Activity activity, String name) {
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /**
     * Returns the 18 letter keys in order, btn1 first.
     */
    private static List<TextView> keys(Activity activity) {
        List<TextView> keys = new ArrayList<>();
        for (int i = 1; i <= 18; i++) {
            keys.add(view(activity, "btn" + i));
        }
        return keys;
    }

    /** Taps, for each letter, a shown key that holds it. */
    private static void type(Activity activity, String letters) {
        // A key hides once it is used, so a repeated letter such as the second G of MANGGA finds
        // the next visible key holding G. The helper fails when no visible key holds the letter.
        for (char letter : letters.toCharArray()) {
            TextView key = null;
            for (TextView candidate : keys(activity)) {
                if (candidate.getVisibility() == View.VISIBLE && candidate.getText().toString().equals("" + letter)) {
                    key = candidate;
                    break;
                }
            }
            assertNotNull("no key for " + letter, key);
            key.performClick();
        }
    }

    /**
     * Renders only the visible slots: "[   ]" is an empty slot and "[ - ]" is the gap between two
     * words, so the slot count follows the answer's length.
     */
    private static String slots(Activity activity) {
        StringBuilder shown = new StringBuilder();
        for (int i = 1; i <= 18; i++) {
            TextView slot = view(activity, "an" + i);
            if (slot.getVisibility() == View.VISIBLE) {
                shown.append('[').append(slot.getText()).append(']');
            }
        }
        return shown.toString();
    }

    private static String point(Activity activity) {
        return view(activity, "point").getText().toString();
    }

    /** Job 8: slots and keys fit the answer; typing, backspace, clear, a wrong and a right answer. */
    @Test
    public void typingTheAnswerSolvesTheLevel() throws Exception {
        // Moves tebak_profesi to level 2, so the puzzle opens on its second question.
        AppHost.database().update_next_level("1", "tebak_profesi");
        MenuActivity menu = AppHost.menu().get();
        TebakTebakanTerbaruActivity puzzle = open(menu, R.id.tebak_profesi);
        assertEquals("Level : 2", view(puzzle, "level").getText().toString());
        assertEquals("Yang datang saat ada kebakaran?", view(puzzle, "pertanyaan").getText().toString());
        String empty = "[   ]";
        // PEMADAM KEBAKARAN gives 7 empty slots, the gap, then 9 empty slots.
        assertEquals(empty.repeat(7) + "[ - ]" + empty.repeat(9), slots(puzzle));
        StringBuilder onKeys = new StringBuilder();
        for (TextView key : keys(puzzle)) {
            assertEquals(1, key.getText().length());
            onKeys.append(key.getText());
        }
        // Each answer letter takes a different key, marked with '*', so repeats such as the five
        // A's need five keys. The answer's 16 letters all fit among the 18 keys.
        for (char letter : "PEMADAMKEBAKARAN".toCharArray()) {
            int at = onKeys.indexOf("" + letter);
            assertTrue("no key for " + letter, at >= 0);
            onKeys.setCharAt(at, '*');
        }

        // Letters fill slots from the left. Backspace clears the last one and shows its key again,
        // leaving only the P key hidden.
        type(puzzle, "PE");
        assertEquals("[P][E]" + empty.repeat(5) + "[ - ]" + empty.repeat(9), slots(puzzle));
        view(puzzle, "backspace").performClick();
        assertEquals("[P]" + empty.repeat(6) + "[ - ]" + empty.repeat(9), slots(puzzle));
        int hidden = 0;
        for (TextView key : keys(puzzle)) {
            hidden += key.getVisibility() == View.INVISIBLE ? 1 : 0;
        }
        assertEquals(1, hidden);
        // Clear empties every slot and shows every key again.
        view(puzzle, "clear").performClick();
        assertEquals(empty.repeat(7) + "[ - ]" + empty.repeat(9), slots(puzzle));
        for (TextView key : keys(puzzle)) {
            assertEquals(View.VISIBLE, key.getVisibility());
        }

        // The reversed answer fills all 16 slots but is wrong, so the points and level stay the
        // same. Clear is needed before retyping because every slot is full.
        type(puzzle, "NARAKABEKMADAMEP");
        assertEquals("0", point(puzzle));
        assertEquals("Level : 2", view(puzzle, "level").getText().toString());
        view(puzzle, "clear").performClick();

        // A right answer gives 2 points and a dialog showing the answer with its space. It then
        // loads level 3, whose answer has 4 letters, with every key shown again.
        type(puzzle, "PEMADAMKEBAKARAN");
        assertEquals("2", point(puzzle));
        AlertDialog right = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("PEMADAM KEBAKARAN", ((TextView) right.findViewById(R.id.jawaban_benar)).getText().toString());
        assertEquals("Point +2", ((TextView) right.findViewById(R.id.tambahan_poin)).getText().toString());
        assertEquals("Level : 3", view(puzzle, "level").getText().toString());
        assertEquals("Yang mengajar murid di sekolah?", view(puzzle, "pertanyaan").getText().toString());
        assertEquals(empty.repeat(4), slots(puzzle));
        for (TextView key : keys(puzzle)) {
            assertEquals(View.VISIBLE, key.getVisibility());
        }

        // The menu's onStart is called directly, so it reads the level the puzzle just saved.
        puzzle.onBackPressed();
        menu.onStart();
        assertEquals("[ 3 dari 3 ]", view(menu, "tv_tebak_profesi").getText().toString());
    }

    /** The filler letters reach all 18 keys, the first one included, as 18 different letters. */
    @Test
    public void fillerLettersFillEveryKey() throws Exception {
        TebakTebakanTerbaruActivity puzzle = open(AppHost.menu().get(), R.id.tebak_abc5dasar);
        // Blanks btn1 before calling cetak_random_huruf directly, to show that the refill also
        // writes the first key.
        view(puzzle, "btn1").setText("");
        puzzle.cetak_random_huruf();
        StringBuilder letters = new StringBuilder();
        for (TextView key : keys(puzzle)) {
            String letter = key.getText().toString();
            assertTrue(letter.matches("[A-Z]") && letters.indexOf(letter) < 0);
            letters.append(letter);
        }
    }

    /** Job 9: level 1 shows the hint and the one-time bonus; a later level the start dialog. */
    @Test
    public void firstLevelHintAndBonusThenStartDialog() throws Exception {
        // On level 1 the hint dialog is shown first and the bonus dialog second.
        MenuActivity menu = AppHost.menu().get();
        TebakTebakanTerbaruActivity puzzle = open(menu, R.id.tebak_asah_otak);
        List<Dialog> shown = ShadowAlertDialog.getShownDialogs();
        assertTrue(((TextView) shown.get(0).findViewById(R.id.tv_petunjuk)).getText().toString().contains("ULAT"));
        Dialog bonus = shown.get(1);
        assertEquals("Kamu mendapatkan bonus 15 poin \uD83D\uDE07",
                ((TextView) bonus.findViewById(R.id.tv_gift)).getText().toString());
        // Taking the bonus adds 15 points and sets the one-time flag to "1".
        bonus.findViewById(R.id.btn_ambil_poin).performClick();
        assertEquals("15", point(puzzle));
        assertEquals("1", AppHost.database().get_cek_poin());

        puzzle.finish();
        // Reopening adds exactly one dialog and keeps 15 points, so the bonus, already flagged, is
        // not offered again.
        int before = ShadowAlertDialog.getShownDialogs().size();
        puzzle = open(menu, R.id.tebak_asah_otak);
        assertEquals(before + 1, ShadowAlertDialog.getShownDialogs().size());
        assertEquals("15", point(puzzle));

        // Past level 1 the opening dialog states the level and the level count instead of the
        // hint.
        AppHost.database().update_next_level("1", "tebak_profesi");
        open(menu, R.id.tebak_profesi);
        Dialog start = ShadowAlertDialog.getLatestDialog();
        assertEquals("Kamu sudah berada di level 2 dari 3 pada menu Tebak Profesi.",
                ((TextView) start.findViewById(R.id.keterangan)).getText().toString());
    }

    /** Job 9: every 20th level shows the rating dialog, whose button opens the store page. */
    @Test
    public void everyTwentiethLevelAsksForARating() throws Exception {
        // Adds rows 4 to 20 for tebak_lirik_lagu, giving row 20 the value 20 in the third column
        // and the others 0. With these rows the puzzle opens at level 20.
        SQLiteDatabase db = new DatabaseOpenHelper(AppHost.context()).getWritableDatabase();
        for (int id = 4; id <= 20; id++) {
            db.execSQL("insert into menu values (?, 'tebak_lirik_lagu', ?, 'Lirik _____', 'LAGU', '')",
                    new Object[] {id, id == 20 ? 20 : 0});
        }
        TebakTebakanTerbaruActivity puzzle = open(AppHost.menu().get(), R.id.tebak_lirik);
        assertEquals("Level : 20", view(puzzle, "level").getText().toString());
        // At level 20 the rating dialog is the first dialog shown.
        Dialog rating = ShadowAlertDialog.getShownDialogs().get(0);
        // Rate opens the store page through a market URI and dismisses the dialog.
        rating.findViewById(R.id.btn_rate).performClick();
        Intent store = shadowOf(puzzle).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.lanvilia.tebaktebakanterbaru", store.getDataString());
        assertFalse(rating.isShowing());
    }

    /** Job 10: the hint shows the category's HTML text, with the example picture for tebak_gambar. */
    @Test
    public void hintButtonShowsTheHint() throws Exception {
        MenuActivity menu = AppHost.menu().get();
        TebakTebakanTerbaruActivity puzzle = open(menu, R.id.tebak_namahewan);
        view(puzzle, "btn_petunjuk").performClick();
        Dialog hint = ShadowAlertDialog.getLatestDialog();
        String text = ((TextView) hint.findViewById(R.id.tv_petunjuk)).getText().toString();
        assertTrue(text.contains("Tebakan : A-J-A-H-G\nJawabannya : GAJAH"));
        // Menus without a picture hide the example image in the hint.
        assertEquals(View.GONE, hint.findViewById(R.id.image_penjelasan).getVisibility());

        puzzle = open(menu, R.id.tebak_gambar);
        view(puzzle, "btn_petunjuk").performClick();
        ImageView example = ShadowAlertDialog.getLatestDialog().findViewById(R.id.image_penjelasan);
        assertEquals(View.VISIBLE, example.getVisibility());
        ImageView question = puzzle.findViewById(R.id.gambar_pertanyaan);
        // Picasso loads off the main thread, so the loop sleeps briefly and advances the main
        // looper for up to 50 rounds until both images arrive.
        for (int round = 0; round < 50 && (example.getDrawable() == null || question.getDrawable() == null); round++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertNotNull(example.getDrawable());
        assertNotNull(question.getDrawable());
    }

    /**
     * Opens the help dialog, which each help call reopens to use its next option.
     */
    private static Dialog help(Activity puzzle) {
        view(puzzle, "help").performClick();
        return ShadowAlertDialog.getLatestDialog();
    }

    /** Job 11: with enough points, one letter (-10), remove the other letters (-15), the answer (-20). */
    @Test
    public void helpsSpendPoints() throws Exception {
        // Seeds 100 points, so every help is affordable.
        AppHost.database().set_point("+", 100);
        TebakTebakanTerbaruActivity puzzle = open(AppHost.menu().get(), R.id.tebak_tebakan);
        // With enough points the get-coins option is hidden.
        assertEquals(View.GONE, help(puzzle).findViewById(R.id.help_dapatkan_koin).getVisibility());

        // Worked points: opening one letter puts N in the first slot of NYAMUK, and 100 - 10 = 90.
        help(puzzle).findViewById(R.id.help_buka_satu_huruf).performClick();
        assertEquals("[N]" + "[   ]".repeat(5), slots(puzzle));
        assertEquals("90", point(puzzle));

        // Only keys for the letters of NYAMUK stay visible, and 90 - 15 = 75.
        help(puzzle).findViewById(R.id.help_hapus_huruf_lainnya).performClick();
        List<String> shown = new ArrayList<>();
        for (TextView key : keys(puzzle)) {
            if (key.getVisibility() == View.VISIBLE) {
                shown.add(key.getText().toString());
            }
        }
        Collections.sort(shown);
        assertEquals(Arrays.asList("A", "K", "M", "N", "U", "Y"), shown);
        assertEquals("75", point(puzzle));

        // Opening the answer shows NYAMUK and the cost, moves to level 2, and 75 - 20 = 55.
        help(puzzle).findViewById(R.id.help_buka_jawaban).performClick();
        Dialog answer = ShadowAlertDialog.getLatestDialog();
        assertEquals("NYAMUK", ((TextView) answer.findViewById(R.id.jawaban_benar)).getText().toString());
        assertEquals("Point -20", ((TextView) answer.findViewById(R.id.poin_pengurangan)).getText().toString());
        assertEquals("Level : 2", view(puzzle, "level").getText().toString());
        assertEquals("55", point(puzzle));
    }

    /** Job 11: too few points change nothing; a rewarded ad gives 15 points; offline it says so. */
    @Test
    public void tooFewPointsAndTheRewardedAd() throws Exception {
        // Starting at level 2 skips the first-level bonus, so the points stay 0.
        AppHost.database().update_next_level("1", "asah_otak");
        TebakTebakanTerbaruActivity puzzle = open(AppHost.menu().get(), R.id.tebak_asah_otak);
        Dialog help = help(puzzle);
        // At 0 points each help disables its own button and changes no slot, level or point.
        for (int id : new int[] {R.id.help_buka_satu_huruf, R.id.help_hapus_huruf_lainnya, R.id.help_buka_jawaban}) {
            help.findViewById(id).performClick();
            assertFalse(help.findViewById(id).isEnabled());
        }
        assertEquals("[   ]".repeat(9), slots(puzzle));
        assertEquals("Level : 2", view(puzzle, "level").getText().toString());
        assertEquals("0", point(puzzle));

        // The first tap relabels the button for the rewarded video. The started-service queue is
        // then drained before the second tap.
        Button coins = help.findViewById(R.id.help_dapatkan_koin);
        assertEquals("Dapatkan Koin", coins.getText().toString());
        coins.performClick();
        assertEquals("Buka Reward Video", coins.getText().toString());
        while (shadowOf(puzzle.getApplication()).getNextStartedService() != null) {
        }
        // Watching the ad gives 15 points and starts the music again with "humorous1".
        coins.performClick();
        assertEquals("15", point(puzzle));
        assertEquals("humorous1", shadowOf(puzzle.getApplication()).getNextStartedService().getStringExtra("song"));

        // Offline, a tap shows a toast and leaves the label unchanged.
        shadowOf((ConnectivityManager) puzzle.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        coins = help(puzzle).findViewById(R.id.help_dapatkan_koin);
        coins.performClick();
        assertEquals("Pastikan Anda Terhubung dengan Jaringan Internet", ShadowToast.getTextOfLatestToast());
        assertEquals("Dapatkan Koin", coins.getText().toString());
    }

    /** Job 12: the speaker speaks the question as each menu rewrites it. */
    @Test
    public void listenSpeaksTheQuestionPerMenu() throws Exception {
        MenuActivity menu = AppHost.menu().get();
        // The first case speaks the stored question unchanged, the same text that DatabaseTest
        // reads for level 1. The other cases expect each menu's rewritten form.
        String[][] cases = {
            {"tebak_tebakan", "Binatang apa yang kalo dikasih obat malah mati?"},
            {"tebak_gambar", "Ayo coba tebak Gambar Ini.."},
            {"tebak_namabuah", "Susun Kata. P . E . A . L"},
            {"tebak_abc5dasar", "Transportasi : B .. S"},
            {"tebak_lirik", "Balonku ada lima, rupa-rupa " + " . ".repeat(5)},
        };
        for (String[] tile : cases) {
            // The tile id is looked up by name, and a new puzzle is opened for each case.
            TebakTebakanTerbaruActivity puzzle = open(menu, menu.getResources().getIdentifier(tile[0], "id", menu.getPackageName()));
            puzzle.findViewById(R.id.dengarkan_pertanyaan).performClick();
            // The newest TextToSpeech instance belongs to the puzzle just opened.
            assertEquals(tile[1], shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        }
    }

    /** Job 13: the sound toggle stores the status, stops or plays the music and swaps the icon. */
    @Test
    public void soundToggle() throws Exception {
        TebakTebakanTerbaruActivity puzzle = open(AppHost.menu().get(), R.id.tebak_receh);
        ShadowApplication app = shadowOf(puzzle.getApplication());
        View icon = puzzle.findViewById(R.id.icon_sound);
        // Drains earlier stopped services so the next entry comes from this tap.
        while (app.getNextStoppedService() != null) {
        }
        // Turning sound off stores "0", stops SoundEffect and shows the mute icon.
        puzzle.findViewById(R.id.sound).performClick();
        assertEquals("0", AppHost.database().get_status_backsound());
        assertEquals(SoundEffect.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertEquals(R.drawable.sound_mute, shadowOf(icon.getBackground()).getCreatedFromResId());

        // Turning it on stores "1", starts SoundEffect with "humorous1" and shows the loud icon.
        while (app.getNextStartedService() != null) {
        }
        puzzle.findViewById(R.id.sound).performClick();
        assertEquals("1", AppHost.database().get_status_backsound());
        assertEquals("humorous1", app.getNextStartedService().getStringExtra("song"));
        assertEquals(R.drawable.sound_loud, shadowOf(icon.getBackground()).getCreatedFromResId());
    }

    /** Job 14: solving the last question opens the completion screen; a finished category goes there. */
    @Test
    public void completionScreen() throws Exception {
        // Starting tebak_nama_buah at level 2 means the two typed answers solve levels 2 and 3,
        // the last of 3, which finishes the puzzle.
        AppHost.database().update_next_level("1", "tebak_nama_buah");
        MenuActivity menu = AppHost.menu().get();
        TebakTebakanTerbaruActivity puzzle = open(menu, R.id.tebak_namabuah);
        type(puzzle, "MANGGA");
        type(puzzle, "BUAHNAGA");
        assertTrue(puzzle.isFinishing());
        ShadowApplication app = shadowOf(puzzle.getApplication());
        // Drains earlier service starts so the next entry is the completion screen's.
        while (app.getNextStartedService() != null) {
        }
        // The completion screen receives the category key tebak_nama_buah and shows the menu name.
        ActivityController<TebakanSelesaiActivity> completion = AppHost.follow(puzzle, TebakanSelesaiActivity.class);
        TebakanSelesaiActivity done = completion.get();
        assertEquals("Susun Kata Buah", view(done, "pesan_selesai1").getText().toString());
        assertEquals("''Hore, Kamu telah menyelesaikan seluruh tebakan Susun Kata Buah!''",
                view(done, "pesan_selesai2").getText().toString());
        assertEquals("tebak_nama_buah", done.getIntent().getStringExtra("kategori"));
        assertEquals("winner", app.getNextStartedService().getStringExtra("song"));
        // The private sound_claps player is read by reflection to check that it is playing.
        Field claps = TebakanSelesaiActivity.class.getDeclaredField("sound_claps");
        claps.setAccessible(true);
        assertTrue(((MediaPlayer) claps.get(done)).isPlaying());

        view(done, "btn_share").performClick();
        Intent share = shadowOf(done).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("menu Susun Kata Buah di aplikasi Tebak-Tebakan " + AppHost.year()));
        view(done, "btn_back").performClick();
        assertTrue(done.isFinishing());
        // Destroying the screen is expected to release the claps player, leaving it in the END
        // state.
        completion.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) claps.get(done)).getState());

        // Opening a finished category leads straight to the completion screen, which follow
        // asserts.
        AppHost.follow(open(menu, R.id.tebak_namabuah), TebakanSelesaiActivity.class);
    }
}
