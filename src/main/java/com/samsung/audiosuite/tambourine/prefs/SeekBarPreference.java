/*
 * Shows an integer preference as a slider from 0 to getMaxValue(), with a title, an optional
 * summary, optional min and max labels and an optional field that echoes the value. The framework
 * first calls onGetDefaultValue and onSetInitialValue, which settle initialValue. onBindView then
 * loads the persisted value into the slider and field, falling back to initialValue. While the
 * user drags, onProgressChanged only refreshes the text, and the value is persisted once, in
 * onStopTrackingTouch.
 */
package com.samsung.audiosuite.tambourine.prefs;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.samsung.audiosuite.tambourine.R;

/**
 * A preference showing a SeekBar with optional min/max labels and a value field.
 * 
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {
    private static final String logTag = "Tambourine:j:" + SeekBarPreference.class.getSimpleName();
    
    private SeekBar seekBar;
    private EditText valueField;
    private final String maxLabel;
    private final String minLabel;
    private boolean showValue = false;
    private int initialValue = 0;
    private ValueFormatter formatter;
    
    /**
     * Fixed at 100, and SettingsSync uses it as the slider range in its conversions, so changing
     * it shifts every derived detector parameter.
     */
    public static int getMaxValue() {
        return 100;
    }

    /**
     * Interface used to implement transformation of the value stored in this preference.
     */
    public interface ValueFormatter {
        /**
         * Transform the internal value to some value within the display range.
         * 
         * @param start the start of the display range
         * @param end the end of the display range
         * @param value the value to transform
         * @return String representation of the value
         */
        public String format(int start, int end, int value);
    }
    
    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.prefs_seekbar_widget);
        
        // read attributes from XML
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SeekBarPreference);
        // The three attributes are read from the SeekBarPreference styleable by fixed index. A
        // missing label yields null, and showValue defaults to false.
        minLabel = array.getString(4);
        maxLabel = array.getString(5);
        showValue = array.getBoolean(6, false);   
        array.recycle();
    }
    
    /**
     * Does nothing until onBindView has looked up the field. The formatter, when set, receives the
     * full range 0 to 100 along with the progress.
     */
    private void updateValueText(int progress) {
        if (valueField != null) {
            if (formatter != null) {
                valueField.setText(formatter.format(0, getMaxValue(), progress));
            } else {
                valueField.setText(String.valueOf(progress));
            }
        }        
    }

    @Override
    protected void onBindView(View view) {
        Log.d(logTag, "onBindView with mInitial = " + initialValue);
        
        super.onBindView(view);
        
        // The field is looked up even when showValue is false, so user drags still set its text
        // while its visibility stays as the layout defines it.
        valueField = (EditText) view.findViewById(R.id.pref_seekbar_value);
        TextView tv_title = (TextView) view.findViewById(R.id.pref_seekbar_title);
        TextView tv_summary = (TextView) view.findViewById(R.id.pref_seekbar_label);
        TextView tv_minLabel = (TextView) view.findViewById(R.id.pref_seekbar_label_min);
        TextView tv_maxLabel = (TextView) view.findViewById(R.id.pref_seekbar_label_max);
        tv_title.setText(getTitle());
        
        if (getSummary() != null && getSummary().length() > 0) {
            tv_summary.setText(getSummary());
            tv_summary.setVisibility(View.VISIBLE);            
        }
        
        // Both labels are made visible when either one is non-empty, and the other label is then
        // set as it is, even if empty or null.
        if ((maxLabel != null && maxLabel.length() > 0) || (minLabel != null && minLabel.length() > 0)) {
            tv_maxLabel.setText(maxLabel);
            tv_minLabel.setText(minLabel);
            tv_maxLabel.setVisibility(View.VISIBLE);
            tv_minLabel.setVisibility(View.VISIBLE);            
        }

        if (this.showValue) {
            updateValueText(getPersistedInt(initialValue));
            valueField.setVisibility(View.VISIBLE);
        }

        seekBar = (SeekBar) view.findViewById(R.id.pref_seek_bar);
        seekBar.setMax(getMaxValue());
        // The listener is attached only after the progress is set, so binding never calls
        // onProgressChanged, which is why the text is set directly above.
        seekBar.setProgress(getPersistedInt(initialValue));
        seekBar.setOnSeekBarChangeListener(this);        
    }

    @Override
    protected Object onGetDefaultValue(TypedArray array, int index) {
        // Reads the XML default, or 0 if absent, and keeps it in initialValue as the fallback for
        // later reads of the persisted int.
        initialValue = array.getInt(index, 0);
        
        Log.d(logTag, "onGetDefaultValue with mInitial = " + initialValue);
        
        return initialValue;
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // Only user drags update the text. Nothing is persisted here, so the stored value lags
        // until the drag ends.
        if (fromUser)
            updateValueText(progress);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        Log.d(logTag, "onSetInitialValue with value " + defaultValue);
        
        // use the default value unless the persisted value should be restored
        if (!restoreValue) {
            // Without restore, the default returned by onGetDefaultValue is used. With restore,
            // the persisted int is used, or 0 when none is stored.
            initialValue = (Integer)defaultValue;
        } else {
            initialValue = getPersistedInt(0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (shouldPersist()) {
            // Saves the slider's final position once per drag, and only when this preference is
            // set to persist.
            persistInt(this.seekBar.getProgress());
        }   
    }
}
