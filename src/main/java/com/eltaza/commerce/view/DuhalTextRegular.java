/*
 * A text view that sets the regular Montserrat typeface in both constructors, loading the font
 * file from assets anew for each view.
 */
package com.eltaza.commerce.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.eltaza.commerce.util.StringUtil;

public class DuhalTextRegular extends AppCompatTextView {

    public DuhalTextRegular(Context context) {
        this(context, null);
    }

    public DuhalTextRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(StringUtil.getRegular(context));
    }
}
