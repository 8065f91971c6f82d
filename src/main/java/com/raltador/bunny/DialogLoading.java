/*
 * A dialog whose only content is a spinning ProgressBar built on the given activity, with no text
 * or buttons.
 */
package com.raltador.bunny;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * Loading indicator shown around MEIN's AdMob ads.
 */
public class DialogLoading extends Dialog {

    public DialogLoading(Activity activity) {
        super(activity);
        setContentView(new ProgressBar(activity));
    }
}
