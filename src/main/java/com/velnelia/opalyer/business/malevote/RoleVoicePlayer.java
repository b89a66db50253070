package com.velnelia.opalyer.business.malevote;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays a role's voice clip from its URL. A stop asked for while the clip loads wins: the clip
 * is not started once prepared.
 */
public class RoleVoicePlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Told when playback is stopped.
     */
    public interface RoleVoiceListener {
        default void onVoiceStop() {
        }
    }

    private final RoleVoiceListener listener;
    private MediaPlayer player;
    private String voiceUrl;
    private volatile boolean stopped;

    public RoleVoicePlayer(RoleVoiceListener listener) {
        this.listener = listener;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public synchronized void play(String url) {
        voiceUrl = url;
        play();
    }

    public synchronized void play() {
        try {
            if (player == null) {
                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setOnPreparedListener(this);
                player.setOnCompletionListener(this);
                player.setOnErrorListener(this);
            } else {
                player.reset();
            }
            player.setDataSource(voiceUrl);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            onError(player, 0, 0);
        }
    }

    public synchronized boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized void reset() {
        if (player != null) {
            player.reset();
        }
    }

    public synchronized void stop() {
        try {
            if (player != null && player.isPlaying()) {
                player.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onVoiceStop();
    }

    public synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (!stopped) {
            mp.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
