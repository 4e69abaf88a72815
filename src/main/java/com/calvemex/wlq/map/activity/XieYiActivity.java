/*
 * Shows a padded text page whose string resource comes from textId(). Subclasses override textId()
 * to reuse the page for other texts.
 */
package com.calvemex.wlq.map.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvemex.wlq.map.R;

/**
 * 用户协议
 */
public class XieYiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(textId());
        setContentView(text);
    }

    /**
     * onCreate calls this, so an override decides the text before the view is shown.
     */
    protected int textId() {
        return R.string.xieyi_text;
    }
}
