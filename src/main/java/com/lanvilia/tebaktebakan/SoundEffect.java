package com.lanvilia.tebaktebakan;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Background music. The "song" extra names a track in res/raw, which plays over and over until
 * the service is stopped.
 */
public class SoundEffect extends Service {
    private MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int track = getResources().getIdentifier(intent.getStringExtra("song"), "raw", getPackageName());
        player = MediaPlayer.create(this, track);
        player.setLooping(true);
        player.start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        player.stop();
        player.release();
        super.onDestroy();
    }
}
