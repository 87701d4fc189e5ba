/*
 * Provides a keyboard helper: given an Activity with a focused view, it asks the input method
 * manager to hide the keyboard for that view's window; any other context, or an activity with no
 * focus, does nothing.
 */
package com.dalvetor.demo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class VTBStringUtils {
    /**
     * Hides the soft keyboard of the screen that context is.
     */
    public static void closeSoftKeyboard(Context context) {
        View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
