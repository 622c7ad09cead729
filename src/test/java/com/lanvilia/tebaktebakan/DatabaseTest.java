/*
 * Exercises DatabaseAccess under Robolectric against the database the app ships with: level and
 * question reads, moving up a level, points, flags and ad counters, and the profile, favourite,
 * counter and clean-up calls. Each test first runs AppHost.setUp, which nulls the singleton
 * through reflection so that getInstance builds a new one. Each test then works on the opened
 * instance that AppHost.database returns.
 */
package com.lanvilia.tebaktebakan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.lanvilia.tebaktebakan.dbhelper.DatabaseAccess;
import com.lanvilia.tebaktebakan.dbhelper.DatabaseOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private DatabaseAccess db;

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
        db = AppHost.database();
    }

    /** The shipped game: the first level, its question and answer, and moving up a level. */
    @Test
    public void levelsQuestionsAndNextLevel() {
        // Ties the version stored in the database to the helper's constant, so changing one
        // without the other fails here.
        assertEquals(DatabaseOpenHelper.database_version, db.getVersiondb("1"));
        assertEquals("3.0", db.getAppVersiondb("1"));
        // A fresh database starts tebak_tebakan at level 1 of 3.
        assertEquals("1", db.get_level("tebak_tebakan"));
        assertEquals("3", db.count_level("tebak_tebakan"));
        assertEquals("Binatang apa yang kalo dikasih obat malah mati?", db.get_pertanyaan("1", "tebak_tebakan"));
        assertEquals("NYAMUK", db.get_jawaban("1", "tebak_tebakan"));
        // A question without a picture is expected to give an empty string, not null, while
        // tebak_gambar names its image file.
        assertEquals("", db.get_gambar("1", "tebak_tebakan"));
        assertEquals("jamtangan.jpg", db.get_gambar("1", "tebak_gambar"));

        db.update_next_level("1", "tebak_tebakan");
        // Opens the connection again before reading. The next asserts show that only the named
        // category's level moved: count_level stays 3 and tebak_profesi stays at 1.
        db.open();
        assertEquals("2", db.get_level("tebak_tebakan"));
        assertEquals("3", db.count_level("tebak_tebakan"));
        assertEquals("1", db.get_level("tebak_profesi"));
    }

    /** Points move only for "+" and "-"; the bonus flag, sound status and ad counters; reads close their cursor. */
    @Test
    public void pointsAndSettings() throws Exception {
        // Worked numbers: points start at 0, "+" 15 gives 15, "-" 3 gives 12, and any other sign
        // such as "x" leaves 12.
        db.set_point("+", 15);
        db.set_point("-", 3);
        db.set_point("x", 5);
        assertEquals("12", db.get_point());

        // The one-time bonus flag goes from "0" to "1", and the background sound status starts at
        // "1".
        assertEquals("0", db.get_cek_poin());
        db.set_cek_poin();
        assertEquals("1", db.get_cek_poin());

        assertEquals("1", db.get_status_backsound());
        db.status_backsound("0");
        assertEquals("0", db.get_status_backsound());

        // Each call raises its counter by one from 0. The private cursor field "c" is then read by
        // reflection to check that the last read closed it.
        db.ad_interstisial_plus1();
        db.count_interstisial_plus1();
        assertEquals("1", db.get_ad_interstisial());
        Field cursor = DatabaseAccess.class.getDeclaredField("c");
        cursor.setAccessible(true);
        assertTrue(((Cursor) cursor.get(db)).isClosed());
        assertEquals("1", db.get_count_interstisial());
        // Together these two calls bring both counters back to "0".
        db.reset_ad_interstisial();
        db.set_number_interstisial();
        assertEquals("0", db.get_ad_interstisial());
        assertEquals("0", db.get_count_interstisial());
    }

    /** Job 15: the profile, favourite, counter and clean-up calls no screen uses yet. */
    @Test
    public void profileFavouritesCountersAndCleanUp() {
        // simpan_setting overwrites the name, date and language that setAgreement wrote for row
        // "1".
        db.setAgreement("1", "Budi", "2026-01-01", "en");
        assertEquals("1", db.getAgreement("1"));
        assertEquals("Budi", db.getUsername("1"));
        db.simpan_setting("1", "Sari", "2026-02-02", "in");
        assertEquals("Sari", db.getUsername("1"));
        assertEquals("2026-02-02", db.getHpht("1"));
        assertEquals("in", db.getBahasa("1"));
        assertEquals("3.0", db.getVersiAbout("1"));
        assertEquals("Tebak-Tebakan", db.getNamaAplikasiIn("1"));
        assertEquals("Guessing Game", db.getNamaAplikasiEn("1"));
        assertEquals("1 gram", db.getBeratJanin("1", "in"));

        // The favourite count for "in" goes from 0 to 1 once row "1" is marked.
        assertEquals("0", db.get_jml_fav("in"));
        db.rubah_status_fav("1", "1");
        assertEquals("1", db.cek_fav("1"));
        assertEquals("1", db.get_jml_fav("in"));

        db.update_jml("4");
        db.update_jml_second("7");
        assertEquals("4", db.get_jml());
        assertEquals("7", db.get_jml_second());

        db.bersihkan_database();
        // A separate DatabaseOpenHelper reads the table directly, so the count does not depend on
        // DatabaseAccess's own connection.
        assertEquals(0, (int) DatabaseUtils.longForQuery(
                new DatabaseOpenHelper(AppHost.context()).getReadableDatabase(),
                "select count(*) from indonesia_lampung", null));
    }
}
