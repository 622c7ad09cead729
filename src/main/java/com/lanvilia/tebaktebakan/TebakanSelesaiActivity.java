/*
 * Shows the completion screen for one menu of riddles. It plays a clapping sound, switches the
 * SoundEffect background music to the "winner" track or stops it according to the stored flag, and
 * shows the menu name taken from the starting intent. The share button builds a message from that
 * menu name and the year and hands it to a chooser. The back button plays a click and closes the
 * screen, and both MediaPlayers are released in onDestroy.
 */
package com.lanvilia.tebaktebakan;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilia.tebaktebakan.dbhelper.DatabaseAccess;

import java.util.Calendar;

public class TebakanSelesaiActivity extends AppCompatActivity {

    private MediaPlayer sound_backspace,sound_claps;
    private TextView PesanSelesai1,PesanSelesai2,BTN_back,BTN_Share;
    private String nama_menu,kategori,StatusBackSound;
    private DatabaseAccess databaseAccess;

    public void PlayBackgroundSound(String s2) {
        Intent i = new Intent(getApplicationContext(), SoundEffect.class);
        i.putExtra("song", s2);
        startService(i);
    }

    public void StopBackgroundSound() {
        stopService(new Intent(getApplicationContext(), SoundEffect.class));
    }

    public void sound_backspace(){
        sound_backspace.start();
    }

    /**
     * Sets StatusBackSound, which onCreate reads right after; the database must be opened before
     * get_status_backsound.
     */
    private void cek_backsound_status(){
        // open connection of SQLiteHelper to get database ready
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();
        StatusBackSound = databaseAccess.get_status_backsound();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tebakan_selesai);

            sound_backspace = MediaPlayer.create(getApplicationContext(), R.raw.click2);

            sound_claps = MediaPlayer.create(getApplicationContext(), R.raw.claps);
            sound_claps.start();

        cek_backsound_status();

        // Same rule as the title screen: "1" restarts the service with "winner", "0" stops it, and
        // other values leave it as it is. A null flag would throw here.
        if(StatusBackSound.equals("1")){
        StopBackgroundSound();
        PlayBackgroundSound("winner");}
        else if(StatusBackSound.equals("0")) {
            StopBackgroundSound();
        }

        BTN_back = findViewById(R.id.btn_back);
        BTN_Share = findViewById(R.id.btn_share);

        BTN_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sound_backspace();
                onBackPressed();

            }
        });


        BTN_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound_backspace();

                int year = Calendar.getInstance().get(Calendar.YEAR);
                int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
                // Calendar.MONTH is zero-based; in December the shared text names next year.
                if (month==12){
                    year=year+1;
                }

                String a1="Yeeii, aku telah berhasil menyelesaikan permainan tebak-tebakan pada menu ";
                String a2=" di aplikasi Tebak-Tebakan ";
                String a3=" Terbaru. Yuk ikutan download dan mainkan sekarang juga";
                // With nama_menu "Hewan", the text reads "...pada menu Hewan di aplikasi
                // Tebak-Tebakan " followed by the year and " Terbaru. Yuk ...", because a1, a2 and
                // a3 carry their own spaces.
                String sharesbody=a1+nama_menu+a2+year+a3;


                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, sharesbody);
                    v.getContext().startActivity(Intent.createChooser(intent, "Minta Bantuan Teman"));

            }
        });


        PesanSelesai1 = findViewById(R.id.pesan_selesai1);
        PesanSelesai2 = findViewById(R.id.pesan_selesai2);

        Bundle extras = getIntent().getExtras();
        // Without extras nama_menu stays null, so the concatenated message below contains the text
        // "null".
        if(extras != null) {
            nama_menu = extras.getString("nama_menu");
            kategori = extras.getString("kategori");
        }

        String a1="Hore, Kamu telah menyelesaikan seluruh tebakan ";
        String a2="!";
        String pesan_selesai = a1+nama_menu+a2;

        PesanSelesai1.setText(nama_menu);
        PesanSelesai2.setText("''"+pesan_selesai+"''");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees both players created in onCreate.
        sound_backspace.release();
        sound_claps.release();
    }
}
