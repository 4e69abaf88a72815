/*
 * Builds a non-cancelable consent dialog from a layout and wires its four buttons. Call builder()
 * first, because it creates the dialog that every setter and show() use; then call the setters,
 * then show(). The agree and disagree buttons run their listener and then dismiss the dialog. The
 * agreement and privacy links run theirs and leave the dialog open.
 */
package com.calvemex.wlq.map.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.calvemex.wlq.map.R;

/**
 * 首次启动时的用户协议和隐私政策确认框
 */
public class MyConfirm {

    private final Context context;
    private Dialog dialog;

    public MyConfirm(Context context) {
        this.context = context;
    }

    public MyConfirm builder() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_confirm);
        // The back key and taps outside the dialog cannot close it, so the user has to press one
        // of its buttons.
        dialog.setCancelable(false);
        return this;
    }

    /** 不同意：执行监听后关闭确认框 */
    public MyConfirm setCanceButton(View.OnClickListener listener) {
        return setButton(R.id.confirm_cancel, listener, true);
    }

    /** 同意：执行监听后关闭确认框 */
    public MyConfirm setPositiveButton(View.OnClickListener listener) {
        return setButton(R.id.confirm_ok, listener, true);
    }

    /** 用户协议链接：确认框保持打开 */
    public MyConfirm setXieYiButton(View.OnClickListener listener) {
        return setButton(R.id.confirm_xieyi, listener, false);
    }

    /** 隐私政策链接：确认框保持打开 */
    public MyConfirm setYinSiButton(View.OnClickListener listener) {
        return setButton(R.id.confirm_yinsi, listener, false);
    }

    private MyConfirm setButton(int id, View.OnClickListener listener, boolean dismiss) {
        dialog.findViewById(id).setOnClickListener(v -> {
            // The caller's listener runs before the dismiss, so it still sees the dialog showing.
            listener.onClick(v);
            if (dismiss) {
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
