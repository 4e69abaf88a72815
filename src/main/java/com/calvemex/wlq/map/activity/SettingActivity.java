/*
 * Shows a vertical list of two tappable text rows, built in code, that open the user agreement
 * screen and the privacy policy screen.
 */
package com.calvemex.wlq.map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvemex.wlq.map.R;

/**
 * 设置：打开用户协议和隐私政策
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(row(R.string.xieyi, XieYiActivity.class));
        layout.addView(row(R.string.yinsi, YinSiActivity.class));
        setContentView(layout);
    }

    /**
     * The row starts the given screen with an explicit intent that carries no extras. text is a
     * string resource id, not literal text.
     */
    private TextView row(int text, Class<?> screen) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setPadding(32, 32, 32, 32);
        row.setOnClickListener(v -> startActivity(new Intent(this, screen)));
        return row;
    }
}
