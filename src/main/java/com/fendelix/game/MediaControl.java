/*
 * Plays one looping MIDI track at a time through the MIDP media API and keeps the track id and
 * volume in static state. play closes the old player through stop, loads /music/<id>.mid and sets
 * the stored volume before starting. Any exception is silently dropped.
 */
package com.fendelix.game;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * 游戏音乐：MIDP 媒体接口播放 MIDI
 */
public class MediaControl {
	static Player music;
	static int volume = 60;
	/** 声音开关 */
	public static boolean isOpen;
	/** 正在播放的曲目，-1 为无 */
	public static int musicId = -1;

	public static void play(int id) {
		// Does nothing when sound is off or the track is already playing.
		if (!isOpen || id == musicId) {
			return;
		}
		stop();
		try {
			music = Manager.createPlayer(XUtils.getInputStream("/music/" + id + ".mid"), "audio/midi");
			music.setLoopCount(-1);
			music.realize();
			musicId = id;
			// The stored volume carries over to each new player; setVolume does not use its
			// channel argument.
			setVolume((byte) 1, volume);
			music.start();
		} catch (Exception e) {
		}
	}

	public static void stop() {
		musicId = -1;
		if (music != null) {
			music.close();
			music = null;
		}
	}

	public static void setVolume(byte channel, int level) {
		volume = level;
		if (music != null) {
			VolumeControl vc = (VolumeControl) music.getControl("VolumeControl");
			if (vc != null) {
				vc.setLevel(level);
			}
		}
	}
}
