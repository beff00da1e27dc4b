/*
 * A NumberPicker of two-digit values ("00", "01"...) as the time dialogs use it: showValue
 * selects a value given as text, getNowValue returns the shown one as text. The range is 0..59
 * unless the layout gives min / max (by attribute name in any namespace, e.g. android:max="23").
 */
package com.velmetia.kyauto.Base.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Locale;

public class TextConfigNumberPicker extends NumberPicker {

    public TextConfigNumberPicker(Context context) {
        this(context, null);
    }

    public TextConfigNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        int min = MyButtomView.attrInt(attrs, "min", 0);
        int max = MyButtomView.attrInt(attrs, "max", 59);
        String[] values = new String[max - min + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.format(Locale.US, "%02d", min + i);
        }
        setMinValue(min);
        setMaxValue(max);
        setDisplayedValues(values);
    }

    /** Selects the value written in text ("09" or "9"); out of range values are clamped. */
    public void showValue(String text) {
        int value = Integer.parseInt(text.trim());
        setValue(Math.max(getMinValue(), Math.min(getMaxValue(), value)));
    }

    /** The selected value as two digits, e.g. "09". */
    public String getNowValue() {
        return String.format(Locale.US, "%02d", getValue());
    }
}
