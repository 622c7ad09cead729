/*
 * Runs one quiz screen in which the player spells the answer for the current level, in the
 * category passed by the launching intent, on an 18-key letter board. cek_level_soal_jawaban reads
 * the level, question, answer and image through DatabaseAccess. cetak_random_huruf fills every key
 * with a distinct random letter, cetak_papan_tombol then writes the answer's letters over randomly
 * chosen keys, and cetak_jumlah_isian shows one slot per answer character. Key presses go through
 * append_arr into parallel arrays indexed by the cursor field temp, and cetak_temp compares the
 * entered letters with the answer; a match adds points and then either loads the next level
 * through next_tebakan or opens the finished screen. Paid hints in dialogHelp spend points stored
 * in the database, music runs in the SoundEffect service, and a TextToSpeech engine rebuilt for
 * each question reads the question aloud.
 */
package com.lanvilia.tebaktebakan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lanvilia.tebaktebakan.dbhelper.DatabaseAccess;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.squareup.picasso.Picasso;

import java.util.Locale;
import java.util.Random;

/**
 * Keeps all game state in fields, which the methods below read and write directly; widgets are
 * reached by number through if-else ladders that map 1..18 to Btn1..Btn18 or An1..An18. Several
 * methods share fields such as index, temp and the dialog builder, so the order of calls matters.
 */
public class TebakTebakanTerbaruActivity extends AppCompatActivity {

    /**
     * Answer slots plus the question text: slot n shows character n-1 of the answer, and slots
     * past the answer length are removed from the layout with GONE.
     */
    private TextView
            Pertanyaan,
            An1,
            An2,
            An3,
            An4,
            An5,
            An6,
            An7,
            An8,
            An9,
            An10,
            An11,
            An12,
            An13,
            An14,
            An15,
            An16,
            An17,
            An18
    ;

    /**
     * The 18 letter keys. Key n is referred to by the number n in append_arr, gone_button,
     * visible_button and temp_arr_int, and the text on a key is the letter that a press on it
     * enters.
     */
    private TextView
            Btn1,Btn2,Btn3,Btn4,Btn5,Btn6,Btn7,Btn8,Btn9,Btn10,
            Btn11,Btn12,Btn13,Btn14,Btn15,Btn16,Btn17,Btn18
            ;

    private TextView
            BTN_Back,
            Level,
            Help,
            Clear,
            Backspace,
            Point,
            BTN_Share
            ;

    private ImageView GambarPertanyaan,DengarkanPertanyaan,Icon_sound;
    /**
     * Click, backspace, gift, level-up, clear and new-question sounds, each created once in
     * onCreate, replayed with start() and released in onDestroy.
     */
    private MediaPlayer sound_click1,sound_backspace,sound_clear,sound_level_up,sound_gift,sound_new_quiz;

    private String huruf;
    /**
     * cetak_temp sets this to "benar" when the answer matches; append_arr reads it right after
     * that call and resets it, and the reset tells append_arr not to hide the pressed key, because
     * the board already belongs to the next question.
     */
    String status = "";
    private String kategori;
    /**
     * Current level number as text, read from the database for the category; it is compared with
     * count_level to detect the last question and parsed as an int for the rating check.
     */
    private String level;
    private String pertanyaan;
    private String jawaban;
    /**
     * Value read from the database for the current level. It is both the asset file name loaded
     * into GambarPertanyaan and, once the TTS engine finishes initialising, the value that selects
     * the speech language.
     */
    private String gambar;
    private String petunjuk;
    /**
     * Number of levels in the category, as text; when level equals it, the current question is the
     * last one.
     */
    private String count_level;
    /**
     * Music setting read from the database: "1" means on, "0" means off.
     */
    private String StatusBackSound;
    private String gbr;
    /**
     * The answer in upper case; its length becomes length and its characters fill arr.
     */
    private String tebakan;

    /**
     * Answer characters by position. cetak_papan_tombol writes indexes below length; entries at or
     * above length may still hold values from an earlier question and are not used for the current
     * one.
     */
    private String[] arr = new String[18];
    /**
     * Letter entered in each slot, 0-based. A skipped space slot stays null or empty, so joining
     * the first temp entries gives the answer without its spaces.
     */
    private String[] temp_arr = new String[18];
    /**
     * Number of the key that filled each slot, so that hapus_last can make that key visible again.
     */
    private int[]   temp_arr_int = new int[18];
    int[] tes = new int[18];
    /**
     * Number of the most recently pressed key, null until the first press; clear and hapus_last
     * use this null check to decide whether to re-check the answer.
     */
    private Integer arr_int;

    /**
     * A random permutation of 0..17: key index+1 receives answer character random[index] when that
     * position lies inside the answer and is not a space.
     */
    private int[] random = new int[18];
    private int[] random_huruf = new int[18];
    /**
     * For each key, its 1-based number if cetak_papan_tombol put an answer letter on it, otherwise
     * 0.
     */
    private int[] help_arr_hapus_huruf_lainnya = new int[18];

    /**
     * Hint flags, "0" or "1". Together they tell the hint handlers in dialogHelp whether to clear
     * the slots and whether to hide the filler keys again before applying a hint. cetak_temp
     * resets both to "0" on a correct answer.
     */
    private String status_help_satu_huruf;
    private String status_papan_tombol;
    private String status_hapus_huruf_lainnya;

    /**
     * Point balance as text, refreshed by get_point. dialogHelp parses it with Integer.parseInt,
     * so it must be loaded before the help dialog can open.
     */
    private String point;

    /**
     * Last font size, in points, given to the answer slots.
     */
    private int sizefont;

    private Animation an_shake1,
            an_shake_invinity,
            an_blink2,
            an_fade_in;

    private Intent myIntent;
    private LinearLayout Score,LayoutPertanyaan,SoundControl;

    /**
     * temp is the fill cursor: the 0-based index of the next slot, and so also the count of slots
     * already passed, skipped spaces included. length is the answer length. index is a loop
     * counter shared by several methods; the helpers they call inside their loops take their own
     * index parameter, so the counter is not disturbed. status_mulai stays 0 until the first start
     * or instructions dialog has been shown.
     */
    private Integer index
            ,temp
            ,k
            ,length
            ,status_mulai
            ;

    /**
     * Speech engine that reads the questions. load_tts replaces it; a Home press, a back press and
     * the last-level path of next_tebakan shut it down.
     */
    private TextToSpeech t1;
    /**
     * Shared singleton handle. Methods reopen it before use, and many close it again afterwards.
     */
    private DatabaseAccess databaseAccess;
    private String nama_menu;
    /**
     * Icon state of the music toggle. It starts true, with the loud icon, on every launch,
     * whatever setting is stored.
     */
    private boolean togle_backsound;

    /**
     * Built by cetak_temp and the reveal-letter hint: aa is the joined entered letters that is
     * compared with the answer, and bb is the joined key numbers.
     */
    private String aa,bb;

    int kode;

    /**
     * Builder, inflater and inflated view shared by every dialog method. Each call overwrites
     * them, so click handlers use the local AlertDialog created alongside them.
     */
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;

    private String cek_spasi,cek_poin;
    private int cek;

    /**
     * Starts the SoundEffect service with the track name in the "song" extra. Callers call
     * StopBackgroundSound first when they switch tracks.
     */
    public void PlayBackgroundSound(String data) {
        Intent serviceIntent = new Intent(getApplicationContext(), SoundEffect.class);
        serviceIntent.putExtra("song",data);
        startService(serviceIntent);
    }

    public void StopBackgroundSound() {
        //stop service
        stopService(new Intent(getApplicationContext(), SoundEffect.class));
    }

