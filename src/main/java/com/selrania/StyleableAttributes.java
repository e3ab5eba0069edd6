package com.selrania;

/**
 * Attribute arrays for obtainStyledAttributes. OwnRingtonePreference reads
 * styleable.OwnRingtonePreference by index, in the order of the generated array: 0
 * extraRingtoneTitles, 1 extraRingtones, 2 ringtoneType, 3 showDefault, 4 showExtraRingtones,
 * 5 showSilent.
 */
public final class StyleableAttributes {

    public static final class styleable {
        public static final int[] OwnRingtonePreference = com.zzwm.whatsmonitor.R.styleable.OwnRingtonePreference;
    }
}
