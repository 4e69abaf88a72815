/*
 * Reuses the agreement page to show the privacy policy text.
 */
package com.calvemex.wlq.map.activity;

import com.calvemex.wlq.map.R;

/**
 * 隐私政策
 */
public class YinSiActivity extends XieYiActivity {

    @Override
    protected int textId() {
        return R.string.yinsi_text;
    }
}
