package com.selrania.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.selrania.util.AppUtils;
import com.zzwm.whatsmonitor.R;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Dialog preference that stores a ringtone URI string. An empty string means silent, and
 * getSummary shows it that way.
 */
public class OwnRingtonePreference extends DialogPreference {

    private int ringtoneType;
    private boolean showDefault;
    private boolean showSilent;
    private boolean showExtraRingtones;

    private String ringtoneUri;
    private Context context;

    // Ringtone URIs declared in the XML attributes.
    private CharSequence[] entries;
    // Titles matching the entries, by index.
    private CharSequence[] values;

    private MediaPlayer previewPlayer;

    public OwnRingtonePreference(Context context)
    {
        this(context, null);
    }

    public OwnRingtonePreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.context = context;
        // By default the type is TYPE_RINGTONE, silent is shown, and the default and extra
        // ringtones are hidden.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OwnRingtonePreference, 0, 0);
        this.ringtoneType = a.getInt(R.styleable.OwnRingtonePreference_ringtoneType, RingtoneManager.TYPE_RINGTONE);
        this.showDefault = a.getBoolean(R.styleable.OwnRingtonePreference_showDefault, false);
        this.showSilent = a.getBoolean(R.styleable.OwnRingtonePreference_showSilent, true);
        this.entries = a.getTextArray(R.styleable.OwnRingtonePreference_extraRingtones);
        this.values = a.getTextArray(R.styleable.OwnRingtonePreference_extraRingtoneTitles);
        this.showExtraRingtones = a.getBoolean(R.styleable.OwnRingtonePreference_showExtraRingtones, false);

