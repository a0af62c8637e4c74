/*
 * Holds two separate MediaPlayers, one for the radio stream and one for an episode, so both can
 * play at the same time. Each play call restarts only its own player on a new URL, and each pause
 * or query acts on one player only.
 */
package com.mirabex.tunekast3.controllers;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * The app's two players: the station's radio stream and a podcast episode.
 */
public class AudioServiceController {

    private final MediaPlayer radioPlayer = new MediaPlayer();
    private final MediaPlayer episodePlayer = new MediaPlayer();

    public void playRadio(String url) throws IOException {
        play(radioPlayer, url);
    }

    public void playEpisode(String url) throws IOException {
        play(episodePlayer, url);
    }

    /**
     * reset comes first so the player can take a new data source whatever state it is in. prepare
     * is synchronous, so this blocks until the source is ready and throws IOException if it cannot
     * be opened.
     */
    private static void play(MediaPlayer player, String url) throws IOException {
        player.reset();
        player.setDataSource(url);
        player.prepare();
        player.start();
    }

    public boolean isRadioPlaying() {
        return radioPlayer.isPlaying();
    }

    public void pauseRadio() {
        radioPlayer.pause();
    }

    public boolean isEpisodePlaying() {
        return episodePlayer.isPlaying();
    }

    public void pauseEpisode() {
        episodePlayer.pause();
    }
}
