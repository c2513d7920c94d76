package com.solnotor.asi.Bottlecapps.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView of the tooltip's detail rows, inflated from XML.
 */
public class DetailsCustomTextView extends TextView {

    public DetailsCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