    /**
     * Leaves the quiz. The default back handling finishes the activity; the menu music is then
     * restored or stopped to match the stored setting, speech is stopped and the engine is shut
     * down.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // StatusBackSound must already hold a value from cek_backsound_status. Any value other
        // than "1" or "0" leaves the music as it is.
        if(StatusBackSound.equals("1")){
            StopBackgroundSound();
            PlayBackgroundSound("backsound_tebaktebakan");
        } else if(StatusBackSound.equals("0")){
            StopBackgroundSound();
        }
        stopSound();
        // stopSound only interrupts speech; shutdown then releases the engine itself.
        t1.shutdown();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the six MediaPlayers created in onCreate.
        sound_click1.release();
        sound_backspace.release();
        sound_gift.release();
        sound_level_up.release();
        sound_clear.release();
        sound_new_quiz.release();
    }

    /**
     * A Home press stops music and speech and shuts the TTS engine down. onRestart creates a new
     * engine.
     */
    public void cekHome()
    {
        // Registers a watcher so that a Home press silences the music and the speech; the
        // long-press callback does nothing.
        HomeWatcher mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener()
        {
            @Override
            public void onHomePressed()
            {
                StopBackgroundSound();
                stopSound();
                t1.shutdown();
            }
            @Override
            public void onHomeLongPressed()
            {
            }
        });
        // Home presses are reported only after startWatch is called.
        mHomeWatcher.startWatch();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        load_tts();
    }

    /**
     * onInit runs later and reads gambar as it is at that moment. "en" selects US English; "in",
     * the text "null" or "" select Indonesian (id_ID); any other value keeps the engine default.
     * Each call shuts the previous engine down and assigns a new one to t1.
     */
    public void load_tts() {
        if (t1 != null) {
            t1.shutdown();
        }
        t1 = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // If initialisation fails, neither the language nor the database handle is
                // touched.
                if(status != TextToSpeech.ERROR) {
                    if(gambar.equals("en")){
                        t1.setLanguage(Locale.US);
                    } else if(gambar.equals("in")||gambar.equals("null")||gambar.equals("")){
                        t1.setLanguage(new Locale("id","ID"));
                    }
                    // onInit runs after load_tts has returned, so this close acts on whatever
                    // state the shared handle is in at that moment.
                    databaseAccess.close();
                }
            }
        });
    }

    private AdView mAdView;
    private AdRequest adRequest;

    // status reward
    public String reward_status;
    /**
     * Rewarded ad object. initial_reward creates a new one when a shown ad closes.
     */
    private RewardedAd rewardedAd;

    /**
     * Opens the database and reads the music setting into StatusBackSound; the handle is left
     * open.
     */
    private void cek_backsound_status() {
        /* Panggil Database */
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();
        StatusBackSound = databaseAccess.get_status_backsound();
    }

    /**
     * Ad unit ids, cut to their first 38 characters by initial_ad.
     */
    String banner;
    String reward;

    /**
     * Reads the banner and rewarded ad unit ids from an AktifitasDuniaActivity object created with
     * new and never started. substring(0,38) throws StringIndexOutOfBoundsException if either
     * getter returns a string shorter than 38 characters.
     */
    private void initial_ad() {
        AktifitasDuniaActivity adIds = new AktifitasDuniaActivity();
        banner = adIds.getBanner().substring(0,38);
        reward = adIds.getReward().substring(0,38);
    }

    /**
     * Builds a smart banner in code with the id from initial_ad, which must therefore run first.
     * It starts loading the banner and adds it to the adview container in the layout.
     */
    private void show_banner() {
        mAdView = new AdView(getApplicationContext());
        mAdView.setAdUnitId(banner);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        LinearLayout layout = findViewById(R.id.adview);
        layout.addView(mAdView);
    }

    /**
     * Creates the rewarded ad for the stored unit id. Loading starts later, from the earn-points
     * button in dialogHelp.
     */
    public void initial_reward(){
        rewardedAd = new RewardedAd(this, reward);
    }

    /**
     * Sets up ads, sounds, widgets and listeners, then loads the question for the stored level.
     * The board is built in a fixed order: cetak_random_huruf, then cek_level_soal_jawaban, then
     * cetak_papan_tombol, then cetak_jumlah_isian. cetak_papan_tombol writes over some of the
     * random letters and needs tebakan and length from the question load, and cetak_jumlah_isian
     * reads the arr entries that cetak_papan_tombol writes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tebak_tebakan);


        //Iklan
        initial_ad();
        // Both ad calls use the ids read by initial_ad above, so they must come after it.
        initial_reward();
        show_banner();

        reward_status = "";

        // Loads the music setting used by onBackPressed and the sound toggle.
        cek_backsound_status();

        /* Jika 0 = Mainkan Dialog Petunjuk */
        status_mulai = 0;

        DengarkanPertanyaan = findViewById(R.id.dengarkan_pertanyaan);

        Point = findViewById(R.id.point);
        TextView Nama_menu = findViewById(R.id.nama_menu);
        TextView btn_petunjuk = findViewById(R.id.btn_petunjuk);
        // The instructions button opens the category instructions; closing them speaks the
        // question and starts the quiz track.
        btn_petunjuk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sound_backspace();
                dialog_petunjukHelp();
            }
        });

        // Only the music service and t1 are touched by the home callback, so registering it before
        // the sound players exist is enough.
        cekHome();
        /*XX --- KONFIGURASI Backsound --- XX*/
        sound_click1 = MediaPlayer.create(getApplicationContext(), R.raw.click1);
        sound_backspace = MediaPlayer.create(getApplicationContext(), R.raw.click2);
        sound_gift = MediaPlayer.create(getApplicationContext(), R.raw.gift);
        sound_level_up = MediaPlayer.create(getApplicationContext(), R.raw.level_win1);
        sound_clear = MediaPlayer.create(getApplicationContext(), R.raw.sound_reset);
        sound_new_quiz = MediaPlayer.create(getApplicationContext(), R.raw.level_up);
        // Plays the new-question sound once as the screen opens.
        sound_new_quiz();

        Icon_sound = findViewById(R.id.icon_sound);
        Icon_sound.setBackgroundResource(R.drawable.sound_loud);
        togle_backsound = true;
        SoundControl = findViewById(R.id.sound);
        // Toggles the music. It writes the new setting, reads it back through cek_backsound_status
        // (which reopens the database), then stops the service or restarts it with the quiz track,
        // and swaps the icon.
        SoundControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(togle_backsound){
                    databaseAccess.status_backsound("0");

                    cek_backsound_status();
                    if(StatusBackSound.equals("0")){
                        StopBackgroundSound();
                        /* MATIKAN BACKSOUND */
                    }

                    // Runs whatever value was read back, so muting always stops the service.
                    StopBackgroundSound();
                    togle_backsound = false;
                    Icon_sound.setBackgroundResource(R.drawable.sound_mute);

                }else{
                    databaseAccess.status_backsound("1");
                    cek_backsound_status();
                    if(StatusBackSound.equals("1")){
                        StopBackgroundSound();
                        PlayBackgroundSound("humorous1");

                        /* MAINKAN BACKSOUND */
                    }

                    togle_backsound = true;
                    Icon_sound.setBackgroundResource(R.drawable.sound_loud);
                }
            }
        });

        /* Inisialisai Status Help */
        status_help_satu_huruf = "0";
        status_hapus_huruf_lainnya = "0";

        /* Panggil Animasi */
        an_shake1 = AnimationUtils.loadAnimation(this,R.anim.shake1);
        an_shake_invinity = AnimationUtils.loadAnimation(this,R.anim.shake_invinity);
        an_blink2 = AnimationUtils.loadAnimation(this,R.anim.blink2);
        an_fade_in = AnimationUtils.loadAnimation(this,R.anim.fade_in);

        /* INITIAL GUI */
        Pertanyaan = findViewById(R.id.pertanyaan);
        GambarPertanyaan = findViewById(R.id.gambar_pertanyaan);
        LayoutPertanyaan = findViewById(R.id.layout_pertanyaan);
        // Fades in the first question; the result dialogs run the same animation for each later
        // question.
        LayoutPertanyaan.startAnimation(an_fade_in);

        /* Cek Page Menu */
        Intent intent = getIntent();
        // The extras carry the menu title, the category key, the instruction text and, for the
        // tebak_gambar category, an image name for the instructions dialog. The launching intent
        // is expected to supply them, because kategori and nama_menu are later compared with
        // equals.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            nama_menu = bundle.getString("nama_menu");

            kategori = bundle.getString("kategori");
            if(kategori.equals("tebak_gambar")) {
                gbr = bundle.getString("gambar");
            }
            petunjuk = bundle.getString("petunjuk");
        }

        Nama_menu.setText(nama_menu);

        Help = findViewById(R.id.help);
        // The Help label and the score box open the same hint dialog.
        Help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogHelp();
                sound_backspace(); }
        });

        Score = findViewById(R.id.score);
        Score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sound_backspace();
                dialogHelp(); }
        });

        // Loads the balance before any dialogHelp call parses it.
        get_point();
        BTN_Back = findViewById(R.id.btn_back);
        // finish is called first and then onBackPressed, which finishes again and sets the menu
        // music.
        BTN_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TebakTebakanTerbaruActivity.this.finish();
                onBackPressed();
            }
        });


        Level = findViewById(R.id.level);
        // Reopened because get_point has just closed the handle.
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();
        // The cursor starts at the first slot.
        temp = 0;
        // Placeholder until cek_level_soal_jawaban reads the stored level.
        level = "0";

        Backspace = findViewById(R.id.backspace);
        Backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clear last index
                hapus_last();
            }
        });

        Clear = findViewById(R.id.clear);
        Clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays its sound, then empties all slots and shows every key again.
                sound_clear.start();
                clear();
            }
        });

        /* DEFINISIKAN VARIABEL SETIAP BUTTON */
        Btn1 = findViewById(R.id.btn1);
        Btn2 = findViewById(R.id.btn2);
        Btn3 = findViewById(R.id.btn3);
        Btn4 = findViewById(R.id.btn4);
        Btn5 = findViewById(R.id.btn5);
        Btn6 = findViewById(R.id.btn6);
        Btn7 = findViewById(R.id.btn7);
        Btn8 = findViewById(R.id.btn8);
        Btn9 = findViewById(R.id.btn9);
        Btn10 = findViewById(R.id.btn10);

        // baris kedua
        Btn11 = findViewById(R.id.btn11);
        Btn12 = findViewById(R.id.btn12);
        Btn13 = findViewById(R.id.btn13);
        Btn14 = findViewById(R.id.btn14);
        Btn15 = findViewById(R.id.btn15);
        Btn16 = findViewById(R.id.btn16);
        Btn17 = findViewById(R.id.btn17);
        Btn18 = findViewById(R.id.btn18);

        // BTN ANSWER
        An1= findViewById(R.id.an1);
        An2= findViewById(R.id.an2);
        An3= findViewById(R.id.an3);
        An4= findViewById(R.id.an4);
        An5= findViewById(R.id.an5);
        An6= findViewById(R.id.an6);
        An7= findViewById(R.id.an7);
        An8= findViewById(R.id.an8);
        An9= findViewById(R.id.an9);
        An10= findViewById(R.id.an10);

        // baris kedua
        An11= findViewById(R.id.an11);
        An12= findViewById(R.id.an12);
        An13= findViewById(R.id.an13);
        An14= findViewById(R.id.an14);
        An15= findViewById(R.id.an15);
        An16= findViewById(R.id.an16);
        An17= findViewById(R.id.an17);
        An18= findViewById(R.id.an18);

        // Filler letters come first, so the answer letters that cetak_papan_tombol places below
        // write over some of them.
        cetak_random_huruf();
        // Loads the level, question and answer and sets tebakan and length, which everything below
        // depends on.
        cek_level_soal_jawaban();

        // Opening the screen with the stored level already at the last level sends the player to
        // the finished screen. finish does not return, so the rest of onCreate still runs.
        if(level.equals(count_level)) {

            // ketika level dan count_level sama"/ artinya level sudah mencapai puncak.

            // Tampilkan layout dialog selesai.
            try {
                // The finished screen is looked up by class name through Class.forName; the two
                // extras tell it which menu and category were completed.
                myIntent = new Intent(TebakTebakanTerbaruActivity.this, Class.forName("com.lanvilia.tebaktebakan.TebakanSelesaiActivity"));
                myIntent.putExtra("nama_menu", nama_menu);
                myIntent.putExtra("kategori", kategori);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            startActivity(myIntent);
            finish();
        }

        // Builds the engine again even though cek_level_soal_jawaban has just built one; load_tts
        // shuts down the previous engine first.
        load_tts();

        // The speaker icon reads the current question again, after recycler_text has adapted it to
        // the menu.
        DengarkanPertanyaan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycler_text(pertanyaan);
            }
        });

        // Places the answer letters on random keys and fills arr, which cetak_jumlah_isian reads
        // next to lay out the slots.
        cetak_papan_tombol();
        cetak_jumlah_isian();


        /* SET ONCLICK PAPAN TUNGGAL */
        // baris pertama
        Btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each key passes its current text and its own 1-based number; all 18 keys follow
                // this pattern. Any key showing the right letter works, including a filler key
                // that happens to carry the same letter.
                huruf = Btn1.getText().toString();
                // Recording the last pressed key lets clear and hapus_last tell that at least one
                // key has been pressed.
                arr_int = 1;
                append_arr(huruf,arr_int);
            }
        });
        Btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                huruf = Btn2.getText().toString();
                arr_int = 2;
                append_arr(huruf,arr_int);
            }
        });
        Btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                huruf = Btn3.getText().toString();
                arr_int = 3;
                append_arr(huruf,arr_int);
            }
        });
        Btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                huruf = Btn4.getText().toString();
                arr_int = 4;
                append_arr(huruf,arr_int);
            }
        });
        Btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                huruf = Btn5.getText().toString();
                arr_int = 5;
                append_arr(huruf,arr_int);
            }
        });
        Btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                huruf = Btn6.getText().toString();
                arr_int = 6;
                append_arr(huruf,arr_int);
            }
        });
        Btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                huruf = Btn7.getText().toString();
                arr_int = 7;
                append_arr(huruf,arr_int);
            }
        });
        Btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                huruf = Btn8.getText().toString();
                arr_int = 8;
                append_arr(huruf,arr_int);
            }
        });
        Btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                huruf = Btn9.getText().toString();
                arr_int = 9;
                append_arr(huruf,arr_int);
            }
        });
        Btn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                huruf = Btn10.getText().toString();
                arr_int = 10;
                append_arr(huruf,arr_int);
            }
        });

        // baris kedua
        Btn11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                huruf = Btn11.getText().toString();
                arr_int = 11;
                append_arr(huruf,arr_int);
            }
        });
        Btn12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                huruf = Btn12.getText().toString();
                arr_int = 12;
                append_arr(huruf,arr_int);
            }
        });
        Btn13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                huruf = Btn13.getText().toString();
                arr_int = 13;
                append_arr(huruf,arr_int);
            }
        });
        Btn14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                huruf = Btn14.getText().toString();
                arr_int = 14;
                append_arr(huruf,arr_int);
            }
        });
        Btn15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                huruf = Btn15.getText().toString();
                arr_int = 15;
                append_arr(huruf,arr_int);
            }
        });
        Btn16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                huruf = Btn16.getText().toString();
                arr_int = 16;
                append_arr(huruf,arr_int);
            }
        });
        Btn17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                huruf = Btn17.getText().toString();
                arr_int = 17;
                append_arr(huruf,arr_int);
            }
        });
        Btn18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                huruf = Btn18.getText().toString();
                arr_int = 18;
                append_arr(huruf,arr_int);
            }
        });

    }

    /**
     * Reads the balance into point and into the label, then closes the handle. It is called after
     * every change so that the label and the value dialogHelp parses stay in step.
     */
    public void get_point() {
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();
        point = databaseAccess.get_point();
        Point.setText(point);
        databaseAccess.close();
    }

    /**
     * Passes "+" or "-" and an amount to the database. The label is not refreshed here, so callers
     * follow this with get_point.
     */
    public void set_point(String status, int angka) {
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();
        databaseAccess.set_point(status, angka);
        databaseAccess.close();
    }

    /**
     * Lays out the slots for the current answer: slots below length are shown blank with the
     * answer background, space positions show " - " on the plain background, and the rest are
     * hidden. Example: for "AB C", slots 1, 2 and 4 are blank boxes, slot 3 shows a dash and slots
     * 5 to 18 are GONE. Because it also wipes entered letters, clear uses it.
     */
    public void cetak_jumlah_isian() {
        index = 0;
        while (index < 18) {
            // arr is read for every index, but only entries below length, which cetak_papan_tombol
            // has just written, are used.
            cek_spasi = arr[index];
            if(index<length) {
                status_papan_tombol = "Cetak";
                // A space becomes "-", the marker that ans_visible checks for.
                if (cek_spasi.equals(" ")) {
                    cek_spasi = "-";
                }
                ans_visible(index, cek_spasi);
            } else if(index>=length) {
                status_papan_tombol = "TidakCetak";
                ans_gone(index);
            }
            index = index + 1;
        }
    }
        /**
         * Redraws the dash marker on space slots only and leaves letter slots as they are. It runs
         * after hapus_last blanks a slot and when a new question starts.
         */
        public void cetak_strip() {
        index = 0;
        while (index < 18) {
            cek_spasi = arr[index];
            if(index<length) {
                status_papan_tombol = "Cetak";
                if (cek_spasi.equals(" ")) {
                    cek_spasi = "-";
                }
                ans_visible_strip(index, cek_spasi);
            }
            index = index + 1;
        }
    }

    /**
     * Enters the pressed key's letter into the next open slot. If the next position is a space,
     * the cursor moves one further first. The letter and key number are stored at that index, the
     * letter is shown in slot temp+1, the cursor advances and the answer is checked. Example: for
     * "AB C" after A and B, temp is 2; arr[2] is a space, so temp becomes 3, the letter goes to
     * temp_arr[3], slot 4 shows it and temp becomes 4.
     */
    public void append_arr(String huruf,int i) {

        sound_click1();

       // A nonzero difference means the cursor has not yet reached the end of the answer.
       int length_temp = temp-length;
        if(length_temp!=0) {
            cek_spasi = arr[temp];
            if (cek_spasi.equals(" ")) {
                temp = temp + 1;
            }
            temp_arr[temp] = huruf;
            temp_arr_int[temp] = i;

            // temp is incremented inside the argument, so the slot number passed is the new
            // 1-based position.
            sett_jawaban(temp = temp + 1, huruf);
            // This call may finish the question: on a match cetak_temp loads the next question and
            // sets status to "benar".
            cetak_temp(i);
            try {
                // After a match the keys have been rebuilt for the next question, so the pressed
                // key is not hidden. Otherwise it is hidden, so each key enters its letter once
                // until backspace or clear brings it back.
                if (status.equals("benar")) {
                    status = "";
                } else if (status.equals("")) {
                    gone_button(i);
                }
            } catch (Exception e) {
            }
        }else if(length_temp==0){
            // With every slot filled the press enters nothing. The key was never hidden, so
            // showing it leaves it as it was.
            visible_button(i);
        }
    }

    /**
     * Joins the first temp entered letters and compares them with the answer without spaces. On a
     * match it resets the hint flags, sets status, adds 2 points, and then either opens the
     * finished screen on the last level or shows the result dialog and loads the next question.
     */
    public void cetak_temp(int i) {

        aa = "";
        bb = "";
        index = 0;
        while(index<temp){
            // Space slots are never written, so a null there is replaced before joining.
            if(temp_arr[index]==null) {
                temp_arr[index] = "";
            }
            aa = aa+temp_arr[index];
            bb = bb+temp_arr_int[index];
            index = index + 1;
        }
        // Spaces are removed because space slots add nothing to aa. Example: "AB C" becomes "ABC",
        // which equals A + B + "" + C.
        String tebakan_x = tebakan.replace(" ","");
        if(aa.equals(tebakan_x)){
            status_help_satu_huruf = "0";
            status_hapus_huruf_lainnya = "0";
            status = "benar";
            set_point("+",2);
            get_point();
            // level is compared before next_tebakan advances it, so a match on the last level goes
            // straight to the finished screen.
            if(level.equals(count_level)) {

                // ketika level dan count_level sama"/ artinya level sudah mencapai puncak.

                // Tampilkan layout dialog selesai.
                try {
                    myIntent = new Intent(TebakTebakanTerbaruActivity.this, Class.forName("com.lanvilia.tebaktebakan.TebakanSelesaiActivity"));
                    myIntent.putExtra("nama_menu", nama_menu);
                    myIntent.putExtra("kategori", kategori);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                startActivity(myIntent);
                finish();
            }else if(!level.equals(count_level)) {
                // The dialog reads jawaban before next_tebakan replaces it, so it shows the answer
                // just solved.
                dialogviewBenar(2);
                next_tebakan();
            }
        }
    }

    /**
     * Shows the solved answer and the points gained. Its button reopens the database, plays the
     * new-question sound, fades the question area in and speaks the question after 3000 ms; by the
     * time it is pressed, next_tebakan has already loaded the new question.
     */
    public void dialogviewBenar(int point) {
        dialog = new AlertDialog.Builder(TebakTebakanTerbaruActivity.this);
        inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.layout_alert_benar, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        TextView Jawaban_benar = dialogView.findViewById(R.id.jawaban_benar);
        TextView id_poin = dialogView.findViewById(R.id.tambahan_poin);
        id_poin.setText("Point +"+point);
        Jawaban_benar.setText(jawaban.toUpperCase());

        final AlertDialog show = dialog.show();

        Button LV_next = dialogView.findViewById(R.id.lv_next);
        LV_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* Panggil Database */
                databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
                // Reopened because the question load closed the shared handle.
                databaseAccess.open();

                sound_new_quiz();

                LayoutPertanyaan.startAnimation(an_fade_in);

                show.dismiss();
                final Handler handler = new Handler();
                // The delayed task reads the field pertanyaan when it runs, so it speaks whatever
                // question is loaded at that time.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recycler_text(pertanyaan);
                    }
                }, 3000);
            }
        });
    }

    /**
     * Welcome-back dialog that cannot be cancelled and shows the player's level position. Closing
     * it speaks the question and switches the music service to the quiz track.
     */
    public void dialog_Start() {
        dialog = new AlertDialog.Builder(TebakTebakanTerbaruActivity.this);
        inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.layout_alert_start, null);
        dialog.setView(dialogView);
        dialog.setCancelable(false);

        TextView textView = dialogView.findViewById(R.id.keterangan);
        final AlertDialog show = dialog.show();
        // Example: level 5 of 100 reads "Kamu sudah berada di level 5 dari 100 pada menu "
        // followed by the menu title.
        textView.setText("Kamu sudah berada di level "+level+" dari "+count_level+" pada menu "+nama_menu+".");
        Button BTN_close = dialogView.findViewById(R.id.close_petunjuk);

        BTN_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sound_backspace();
                recycler_text(pertanyaan);
                show.dismiss();

                StopBackgroundSound();
                PlayBackgroundSound("humorous1");
            }
        });

    }

    /**
     * Instructions dialog that cannot be cancelled, built from the petunjuk extra rendered as
     * HTML. For the tebak_gambar category it also shows the example image gbr from the app assets.
     */
    public void dialog_petunjukHelp() {
        dialog = new AlertDialog.Builder(TebakTebakanTerbaruActivity.this);
        inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.layout_alert_petunjuk, null);
        dialog.setView(dialogView);
        dialog.setCancelable(false);

        final AlertDialog show = dialog.show();

        TextView tv_petunjuk = dialogView.findViewById(R.id.tv_petunjuk);

        Button BTN_close = dialogView.findViewById(R.id.close_petunjuk);
        ImageView image_penjelasan = dialogView.findViewById(R.id.image_penjelasan);

        tv_petunjuk.setText(Html.fromHtml(petunjuk));
        if(kategori.equals("tebak_gambar")) {
            image_penjelasan.setVisibility(View.VISIBLE);
            // Images are loaded through Picasso from the databases folder in the assets, the same
            // folder used for question images.
            Picasso.get().load("file:///android_asset/databases/" + gbr).into(image_penjelasan);
        }else if(!kategori.equals("tebak_gambar")) {
            image_penjelasan.setVisibility(View.GONE);
        }
        BTN_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sound_backspace();
                recycler_text(pertanyaan);
                show.dismiss();
                StopBackgroundSound();
                PlayBackgroundSound("humorous1");
            }
        });
    }

    /**
     * Rating prompt, shown on every level that is a multiple of 20. Its rate button opens the
     * store page through a market URI; its back button only closes it.
     */
    public void dialog_ratting(){
        dialog = new AlertDialog.Builder(TebakTebakanTerbaruActivity.this);
        inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.layout_alert_ratting, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);

        final AlertDialog show = dialog.show();

        Button btn_rate = dialogView.findViewById(R.id.btn_rate);
        Button btn_back = dialogView.findViewById(R.id.btn_back);

        btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sound_backspace();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.lanvilia.tebaktebakanterbaru"));
                startActivity(intent);
                show.dismiss();
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sound_backspace();
                show.dismiss();
            }
        });
    }
    /**
     * Offers the one-time welcome bonus: it reads the stored flag and shows a 15-point dialog only
     * while the flag is "0". dialog_poin stores the flag once the bonus is claimed.
     */
    private void ambil_poin_gift() {
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();

        cek_poin = databaseAccess.get_cek_poin();
        if(cek_poin.equals("0")) {
            dialog_poin(15);
        }
    }

    /**
     * Bonus dialog. It cannot be cancelled, so the only way out is the claim button, which adds
     * angka points, marks the bonus as taken, refreshes the balance and shakes it.
     */
    public void dialog_poin(final int angka) {
        dialog = new AlertDialog.Builder(TebakTebakanTerbaruActivity.this);
        inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.layout_alert_ambil_poin, null);
        dialog.setView(dialogView);
        dialog.setCancelable(false);

        final AlertDialog show = dialog.show();

        TextView tv_gift = dialogView.findViewById(R.id.tv_gift);
        tv_gift.setText("Kamu mendapatkan bonus "+angka+" poin \uD83D\uDE07");
        Button btn_ambil_poin = dialogView.findViewById(R.id.btn_ambil_poin);

        btn_ambil_poin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sound_gift();
                show.dismiss();
                set_point("+", angka);

                databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
                databaseAccess.open();
                // Once the flag is stored, ambil_poin_gift no longer reads "0" and stops offering
                // the bonus.
                databaseAccess.set_cek_poin();
                databaseAccess.close();
                get_point();
                Point.startAnimation(an_shake1);
            }
        });
    }

    /**
     * Hint dialog with three paid hints and a button that earns points by watching an ad. Button
     * backgrounds show what the balance affords: 10 points for one letter, 15 for removing filler
     * keys, 20 for the whole answer. Example: with 17 points the first two hints look active, the
     * third is dark and the blinking earn-points button is shown. Each handler re-parses point
     * when pressed instead of relying on the colours.
     */
    public void dialogHelp() {
        dialog = new AlertDialog.Builder(TebakTebakanTerbaruActivity.this);
        inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.layout_alert_help, null);
        dialog.setView(dialogView);
        dialog.setCancelable(false);

        final AlertDialog show = dialog.show();

        //Declare Variable
        Button BTN_help_buka_satu_huruf = dialogView.findViewById(R.id.help_buka_satu_huruf);
        Button BTN_help_hapus_huruf_lainnya = dialogView.findViewById(R.id.help_hapus_huruf_lainnya);
        Button BTN_help_buka_jawaban = dialogView.findViewById(R.id.help_buka_jawaban);
        Button BTN_help_dapatkan_koin = dialogView.findViewById(R.id.help_dapatkan_koin);
        TextView keterangan = dialogView.findViewById(R.id.tv_keterangan_reward);

        Button LV_next = dialogView.findViewById(R.id.lv_next);
        // Integer.parseInt throws NumberFormatException if point does not hold an integer;
        // get_point in onCreate fills it first.
        int point_int = Integer.parseInt(point);

        /* Kontrol */
        if (point_int >= 20) {
            BTN_help_buka_satu_huruf.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_round_btn_next));
            BTN_help_hapus_huruf_lainnya.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_round_btn_next));
            BTN_help_buka_jawaban.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_round_btn_next));
            // At 20 or more every hint is affordable, so the earn-points button and its note are
            // hidden.
            BTN_help_dapatkan_koin.setVisibility(View.GONE);
            keterangan.setVisibility(View.GONE);
        } else if (point_int >= 15) {
            BTN_help_buka_satu_huruf.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_round_btn_next));
            BTN_help_hapus_huruf_lainnya.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_round_btn_next));
            BTN_help_buka_jawaban.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_round_btn_next_dark));
            BTN_help_dapatkan_koin.startAnimation(an_blink2);
            BTN_help_dapatkan_koin.setVisibility(View.VISIBLE);
            BTN_help_dapatkan_koin.setText("Dapatkan Koin");
            BTN_help_dapatkan_koin.setBackgroundResource(R.drawable.bg_round_btn_next);
            keterangan.setVisibility(View.VISIBLE);
        } else if (point_int >= 10) {
            BTN_help_buka_satu_huruf.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_round_btn_next));
            BTN_help_hapus_huruf_lainnya.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_round_btn_next_dark));
            BTN_help_buka_jawaban.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_round_btn_next_dark));
            BTN_help_dapatkan_koin.setVisibility(View.VISIBLE);
            BTN_help_dapatkan_koin.setText("Dapatkan Koin");
            BTN_help_dapatkan_koin.setBackgroundResource(R.drawable.bg_round_btn_next);
            keterangan.setVisibility(View.VISIBLE);
        } else if (point_int >= 0) {
            // From 0 to 9 points no hint is affordable. A negative balance matches none of the
            // branches and keeps the layout's own backgrounds.
            BTN_help_buka_satu_huruf.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_round_btn_next_dark));
            BTN_help_hapus_huruf_lainnya.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_round_btn_next_dark));
            BTN_help_buka_jawaban.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_round_btn_next_dark));
            BTN_help_dapatkan_koin.startAnimation(an_blink2);
            BTN_help_dapatkan_koin.setVisibility(View.VISIBLE);
            BTN_help_dapatkan_koin.setText("Dapatkan Koin");
            BTN_help_dapatkan_koin.setBackgroundResource(R.drawable.bg_round_btn_next);
            keterangan.setVisibility(View.VISIBLE);
        }

        /* Interaksi */
        BTN_help_buka_satu_huruf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sound_backspace();
                int point_cek = Integer.parseInt(point);
                // Reveal-one-letter hint, which costs 10 points.
                if (point_cek >= 10) {
                    /* Status Help */
                    if (status_help_satu_huruf.equals("0") && status_hapus_huruf_lainnya.equals("0")) {
                        // First reveal on this question: clear resets the cursor and the slots, so
                        // revealed letters start at slot 1 instead of after letters the player
                        // typed.
                        clear();
                        status_help_satu_huruf = "1";
                    } else if (status_help_satu_huruf.equals("0") && status_hapus_huruf_lainnya.equals("1")) {
                        // The remove-letters hint was used earlier. clear shows every key again,
                        // so this loop hides the filler keys once more.
                        clear();
                        // Marks are stored by 0-based position while key numbers are 1-based,
                        // hence i + 1.
                        for (int i = 0; i < 18; i++) {
                            if (help_arr_hapus_huruf_lainnya[i] == 0) {
                                gone_button(i + 1);
                            }
                        }
                        status_help_satu_huruf = "1";
                    } else if (status_help_satu_huruf.equals("1") && status_hapus_huruf_lainnya.equals("1")) {
                        // Both hints already used: nothing is cleared, so earlier revealed letters
                        // stay and the filler keys are hidden again. With the reveal flag at "1"
                        // and the remove flag at "0", none of these branches runs and the next
                        // letter is added after those already revealed.
                        for (int i = 0; i < 18; i++) {
                            if (help_arr_hapus_huruf_lainnya[i] == 0) {
                                gone_button(i + 1);
                            }
                        }
                    }

                    // A letter is revealed only while a slot is open; with every slot filled the
                    // dialog just closes and nothing is charged.
                    if (temp != length) {
                        BTN_help_buka_satu_huruf.setEnabled(true);
                        BTN_help_buka_satu_huruf.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_round_btn_next));
                        // As in append_arr, a single space position is skipped, and the revealed
                        // letter is the answer's own character at that index.
                        cek_spasi = arr[temp];
                        if (cek_spasi.equals(" ")) {
                            temp = temp + 1;
                            cek_spasi = arr[temp];
                        }
                        temp_arr[temp] = cek_spasi;
                        temp = temp + 1;
                        // temp has already been advanced, so it is the 1-based slot number that
                        // buka_jawaban expects.
                        buka_jawaban(temp, cek_spasi);
                        aa = "";
                        bb = "";
                        // Same join as in cetak_temp, repeated here so that a reveal filling the
                        // last slot finishes the question.
                        for (index = 0; index < temp; index++) {
                            if (temp_arr[index] == null) {
                                temp_arr[index] = "";
                            }
                            aa = aa + temp_arr[index];
                            bb = bb + temp_arr_int[index];

                        }
                        String tebakan_x = tebakan.replace(" ", "");
                        if (aa.equals(tebakan_x)) {
                            status_help_satu_huruf = "0";
                            status_hapus_huruf_lainnya = "0";
                            // Only append_arr consumes "benar", and this help does not pass through it.
                            status = "";
                            // A reveal that completes the answer earns no points.
                            set_point("+", 0);
                            get_point();
                            // Checked before next_tebakan advances the level, as in cetak_temp.
                            if (level.equals(count_level)) {
                                // ketika level dan count_level sama"/ artinya level sudah mencapai puncak.

                                // Tampilkan layout dialog selesai.
                                try {
                                    myIntent = new Intent(view.getContext(), Class.forName("com.lanvilia.tebaktebakan.TebakanSelesaiActivity"));
                                    myIntent.putExtra("nama_menu", nama_menu);
                                    myIntent.putExtra("kategori", kategori);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                                view.getContext().startActivity(myIntent);
                                finish();
                            } else if (!level.equals(count_level)) {
                                dialogviewBenar(0);
                                next_tebakan();
                            }
                        }

                        // The 10-point charge applies after every reveal, including one that
                        // completed the answer and has already moved on to the next question.
                        set_point("-", 10);
                        get_point();
                        //Menambahkan Animasi Ke TextView Point
                        Point.startAnimation(an_shake1);
                        show.dismiss();
                    } else {
                        show.dismiss();
                    }
                } else {
                    // Below 10 points the button is disabled for the rest of this dialog, and the
                    // earn-points button starts its shake animation.
                    BTN_help_buka_satu_huruf.setEnabled(false);
                    BTN_help_buka_satu_huruf.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_round_btn_next_dark));
                    //Menambahkan Animasi Ke TextView Point
                    BTN_help_dapatkan_koin.startAnimation(an_shake_invinity);
                    Point.startAnimation(an_shake1);
                }
            }
        });

        // Remove-other-letters hint, which costs 15 points. It hides every key whose mark is 0,
        // leaving only keys that carry answer letters. Example: for "KUDA", exactly four keys stay
        // visible.
        BTN_help_hapus_huruf_lainnya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sound_backspace();
                int point_cek = Integer.parseInt(point);

                if (point_cek >= 15) {

                    /* Status Help */
                    if (status_help_satu_huruf.equals("0") && status_hapus_huruf_lainnya.equals("0")) {
                        // First use with no revealed letters: clear empties the slots and shows
                        // all keys, and the filler keys are then hidden below.
                        clear();
                        status_hapus_huruf_lainnya = "1";
                    } else if (status_help_satu_huruf.equals("0") && status_hapus_huruf_lainnya.equals("1")) {
                        clear();
                    }
                    // When the reveal flag is "1" nothing is cleared, so revealed letters stay.
                    // The charge applies on every press, repeats included.
                    for (int i = 0; i < 18; i++) {
                        if (help_arr_hapus_huruf_lainnya[i] == 0) {
                            gone_button(i + 1);
                        }
                    }

                    set_point("-", 15);
                    get_point();
                    //Menambahkan Animasi Ke TextView Point
                    Point.startAnimation(an_shake1);

                    show.dismiss();
                } else {
                    // Below 15 points this button is disabled for the rest of this dialog.
                    BTN_help_hapus_huruf_lainnya.setEnabled(false);
                    BTN_help_hapus_huruf_lainnya.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_round_btn_next_dark));
                    //Menambahkan Animasi Ke TextView Point
                    BTN_help_dapatkan_koin.startAnimation(an_shake_invinity);
                    Point.startAnimation(an_shake1);
                }
            }
        });

        BTN_help_buka_jawaban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sound_backspace();
                int point_cek = Integer.parseInt(point);

                // Reveal-whole-answer hint, which costs 20 points.
                if (point_cek >= 20) {
                    BTN_help_buka_jawaban.setEnabled(true);
                    BTN_help_buka_jawaban.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_round_btn_next));

                    // The dialog reads jawaban before next_tebakan loads the next question, so it
                    // shows the current answer.
                    dialogviewBukaJawaban(20);
                    // Unlike the match path in cetak_temp, the last-level check here is left to
                    // next_tebakan, which opens the finished screen itself.
                    next_tebakan();
                    set_point("-", 20);
                    get_point();
                    //Menambahkan Animasi Ke TextView Point
                    Point.startAnimation(an_shake1);
                    show.dismiss();
                } else {
                    BTN_help_buka_jawaban.setEnabled(false);
                    BTN_help_buka_jawaban.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_round_btn_next_dark));
                    //Menambahkan Animasi Ke TextView Point
                    BTN_help_dapatkan_koin.startAnimation(an_shake_invinity);
                    Point.startAnimation(an_shake1);
                }
            }
        });

        // Earn-points button with two states, kept in its own text. "Dapatkan Koin" starts loading
        // a rewarded ad; once onRewardedAdLoaded renames the button to "Buka Reward Video", a
        // second press shows the ad. Both states need a network connection.
        BTN_help_dapatkan_koin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sound_backspace();
                boolean cek_koneksi = cek_koneksi_internet();
                if (cek_koneksi) {

                    // The button text selects the action, so these label strings must stay
                    // identical to the ones set in dialogHelp and in onRewardedAdLoaded.
                    if(BTN_help_dapatkan_koin.getText().toString().equals("Dapatkan Koin")){
                        Toast.makeText(TebakTebakanTerbaruActivity.this, "Tunggu Sebentar Hingga Berwarna HIJAU", Toast.LENGTH_LONG).show();
                        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                            @Override
                            public void onRewardedAdLoaded() {
                                // Ad successfully loaded.
                                BTN_help_dapatkan_koin.setText("Buka Reward Video");
                                // The new background marks the ad as ready, matching the toast
                                // that asks the player to wait for green.
                                BTN_help_dapatkan_koin.setBackgroundResource(R.drawable.bg_round_btn_share);
                            }

                            @Override
                            public void onRewardedAdFailedToLoad(int errorCode) {
                                // Ad failed to load.
                                Toast.makeText(getApplicationContext(), "Gagal Memuat", Toast.LENGTH_SHORT).show();
                            }
                        };
                        // Loads into the rewardedAd created by initial_reward; each further press
                        // while the label is unchanged sends another load request.
                        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
                    }else if(BTN_help_dapatkan_koin.getText().toString().equals("Buka Reward Video")){
                        // Music is stopped for the ad, and onRewardedAdClosed starts the quiz
                        // track again.
                        StopBackgroundSound();
                        show_reward();
                        show.dismiss();
                    }
                } else {
                            Toast.makeText(TebakTebakanTerbaruActivity.this,"Pastikan Anda Terhubung dengan Jaringan Internet",Toast.LENGTH_SHORT).show();
                }
            }
        });

        LV_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sound_backspace();
                show.dismiss();
            }
        });
    }

    /**
     * Shows the loaded rewarded ad. Earning the reward adds 15 points; closing the ad creates a
     * new RewardedAd through initial_reward for the next load and resumes the quiz music. If no ad
     * is loaded, only a debug log line is written.
     */
    public void show_reward(){
        // isLoaded stays false until the load started from dialogHelp has succeeded.
        if (rewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                }

                @Override
                public void onRewardedAdClosed() {
                    // A new RewardedAd is created so that the next earn-points press loads a fresh
                    // ad.
                    initial_reward();
                    PlayBackgroundSound("humorous1");
                    // Ad closed.
                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    Toast.makeText(getApplicationContext(), "HADIAH +15 POIN", Toast.LENGTH_SHORT).show();
                    sound_gift();
                    // Adds the points through the shared handle directly instead of through
                    // set_point; get_point then refreshes the balance.
                    databaseAccess.set_point("+", 15);
                    get_point();
                    // User earned reward.
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    // Ad failed to display.
                }
            };
            rewardedAd.show(this, adCallback);
        } else {
            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
        }
    }

    /**
     * Shows the revealed answer and the points taken. Its button does the same as the one in
     * dialogviewBenar: reopen the database, fade in, play the new-question sound and speak the
     * question after 3000 ms.
     */
    public void dialogviewBukaJawaban(int point) {
        dialog = new AlertDialog.Builder(TebakTebakanTerbaruActivity.this);
        inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.layout_alert_buka_jawaban, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        TextView Jawaban_benar = dialogView.findViewById(R.id.jawaban_benar);
        TextView id_poin = dialogView.findViewById(R.id.poin_pengurangan);
        id_poin.setText("Point -"+point);
        Jawaban_benar.setText(jawaban.toUpperCase());

        final AlertDialog show = dialog.show();

        Button LV_next = dialogView.findViewById(R.id.lv_next);
        LV_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* Panggil Database */
                databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
                databaseAccess.open();

                show.dismiss();

                LayoutPertanyaan.startAnimation(an_fade_in);

                sound_new_quiz();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recycler_text(pertanyaan);
                    }
                }, 3000);
            }
        });
    }

    /**
     * Hides key n (1 to 18) with INVISIBLE, so the key rows keep their spacing. Any other number,
     * 0 included, does nothing.
     */
    public void gone_button(int index) {
        if (index == 1) {
            Btn1.setVisibility(View.INVISIBLE);

        } else if (index == 2) {
            Btn2.setVisibility(View.INVISIBLE);

        } else if (index == 3) {
            Btn3.setVisibility(View.INVISIBLE);

        } else if (index == 4) {
            Btn4.setVisibility(View.INVISIBLE);

        } else if (index == 5) {
            Btn5.setVisibility(View.INVISIBLE);

        } else if (index == 6) {
            Btn6.setVisibility(View.INVISIBLE);

        } else if (index == 7) {
            Btn7.setVisibility(View.INVISIBLE);

        } else if (index == 8) {
            Btn8.setVisibility(View.INVISIBLE);

        } else if (index == 9) {
            Btn9.setVisibility(View.INVISIBLE);

        } else if (index == 10) {
            Btn10.setVisibility(View.INVISIBLE);

        } else if (index == 11) {
            Btn11.setVisibility(View.INVISIBLE);

        } else if (index == 12) {
            Btn12.setVisibility(View.INVISIBLE);

        } else if (index == 13) {
            Btn13.setVisibility(View.INVISIBLE);

        } else if (index == 14) {
            Btn14.setVisibility(View.INVISIBLE);

        } else if (index == 15) {
            Btn15.setVisibility(View.INVISIBLE);

        } else if (index == 16) {
            Btn16.setVisibility(View.INVISIBLE);

        } else if (index == 17) {
            Btn17.setVisibility(View.INVISIBLE);

        } else if (index == 18) {
            Btn18.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows key n (1 to 18) again; any other number does nothing.
     */
    public void visible_button(int index) {
        if (index == 1) {
            Btn1.setVisibility(View.VISIBLE);

        } else if (index == 2) {
            Btn2.setVisibility(View.VISIBLE);

        } else if (index == 3) {
            Btn3.setVisibility(View.VISIBLE);

        } else if (index == 4) {
            Btn4.setVisibility(View.VISIBLE);

        } else if (index == 5) {
            Btn5.setVisibility(View.VISIBLE);

        } else if (index == 6) {
            Btn6.setVisibility(View.VISIBLE);

        } else if (index == 7) {
            Btn7.setVisibility(View.VISIBLE);

        } else if (index == 8) {
            Btn8.setVisibility(View.VISIBLE);

        } else if (index == 9) {
            Btn9.setVisibility(View.VISIBLE);

        } else if (index == 10) {
            Btn10.setVisibility(View.VISIBLE);

        } else if (index == 11) {
            Btn11.setVisibility(View.VISIBLE);

        } else if (index == 12) {
            Btn12.setVisibility(View.VISIBLE);

        } else if (index == 13) {
            Btn13.setVisibility(View.VISIBLE);

        } else if (index == 14) {
            Btn14.setVisibility(View.VISIBLE);

        } else if (index == 15) {
            Btn15.setVisibility(View.VISIBLE);

        } else if (index == 16) {
            Btn16.setVisibility(View.VISIBLE);

        } else if (index == 17) {
            Btn17.setVisibility(View.VISIBLE);

        } else if (index == 18) {
            Btn18.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Undoes the last entry. If the slot before the cursor is a space, the cursor steps over it;
     * then that letter slot is blanked, the cursor moves back and the key recorded for the slot is
     * shown again. Example: for "AB C" at temp 4, slot 4 is blanked, temp becomes 3 and C's key
     * returns; the next press finds arr[2] is a space, blanks slot 2, sets temp to 1 and brings
     * back B's key.
     */
    public void hapus_last() {
        sound_backspace();
        // With the cursor at 0 there is nothing to remove, so only the sound plays.
        if (temp != 0) {
            cek_spasi = arr[temp - 1];
            if (cek_spasi.equals(" ")) {
                temp = temp - 1;
            }
            // temp is now the 1-based number of the last filled letter slot, so the three-space
            // blank erases it.
            sett_jawaban(temp, "   ");
            temp = temp - 1;
            // temp_arr_int gives the number of the key that filled this slot.
            visible_button(temp_arr_int[temp]);
            // Redraws the dash markers on space slots.
            cetak_strip();

            /* PENGECEKAN JAWABAN KETIKA DI HAPUS */
            if (arr_int != null) {
                // Re-runs the answer check on the shortened entry, but only once some key has been
                // pressed.
                cetak_temp(arr_int);
            }
        }
    }

    /**
     * Writes text into answer slot n, 1 to 18; a blank of three spaces erases the slot. Any other
     * number does nothing.
     */
    public void sett_jawaban(int index, String temp) {
        if (index == 1) {
            An1.setText(temp);

        } else if (index == 2) {
            An2.setText(temp);

        } else if (index == 3) {
            An3.setText(temp);

        } else if (index == 4) {
            An4.setText(temp);

        } else if (index == 5) {
            An5.setText(temp);

        } else if (index == 6) {
            An6.setText(temp);

        } else if (index == 7) {
            An7.setText(temp);

        } else if (index == 8) {
            An8.setText(temp);

        } else if (index == 9) {
            An9.setText(temp);

        } else if (index == 10) {
            An10.setText(temp);

        } else if (index == 11) {
            An11.setText(temp);

        } else if (index == 12) {
            An12.setText(temp);

        } else if (index == 13) {
            An13.setText(temp);

        } else if (index == 14) {
            An14.setText(temp);

        } else if (index == 15) {
            An15.setText(temp);

        } else if (index == 16) {
            An16.setText(temp);

        } else if (index == 17) {
            An17.setText(temp);

        } else if (index == 18) {
            An18.setText(temp);
        }
    }

    /**
     * Same slot write as sett_jawaban; the reveal-letter hint uses this one.
     */
    public void buka_jawaban(int index, String temp) {
        if (index == 1) {
            An1.setText(temp);

        } else if (index == 2) {
            An2.setText(temp);

        } else if (index == 3) {
            An3.setText(temp);

        } else if (index == 4) {
            An4.setText(temp);

        } else if (index == 5) {
            An5.setText(temp);

        } else if (index == 6) {
            An6.setText(temp);

        } else if (index == 7) {
            An7.setText(temp);

        } else if (index == 8) {
            An8.setText(temp);

        } else if (index == 9) {
            An9.setText(temp);

        } else if (index == 10) {
            An10.setText(temp);

        } else if (index == 11) {
            An11.setText(temp);

        } else if (index == 12) {
            An12.setText(temp);

        } else if (index == 13) {
            An13.setText(temp);

        } else if (index == 14) {
            An14.setText(temp);

        } else if (index == 15) {
            An15.setText(temp);

        } else if (index == 16) {
            An16.setText(temp);

        } else if (index == 17) {
            An17.setText(temp);

        } else if (index == 18) {
            An18.setText(temp);
        }
    }

    /* MENGOSONGKAN ANSWER CHECK */
    public void clear_temp_arr() {
        // Empties all 18 entered letters so that nothing from the previous question remains.
        index = 0;
        while (index < 18) {
            temp_arr[index] = "";
            index = index + 1;
        }
    }

    /**
     * Resets the entry. The cursor goes to 0, the slots are redrawn blank, the answer is
     * re-checked if a key has ever been pressed, and every key is shown again, including filler
     * keys hidden by the remove-letters hint. temp_arr is not emptied; later entries overwrite it
     * from index 0.
     */
    public void clear() {
        if(arr_int==null){
            temp = 0;
            cetak_jumlah_isian();
            // kembalikan button
            kembalikan_all();
        }else {
            temp = 0;
            cetak_jumlah_isian();
            /* === PENGECEKAN JAWABAN === */
            cetak_temp(arr_int);
            // kembalikan button
            kembalikan_all();
        }
    }

    public void clear_help_satu_huruf() {
        if(arr_int!=null) {
            temp = 0;
            cetak_jumlah_isian();
            /* === PENGECEKAN JAWABAN === */
            cetak_temp(arr_int);
        }
    }

    /**
     * Makes all 18 keys visible.
     */
    public void kembalikan_all() {
        Btn1.setVisibility(View.VISIBLE);
        Btn2.setVisibility(View.VISIBLE);
        Btn3.setVisibility(View.VISIBLE);
        Btn4.setVisibility(View.VISIBLE);
        Btn5.setVisibility(View.VISIBLE);
        Btn6.setVisibility(View.VISIBLE);
        Btn7.setVisibility(View.VISIBLE);
        Btn8.setVisibility(View.VISIBLE);
        Btn9.setVisibility(View.VISIBLE);
        Btn10.setVisibility(View.VISIBLE);
        Btn11.setVisibility(View.VISIBLE);
        Btn12.setVisibility(View.VISIBLE);
        Btn13.setVisibility(View.VISIBLE);
        Btn14.setVisibility(View.VISIBLE);
        Btn15.setVisibility(View.VISIBLE);
        Btn16.setVisibility(View.VISIBLE);
        Btn17.setVisibility(View.VISIBLE);
        Btn18.setVisibility(View.VISIBLE);
    }

    /* Implementasi kuncian Papan tombol */
    public void implement_to_button(int index, int random_aa) {
        // Turns the 0-based key index into the 1-based key number. The parameter shadows the field
        // index, so the caller's loop counter is not changed.
        index = index + 1;
        // A space is never put on a key; the key keeps its filler letter.
        if (arr[random_aa].equals(" ")) {

        } else {
            if (index == 1) {
                Btn1.setText(arr[random_aa]);

            } else if (index == 2) {
                Btn2.setText(arr[random_aa]);

            } else if (index == 3) {
                Btn3.setText(arr[random_aa]);

            } else if (index == 4) {
                Btn4.setText(arr[random_aa]);

            } else if (index == 5) {
                Btn5.setText(arr[random_aa]);

            } else if (index == 6) {
                Btn6.setText(arr[random_aa]);

            } else if (index == 7) {
                Btn7.setText(arr[random_aa]);

            } else if (index == 8) {
                Btn8.setText(arr[random_aa]);

            } else if (index == 9) {
                Btn9.setText(arr[random_aa]);

            } else if (index == 10) {
                Btn10.setText(arr[random_aa]);

            } else if (index == 11) {
                Btn11.setText(arr[random_aa]);

            } else if (index == 12) {
                Btn12.setText(arr[random_aa]);

            } else if (index == 13) {
                Btn13.setText(arr[random_aa]);

            } else if (index == 14) {
                Btn14.setText(arr[random_aa]);

            } else if (index == 15) {
                Btn15.setText(arr[random_aa]);

            } else if (index == 16) {
                Btn16.setText(arr[random_aa]);

            } else if (index == 17) {
                Btn17.setText(arr[random_aa]);

            } else if (index == 18) {
                Btn18.setText(arr[random_aa]);
            }
        }
    }

    public void implement_to_button_random(int i, String random_aa) {
        // Sets the filler letter on key i+1. The local index shadows the field.
        int index = i + 1;
        if (index == 1) {
            Btn1.setText(random_aa);

        } else if (index == 2) {
            Btn2.setText(random_aa);

        } else if (index == 3) {
            Btn3.setText(random_aa);

        } else if (index == 4) {
            Btn4.setText(random_aa);

        } else if (index == 5) {
            Btn5.setText(random_aa);

        } else if (index == 6) {
            Btn6.setText(random_aa);

        } else if (index == 7) {
            Btn7.setText(random_aa);

        } else if (index == 8) {
            Btn8.setText(random_aa);

        } else if (index == 9) {
            Btn9.setText(random_aa);

        } else if (index == 10) {
            Btn10.setText(random_aa);

        } else if (index == 11) {
            Btn11.setText(random_aa);

        } else if (index == 12) {
            Btn12.setText(random_aa);

        } else if (index == 13) {
            Btn13.setText(random_aa);

        } else if (index == 14) {
            Btn14.setText(random_aa);

        } else if (index == 15) {
            Btn15.setText(random_aa);

        } else if (index == 16) {
            Btn16.setText(random_aa);

        } else if (index == 17) {
            Btn17.setText(random_aa);

        } else if (index == 18) {
            Btn18.setText(random_aa);
        }
    }

    /**
     * Applies one size, in points, to all 18 slots.
     */
    public void setfontsize_answer(int size) {
        An1.setTextSize(TypedValue.COMPLEX_UNIT_PT, size);
        An2.setTextSize(TypedValue.COMPLEX_UNIT_PT, size);
        An3.setTextSize(TypedValue.COMPLEX_UNIT_PT, size);
        An4.setTextSize(TypedValue.COMPLEX_UNIT_PT, size);
        An5.setTextSize(TypedValue.COMPLEX_UNIT_PT, size);
        An6.setTextSize(TypedValue.COMPLEX_UNIT_PT, size);
        An7.setTextSize(TypedValue.COMPLEX_UNIT_PT, size);
        An8.setTextSize(TypedValue.COMPLEX_UNIT_PT, size);
        An9.setTextSize(TypedValue.COMPLEX_UNIT_PT, size);
        An10.setTextSize(TypedValue.COMPLEX_UNIT_PT, size);

        An11.setTextSize(TypedValue.COMPLEX_UNIT_PT, size);
        An12.setTextSize(TypedValue.COMPLEX_UNIT_PT, size);
        An13.setTextSize(TypedValue.COMPLEX_UNIT_PT, size);
        An14.setTextSize(TypedValue.COMPLEX_UNIT_PT, size);
        An15.setTextSize(TypedValue.COMPLEX_UNIT_PT, size);
        An16.setTextSize(TypedValue.COMPLEX_UNIT_PT, size);
        An17.setTextSize(TypedValue.COMPLEX_UNIT_PT, size);
        An18.setTextSize(TypedValue.COMPLEX_UNIT_PT, size);
    }

    /**
     * Shows slot index+1 ready for input. The "-" marker gets the plain background and a dash; any
     * other text gets a blank box with the answer background. The text is only tested and never
     * displayed. The parameter shadows the field index, so the loop counter in cetak_jumlah_isian
     * is not changed.
     */
    public void ans_visible(int index, String text) {
        index = index + 1;

        if (index == 1) {
            An1.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An1.setBackgroundResource(R.drawable.bg_app);
                An1.setText(" - ");
            } else {
                An1.setText("   ");
                An1.setBackgroundResource(R.drawable.bg_answer);
            }
        } else if (index == 2) {

            An2.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An2.setBackgroundResource(R.drawable.bg_app);
                An2.setText(" - ");
            } else {
                An2.setText("   ");
                An2.setBackgroundResource(R.drawable.bg_answer);
            }
        } else if (index == 3) {

            An3.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An3.setBackgroundResource(R.drawable.bg_app);
                An3.setText(" - ");
            } else {
                An3.setText("   ");
                An3.setBackgroundResource(R.drawable.bg_answer);
            }
        } else if (index == 4) {

            An4.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An4.setBackgroundResource(R.drawable.bg_app);
                An4.setText(" - ");
            } else {
                An4.setText("   ");
                An4.setBackgroundResource(R.drawable.bg_answer);
            }
        } else if (index == 5) {

            An5.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An5.setBackgroundResource(R.drawable.bg_app);
                An5.setText(" - ");
            } else {
                An5.setText("   ");
                An5.setBackgroundResource(R.drawable.bg_answer);
            }
        } else if (index == 6) {

            An6.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An6.setBackgroundResource(R.drawable.bg_app);
                An6.setText(" - ");
            } else {
                An6.setText("   ");
                An6.setBackgroundResource(R.drawable.bg_answer);
            }
        } else if (index == 7) {

            An7.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An7.setBackgroundResource(R.drawable.bg_app);
                An7.setText(" - ");
            } else {
                An7.setText("   ");
                An7.setBackgroundResource(R.drawable.bg_answer);
            }
        } else if (index == 8) {

            An8.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An8.setBackgroundResource(R.drawable.bg_app);
                An8.setText(" - ");
            } else {
                An8.setText("   ");
                An8.setBackgroundResource(R.drawable.bg_answer);
            }
        } else if (index == 9) {

            An9.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An9.setBackgroundResource(R.drawable.bg_app);
                An9.setText(" - ");
            } else {
                An9.setText("   ");
                An9.setBackgroundResource(R.drawable.bg_answer);
            }
        } else if (index == 10) {

            An10.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An10.setBackgroundResource(R.drawable.bg_app);
                An10.setText(" - ");
            } else {
                An10.setText("   ");
                An10.setBackgroundResource(R.drawable.bg_answer);
            }
        } else if (index == 11) {
            An11.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An11.setBackgroundResource(R.drawable.bg_app);
                An11.setText(" - ");
            } else {
                An11.setText("   ");
                An11.setBackgroundResource(R.drawable.bg_answer);
            }
        } else if (index == 12) {

            An12.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An12.setBackgroundResource(R.drawable.bg_app);
                An12.setText(" - ");
            } else {
                An12.setText("   ");
                An12.setBackgroundResource(R.drawable.bg_answer);
            }
        } else if (index == 13) {
            An13.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An13.setBackgroundResource(R.drawable.bg_app);
                An13.setText(" - ");
            } else {
                An13.setText("   ");
                An13.setBackgroundResource(R.drawable.bg_answer);
            }
        } else if (index == 14) {

            An14.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An14.setBackgroundResource(R.drawable.bg_app);
                An14.setText(" - ");
            } else {
                An14.setText("   ");
                An14.setBackgroundResource(R.drawable.bg_answer);
            }
        } else if (index == 15) {

            An15.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An15.setBackgroundResource(R.drawable.bg_app);
                An15.setText(" - ");
            } else {
                An15.setText("   ");
                An15.setBackgroundResource(R.drawable.bg_answer);
            }
        } else if (index == 16) {

            An16.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An16.setBackgroundResource(R.drawable.bg_app);
                An16.setText(" - ");
            } else {
                An16.setText("   ");
                An16.setBackgroundResource(R.drawable.bg_answer);
            }
        } else if (index == 17) {

            An17.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An17.setBackgroundResource(R.drawable.bg_app);
                An17.setText(" - ");
            } else {
                An17.setText("   ");
                An17.setBackgroundResource(R.drawable.bg_answer);
            }
        } else if (index == 18) {

            An18.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An18.setBackgroundResource(R.drawable.bg_app);
                An18.setText(" - ");
            } else {
                An18.setText("   ");
                An18.setBackgroundResource(R.drawable.bg_answer);
            }
        }

    }

    /**
     * Shows slot index+1 and redraws the dash for the "-" marker only; letter slots keep their
     * current text and background.
     */
    public void ans_visible_strip(int index, String text) {
        index = index + 1;

        if (index == 1) {
            An1.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An1.setBackgroundResource(R.drawable.bg_app);
                An1.setText(" - ");
            }
        } else if (index == 2) {

            An2.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An2.setBackgroundResource(R.drawable.bg_app);
                An2.setText(" - ");
            }
        } else if (index == 3) {

            An3.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An3.setBackgroundResource(R.drawable.bg_app);
                An3.setText(" - ");
            }
        } else if (index == 4) {

            An4.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An4.setBackgroundResource(R.drawable.bg_app);
                An4.setText(" - ");
            }
        } else if (index == 5) {

            An5.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An5.setBackgroundResource(R.drawable.bg_app);
                An5.setText(" - ");
            }
        } else if (index == 6) {

            An6.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An6.setBackgroundResource(R.drawable.bg_app);
                An6.setText(" - ");
            }
        } else if (index == 7) {

            An7.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An7.setBackgroundResource(R.drawable.bg_app);
                An7.setText(" - ");
            }
        } else if (index == 8) {

            An8.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An8.setBackgroundResource(R.drawable.bg_app);
                An8.setText(" - ");
            }
        } else if (index == 9) {

            An9.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An9.setBackgroundResource(R.drawable.bg_app);
                An9.setText(" - ");
            }
        } else if (index == 10) {

            An10.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An10.setBackgroundResource(R.drawable.bg_app);
                An10.setText(" - ");
            }
        } else if (index == 11) {
            An11.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An11.setBackgroundResource(R.drawable.bg_app);
                An11.setText(" - ");
            }
        } else if (index == 12) {

            An12.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An12.setBackgroundResource(R.drawable.bg_app);
                An12.setText(" - ");
            }
        } else if (index == 13) {
            An13.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An13.setBackgroundResource(R.drawable.bg_app);
                An13.setText(" - ");
            }
        } else if (index == 14) {

            An14.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An14.setBackgroundResource(R.drawable.bg_app);
                An14.setText(" - ");
            }
        } else if (index == 15) {

            An15.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An15.setBackgroundResource(R.drawable.bg_app);
                An15.setText(" - ");
            }
        } else if (index == 16) {

            An16.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An16.setBackgroundResource(R.drawable.bg_app);
                An16.setText(" - ");
            }
        } else if (index == 17) {

            An17.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An17.setBackgroundResource(R.drawable.bg_app);
                An17.setText(" - ");
            }
        } else if (index == 18) {

            An18.setVisibility(View.VISIBLE);
            if (text.equals("-")) {
                An18.setBackgroundResource(R.drawable.bg_app);
                An18.setText(" - ");
            }
        }

    }

    /**
     * Removes slot index+1 from the layout with GONE, so the visible slots close up to the answer
     * length.
     */
    public void ans_gone(int index) {

        index = index + 1;

        if (index == 1) {
            An1.setVisibility(View.GONE);
        } else if (index == 2) {

            An2.setVisibility(View.GONE);
        } else if (index == 3) {

            An3.setVisibility(View.GONE);
        } else if (index == 4) {

            An4.setVisibility(View.GONE);
        } else if (index == 5) {

            An5.setVisibility(View.GONE);
        } else if (index == 6) {

            An6.setVisibility(View.GONE);
        } else if (index == 7) {

            An7.setVisibility(View.GONE);
        } else if (index == 8) {

            An8.setVisibility(View.GONE);
        } else if (index == 9) {

            An9.setVisibility(View.GONE);
        } else if (index == 10) {

            An10.setVisibility(View.GONE);
        } else if (index == 11) {
            An11.setVisibility(View.GONE);
        } else if (index == 12) {

            An12.setVisibility(View.GONE);
        } else if (index == 13) {
            An13.setVisibility(View.GONE);
        } else if (index == 14) {

            An14.setVisibility(View.GONE);
        } else if (index == 15) {

            An15.setVisibility(View.GONE);
        } else if (index == 16) {

            An16.setVisibility(View.GONE);
        } else if (index == 17) {

            An17.setVisibility(View.GONE);
        } else if (index == 18) {

            An18.setVisibility(View.GONE);
        }

    }

    /**
     * Splits tebakan into arr, places each non-space character on its own randomly chosen key
     * while the other keys keep their filler letters, and marks the keys that received a letter.
     * It needs tebakan and length from cek_level_soal_jawaban and an answer of at most 18
     * characters, since arr has 18 entries.
     */
    public void cetak_papan_tombol() {
        index = 0;
        k = 0;
        // Split the answer into single letters
        while (index < length) {
            // k runs one ahead of index, so each substring is a single character: (0,1), (1,2) and
            // so on. Example: "KUDA" fills arr[0..3] with K, U, D and A.
            k = k + 1;
            arr[index] = tebakan.substring(index, k);
            index = index + 1;
        }

        // Local A holds the permutation drawn so far. Only its first index entries are compared,
        // so its initial zeros never count as a duplicate.
        int num;
        int A[] = new int[18];
        int size = 18;
        int flag;
        Random x = new Random();

        // Random permutation of the 18 button positions
        for (int index = 0; index < size; index++) {
            flag = 0;
            // Rejection sampling: a draw that is already taken at an earlier position is discarded
            // and index is decreased, so the loop's increment retries the same position. The
            // loop's own index and k shadow the fields.
            num = x.nextInt(size);

            for (int k = 0; k < index; k++) {
                if (num == A[k]) {
                    flag = 1;
                    index = index - 1;
                    break;
                }
            }
            if (flag == 0) {
                A[index] = num;
                random[index] = num;
            }
        }

        // From here on the field index is used, starting again at 0.
        index = 0;
        while (index < 18) {
            k = k + 1;
            cek = random[index];
            // Positions past the answer and space positions leave the key with its filler letter.
            // Example: for "KUDA", random[0] = 7 leaves key 1 as filler, while random[3] = 2 puts
            // D on key 4.
            if (cek >= length || arr[cek].equals(" ")) {
                status_papan_tombol = "Tidak Cetak";

            } else {
                status_papan_tombol = "Cetak";
                implement_to_button(index, cek);
                // Marks every key that received an answer letter with its own 1-based number.
                // Keys left at 0 carry only filler, and those are the keys the
                // remove-other-letters help hides. Entries are only ever set here, so
                // clear_help_hapus_huruf_lainnya must run before this for a new question.
                help_arr_hapus_huruf_lainnya[index] = index + 1;
            }
            index = index + 1;
        }
    }

    /**
     * Loads the current question for kategori: level, level count, question, answer and image. It
     * shows the start dialogs when they are due, rebuilds the speech engine and sizes the slot
     * font to the answer length. It opens the database itself and closes it before returning.
     */
    public void cek_level_soal_jawaban() {

        // Cek Level Up
        databaseAccess.open();
        // Both values come back as strings and are compared as text elsewhere.
        level = databaseAccess.get_level(kategori);
        count_level = databaseAccess.count_level(kategori);

        // Every level that is a multiple of 20, such as 20 or 40, shows the rating prompt.
        // Integer.parseInt throws if the stored level is not numeric.
        int modulo = Integer.parseInt(level) % 20;
        if(modulo == 0) {
            dialog_ratting();
        }

        // Level 1 shows the instructions and the one-time bonus. Any other level shows the
        // welcome-back dialog, but only once per screen, because status_mulai then stays 1.
        if (level.equals("1")) {
            dialog_petunjukHelp();
            ambil_poin_gift();
            status_mulai = 1;
        } else if (!level.equals("1") && status_mulai == 0) {
            dialog_Start();
            status_mulai = 1;
        }

        Level.setText("Level : " + level);

        // These three reads use the level just loaded.
        pertanyaan = databaseAccess.get_pertanyaan(level,kategori);
        jawaban = databaseAccess.get_jawaban(level,kategori);
        gambar = databaseAccess.get_gambar(level,kategori);

        // Built after gambar has been read, because onInit chooses the speech language from it.
        load_tts();
        // A non-empty gambar is loaded from the databases asset folder; an empty one hides the
        // image view.
        if(!gambar.equals("")) {
            GambarPertanyaan.setVisibility(View.VISIBLE);
            Picasso.get().load("file:///android_asset/databases/" + gambar).into(GambarPertanyaan);
        }else if(gambar.equals("")){
            GambarPertanyaan.setVisibility(View.GONE);
        }
        // The text "null" is treated like an empty question and hides the text view.
        if(!pertanyaan.equals("")&& !pertanyaan.equals("null")) {
            Pertanyaan.setVisibility(View.VISIBLE);
        }else{
            Pertanyaan.setVisibility(View.GONE);
        }

        // The handle is closed here and reopened by the next method that needs it.
        databaseAccess.close();
        Pertanyaan.setText(pertanyaan);

        // Upper-cased so that it matches the key letters, which are upper case.
        tebakan = jawaban.toUpperCase();
        length = tebakan.length();

        // Font size by answer length: up to 6 characters 18 pt, 7 to 9 characters 16 pt, 10 to 13
        // characters 14 pt, 14 to 18 characters 10 pt; longer answers keep the previous size.
        // Example: "KUPU KUPU" has 9 characters, so it gets 16 pt.
        if (length <= 6) { setfontsize_answer(18); sizefont=18;
        }else if (length <= 9) { setfontsize_answer(16); sizefont=16;
        }else if (length <= 13) { setfontsize_answer(14); sizefont=14;
        }else if (length <= 18) { setfontsize_answer(10); sizefont=10; }
    }

    /**
     * Puts 18 distinct random letters on the keys as filler. It uses the same rejection sampling
     * as cetak_papan_tombol, over the 26 letter numbers, which alpha_bet maps to letters before
     * they are upper-cased.
     */
    public void cetak_random_huruf() {
        // Only the first index entries of A are compared, so its initial zeros never count as a
        // duplicate of letter number 0.
        int A[] = new int[18];
        int size = 18;
        int i, flag;
        Random alpabet = new Random();

        // 18 distinct random letters for the keyboard
        for (int index = 0; index < size; index++) {
            flag = 0;
            // Needing 18 of 26 numbers means later positions are retried more often; each position
            // is settled once an unused number is drawn.
            i = alpabet.nextInt(26);

            for (int k = 0; k < index; k++) {
                if (i == A[k]) {
                    flag = 1;
                    index = index - 1;
                    break;
                }
            }
            if (flag == 0) {
                A[index] = i;
                random_huruf[index] = i;
                String huruf_x = alpha_bet(random_huruf[index]).toUpperCase();
                // Writes straight to key index+1, so every key has a letter before the answer
                // letters are placed over some of them.
                implement_to_button_random(index,huruf_x);
            }
        }
    }

    /**
     * Zeroes the hint marks. It must run before cetak_papan_tombol writes the marks for a new
     * question.
     */
    public void clear_help_hapus_huruf_lainnya() {
        index = 0;
        while (index < 18) {
            help_arr_hapus_huruf_lainnya[index] = 0;
            index = index + 1;
        }
    }

    public void sound_click1(){
        sound_click1.start();
    }
    public void sound_level_up(){
        sound_level_up.start();
    }
    public void sound_new_quiz(){
        sound_new_quiz.start();
    }
    public void sound_backspace(){
        sound_backspace.start();
    }
    public void sound_gift(){
        sound_gift.start();
    }

    /**
     * Moves to the next question, or to the finished screen when the current level is the last.
     * The order matters: filler letters, hint marks, key visibility and entered letters are reset
     * first, the level is stored as done, cek_level_soal_jawaban reads the new level, and then
     * cetak_papan_tombol and cetak_jumlah_isian build the board from the new answer.
     */
    public void next_tebakan() {

        // level still holds the level just completed.
        if (level.equals(count_level)) {

            // ketika level dan count_level sama"/ artinya level sudah mencapai puncak.

            // Tampilkan layout dialog selesai.
            try {
                myIntent = new Intent(TebakTebakanTerbaruActivity.this, Class.forName("com.lanvilia.tebaktebakan.TebakanSelesaiActivity"));
                myIntent.putExtra("nama_menu", nama_menu);
                myIntent.putExtra("kategori", kategori);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            startActivity(myIntent);
            // The engine is shut down because the activity is closing.
            t1.shutdown();
            finish();

        } else if (!level.equals(count_level)) {

            // New filler letters first, so that cetak_papan_tombol can place the new answer's
            // letters over some of them.
            cetak_random_huruf();
            sound_level_up();

            // The marks must be zeroed before cetak_papan_tombol writes the marks for the new
            // answer.
            clear_help_hapus_huruf_lainnya();
            // Keys hidden by presses or by the remove-letters hint are shown again.
            kembalikan_all();
            clear_temp_arr();

            databaseAccess.open();
            // Receives the completed level and the category; the level read next by
            // cek_level_soal_jawaban comes from the database.
            databaseAccess.update_next_level(level,kategori);
            databaseAccess.close();
            // Reloads level, question, answer and image into the fields, and rebuilds the speech
            // engine.
            cek_level_soal_jawaban();

            cetak_papan_tombol();
            cetak_jumlah_isian();

            // Cursor back to the first slot, and the dash markers are drawn for the new answer.
            temp = 0;
            cetak_strip();
        }
    }

    /**
     * Speaks the question after adapting it to the menu: a fixed prompt for Tebak Gambar, a prefix
     * with dashes read as pauses for the three Susun Kata menus, and underscores read either as
     * pauses or as "titiktitik". Example: in a menu not named here, "Aku _ kamu" is spoken as "Aku
     * titiktitik  kamu". QUEUE_FLUSH drops anything still being spoken.
     */
    public void recycler_text(String evaluasi) {

        // The local shadows the field pertanyaan, so only the spoken copy changes.
        String pertanyaan = evaluasi;

        if(nama_menu.equals("Tebak Gambar")){
            pertanyaan = "Ayo coba tebak Gambar Ini..";
        }
        if(nama_menu.equals("Susun Kata Hewan") || nama_menu.equals("Susun Kata Buah") || nama_menu.equals("Susun Kata Profesi")){
            pertanyaan = "Susun Kata. "+evaluasi.replace("-", " . ");
        }
        if(nama_menu.equals("Tebak Lirik")){
            pertanyaan = pertanyaan.replace("_", " . ");
        }

        // Tebak ABC Lima Dasar uses a longer pause. Tebak Lirik was handled above and is left out
        // of the fallback.
        if(nama_menu.equals("Tebak ABC Lima Dasar")){
            pertanyaan = pertanyaan.replace("_", " .. ");
        } else if (!nama_menu.equals("Tebak Lirik")){
            pertanyaan = pertanyaan.replace("_", " titiktitik ");
        }

        // Needs the engine built by load_tts.
        t1.speak(pertanyaan, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Interrupts speech but keeps the engine for later use.
     */
    public void stopSound() {
        if (t1 != null) {
            t1.stop();
        }
    }

    private boolean cek_koneksi_internet() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // True when the active network is connected or connecting; no active network gives false.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Maps 0 to "a" through 25 to "z"; any other number returns an empty string.
     */
    public String alpha_bet(int random_aa){

        String index = "";
        if (random_aa == 0) { index = "a";
        }else if(random_aa == 1) { index = "b";
        }else if(random_aa == 2) { index = "c";
        }else if(random_aa == 3) { index = "d";
        }else if(random_aa == 4) { index = "e";
        }else if(random_aa == 5) { index = "f";
        }else if(random_aa == 6) { index = "g";
        }else if(random_aa == 7) { index = "h";
        }else if(random_aa == 8) { index = "i";
        }else if(random_aa == 9) { index = "j";
        }else if(random_aa == 10) { index = "k";
        }else if(random_aa == 11) { index = "l";
        }else if(random_aa == 12) { index = "m";
        }else if(random_aa == 13) { index = "n";
        }else if(random_aa == 14) { index = "o";
        }else if(random_aa == 15) { index = "p";
        }else if(random_aa == 16) { index = "q";
        }else if(random_aa == 17) { index = "r";
        }else if(random_aa == 18) { index = "s";
        }else if(random_aa == 19) { index = "t";
        }else if(random_aa == 20) { index = "u";
        }else if(random_aa == 21) { index = "v";
        }else if(random_aa == 22) { index = "w";
        }else if(random_aa == 23) { index = "x";
        }else if(random_aa == 24) { index = "y";
        }else if(random_aa == 25) { index = "z";
        }
        return index;
    }

}
