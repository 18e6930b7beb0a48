/*
 * Draws the guide pager's page dots. choose stores the selected index and invalidates the view,
 * and onDraw paints MyPagerAdapter.PAGE_COUNT circles centred horizontally, with the selected one
 * highlighted.
 */
package com.draderix.pdfedit.ui.main.viewpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 引导页指示器：每页一个圆点，当前页的圆点高亮
 */
public class Circle extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected;

    public Circle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void choose(int position) {
        selected = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = MyPagerAdapter.PAGE_COUNT;
        // Dot size follows the view height: the radius is a quarter of it and centres are four
        // radii apart. With height 20 and width 100, the radius is 5, the gap is 20, startX is 50
        // − 20 = 30, and the centres fall at 30, 50 and 70.
        float radius = getHeight() / 4f;
        float gap = radius * 4;
        float startX = getWidth() / 2f - gap * (count - 1) / 2f;
        for (int i = 0; i < count; i++) {
            // A selected index outside 0 to count − 1 leaves every dot grey.
            paint.setColor(i == selected ? Color.parseColor("#FF7A2F") : Color.parseColor("#D8D8D8"));
            canvas.drawCircle(startX + gap * i, getHeight() / 2f, radius, paint);
        }
    }
}
