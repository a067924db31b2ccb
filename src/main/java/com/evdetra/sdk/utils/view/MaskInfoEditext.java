package com.evdetra.sdk.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.evdetra.sdk.utils.StringUtils;

/**
 * Field that shows a known holder name or ID number masked and hands back the real value while
 * the masked text is left unchanged; otherwise it hands back what was typed.
 */
public class MaskInfoEditext extends EditText {

    private String cerName;
    private String cerNum;

    public MaskInfoEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaskCerName(String cerName) {
        this.cerName = cerName;
        // Keeps the unmasked value, so getMaskCerName can hand it back.
        setText(StringUtils.maskcertName(cerName));
    }

    public void setMaskCertNum(String cerNum) {
        this.cerNum = cerNum;
        setText(StringUtils.maskcertNum(cerNum));
    }

    public String getMaskCerName() {
        String text = getText().toString().trim();
        // Returns the real name only while the trimmed text still equals its masked form. Any
        // edit, or no name set, returns the typed text.
        return cerName != null && text.equals(StringUtils.maskcertName(cerName)) ? cerName : text;
    }

    public String getMaskCerNum() {
        String text = getText().toString().trim();
        // Same rule as the name: returns the real number only while the masked form is unchanged.
        return cerNum != null && text.equals(StringUtils.maskcertNum(cerNum)) ? cerNum : text;
    }
}
