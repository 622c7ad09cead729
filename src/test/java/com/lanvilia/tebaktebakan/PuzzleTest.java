package com.lanvilia.tebaktebakan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvilia.tebaktebakan.dbhelper.DatabaseAccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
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

    private static TextView view(Activity activity, String name) {
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private static List<TextView> keys(Activity activity) {
        List<TextView> keys = new ArrayList<>();
        for (int i = 1; i <= 18; i++) {
            keys.add(view(activity, "btn" + i));
        }
        return keys;
    }

    /** Taps, for each letter, a shown key that holds it. */
    private static void type(Activity activity, String letters) {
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
        AppHost.database().update_next_level("1", "tebak_profesi");
        MenuActivity menu = AppHost.menu().get();
        TebakTebakanTerbaruActivity puzzle = open(menu, R.id.tebak_profesi);
        assertEquals("Level : 2", view(puzzle, "level").getText().toString());
        assertEquals("Yang datang saat ada kebakaran?", view(puzzle, "pertanyaan").getText().toString());
        String empty = "[   ]";
        assertEquals(empty.repeat(7) + "[ - ]" + empty.repeat(9), slots(puzzle));
        StringBuilder onKeys = new StringBuilder();
        for (TextView key : keys(puzzle)) {
            assertEquals(1, key.getText().length());
            onKeys.append(key.getText());
        }
        for (char letter : "PEMADAMKEBAKARAN".toCharArray()) {
            int at = onKeys.indexOf("" + letter);
            assertTrue("no key for " + letter, at >= 0);
            onKeys.setCharAt(at, '*');
        }

        type(puzzle, "PE");
        assertEquals("[P][E]" + empty.repeat(5) + "[ - ]" + empty.repeat(9), slots(puzzle));
        view(puzzle, "backspace").performClick();
        assertEquals("[P]" + empty.repeat(6) + "[ - ]" + empty.repeat(9), slots(puzzle));
        int hidden = 0;
        for (TextView key : keys(puzzle)) {
            hidden += key.getVisibility() == View.INVISIBLE ? 1 : 0;
        }
        assertEquals(1, hidden);
        view(puzzle, "clear").performClick();
        assertEquals(empty.repeat(7) + "[ - ]" + empty.repeat(9), slots(puzzle));
        for (TextView key : keys(puzzle)) {
            assertEquals(View.VISIBLE, key.getVisibility());
        }

        type(puzzle, "NARAKABEKMADAMEP");
        assertEquals("0", point(puzzle));
        assertEquals("Level : 2", view(puzzle, "level").getText().toString());
        view(puzzle, "clear").performClick();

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

        puzzle.onBackPressed();
        menu.onStart();
        assertEquals("[ 3 dari 3 ]", view(menu, "tv_tebak_profesi").getText().toString());
    }

    /** The filler letters reach all 18 keys, the first one included, as 18 different letters. */
    @Test
    public void fillerLettersFillEveryKey() throws Exception {
        TebakTebakanTerbaruActivity puzzle = open(AppHost.menu().get(), R.id.tebak_abc5dasar);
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
        MenuActivity menu = AppHost.menu().get();
        TebakTebakanTerbaruActivity puzzle = open(menu, R.id.tebak_asah_otak);
        List<Dialog> shown = ShadowAlertDialog.getShownDialogs();
        assertTrue(((TextView) shown.get(0).findViewById(R.id.tv_petunjuk)).getText().toString().contains("ULAT"));
        Dialog bonus = shown.get(1);
        assertEquals("Kamu mendapatkan bonus 15 poin \uD83D\uDE07",
                ((TextView) bonus.findViewById(R.id.tv_gift)).getText().toString());
        bonus.findViewById(R.id.btn_ambil_poin).performClick();
        assertEquals("15", point(puzzle));
        assertEquals("1", AppHost.database().get_cek_poin());

        puzzle.finish();
        int before = ShadowAlertDialog.getShownDialogs().size();
        puzzle = open(menu, R.id.tebak_asah_otak);
        assertEquals(before + 1, ShadowAlertDialog.getShownDialogs().size());
        assertEquals("15", point(puzzle));

        AppHost.database().update_next_level("1", "tebak_profesi");
        open(menu, R.id.tebak_profesi);
        Dialog start = ShadowAlertDialog.getLatestDialog();
        assertEquals("Kamu sudah berada di level 2 dari 3 pada menu Tebak Profesi.",
                ((TextView) start.findViewById(R.id.keterangan)).getText().toString());
    }
}
