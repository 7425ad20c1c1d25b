/*
 * Plays a short tone and a vibration for the scanner, governed by two flags fixed at construction.
 * updatePrefs must run before playBeepSoundAndVibrate can sound anything, since it decides
 * playBeep and creates the ToneGenerator. close frees the generator, and the next updatePrefs
 * makes a new one. The three public methods are synchronized, so preparing, playing and releasing
 * the tone cannot interleave.
 */
package com.evrinix.zxautopart.utils.capture.assit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Beep and vibration after a successful scan. The beep is skipped while the phone is silent or on
 * vibrate; vibration needs the VIBRATE permission.
 */
public class BeepManager {

    /**
     * Volume as a percentage of the music stream's maximum, the scale ToneGenerator takes.
     */
    private static final int BEEP_VOLUME = 80;
    private static final int BEEP_DURATION_MS = 150;
    private static final long VIBRATE_DURATION_MS = 200L;

    private final Activity activity;
    private final boolean needBeep;
    private final boolean needVibration;
    private ToneGenerator toneGenerator;
    private boolean playBeep;

    public BeepManager(Activity activity, boolean needBeep, boolean needVibration) {
        this.activity = activity;
        this.needBeep = needBeep;
        this.needVibration = needVibration;
    }

    /**
     * Re-reads the ringer mode and prepares the beep; called on every resume.
     */
    public synchronized void updatePrefs() {
        // The ringer mode is read on each call, so switching to silent takes effect at the next
        // updatePrefs.
        playBeep = needBeep && isRingerNormal();
        if (playBeep && toneGenerator == null) {
            // Routes the hardware volume keys to the music stream the beep plays on, so they
            // change its loudness.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            try {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, BEEP_VOLUME);
            } catch (RuntimeException e) {
                // no audio output available
                toneGenerator = null;
            }
        }
    }

    public synchronized void playBeepSoundAndVibrate() {
        if (playBeep && toneGenerator != null) {
            // startTone plays for the given milliseconds asynchronously and returns at once.
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_DURATION_MS);
        }
        // Without the permission, vibration is skipped instead of raising a SecurityException.
        if (needVibration && activity.checkCallingOrSelfPermission(Manifest.permission.VIBRATE)
                == PackageManager.PERMISSION_GRANTED) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_DURATION_MS);
            }
        }
    }

    /**
     * Frees the beep; called on every pause.
     */
    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }

    private boolean isRingerNormal() {
        AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // A missing audio service counts as a normal ringer, so the beep still plays when asked
        // for.
        return audioService == null || audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }
}
