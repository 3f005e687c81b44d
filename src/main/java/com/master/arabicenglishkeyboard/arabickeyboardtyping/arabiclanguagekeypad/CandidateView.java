package com.master.arabicenglishkeyboard.arabickeyboardtyping.arabiclanguagekeypad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The suggestion strip: the words in a row; a tap on one hands its index to the service.
 */
public class CandidateView extends View {
    private static final int GAP = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SoftKeyboard_cityskylap service;
    private List<String> suggestions = new ArrayList<String>();

    public CandidateView(Context context) {
        super(context);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setService(SoftKeyboard_cityskylap service) {
        this.service = service;
    }

    public void setSuggestions(List<String> suggestions, String[][] choices, String typed,
                               boolean completions, boolean typedWordValid) {
        this.suggestions = suggestions == null ? new ArrayList<String>() : suggestions;
        invalidate();
    }

    public List<String> getSuggestions() {
        return suggestions;
    }

    public void clear() {
        suggestions = new ArrayList<String>();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getFontSpacing() + GAP);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = GAP / 2f;
        float y = (getHeight() - paint.ascent() - paint.descent()) / 2;
        for (String word : suggestions) {
            canvas.drawText(word, x, y, paint);
            x += paint.measureText(word) + GAP;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && service != null) {
            float right = 0;
            for (int i = 0; i < suggestions.size(); i++) {
                right += paint.measureText(suggestions.get(i)) + GAP;
                if (event.getX() < right) {
                    service.pickSuggestion(i);
                    break;
                }
            }
        }
        return true;
    }
}
