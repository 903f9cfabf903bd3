package com.alvania.smsauto.util.wheel.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical wheel that shows the current item highlighted with its neighbours above and below.
 * Dragging up by one item height moves to the next item, dragging down to the previous one.
 */
public class WheelView extends View {
    /** Items drawn above and below the current one. */
    private static final int NEIGHBOURS = 2;

    private static final int BACKGROUND_COLOR = 0xFFFFFFFF;
    private static final int HIGHLIGHT_COLOR = 0xFFD6E4F5;
    private static final int LINE_COLOR = 0xFF5A7FAF;
    private static final int CURRENT_TEXT_COLOR = 0xFF000000;
    private static final int OTHER_TEXT_COLOR = 0xFF707070;

    /** Text size in px; callers assign it after construction, so it is read at draw and touch time. */
    public int TEXT_SIZE = 24;

    private NumericWheelAdapter adapter;
    private boolean cyclic = false;
    private int currentItem = 0;

    private float touchStartY;
    private int touchStartItem;
    /** Part of the drag not yet turned into whole items, for drawing only. */
    private float scrollOffset;

    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint fillPaint = new Paint();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Layout is requested again because the measured width depends on the widest item. currentItem
     * is left as it was.
     */
    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    /**
     * A cyclic wheel wraps round from the last item to the first and back.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * An index outside the range wraps when cyclic and is clamped otherwise.
     */
    public void setCurrentItem(int index) {
        // With no adapter or no items, the index is stored unchanged.
        int count = getItemsCount();
        if (count > 0) {
            if (cyclic) {
                // This wraps both ways; with 12 items, -1 becomes 11 and 14 becomes 2.
                index = ((index % count) + count) % count;
            } else {
                index = Math.max(0, Math.min(count - 1, index));
            }
        }
        currentItem = index;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Item height follows the text size, not the measured view height.
     */
    private int getItemHeight() {
        // A TEXT_SIZE of 24 gives 48 px per item.
        return TEXT_SIZE * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(TEXT_SIZE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        float textWidth = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            textWidth = Math.max(textWidth, textPaint.measureText(adapter.getItem(i)));
        }
        // The widest item plus one text size of margin, so the wheel does not resize as the value
        // changes.
        int width = (int) Math.ceil(textWidth) + TEXT_SIZE + getPaddingLeft() + getPaddingRight();
        // Room for the current item and two neighbours on each side: five items, 240 px at size
        // 24, plus padding.
        int height = getItemHeight() * (NEIGHBOURS * 2 + 1) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most size from the parent win over these wishes.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;

        canvas.drawColor(BACKGROUND_COLOR);
        fillPaint.setColor(HIGHLIGHT_COLOR);
        // The band and its two 2 px lines mark the current item; they are drawn even when there
        // are no items.
        canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, fillPaint);
        fillPaint.setColor(LINE_COLOR);
        canvas.drawRect(0, centerY - itemHeight / 2f - 1, getWidth(), centerY - itemHeight / 2f + 1, fillPaint);
        canvas.drawRect(0, centerY + itemHeight / 2f - 1, getWidth(), centerY + itemHeight / 2f + 1, fillPaint);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        textPaint.setTextSize(TEXT_SIZE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Shifts the baseline so the text is centred vertically on y rather than sitting on it.
        float baseline = -(textPaint.ascent() + textPaint.descent()) / 2f;
        // One extra item on each side so nothing pops in while dragging.
        for (int i = -NEIGHBOURS - 1; i <= NEIGHBOURS + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            boolean current = i == 0;
            textPaint.setColor(current ? CURRENT_TEXT_COLOR : OTHER_TEXT_COLOR);
            textPaint.setTypeface(current ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Subtracting the offset makes the text follow the finger: moving up shifts it up.
            float y = centerY + i * itemHeight - scrollOffset + baseline;
            canvas.drawText(adapter.getItem(index), centerX, y, textPaint);
        }
    }

    /**
     * Turns the wheel by whole items while dragging; a disabled wheel ignores touches.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch to the parent views.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        int itemHeight = getItemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                // Each drag is measured from where it began, not from the previous move event.
                touchStartItem = currentItem;
                scrollOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moved up, which moves to later items.
                float distance = touchStartY - event.getY();
                // Rounding switches item at half an item height. With 48 px items, a 30 px drag
                // gives 1 step and an offset of -18. The new item is then drawn 18 px below the
                // centre, sliding up.
                int steps = Math.round(distance / itemHeight);
                int target = touchStartItem + steps;
                setCurrentItem(target);
                // At a non-cyclic end the wheel stops, so no partial drag is drawn there.
                scrollOffset = currentItem == target || cyclic ? distance - steps * itemHeight : 0;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the wheel snaps to the current item; nothing coasts on.
                scrollOffset = 0;
                invalidate();
                break;
        }
        // Consuming ACTION_DOWN is what makes the move and up events arrive here.
        return true;
    }
}