        a.recycle();
    }

    /**
     * Returns title to URI, sorted by title, and empty without READ_EXTERNAL_STORAGE. With
     * duplicate titles the later cursor row wins.
     */
    private Map<String, String> loadSystemRingtones(int type) {
        Map<String, String> result = new TreeMap<>();

        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return result;
        }

        RingtoneManager manager = new RingtoneManager(context);
        manager.setType(type);
        Cursor cursor = manager.getCursor();
        while (cursor.moveToNext()) {
            result.put(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX),
                    manager.getRingtoneUri(cursor.getPosition()).toString());
        }
        cursor.close();
        return result;
    }

    /**
     * Callers pass an element of entries; the result is the element of values at the same index.
     */
    private String findTitleForUri(CharSequence uri) {
        if (this.entries == null || this.values == null)
            return null;
        List<CharSequence> entries = Arrays.asList(this.entries);
        int index = entries.indexOf(uri);
        return values[index].toString();
    }

    /**
     * The title comes from the empty URI as silent, then a matching XML entry, then the system
     * ringtone. A summary set on the preference acts as a format string that receives the title.
     */
    @Override
    public CharSequence getSummary() {
        String ringtoneTitle = null;
        if (ringtoneUri != null) {
            if (ringtoneUri.length() == 0) {
                ringtoneTitle = context.getString(R.string.silent);
            }
            if (ringtoneTitle == null && entries != null && values != null) {
                for (int x=0; x < entries.length; x++) {
                    if (entries[x].toString().equals(Uri.parse(ringtoneUri).toString())) {
                        ringtoneTitle = values[x].toString();
                        break;
                    }
                }
            }
            if (ringtoneTitle == null) {
                Ringtone ringtone = RingtoneManager.getRingtone(context, Uri.parse(ringtoneUri));
                ringtoneTitle = ringtone.getTitle(context);
                if (ringtoneTitle == null || ringtoneTitle.length() <= 0) {
                    ringtoneTitle = null;
                }
            }
        }

        CharSequence summary = super.getSummary();
        if (ringtoneTitle != null) {
            return summary != null ? String.format(summary.toString(), ringtoneTitle) : ringtoneTitle;
        } else {
            return summary;
        }
    }

    /**
     * The list order is XML entries, the default ringtone, silent, then system notification
     * sounds. The map is keyed by title, so a repeated title replaces the URI but keeps its first
     * position.
     */
    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        Map<String, String> ringtones = new LinkedHashMap<>();

        // Add static ringtones (xml resources)
        if (entries != null) {
            for (CharSequence value : this.entries) {
                ringtones.put(findTitleForUri(value) , value.toString());
            }
        }

        // Add 'Default' ringtone
        if (showDefault) {
            Uri defaultUri = RingtoneManager.getDefaultUri(ringtoneType);
            if (defaultUri != null) {
                Ringtone defaultRingtone = RingtoneManager.getRingtone(this.context, defaultUri);
                if (defaultRingtone != null) {
                    ringtones.put(defaultRingtone.getTitle(this.context), defaultUri.toString());
                }
            }
        }

        // Add the 'Silent' ringtone
        if (this.showSilent) {
            ringtones.put(context.getString(R.string.silent), "");
        }

        // Add the system notification ringtones
        if (showExtraRingtones) {
            ringtones.putAll(loadSystemRingtones(RingtoneManager.TYPE_NOTIFICATION));
        }

        // Both arrays come from the same map, so index i in each refers to the same item.
        final String[] uris = ringtones.values().toArray(new String[0]);
        final String[] titles = ringtones.keySet().toArray(new String[0]);

        // Find out the Item currently selected (Based on the previous value of KEY)
        int selectedItem = -1;
        // Stays -1, so nothing is preselected, when the stored URI is not among the listed items.
        if (ringtoneUri != null)
            selectedItem = Arrays.asList(uris).indexOf(ringtoneUri);


        // Previews and remembers the selected ringtone
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int positionSelected) {
                // Releases the previous preview so two sounds never play at once.
                if ( previewPlayer != null ) {
                    previewPlayer.release();
                    previewPlayer = null;
                }

                String ringtoneUri = uris[positionSelected];
                if (ringtoneUri != null) {
                    // Silent is stored as the choice without a preview.
                    if (ringtoneUri.length() > 0) {
                        previewPlayer = new MediaPlayer();

                        previewPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {

                            previewPlayer.setDataSource(context, AppUtils.parseRawResourceUri(context, ringtoneUri));
                            previewPlayer.prepare();
                            previewPlayer.start();
                        } catch (Exception e) {

                        }
                    }
                    // Held only in the field until onDialogClosed persists it on OK.
                    OwnRingtonePreference.this.ringtoneUri = ringtoneUri; // (make it available in the outer class)
                } else {
                    OwnRingtonePreference.this.ringtoneUri = null; // (make it available in the outer class)
                }
            }
        };

        builder.setSingleChoiceItems(titles, selectedItem, listener);

        // Buttons
        builder.setPositiveButton(R.string.ok, this);
        builder.setNegativeButton(R.string.cancel, this);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        // Any preview stops and is released when the dialog closes, whichever button was used.
        if (previewPlayer != null) {
            previewPlayer.release();
            previewPlayer = null;
        }

        if (positiveResult) {
            // Persisted only if the change listener accepts it. notifyChanged then refreshes the
            // summary.
            if (callChangeListener(ringtoneUri)) {
                persistString(ringtoneUri);
                notifyChanged();
            }
        } else {
            // Cancel drops the unsaved choice.
            ringtoneUri = getPersistedString(ringtoneUri);
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {

        if (restoreValue) {
            // With nothing persisted this restores an empty string, which getSummary shows as
            // silent.
            ringtoneUri = getPersistedString("");
        } else {
            if (entries != null && defaultValue != null && defaultValue.toString().length() > 0) {
                List<CharSequence> entries = Arrays.asList(this.entries);
                int index = entries.indexOf(defaultValue);
                if (index >= 0) {
                    this.ringtoneUri =defaultValue.toString();
                } else {
                    this.ringtoneUri = (String) defaultValue;
                }
            } else {
                this.ringtoneUri = (String) defaultValue;
            }
            // A default is persisted at once, so later restores read it.
            persistString(this.ringtoneUri);
        }
    }
}
