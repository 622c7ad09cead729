/*
 * Shows the about and credits screen: it animates the app icon, shows a blinking year label, and
 * reads the database and app version strings for user "1" through DatabaseAccess. The connection
 * is opened before those reads and closed after them. The back label plays a click and finishes
 * the activity, and onDestroy releases that click player.
 */
package com.lanvilia.tebaktebakan;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilia.tebaktebakan.dbhelper.DatabaseAccess;

import java.util.Calendar;

public class About_n_CreditActivity extends AppCompatActivity {


    TextView BtnBack;
    ImageView IconApp;
    private TextView AboutBassic,tv_Tahun;
    private Animation an_blink,an_sequential;
    private MediaPlayer sound_menu;

    private String id_user;
    private String db_version,app_version;
    private DatabaseAccess databaseAccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_n__credit);

        an_sequential = AnimationUtils.loadAnimation(About_n_CreditActivity
                .this, R.anim.sequential);
        an_blink = AnimationUtils.loadAnimation(About_n_CreditActivity
                .this, R.anim.blink);

            sound_menu = MediaPlayer.create(getApplicationContext(), R.raw.click2);

        tv_Tahun=findViewById(R.id.tahun);

        BtnBack=findViewById(R.id.btn_back);


        IconApp=findViewById(R.id.icon_app);

        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. In month 12 the label shows the
        // following year, so year Y in December is shown as "- Y+1 -".
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

        if (month==12){
            year=year+1;
        }

        tv_Tahun.setText("- "+year+" -");


        IconApp.startAnimation(an_sequential);
        tv_Tahun.startAnimation(an_blink);

        // open connection of SQLiteHelper to get database ready
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        // open() has to come before the two version reads below, which query the shared
        // DatabaseAccess instance.
        databaseAccess.open();
        id_user = "1";

        db_version = databaseAccess.getVersiondb(id_user);
        app_version = databaseAccess.getAppVersiondb(id_user);

        // close the connection of SQLiteHelper
        databaseAccess.close();



        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound_menu.start();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the click MediaPlayer created in onCreate; it cannot be started again after this.
        sound_menu.release();
    }
}
