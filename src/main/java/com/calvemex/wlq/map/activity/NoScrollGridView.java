/*
 * Grid view that reports the full height of all its rows instead of scrolling, so it can sit
 * inside a scrolling parent.
 */
package com.calvemex.wlq.map.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重写onMeasure方法,并且调用super的onMeasure方法实现GridView自适应高度
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // The bound is shifted right by two because a measure spec keeps its mode in the top two
        // bits. AT_MOST with this very large bound lets every row be measured.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
