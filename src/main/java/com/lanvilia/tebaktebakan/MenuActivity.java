/*
 * Shows the game's main menu. Each quiz category has a tile with a progress bar, a "[ level dari
 * total ]" label and a trophy that appears once the stored level equals that category's level
 * count. cek_level reads all of these from DatabaseAccess in onCreate and again on every onStart.
 * Tapping a tile plays a click and opens TebakTebakanTerbaruActivity by reflection, passing a menu
 * label, a category key and an HTML hint. With a network connection the tap first goes through
 * do_interstisial_cek, whose stored counter decides when a full-screen ad is loaded and when it is
 * shown. A banner ad is added at startup, Back and the close button open an exit dialog with a
 * share option, and the SoundEffect background-music service is stopped on exit, on a Home press
 * and after any tile tap.
 */
package com.lanvilia.tebaktebakan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilia.tebaktebakan.dbhelper.DatabaseAccess;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class MenuActivity extends AppCompatActivity{
    /**
     * Labels that cek_level fills with "[ level dari total ]" text, one per category.
     */
    private TextView TV_TebakTebakan,TV_TebakProfesi,TV_TebakAsahOtak,TV_TebakSiapakahAku,TV_TebakReceh,TV_TebakNamaHewan,TV_TebakNamaBuah,TV_TebakNamaProfesi,TV_TebakGambar,TV_TebakABC5Dasar;
    private TextView TV_TebakLirik;
    LayoutInflater inflater;
    private LinearLayout Tebak_tebakan,TebakProfesi,TebakAsahOtak,TebakSiapakahAku,TebakReceh,TebakNamaHewan,TebakNamaBuah;
    private LinearLayout TebakNamaProfesi,TebakGambar,TebakABC5Dasar,TebakLirik;
    private LinearLayout BTN_About_Credit,BTN_Close;
    private MediaPlayer sound_menu;
    /**
     * kategori, level and count_level are scratch fields that cek_level overwrites for each
     * category in turn, so after it returns they hold the values of "tebak_lirik_lagu"; level and
     * count_level stay strings and are parsed only where the progress bars need ints.
     */
    private String kategori,level,StatusBackSound,count_level,cek_poin;
    /**
     * Progress bars whose max and current value cek_level sets from the database on every call.
     */
    private ProgressBar PB_TebakTebakan,PB_TebakProfesi,PB_TebakAsahOtak,PB_TebakSiapakahAku,PB_TebakReceh,PB_TebakNamaHewan,PB_TebakNamaBuah;
    private ProgressBar PB_TebakNamaProfesi,PB_TebakGambar,PB_TebakABC5Dasar,PB_TebakLirik;
    /**
     * Trophy images, made VISIBLE by cek_level only when a category's level text equals its
     * level-count text, and GONE otherwise.
     */
    private ImageView PialaTebakTebakan,PialaTebakProfesi,PialaTebakAsah_otak,PialaTebakSiapakah_aku,PialaTebakReceh,PialaTebakNamahewan,PialaTebakNamabuah;
    private ImageView PialaTebakKataprofesi,PialaTebakGambar,PialaTebakAbcLimadasar,PialaTebakLirik;
    /**
     * myIntent is rebuilt on every tile tap by do_activity or do_interstisial_cek before
     * startActivity is called with it.
     */
    private Intent launchIntent,myIntent,inte;
    private Animation an_blink;
    /**
     * Ad unit IDs filled by initial_ad; createInterstitial and show_banner read them, so
     * initial_ad has to run first.
     */
    String banner,interstisial;
    /**
     * The counter value as read from the database at the start of do_interstisial_cek, compared as
     * text against "0" and "2".
     */
    private String get_interstisial_count;
    private String count_interstisial;
    AlertDialog.Builder dialog;
    View dialogView;
    /**
     * The single interstitial shared by createInterstitial, loadInterstitial and showAd; within
     * this class it is created once in onCreate and afterwards only reloaded.
     */
    private InterstitialAd interstitial;
    private AdView mAdView;
    private AdRequest adRequest;
    /**
     * Fetched from DatabaseAccess.getInstance in onCreate, cek_level and do_interstisial_cek; the
     * latter two open it at their start and close it at their end.
     */
    private DatabaseAccess databaseAccess;
    /**
     * The text of these views becomes nama_menu when the matching tile is tapped.
     */
    private TextView ProgresTebak_tebakan,ProgresTebak_profesi,ProgresTebak_asah_otak,ProgresTebak_siapakah_aku,ProgresTebak_receh,ProgresTebak_namahewan,ProgresTebak_namabuah;
    private TextView ProgresTebak_kataprofesi,ProgresTebak_gambar,ProgresTebak_abc5dasar,ProgresTebak_kode,ProgresTebak_kata,ProgresTebak_Lirik;

    /**
     * Creates an AktifitasDuniaActivity with new, without starting it, only to call its two
     * getters, and keeps the first 38 characters of each value; a value shorter than 38 characters
     * makes substring throw StringIndexOutOfBoundsException, and onCreate stops before any ad or
     * listener is set up.
     */
    private void initial_ad(){
        AktifitasDuniaActivity aktifitasDuniaActivity = new AktifitasDuniaActivity();
        banner = aktifitasDuniaActivity.getBanner().substring(0,38);
        interstisial = aktifitasDuniaActivity.getInterstisial().substring(0,38);
    }

    /**
     * Only configures the ad object with the unit ID from interstisial; no request is sent until
     * loadInterstitial runs.
     */
    public void createInterstitial() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(interstisial);
    }
    /**
     * Sends a fresh request on each call; interstitial must already exist, which onCreate ensures
     * by calling createInterstitial before any tile can be tapped.
     */
    public void loadInterstitial() {
        final AdRequest interstitial_adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(interstitial_adRequest);
    }

    /**
     * Does nothing when no ad has finished loading, so a slow or failed load just skips this
     * round. When an ad is shown, a listener is attached right after show(); most callbacks only
     * pass through to AdListener.
     */
    public void showAd(){
        if (interstitial.isLoaded()) {
            interstitial.show();
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                // Starts loading the next ad as soon as this one is dismissed, so a later showAd
                // call can find an ad ready without relying on the "0" branch of
                // do_interstisial_cek.
                @Override
                public void onAdClosed() {
                    loadInterstitial();
                }
            });
        }
    }
    /**
     * Builds the banner in code with the application context and SMART_BANNER size, then adds it
     * to the LinearLayout with id adview; that lookup needs setContentView to have run, and every
     * call would add another banner, so onCreate calls it once.
     */
    private void show_banner(){
        mAdView = new AdView(getApplicationContext());
        mAdView.setAdUnitId(banner);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        LinearLayout layout = findViewById(R.id.adview);
        layout.addView(mAdView);
    }

    /**
     * stopService just returns false when the service is not running, so this is called freely on
     * every tile tap, Home press and exit.
     */
    public void StopBackgroundSound(){
        Intent svc=new Intent(getApplicationContext(), SoundEffect.class);
        stopService(svc);
    }

    /**
     * super.onBackPressed is not called, so Back never closes the menu directly; only the exit
     * dialog's exit button reaches finish().
     */
    @Override
    public void onBackPressed(){
        sound_menu();
        keluarAppDialog();
    }

    /**
     * Builds the dialog from layout_alert_keluar and makes it non-cancelable, so tapping outside
     * or pressing Back does not close it and one of its three buttons must be used; dialog.show()
     * returns the AlertDialog that the button handlers dismiss.
     */
    public void keluarAppDialog(){
        dialog = new AlertDialog.Builder(this);
        inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.layout_alert_keluar, null);
        dialog.setView(dialogView);
        dialog.setCancelable(false);
        final AlertDialog keluarDialog = dialog.show();
        ImageView icon_tebak_tebakan = dialogView.findViewById(R.id.icon_tebak_tebakan);
        Button btn_keluar = dialogView.findViewById(R.id.btn_keluar);
        Button btn_batal = dialogView.findViewById(R.id.btn_batal);
        Button btn_share = dialogView.findViewById(R.id.btn_share);
        // an_blink is loaded in onCreate before any path can open this dialog, so the icon always
        // gets a loaded animation.
        icon_tebak_tebakan.setAnimation(an_blink);
        // Exit path: stop the background music, dismiss the dialog so it is not left attached to a
        // finishing window, then finish this activity.
        btn_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound_menu();
                StopBackgroundSound();
                keluarDialog.dismiss();
                finish();
            }
        });
        // Cancel only closes the dialog; the menu and its background music keep running.
        btn_batal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound_menu();
                keluarDialog.dismiss();
            }
        });
        // Shares a plain-text invitation through the system chooser; the year in the text follows
        // the same December rule as the header labels set in onCreate.
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound_menu();
                // In December the next year is already shown
                int tahun = Calendar.getInstance().get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so January reads 0 and December reads 11; adding 1
                // maps them to 1 and 12, and only 12 bumps the year.
                int bulan = Calendar.getInstance().get(Calendar.MONTH)+1;
                if (bulan==12){tahun=tahun+1;}
                final String pesan = "Kuy, main Game Tebak-Tebakan "+tahun+" Terbaru, dijamin pasti seru dan asyik.. Cocok banget, apalagi pas buat sambil nyantai \uD83D\uDE09";
                Intent Pesan = new Intent(android.content.Intent.ACTION_SEND);
                Pesan.setType("text/plain");
                Pesan.putExtra(Intent.EXTRA_TEXT,pesan);
                // Intent.createChooser wraps the send intent so the user picks the target app each
                // time under the "Bagikan / Share" title.
                v.getContext().startActivity(Intent.createChooser(Pesan, "Bagikan / Share"));
            }
        });
    }

    /**
     * Registers a listener so that both a short and a long Home press stop the background music,
     * then startWatch begins delivering those events; onCreate calls this once.
     */
    public void cekHome(){
        HomeWatcher mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                StopBackgroundSound();
            }
            @Override
            public void onHomeLongPressed()
            {
                StopBackgroundSound();
            }
        });
        mHomeWatcher.startWatch();
    }
    /**
     * getActiveNetworkInfo returns null when no network is active, and the null check turns that
     * into false, so tiles then open the game directly with no ad logic; a network that is still
     * connecting already counts as connected.
     */
    public boolean cek_koneksi_internet(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Order matters here: setContentView must come before show_banner and every findViewById, and
     * initial_ad must fill the ad IDs before createInterstitial and show_banner read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        initial_ad();
        createInterstitial();
        show_banner();

        databaseAccess = DatabaseAccess.getInstance(this.getApplicationContext());
        // Opened here only to read the background-sound status into StatusBackSound; cek_level and
        // do_interstisial_cek fetch the instance and open it again for their own reads.
        databaseAccess.open();
        StatusBackSound = databaseAccess.get_status_backsound();

        // Loaded before the year labels and the exit dialog use it.
        an_blink = AnimationUtils.loadAnimation(this, R.anim.blink_menu);
        TextView Tahun_1 = findViewById(R.id.tahun1);
        TextView Tahun_2 = findViewById(R.id.tahun2);
        // In December the next year is already shown
        int tahun = Calendar.getInstance().get(Calendar.YEAR);
        int bulan = Calendar.getInstance().get(Calendar.MONTH)+1;
        if(bulan==12){tahun=tahun+1;}
        // Both header labels get the same "- year -" text and blink with the shared an_blink
        // animation.
        Tahun_1.setText("- "+tahun+" -");
        Tahun_2.setText("- "+tahun+" -");
        Tahun_1.setAnimation(an_blink);
        Tahun_2.setAnimation(an_blink);

        cekHome();

        // One click player is created here, before any listener can fire; every sound_menu call
        // reuses it until onDestroy releases it.
        sound_menu = MediaPlayer.create(this.getApplicationContext(), R.raw.click2);

        Tebak_tebakan = findViewById(R.id.tebak_tebakan);
        TebakProfesi = findViewById(R.id.tebak_profesi);
        TebakAsahOtak = findViewById(R.id.tebak_asah_otak);
        TebakSiapakahAku = findViewById(R.id.tebak_siapakah_aku);
        TebakReceh = findViewById(R.id.tebak_receh);
        TebakNamaHewan = findViewById(R.id.tebak_namahewan);
        TebakNamaBuah = findViewById(R.id.tebak_namabuah);
        TebakNamaProfesi = findViewById(R.id.tebak_kataprofesi);
        TebakGambar = findViewById(R.id.tebak_gambar);
        TebakABC5Dasar = findViewById(R.id.tebak_abc5dasar);
        TebakLirik = findViewById(R.id.tebak_lirik);
        BTN_About_Credit = findViewById(R.id.btn_credit);
        BTN_Close = findViewById(R.id.btn_close);

        ProgresTebak_tebakan = findViewById(R.id.progres_tebak_tebakan);
        ProgresTebak_profesi = findViewById(R.id.progres_tebak_profesi);
        ProgresTebak_asah_otak = findViewById(R.id.progres_tebak_asah_otak);
        ProgresTebak_siapakah_aku = findViewById(R.id.progres_tebak_siapakah_aku);
        ProgresTebak_receh = findViewById(R.id.progres_tebak_receh);
        ProgresTebak_namahewan = findViewById(R.id.progres_tebak_namahewan);
        ProgresTebak_namabuah = findViewById(R.id.progres_tebak_namabuah);
        ProgresTebak_kataprofesi = findViewById(R.id.progres_tebak_kataprofesi);
        ProgresTebak_abc5dasar = findViewById(R.id.progres_tebak_abc5dasar);
        ProgresTebak_gambar = findViewById(R.id.progres_tebak_gambar);
        ProgresTebak_Lirik = findViewById(R.id.progres_tebak_lirik);

        // Every tile follows this pattern: play the click, take the text of the tile's progres_*
        // view as nama_menu, then go through the ad counter when online or straight to the game
        // when offline. The category key in the third argument must match the key cek_level reads
        // for the same tile, and the background music is stopped after startActivity has been
        // requested.
        Tebak_tebakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound_menu();
                String nama_menu = ProgresTebak_tebakan.getText().toString();
                boolean cek = cek_koneksi_internet();
                if(cek){
                    // do_interstisial_cek and do_activity take the same four arguments, so the
                    // online and offline branches open the same screen with the same extras.
                    do_interstisial_cek("TebakTebakanTerbaruActivity",nama_menu,"tebak_tebakan",
                            "Susunlah jawaban yang menurut Anda benar menggunakan papan tombol yang telah disediakan. Misalnya : <br><br> ''Binatang apa yang kalo dikasih obat malah mati?'' Jawabannya : <b>NYAMUK</b>");
                }else{
                    do_activity("TebakTebakanTerbaruActivity",nama_menu,"tebak_tebakan",
                            "Susunlah jawaban yang menurut Anda benar menggunakan papan tombol yang telah disediakan. Misalnya : <br><br> ''Binatang apa yang kalo dikasih obat malah mati?'' Jawabannya : <b>NYAMUK</b>");
                }
                StopBackgroundSound();
            }
        });
        TebakProfesi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound_menu();
                String nama_menu = ProgresTebak_profesi.getText().toString();
                boolean cek = cek_koneksi_internet();
                if(cek){
                    do_interstisial_cek("TebakTebakanTerbaruActivity",nama_menu,"tebak_profesi",
                            "Tebakan ini berisi jenis-jenis profesi. Susunlah jawaban yang menurut Anda benar berdasarkan klu yang diberikan menggunakan papan tombol yang telah tersedia. Misalnya : <br><br>''Yang suka menolong ibu hamil?'' Jawabannya : <b>BIDAN</b> <br><br>Karena, bidan adalah salah satu profesi yang bekerja untuk membantu Ibu melahirkan");
                }else{
                    do_activity("TebakTebakanTerbaruActivity",nama_menu,"tebak_profesi",
                            "Tebakan ini berisi jenis-jenis profesi. Susunlah jawaban yang menurut Anda benar berdasarkan klu yang diberikan menggunakan papan tombol yang telah tersedia. Misalnya : <br><br>''Yang suka menolong ibu hamil?'' Jawabannya : <b>BIDAN</b> <br><br>Karena, bidan adalah salah satu profesi yang bekerja untuk membantu Ibu melahirkan");
                }
                StopBackgroundSound();
            }
        });
        TebakAsahOtak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound_menu();
                String nama_menu = ProgresTebak_asah_otak.getText().toString();
                boolean cek = cek_koneksi_internet();
                if(cek){
                    do_interstisial_cek("TebakTebakanTerbaruActivity",nama_menu,"asah_otak",
                            "Tebakan ini adalah tebakan mengasah otak, selain itu tebakan juga dapat berupa pengetahuan umum. Susunlah jawaban yang menurut anda benar dengan papan tombol yang disediakan. Contoh :<br><br>''Sebelum kepompong?''<br>Jawabannya : <b>ULAT</b><br><br>Karena, urutan metamorfosisnya yaitu telur->ulat->kepompong->kupu kupu");
                }else{
                    do_activity("TebakTebakanTerbaruActivity",nama_menu,"asah_otak",
                            "Tebakan ini adalah tebakan mengasah otak, selain itu tebakan juga dapat berupa pengetahuan umum. Susunlah jawaban yang menurut anda benar dengan papan tombol yang disediakan. Contoh :<br><br>''Sebelum kepompong?''<br>Jawabannya : <b>ULAT</b><br><br>Karena, urutan metamorfosisnya yaitu telur->ulat->kepompong->kupu kupu");
                }
                StopBackgroundSound();
            }
        });
        TebakSiapakahAku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound_menu();
                String nama_menu = ProgresTebak_siapakah_aku.getText().toString();
                boolean cek = cek_koneksi_internet();
                if(cek){
                    do_interstisial_cek("TebakTebakanTerbaruActivity",nama_menu,"tebak_siapakah_aku",
                            "Dari clue yang diberikan kamu diminta untuk menebak 'siapakah aku' dari tebakan yang diberikan ! Susun jawaban dengan keyboard yang disediakan. Misalnya :<br><br><b>Aku adalah bangunan dan aku biasanya dijadikan tempat tinggal manusia. Siapakah Aku ?</b><br>Jawabannya : <b>RUMAH</b><br><br>Selamat mencoba \uD83D\uDE09");
                }else{
                    do_activity("TebakTebakanTerbaruActivity",nama_menu,"tebak_siapakah_aku",
                            "Dari clue yang diberikan kamu diminta untuk menebak 'siapakah aku' dari tebakan yang diberikan ! Susun jawaban dengan keyboard yang disediakan. Misalnya :<br><br><b>Aku adalah bangunan dan aku biasanya dijadikan tempat tinggal manusia. Siapakah Aku ?</b><br>Jawabannya : <b>RUMAH</b><br><br>Selamat mencoba \uD83D\uDE09");
                }
                StopBackgroundSound();
            }
        });
        // The database key for this tile is "tebakan_receh", not a "tebak_" name, and cek_level
        // reads the same key.
        TebakReceh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound_menu();
                String nama_menu = ProgresTebak_receh.getText().toString();
                boolean cek = cek_koneksi_internet();
                if(cek){
                    do_interstisial_cek("TebakTebakanTerbaruActivity",nama_menu,"tebakan_receh",
                            "Tebakan receh ini berisi pertanyaan paling receh, lucu dan menarik! Pastikan kamu bisa menjawabnya yaa \uD83D\uDE09. \n\n Contohnya untuk level pertama <b>`Hewan apa yang paling sehat?`</b>\nJawaban : <b>ULARAGA</b> (OLAHRAGA)");
                }else{
                    do_activity("TebakTebakanTerbaruActivity",nama_menu,"tebakan_receh",
                            "Tebakan receh ini berisi pertanyaan paling receh, lucu dan menarik! Pastikan kamu bisa menjawabnya yaa \uD83D\uDE09. \n\n Contohnya untuk level pertama <b>`Hewan apa yang paling sehat?`</b>\nJawaban : <b>ULARAGA</b> (OLAHRAGA)");
                }
                StopBackgroundSound();
            }
        });
        TebakNamaBuah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound_menu();
                String nama_menu = ProgresTebak_namabuah.getText().toString();
                boolean cek = cek_koneksi_internet();
                if(cek){
                    do_interstisial_cek("TebakTebakanTerbaruActivity",nama_menu,"tebak_nama_buah",
                            "Rangkailah huruf yang diacak menjadi nama buah yang benar menggunakan papan tombol yang tersedia. Misalnya :<br><br><b>Tebakan </b> : P-E-A-L<br>Jawabannya : <b>APEL</b><br><br>Selamat mencoba \uD83D\uDE09");
                }else{
                    do_activity("TebakTebakanTerbaruActivity",nama_menu,"tebak_nama_buah",
                            "Rangkailah huruf yang diacak menjadi nama buah yang benar menggunakan papan tombol yang tersedia. Misalnya :<br><br><b>Tebakan </b> : P-E-A-L<br>Jawabannya : <b>APEL</b><br><br>Selamat mencoba \uD83D\uDE09");
                }
                StopBackgroundSound();
            }
        });
        TebakNamaProfesi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound_menu();
                String nama_menu = ProgresTebak_kataprofesi.getText().toString();
                boolean cek = cek_koneksi_internet();
                if(cek){
                    do_interstisial_cek("TebakTebakanTerbaruActivity",nama_menu,"susun_kata_profesi",
                            "Rangkailah huruf yang diacak menjadi nama profesi yang benar menggunakan papan tombol yang tersedia. Misalnya :<br><br><b>Tebakan </b> : U-G-U-R<br>Jawabannya : <b>GURU</b><br><br>Selamat mencoba \uD83D\uDE09");
                }else{
                    do_activity("TebakTebakanTerbaruActivity",nama_menu,"susun_kata_profesi",
                            "Rangkailah huruf yang diacak menjadi nama profesi yang benar menggunakan papan tombol yang tersedia. Misalnya :<br><br><b>Tebakan </b> : U-G-U-R<br>Jawabannya : <b>GURU</b><br><br>Selamat mencoba \uD83D\uDE09");
                }
                StopBackgroundSound();
            }
        });
        TebakNamaHewan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound_menu();
                String nama_menu = ProgresTebak_namahewan.getText().toString();
                boolean cek = cek_koneksi_internet();
                if(cek){
                    do_interstisial_cek("TebakTebakanTerbaruActivity",nama_menu,"tebak_nama_hewan",
                            "Susunlah jawaban yang menurut Anda benar menggunakan papan tombol yang telah disediakan. Misalnya :<br><br><b>Tebakan </b> : A-J-A-H-G<br>Jawabannya : <b>GAJAH</b><br><br>Selamat mencoba \uD83D\uDE09");
                }else{
                    do_activity("TebakTebakanTerbaruActivity",nama_menu,"tebak_nama_hewan",
                            "Susunlah jawaban yang menurut Anda benar menggunakan papan tombol yang telah disediakan. Misalnya :<br><br><b>Tebakan </b> : A-J-A-H-G<br>Jawabannya : <b>GAJAH</b><br><br>Selamat mencoba \uD83D\uDE09");
                }
                StopBackgroundSound();
            }
        });
        // Only this key makes do_activity and do_interstisial_cek add the "gambar" extra with
        // "jamtangan.jpg", which matches the JAM TANGAN example in the hint.
        TebakGambar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound_menu();
                String nama_menu = ProgresTebak_gambar.getText().toString();
                boolean cek = cek_koneksi_internet();
                if(cek){
                    do_interstisial_cek("TebakTebakanTerbaruActivity",nama_menu,"tebak_gambar",
                            "Perhatikan gambar. Lihat dengan segala kemungkinan jawaban! misalnya ada gambar <b>JAM</b> dan juga ada gambar <b>TANGAN</b> Jadi jawabannya adalah :<br><br>\uD83D\uDE09<b> JAM TANGAN </b>\uD83D\uDE09");
                }else{
                    do_activity("TebakTebakanTerbaruActivity",nama_menu,"tebak_gambar",
                            "Perhatikan gambar. Lihat dengan segala kemungkinan jawaban! misalnya ada gambar <b>JAM</b> dan juga ada gambar <b>TANGAN</b> Jadi jawabannya adalah :<br><br>\uD83D\uDE09<b> JAM TANGAN </b>\uD83D\uDE09");
                }
                StopBackgroundSound();
            }
        });
        TebakABC5Dasar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound_menu();
                String nama_menu = ProgresTebak_abc5dasar.getText().toString();
                boolean cek = cek_koneksi_internet();
                if(cek){
                    do_interstisial_cek("TebakTebakanTerbaruActivity",nama_menu,"tebak_abc5dasar",
                            "Lengkapi kata-kata yang kosong sesuai dengan petunjuk kategori tebakan. Misalnya :<br><br><b>Transportasi</b> : B_S<br>Jawabannya : <b>BUS</b><br><br>Selamat mencoba \uD83D\uDE09");
                }else{
                    do_activity("TebakTebakanTerbaruActivity",nama_menu,"tebak_abc5dasar",
                            "Lengkapi kata-kata yang kosong sesuai dengan petunjuk kategori tebakan. Misalnya :<br><br><b>Transportasi</b> : B_S<br>Jawabannya : <b>BUS</b><br><br>Selamat mencoba \uD83D\uDE09");
                }
                StopBackgroundSound();
            }
        });
        // This hint is plain text with no markup or worked example, unlike the other tiles' HTML
        // hints.
        TebakLirik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound_menu();
                String nama_menu = ProgresTebak_Lirik.getText().toString();
                boolean cek = cek_koneksi_internet();
                if(cek){
                    do_interstisial_cek("TebakTebakanTerbaruActivity",nama_menu,"tebak_lirik_lagu",
                            "Lengkapilah lirik lagu yang kosong dengan lirik lagu yang benar. Selamat mencoba");
                }else{
                    do_activity("TebakTebakanTerbaruActivity",nama_menu,"tebak_lirik_lagu",
                            "Lengkapilah lirik lagu yang kosong dengan lirik lagu yang benar. Selamat mencoba");
                }
                StopBackgroundSound();
            }
        });
        // The About screen opens without the ad counter and without stopping the background music,
        // unlike the game tiles.
        BTN_About_Credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound_menu();
                Intent intent = new Intent(MenuActivity.this, About_n_CreditActivity.class);
                startActivity(intent);
            }
        });
        // The close button opens the same exit dialog as Back, after the same click sound.
        BTN_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound_menu();
                keluarAppDialog();
            }
        });

        // These lookups come after the click listeners but before cek_level, which writes to every
        // one of these views and would throw NullPointerException if any were still null.
        TV_TebakTebakan = findViewById(R.id.tv_tebak_tebakan);
        PB_TebakTebakan = findViewById(R.id.progressBar_tebak_tebakan);
        PialaTebakTebakan = findViewById(R.id.piala_tebak_tebakan);

        TV_TebakProfesi = findViewById(R.id.tv_tebak_profesi);
        PB_TebakProfesi = findViewById(R.id.progressBar_tebak_profesi);
        PialaTebakProfesi = findViewById(R.id.piala_tebak_profesi);

        TV_TebakAsahOtak = findViewById(R.id.tv_asah_otak);
        PB_TebakAsahOtak = findViewById(R.id.progressBar_tebak_asah_otak);
        PialaTebakAsah_otak = findViewById(R.id.piala_tebak_asah_otak);

        TV_TebakSiapakahAku = findViewById(R.id.tv_tebak_siapakah_aku);
        PB_TebakSiapakahAku = findViewById(R.id.progressBar_tebak_siapakah_aku);
        PialaTebakSiapakah_aku = findViewById(R.id.piala_tebak_siapakah_aku);

        TV_TebakReceh = findViewById(R.id.tv_tebak_receh);
        PB_TebakReceh = findViewById(R.id.progressBar_tebak_receh);
        PialaTebakReceh = findViewById(R.id.piala_tebak_receh);

        TV_TebakNamaHewan = findViewById(R.id.tv_tebak_namahewan);
        PB_TebakNamaHewan = findViewById(R.id.progressBar_tebak_namahewan);
        PialaTebakNamahewan = findViewById(R.id.piala_tebak_namahewan);

        TV_TebakNamaBuah = findViewById(R.id.tv_tebak_namabuah);
        PB_TebakNamaBuah = findViewById(R.id.progressBar_tebak_namabuah);
        PialaTebakNamabuah = findViewById(R.id.piala_tebak_namabuah);

        TV_TebakNamaProfesi = findViewById(R.id.tv_tebak_kataprofesi);
        PB_TebakNamaProfesi = findViewById(R.id.progressBar_tebak_kataprofesi);
        PialaTebakKataprofesi = findViewById(R.id.piala_tebak_kataprofesi);

        TV_TebakGambar = findViewById(R.id.tv_tebak_gambar);
        PB_TebakGambar = findViewById(R.id.progressBar_tebak_gambar);
        PialaTebakGambar = findViewById(R.id.piala_tebak_gambar);

        TV_TebakABC5Dasar = findViewById(R.id.tv_tebak_abc5dasar);
        PB_TebakABC5Dasar = findViewById(R.id.progressBar_tebak_abc5dasar);
        PialaTebakAbcLimadasar = findViewById(R.id.piala_tebak_abc_limadasar);

        TV_TebakLirik = findViewById(R.id.tv_tebak_lirik);
        PB_TebakLirik = findViewById(R.id.progressBar_tebak_lirik);
        PialaTebakLirik = findViewById(R.id.piala_tebak_lirik);

        // First fill of the progress rows; onStart calls cek_level again right after onCreate, so
        // on launch the database is read twice.
        cek_level();

    }

    /**
     * Handles eleven categories, one block each. Every block reads level and count_level, parses
     * both with Integer.parseInt (a non-numeric value throws NumberFormatException), sets the
     * bar's max before its progress because ProgressBar clamps progress to the current max, and
     * writes the label. Example: level "7" with count "20" gives a bar at 7 of 20, the text "[ 7
     * dari 20 ]" and a hidden trophy, while level "20" of "20" shows the trophy.
     */
    public void cek_level(){
        databaseAccess = DatabaseAccess.getInstance(this.getApplicationContext());
        databaseAccess.open();

        kategori = "tebak_tebakan";
        level = databaseAccess.get_level(kategori);
        count_level = databaseAccess.count_level(kategori);
        PB_TebakTebakan.setMax(Integer.parseInt(count_level));
        PB_TebakTebakan.setProgress(Integer.parseInt(level));
        TV_TebakTebakan.setText("[ "+level+" dari "+count_level+" ]");
        // The trophy test compares the two strings, not the parsed numbers, so it passes only when
        // the texts are identical; both branches set visibility because this runs on every onStart
        // and must undo an earlier state.
        if(level.equals(count_level)){PialaTebakTebakan.setVisibility(View.VISIBLE);}else{PialaTebakTebakan.setVisibility(View.GONE);}

        kategori = "tebak_profesi";
        level = databaseAccess.get_level(kategori);
        count_level = databaseAccess.count_level(kategori);
        PB_TebakProfesi.setMax(Integer.parseInt(count_level));
        PB_TebakProfesi.setProgress(Integer.parseInt(level));
        TV_TebakProfesi.setText("[ "+level+" dari "+count_level+" ]");
        if(level.equals(count_level)){PialaTebakProfesi.setVisibility(View.VISIBLE);}else{PialaTebakProfesi.setVisibility(View.GONE);}

        kategori = "asah_otak";
        level = databaseAccess.get_level(kategori);
        count_level = databaseAccess.count_level(kategori);
        PB_TebakAsahOtak.setMax(Integer.parseInt(count_level));
        PB_TebakAsahOtak.setProgress(Integer.parseInt(level));
        TV_TebakAsahOtak.setText("[ "+level+" dari "+count_level+" ]");
        if(level.equals(count_level)){PialaTebakAsah_otak.setVisibility(View.VISIBLE);}else{PialaTebakAsah_otak.setVisibility(View.GONE);}

        kategori = "tebak_siapakah_aku";
        level = databaseAccess.get_level(kategori);
        count_level = databaseAccess.count_level(kategori);
        PB_TebakSiapakahAku.setMax(Integer.parseInt(count_level));
        PB_TebakSiapakahAku.setProgress(Integer.parseInt(level));
        TV_TebakSiapakahAku.setText("[ "+level+" dari "+count_level+" ]");
        if(level.equals(count_level)){PialaTebakSiapakah_aku.setVisibility(View.VISIBLE);}else{PialaTebakSiapakah_aku.setVisibility(View.GONE);}

        kategori = "tebakan_receh";
        level = databaseAccess.get_level(kategori);
        count_level = databaseAccess.count_level(kategori);
        PB_TebakReceh.setMax(Integer.parseInt(count_level));
        PB_TebakReceh.setProgress(Integer.parseInt(level));
        TV_TebakReceh.setText("[ "+level+" dari "+count_level+" ]");
        if(level.equals(count_level)){PialaTebakReceh.setVisibility(View.VISIBLE);}else{PialaTebakReceh.setVisibility(View.GONE);}

        kategori = "tebak_nama_hewan";
        level = databaseAccess.get_level(kategori);
        count_level = databaseAccess.count_level(kategori);
        PB_TebakNamaHewan.setMax(Integer.parseInt(count_level));
        PB_TebakNamaHewan.setProgress(Integer.parseInt(level));
        TV_TebakNamaHewan.setText("[ "+level+" dari "+count_level+" ]");
        if(level.equals(count_level)){PialaTebakNamahewan.setVisibility(View.VISIBLE);}else{PialaTebakNamahewan.setVisibility(View.GONE);}

        kategori = "tebak_nama_buah";
        level = databaseAccess.get_level(kategori);
        count_level = databaseAccess.count_level(kategori);
        PB_TebakNamaBuah.setMax(Integer.parseInt(count_level));
        PB_TebakNamaBuah.setProgress(Integer.parseInt(level));
        TV_TebakNamaBuah.setText("[ "+level+" dari "+count_level+" ]");
        if(level.equals(count_level)){PialaTebakNamabuah.setVisibility(View.VISIBLE);}else{PialaTebakNamabuah.setVisibility(View.GONE);}

        kategori = "susun_kata_profesi";
        level = databaseAccess.get_level(kategori);
        count_level = databaseAccess.count_level(kategori);
        PB_TebakNamaProfesi.setMax(Integer.parseInt(count_level));
        PB_TebakNamaProfesi.setProgress(Integer.parseInt(level));
        TV_TebakNamaProfesi.setText("[ "+level+" dari "+count_level+" ]");
        if(level.equals(count_level)){PialaTebakKataprofesi.setVisibility(View.VISIBLE);}else{PialaTebakKataprofesi.setVisibility(View.GONE);}

        kategori = "tebak_gambar";
        level = databaseAccess.get_level(kategori);
        count_level = databaseAccess.count_level(kategori);
        PB_TebakGambar.setMax(Integer.parseInt(count_level));
        PB_TebakGambar.setProgress(Integer.parseInt(level));
        TV_TebakGambar.setText("[ "+level+" dari "+count_level+" ]");
        if(level.equals(count_level)){PialaTebakGambar.setVisibility(View.VISIBLE);}else{PialaTebakGambar.setVisibility(View.GONE);}

        kategori = "tebak_abc5dasar";
        level = databaseAccess.get_level(kategori);
        count_level = databaseAccess.count_level(kategori);
        PB_TebakABC5Dasar.setMax(Integer.parseInt(count_level));
        PB_TebakABC5Dasar.setProgress(Integer.parseInt(level));
        TV_TebakABC5Dasar.setText("[ "+level+" dari "+count_level+" ]");
        if(level.equals(count_level)){PialaTebakAbcLimadasar.setVisibility(View.VISIBLE);}else{PialaTebakAbcLimadasar.setVisibility(View.GONE);}

        kategori = "tebak_lirik_lagu";
        level = databaseAccess.get_level(kategori);
        count_level = databaseAccess.count_level(kategori);
        PB_TebakLirik.setMax(Integer.parseInt(count_level));
        PB_TebakLirik.setProgress(Integer.parseInt(level));
        TV_TebakLirik.setText("[ "+level+" dari "+count_level+" ]");
        if(level.equals(count_level)){PialaTebakLirik.setVisibility(View.VISIBLE);}else{PialaTebakLirik.setVisibility(View.GONE);}

        // Closes the connection opened at the top of this method, after the last category has been
        // read.
        databaseAccess.close();
    }

    /**
     * onStart runs each time the menu becomes visible, including when the user comes back from a
     * game, so the rows are re-read from the database then.
     */
    @Override
    protected void onStart(){
        super.onStart();
        cek_level();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sound_menu.release();
    }

    /**
     * Starts the shared player; a tap while a click is still playing reuses that one player
     * instead of creating a second sound.
     */
    public void sound_menu(){
        sound_menu.start();
    }

    /**
     * Offline path: resolves the screen class by name and passes nama_menu, kategori and petunjuk
     * as string extras, plus "gambar" for tebak_gambar. If the class is not found, the
     * ClassNotFoundException is only printed and no screen opens, yet callers still stop the
     * background music afterwards.
     */
    public void do_activity(String activity,String nama_menu,String kategori,String petunjuk){
        try {
            // Callers pass only the simple class name, so "TebakTebakanTerbaruActivity" resolves
            // to com.lanvilia.tebaktebakan.TebakTebakanTerbaruActivity.
            myIntent = new Intent(getApplicationContext(), Class.forName("com.lanvilia.tebaktebakan."+activity));
            myIntent.putExtra("nama_menu", nama_menu);
            myIntent.putExtra("kategori", kategori);
            if(kategori.equals("tebak_gambar")){myIntent.putExtra("gambar", "jamtangan.jpg");}
            myIntent.putExtra("petunjuk", petunjuk);
            startActivity(myIntent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    // The stored counter decides when the interstitial is loaded ("0") and when it is shown and reset ("2")
    public void do_interstisial_cek(String activity,String nama_menu,String kategori,String petunjuk){
        databaseAccess = DatabaseAccess.getInstance(this.getApplicationContext());
        // The connection stays open for the read, the increment and the possible reset below, and
        // is closed at the end of the method.
        databaseAccess.open();
        // The value is read before ad_interstisial_plus1 runs, so the "0" and "2" checks below see
        // the count from before this tap. Whatever ad_interstisial_plus1 stores only affects the
        // next call.
        get_interstisial_count = databaseAccess.get_ad_interstisial();
        // Runs on every online tap before the checks, including taps whose screen class then fails
        // to resolve.
        databaseAccess.ad_interstisial_plus1();
        // Worked cases: a read of "0" starts an ad load and then opens the game; a read of "2"
        // opens the game, resets the counter and calls showAd; any other value only opens the
        // game.
        if(get_interstisial_count.equals("0")){loadInterstitial();}
        try {
            // Builds the same intent as do_activity, so the extras in both methods have to change
            // together.
            myIntent = new Intent(getApplicationContext(), Class.forName("com.lanvilia.tebaktebakan."+activity));
            myIntent.putExtra("nama_menu", nama_menu);
            myIntent.putExtra("kategori", kategori);
            if(kategori.equals("tebak_gambar")){myIntent.putExtra("gambar", "jamtangan.jpg");}
            myIntent.putExtra("petunjuk", petunjuk);
            startActivity(myIntent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // reset_ad_interstisial runs whether or not an ad has loaded. If the load started at "0"
        // has not finished by "2", that round shows no ad and the counter still starts over. The ad is
        // requested only after startActivity has already been called for the game screen.
        if(get_interstisial_count.equals("2")){
          databaseAccess.reset_ad_interstisial();
          showAd();
        }
        // Closing after the reset lets reset_ad_interstisial run on the connection opened at the
        // top; on every other path it is closed right after the game screen is requested.
        databaseAccess.close();
    }

}
