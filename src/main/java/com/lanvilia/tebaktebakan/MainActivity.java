/*
 * Runs the title screen: onCreate sets up ads, reads the background-music flag and the stored
 * database version, then either reveals the next button or wipes the database and relaunches the
 * app when the stored version differs from DatabaseOpenHelper.database_version. Background music
 * lives in the SoundEffect service, which onResume starts or stops from the flag and which a Home
 * press or Back stops. Both the next button and the year label lead to MenuActivity and finish
 * this screen. The shared click MediaPlayer is created in onCreate and released in onDestroy.
 */
package com.lanvilia.tebaktebakan;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilia.tebaktebakan.dbhelper.DatabaseAccess;
import com.lanvilia.tebaktebakan.dbhelper.DatabaseOpenHelper;
import com.google.android.gms.ads.MobileAds;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity {
    private Animation an_shake_20, an_sequential, an_blink, an_blink1, an_blink2, an_fade_in,
            an_fade_out, an_move, an_rotate, an_slide_up, an_slide_down, an_together,
            an_zoom_in, an_zoom_out;
    TextView BtnNext;
    private ImageView IconApp;
    private TextView AboutBassic;

    private DatabaseAccess databaseAccess;
    private String negativebutton,positivebutton;
    private MediaPlayer sound_menu;
    /**
     * Background-music flag from the database. onResume treats "1" as on and "0" as off, and does
     * nothing for any other value.
     */
    private String StatusBackSound;
    private String id_user;
    private String db_version,app_version;

    /**
     * The track name travels to SoundEffect in the "song" extra.
     */
    public void PlayBackgroundSound(String s2) {
        Intent i = new Intent(MainActivity.this, SoundEffect.class);
        i.putExtra("song", s2);
        startService(i);
    }

    public void StopBackgroundSound() {
        stopService(new Intent(MainActivity.this, SoundEffect.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StopBackgroundSound();
        finish();
    }

    public void cekHome(){
        // A Home press stops the background music, so it does not keep playing while the app is in
        // the background; long presses are ignored.
        HomeWatcher mHomeWatcher = new HomeWatcher(MainActivity.this);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {

            @Override
            public void onHomePressed() {
                Toast.makeText(getApplicationContext(),"Pencet Sekali Home",Toast.LENGTH_SHORT).show();
                StopBackgroundSound();


            }
            @Override
            public void onHomeLongPressed() {
            }
        });
        mHomeWatcher.startWatch();
    }

    private void initial_ad()
    {

        AktifitasDuniaActivity adIds= new AktifitasDuniaActivity();

        // The id from AktifitasDuniaActivity is 38 characters long, so substring(0,38) passes it
        // whole; a shorter id would throw StringIndexOutOfBoundsException.
        MobileAds.initialize(this, adIds.getId_iklan().substring(0,38));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initial_ad();

        // open connection of SQLiteHelper to get database ready
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();
        // This read needs the connection opened just above; the value is kept for onResume.
        StatusBackSound = databaseAccess.get_status_backsound();

        cekHome();
            sound_menu = MediaPlayer.create(getApplicationContext(), R.raw.click2);

        IconApp=findViewById(R.id.icon_app);
        TextView tv_Tahun=findViewById(R.id.tahun);

        an_shake_20 = AnimationUtils.loadAnimation(MainActivity
                .this, R.anim.shake_20);
        an_sequential = AnimationUtils.loadAnimation(MainActivity
                .this, R.anim.sequential);
        an_blink = AnimationUtils.loadAnimation(MainActivity
                .this, R.anim.blink);
        an_blink1 = AnimationUtils.loadAnimation(MainActivity
                .this, R.anim.blink1);
        an_blink2 = AnimationUtils.loadAnimation(MainActivity
                .this, R.anim.blink2);
        an_fade_in = AnimationUtils.loadAnimation(MainActivity
                .this, R.anim.fade_in);
        an_fade_out = AnimationUtils.loadAnimation(MainActivity
                .this, R.anim.fade_out);
        an_move = AnimationUtils.loadAnimation(MainActivity
                .this, R.anim.move);

        an_rotate = AnimationUtils.loadAnimation(MainActivity
                .this, R.anim.rotate);
        an_slide_up = AnimationUtils.loadAnimation(MainActivity
                .this, R.anim.slide_up);
        an_slide_down = AnimationUtils.loadAnimation(MainActivity
                .this, R.anim.slide_down);
        an_together = AnimationUtils.loadAnimation(MainActivity
                .this, R.anim.together);
        an_zoom_in = AnimationUtils.loadAnimation(MainActivity
                .this, R.anim.zoom_in);
        an_zoom_out = AnimationUtils.loadAnimation(MainActivity
                .this, R.anim.zoom_out);

        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

        // Calendar.MONTH is zero-based, so month runs from 1 to 12; in December the label shows
        // next year.
        if (month==12){
            year=year+1;
        }




        tv_Tahun.setText("- "+year+" -");

        IconApp.startAnimation(an_sequential);
        tv_Tahun.startAnimation(an_blink);
        BtnNext=findViewById(R.id.btn_next);



        // open connection of SQLiteHelper to get database ready
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        // The second open() precedes the version reads, and close() follows them.
        databaseAccess.open();
        id_user = "1";

        db_version = databaseAccess.getVersiondb(id_user);
        app_version = databaseAccess.getAppVersiondb(id_user);

        // close the connection of SQLiteHelper
        databaseAccess.close();

        // Matching versions reveal the next button. Any mismatch, including a null read, goes to
        // update_aplikasi, which deletes the database and restarts.
        if(DatabaseOpenHelper.database_version.equals(db_version)) {
            BtnNext.setVisibility(View.VISIBLE);
        }else {
            update_aplikasi();
        }

        // Both branches start MenuActivity and finish, so the connectivity result does not change
        // where the tap leads.
        BtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean connected = cek_koneksi_internet();

               sound_menu();

               if (connected){
                   startActivity(new Intent(MainActivity.this, MenuActivity.class));
                   finish();
               }else{
                   startActivity(new Intent(MainActivity.this, MenuActivity.class));
                   finish();
               }
            }
        });

        // The year label is a second way into the menu, with the same behaviour as the next
        // button.
        tv_Tahun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean connected = cek_koneksi_internet();

                sound_menu();

                if (connected){
                    startActivity(new Intent(MainActivity.this, MenuActivity.class));
                    finish();
                }else{
                    startActivity(new Intent(MainActivity.this, MenuActivity.class));
                    finish();
                }
            }
        });
    }

    private boolean cek_koneksi_internet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Deletes the database through DatabaseOpenHelper, then starts MainActivity in a new task that
     * clears the old one. It then ends the process with System.exit(0), so the app comes back on a
     * fresh title screen.
     */
    public void update_aplikasi(){
//delete soal
        new DatabaseOpenHelper(MainActivity.this).delete_database(MainActivity.this);

        //restart
        Intent mStartActivity = new Intent(getApplication(), MainActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK, so both flags are set to replace
        // the existing task.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mStartActivity);
        System.exit(0);
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // StatusBackSound must be non-null here because equals is called on it. Stopping before
        // playing makes the service start again with this track.
        if(StatusBackSound.equals("1")){
        StopBackgroundSound();
        PlayBackgroundSound("backsound_tebaktebakan");}
        else if(StatusBackSound.equals("0")) {
            StopBackgroundSound();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the click player; sound_menu() must not be called after this.
        sound_menu.release();
    }


    public void sound_menu(){
        sound_menu.start();
    }

}
