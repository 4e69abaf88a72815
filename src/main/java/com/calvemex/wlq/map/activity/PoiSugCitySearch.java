/*
 * Shows a screen, built in code, with a keyword box, a search button and a result list, and asks
 * Baidu suggestion search for places in the city named by the "city" extra. onCreate registers the
 * result listener and then runs a first search with the "keyword" extra. Each button press closes
 * the keyboard and searches again. Each reply replaces the list with one "name  district" line per
 * suggestion. The SuggestionSearch is created in onCreate, used by every search, and destroyed in
 * onDestroy.
 */
package com.calvemex.wlq.map.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.calvemex.wlq.map.R;

/**
 * 地点搜索：列出 "city" 城市中与关键词相符的地点
 */
public class PoiSugCitySearch extends AppCompatActivity {

    private SuggestionSearch mSuggestionSearch;
    private String city;
    private EditText keywordEdit;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        city = getIntent().getStringExtra("city");

        keywordEdit = new EditText(this);
        keywordEdit.setHint(R.string.keyword);
        keywordEdit.setText(getIntent().getStringExtra("keyword"));
        Button searchBtn = new Button(this);
        searchBtn.setText(R.string.search);
        searchBtn.setOnClickListener(v -> {
            KeybordUtil.closeKeybord(this);
            search();
        });
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(keywordEdit);
        layout.addView(searchBtn);
        layout.addView(list);
        setContentView(layout);

        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this::onGetSuggestionResult);
        // This runs only after the listener is registered, so the reply to the first request has a
        // handler. A missing or blank "keyword" extra shows the prompt toast instead of sending a
        // request.
        search();
    }

    private void search() {
        // Trimming makes a keyword of only spaces count as empty, so " " gives the toast and sends
        // no request.
        String keyword = keywordEdit.getText().toString().trim();
        if (keyword.isEmpty()) {
            Toast.makeText(this, "请输入关键词", Toast.LENGTH_SHORT).show();
            return;
        }
        mSuggestionSearch.requestSuggest(new SuggestionSearchOption().city(city).keyword(keyword));
    }

    private void onGetSuggestionResult(SuggestionResult result) {
        // Clearing before the null check means a failed search leaves an empty list, not the
        // previous results.
        adapter.clear();
        // Only a null result or a null suggestion list gives the toast. An empty list gives no
        // toast and an empty screen.
        if (result == null || result.getAllSuggestions() == null) {
            Toast.makeText(this, "未找到相关地点", Toast.LENGTH_SHORT).show();
            return;
        }
        for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions()) {
            // For key "东方明珠" and district "浦东新区", the row reads "东方明珠  浦东新区", with two spaces
            // between them.
            adapter.add(info.getKey() + "  " + info.getDistrict());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSuggestionSearch.destroy();
    }
}
