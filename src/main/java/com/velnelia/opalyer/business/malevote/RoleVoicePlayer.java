/*
 * Wraps one MediaPlayer, created on first play. play resets it, sets the URL and prepares it
 * asynchronously, and onPrepared starts it unless the stopped flag is set. The synchronized
 * methods share the instance's lock, while onPrepared reads the volatile stopped flag without that
 * lock. release drops the player, so the next play builds a new one.
 */
package com.velnelia.opalyer.business.malevote;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays a role's voice clip from its URL. Callers subclass it to hear completion, errors and
 * readiness; the listener hears when a clip is stopped. A clip stopped (setStopped) before it
 * is ready stays silent.
 */
public class RoleVoicePlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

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

    public void play() {
        play(voiceUrl);
    }

    /**
     * The player must be reset to idle before setDataSource; the reset also cancels a clip that is
     * still playing or preparing.
     */
    public synchronized void play(String url) {
        try {
            if (player == null) {
                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setOnCompletionListener(this);
                player.setOnErrorListener(this);
                player.setOnPreparedListener(this);
            }
            player.reset();
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A bad URL or a bad state goes through onError as MEDIA_ERROR_UNKNOWN, so subclasses
            // hear it like a playback error.
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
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

    public synchronized boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public synchronized void reset() {
        if (player != null) {
            player.reset();
        }
    }

    public synchronized void stop() {
        if (isPlaying()) {
            player.stop();
        }
        // The listener hears onVoiceStop even when nothing was playing.
        if (listener != null) {
            listener.onVoiceStop();
        }
    }

    public synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
