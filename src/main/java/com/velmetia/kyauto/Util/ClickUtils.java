/*
 * Feedback for a press: onlyVibrate gives a short vibration, Click adds the system click sound.
 */
package com.velmetia.kyauto.Util;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

public class ClickUtils {

    public static void onlyVibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(30);
        }
    }

    public static void Click(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
        onlyVibrate(context);
    }
}
