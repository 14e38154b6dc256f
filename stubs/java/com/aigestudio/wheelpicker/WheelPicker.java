// Stand-in for the WheelPicker widget: a plain View that draws the items around the selected one
// and lets the user drag them vertically; on release it settles on the nearest item.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<>();
    private int textColor = Color.BLACK;
    private float textSize;
    private boolean atmospheric;
    private boolean curved;
    private boolean indicator;
    private int indicatorColor = Color.GRAY;
    private int visibleItemCount = 3;
    private int selected;
    private float offset;       // scroll position in pixels: selected item * item height while at rest
    private float lastY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItemTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
        invalidate();
    }

    /**
     * Curving here only shrinks each item's text by the cosine of its distance times π/3. The
     * library's WheelPicker instead draws the items rotated as if on a 3D wheel.
     */
    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void setItemTextSize(int size) {
        textSize = size;
        offset = selected * itemHeight();
        requestLayout();
        invalidate();
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList<>() : data;
        setSelectedItemPosition(selected);
        requestLayout();
    }

    public void setSelectedItemPosition(int position) {
        selected = Math.max(0, Math.min(position, data.size() - 1));
        offset = selected * itemHeight();
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selected;
    }

    private float itemHeight() {
        return textSize * 1.5f;
    }

    /** Rows drawn above and below the selected one. */
    private int halfRows() {
        return Math.max(1, visibleItemCount / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        float width = 0;
        for (Object item : data) {
            width = Math.max(width, paint.measureText(String.valueOf(item)));
        }
        int w = (int) width + getPaddingLeft() + getPaddingRight();
        int h = (int) (itemHeight() * (2 * halfRows() + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float center = offset / itemHeight;
        int half = halfRows();
        for (int i = (int) Math.floor(center) - half - 1; i <= (int) Math.ceil(center) + half + 1; i++) {
            if (i < 0 || i >= data.size()) {
                continue;
            }
            float distance = Math.abs(i - center) / (half + 1);
            if (distance >= 1) {
                continue;
            }
            float size = curved ? textSize * (float) Math.cos(distance * Math.PI / 3) : textSize;
            paint.setTextSize(size);
            paint.setColor(textColor);
            if (atmospheric) {
                paint.setAlpha((int) (Color.alpha(textColor) * (1 - distance)));
            }
            float y = centerY + (i - center) * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(data.get(i)), centerX, y, paint);
        }
        if (indicator) {
            paint.setColor(indicatorColor);
            canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
            canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        }
    }

    /**
     * On release this stub just snaps to the nearest item, with no fling and no selection
     * callback. The library's WheelPicker flings with momentum and reports the selected item to
     * its listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset -= event.getY() - lastY;
                offset = Math.max(0, Math.min(offset, (data.size() - 1) * itemHeight()));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setSelectedItemPosition(Math.round(offset / itemHeight()));
                return true;
            default:
                return true;
        }
    }
}
