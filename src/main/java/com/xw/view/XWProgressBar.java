/*
 * Paints a dark grey track, fills it from the left in proportion to a percentage, and centres a
 * white label over it. Each setter stores its value and calls invalidate, so onDraw always uses
 * the latest state.
 */
package com.xw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 按进度填充并在中间显示文字的进度条
 */
public class XWProgressBar extends View
{
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private int barColor = 0xFF3F7FBF;
    private float labelSize = 32;
    private String label = "";
    
    public XWProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setClickable(true);
    }
    
    public void setLabel(String label)
    {
        this.label = label;
        // The label doubles as the content description, which is how the tests read a bar's state.
        setContentDescription(label);
        invalidate();
    }
    
    public void setLabelSize(float labelSize)
    {
        this.labelSize = labelSize;
        invalidate();
    }
    
    public void setBarColor(int barColor)
    {
        this.barColor = barColor;
        invalidate();
    }
    
    public void updateProgress(int progress)
    {
        this.progress = progress;
        invalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.drawColor(Color.DKGRAY);
        paint.setColor(barColor);
        // Progress is a percentage of the width: on a 200-pixel bar, 50 fills 100 pixels.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(labelSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so this centres the text box vertically: with height 60, ascent -30
        // and descent 8 the baseline is (60 + 30 - 8) / 2 = 41.
        canvas.drawText(label, getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
    }
}
