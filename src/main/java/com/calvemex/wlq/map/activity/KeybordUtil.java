/*
 * Hides the soft keyboard for an activity through the system input method service, passing the
 * window token of the activity's decor view. One method hides the keyboard whatever way it was
 * opened; the other hides it only when it was shown implicitly.
 */
package com.calvemex.wlq.map.activity;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class KeybordUtil {
    /**
     * 关闭软键盘
     */
    public static void closeKeybord(Activity activity){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 以 HIDE_IMPLICIT_ONLY 方式收起输入法
     */
    public static void openKeybord(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The HIDE_IMPLICIT_ONLY flag leaves a keyboard that the user opened explicitly on
            // screen.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}
