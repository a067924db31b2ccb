/*
 * A money input field. Its filter builds the text as it would look after each edit and rejects the
 * edit unless the result is digits with at most two decimal places.
 */
package com.evdetra.sdk.utils.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Money field: a decimal number with at most two decimal places.
 */
public class AmountEditText extends EditText {

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Joins the text before the edit, the new input and the text after it.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                // Returning null accepts the edit, and returning the replaced span keeps the old
                // text. "12.34" plus "5" fails, while "", "." and ".5" pass.
                return result.matches("\\d*(\\.\\d{0,2})?") ? null : dest.subSequence(dstart, dend);
            }
        }});
    }
}
