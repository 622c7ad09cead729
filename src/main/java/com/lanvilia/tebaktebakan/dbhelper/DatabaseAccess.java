package com.lanvilia.tebaktebakan.dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Single shared access object over the bundled game database. Call open() before any read method,
 * because reads use db directly, while every write method fetches the writable database itself.
 */
public class DatabaseAccess  {
    private SQLiteDatabase db;
    private SQLiteOpenHelper openHelper;
    private static DatabaseAccess instance;
    /**
     * Holds the most recent query cursor. Each read method closes it once read.
     */
    Cursor c = null;

    private DatabaseAccess(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * Only the first call's context builds the helper. Later calls return the same instance and
     * ignore their argument.
     */
    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    /**
     * Must run before get_point, get_level and the other readers, since they throw
     * NullPointerException while db is still null.
     */
    public void open() {
        this.db = openHelper.getWritableDatabase();
    }

    /**
     * Does nothing if open() was never called.
     */
    public void close() {
        if (db != null) {
            this.db.close();
        }
    }





    /*
     * Returns the ad_interstisial counter stored in the setting table.
     */
    public String get_ad_interstisial() {
        // selecting Sqlite table column

        c=db.rawQuery("select ad_interstisial from setting", new String[]{});


        // Every row's value is appended with no separator. No rows give "", two rows "3" and "5"
        // give "35", and a null column is appended as the text "null".
        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }


    /**
     * Adds one to the counter on every row of setting. Read it back with get_ad_interstisial.
     */
    public void ad_interstisial_plus1() {
        db = openHelper.getWritableDatabase();
        db.execSQL("update setting set ad_interstisial = ad_interstisial+1");
    }

    /**
     * Sets the counter back to 0 on every row of setting.
     */
    public void reset_ad_interstisial()
    {
        db = openHelper.getWritableDatabase();
        db.execSQL("update setting set ad_interstisial='0'");
    }


    /**
     * LIMIT 1 returns at most one value, so several setting rows never run together here.
     */
    public String get_point() {
        // selecting Sqlite table column
        c=db.rawQuery("SELECT point from setting LIMIT 1", new String[]{});


        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }

    public String get_status_backsound() {
        // selecting Sqlite table column
        c=db.rawQuery("SELECT back_sound_status from setting", new String[]{});


        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }

    /**
     * Only "0" and "1" change the stored status. Any other text leaves it unchanged, and null
     * throws NullPointerException.
     */
    public void status_backsound(String status){
        db = openHelper.getWritableDatabase();
        if(status.equals("0")){
            db.execSQL("UPDATE setting SET back_sound_status='0'");
        }else if(status.equals("1"))
        {
            db.execSQL("UPDATE setting SET back_sound_status='1'");
        }

    }


    /**
     * "+" adds poin and "-" subtracts it. Any other status leaves point unchanged. With point 10,
     * set_point("-", 3) stores 7, because SQLite turns the quoted '3' into a number for the
     * arithmetic.
     */
    public void set_point(String status, int poin) {
        db = openHelper.getWritableDatabase();
        if(status.equals("+")){
            db.execSQL("UPDATE setting SET point=point+'"+poin+"'");
        }else if(status.equals("-"))
        {
            db.execSQL("UPDATE setting SET point=point-'"+poin+"'");
        }

    }


    /**
     * Returns the highest level stored for kategori, or "" when kategori has no rows.
     */
    public String get_level(String kategori) {
        c = db.rawQuery("SELECT level from menu where kategori=? ORDER BY level DESC LIMIT 1", new String[]{kategori});


        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }



    public String get_count_interstisial() {

        c = db.rawQuery("SELECT interstisial from setting", new String[]{});


        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }

    /**
     * Adds one to interstisial on every setting row. set_number_interstisial sets it back to 0.
     */
    public void count_interstisial_plus1(){
        db = openHelper.getWritableDatabase();
        db.execSQL("UPDATE setting SET interstisial=interstisial+1");

    }

    public void set_number_interstisial(){
        db = openHelper.getWritableDatabase();
        db.execSQL("UPDATE setting SET interstisial='0'");
    }

    public String get_cek_poin() {

        c = db.rawQuery("SELECT status_bonus_poin from setting where id_user='"+"1"+"'", new String[]{});


        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }

    /**
     * Marks the bonus as given. get_cek_poin then returns "1".
     */
    public void set_cek_poin(){
        db = openHelper.getWritableDatabase();
        db.execSQL("UPDATE setting SET status_bonus_poin='1'");
    }

    /**
     * count() always yields exactly one row, so a kategori with no rows gives "0" rather than "".
     * Rows whose level is null are not counted.
     */
    public String count_level(String kategori) {

        c = db.rawQuery("SELECT count(level) from menu where kategori=? ORDER BY level", new String[]{kategori});


        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }

    /**
     * posisi must be integer text, or parseInt throws NumberFormatException. For posisi "4", row
     * id 5 of kategori gets level 5. Nothing changes if that row does not exist.
     */
    public void update_next_level(String posisi,String kategori) {
        db = openHelper.getWritableDatabase();
        int current = Integer.parseInt(posisi);
        int next = current+1;
        db.execSQL("update menu set level='"+next+"' where id='"+next+"' and kategori=?", new Object[]{kategori});
    }




    /**
     * Both id and kategori must match. Otherwise the result is "".
     */
    public String get_pertanyaan(String posisi, String kategori)  {

        c=db.rawQuery("select pertanyaan from menu where id=? and kategori=? ", new String[]{posisi, kategori});

        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }



    public String get_jawaban(String posisi,String kategori) {
        // selecting Sqlite table column

        c=db.rawQuery("select jawaban from menu where id=? and kategori=?", new String[]{posisi, kategori});


        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }

    public String get_gambar(String posisi,String kategori) {
        // selecting Sqlite table column

        c=db.rawQuery("select gambar from menu where id=? and kategori=?", new String[]{posisi, kategori});


        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }


    /**
     * All questions of every category, joined with no separator.
     */
    public String coba() {
        // selecting Sqlite table column

        c=db.rawQuery("select pertanyaan from menu", new String[]{});


        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }




    /**
     * Reads the row whose id_user is '1'.
     */
    public String getAgreement(String id_user) {
        // selecting Sqlite table column

        c=db.rawQuery("select agreement from setting where id_user='"+"1"+"'", new String[]{});


        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }

    /**
     * Sets agreement to 1 and saves the profile on the row matching idUser. The array order
     * bahasa, username, hpht, idUser must match the placeholder order.
     */
    public void setAgreement(String idUser,String username,String hpht,String bahasa) {
        db = openHelper.getWritableDatabase();
        db.execSQL("update setting set agreement='"+"1"+"', bahasa=?, " +
                "nama=?, hpht=? where id_user=?", new Object[]{bahasa, username, hpht, idUser});
    }

    /**
     * Same profile update as setAgreement, but agreement keeps its current value.
     */
    public void simpan_setting(String idUser,String username,String hpht,String bahasa) {
        db = openHelper.getWritableDatabase();
        db.execSQL("update setting set nama=?, " +
                "hpht=?,bahasa=? where id_user=?", new Object[]{username, hpht, bahasa, idUser});
    }

    public String getUsername(String idUser) {
        // selecting Sqlite table column

        c=db.rawQuery("select nama from setting where id_user='"+"1"+"'", new String[]{});


        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }

    public String getHpht(String idUser) {
        c=db.rawQuery("select hpht from setting where id_user='"+"1"+"'", new String[]{});

        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }

    public String getBeratJanin(String idMinggu,String bahasa) {
        // selecting Sqlite table column

        c=db.rawQuery("select berat_bayi from mingguan where id=? and language=? ", new String[]{idMinggu, bahasa});


        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }

    public String getBahasa(String idUser) {
        c=db.rawQuery("select bahasa from setting where id_user='"+"1"+"'", new String[]{});

        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }

    public String getVersiAbout(String idUser) {
        c=db.rawQuery("select versi from setting where id_user='"+"1"+"'", new String[]{});


        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }



    public String getNamaAplikasiEn(String idUser) {
        c=db.rawQuery("select nama_aplikasi_en from setting where id_user='"+"1"+"'", new String[]{});


        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }

    public String getNamaAplikasiIn(String idUser) {
        c=db.rawQuery("select nama_aplikasi_in from setting where id_user='"+"1"+"'", new String[]{});


        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }


    public String getVersiondb(String idUser) {
        c=db.rawQuery("select database_version from setting where id_user='"+"1"+"'", new String[]{});


        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }

    public String getAppVersiondb(String idUser) {
        c=db.rawQuery("select versi_aplikasi from setting where id_user='"+"1"+"'", new String[]{});


        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }


    /**
     * Deletes every row of indonesia_lampung. The version query after it is closed unread.
     */
    public void bersihkan_database() {
        db.execSQL("delete from indonesia_lampung");
        c=db.rawQuery("select database_version from setting where id_user='"+"1"+"'", new String[]{});
        c.close();
    }



    public String cek_fav(String id) {
        c=db.rawQuery("select favorit from nama_bayi where id=?", new String[]{id});



        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }

    /**
     * Stores status as given, and cek_fav returns that same text.
     */
    public void rubah_status_fav(String id,String status) {
        db = openHelper.getWritableDatabase();
        db.execSQL("update nama_bayi set favorit=? where id=?", new Object[]{status, id});
    }


    /**
     * Counts rows marked '1' for the language. count() always yields one row, so no favourites
     * gives "0".
     */
    public String get_jml_fav(String language) {
        c=db.rawQuery("select count(favorit) as jumlah_favorit from nama_bayi where favorit='"+"1"+"' and language=?", new String[]{language});



        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }


    public String get_jml() {
        c=db.rawQuery("select first from kali", new String[]{});


        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }
    /**
     * Writes jumlah to every row of kali. get_jml reads it back.
     */
    public void update_jml(String jumlah) {
        db = openHelper.getWritableDatabase();
        db.execSQL("update kali set first=?", new Object[]{jumlah});
    }

    public String get_jml_second() {
        c=db.rawQuery("select second from kali", new String[]{});


        StringBuffer buffer = new StringBuffer();
        // move to next row
        while (c.moveToNext()) {

            // Read the values from table column wise
            String source = c.getString(0);

            buffer.append("" + source);
        }

        c.close();
        return buffer.toString();
    }
    /**
     * Writes jumlah to every row of kali. get_jml_second reads it back.
     */
    public void update_jml_second(String jumlah) {
        db = openHelper.getWritableDatabase();
        db.execSQL("update kali set second=?", new Object[]{jumlah});
    }


}
