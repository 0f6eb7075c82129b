/*
 * Draws a timeline beside RecyclerView rows. getItemOffsets reserves a left gutter of
 * timelineWidth for every row, and onDraw paints inside that gutter for each attached child before
 * the rows themselves are drawn. For each row, onDraw paints a line segment as tall as the row,
 * shortened at the first and last adapter positions. It then paints a dot over the segment, either
 * the given drawable or a circle in the line colour.
 */
package com.lordarix.task.support;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical timeline in a gutter left of the rows: one dot beside each row and a line joining
 * the dots. The line starts at the first row's dot and ends at the last row's dot.
 * All sizes are in px.
 */
public class TimelineDecoration extends RecyclerView.ItemDecoration {
    /**
     * Used for the line, and also for the dot when no drawable is given.
     */
    private static final int LINE_COLOR = 0xffdddddd;

    /** Width of the gutter the rows are pushed right by; the line runs down its middle. */
    private int timelineWidth;
    /** Distance from a row's top to the top of its dot. */
    private int dotTop;
    /**
     * May be null; onDraw then draws a filled circle of diameter dotSize instead.
     */
    private Drawable dotDrawable;
    /** Width and height of the dot. */
    private int dotSize;
    /** Thickness of the vertical line. */
    private int lineWidth;
    private Paint mPaint;

    public TimelineDecoration(int timelineWidth, int dotTop, Drawable dotDrawable, int dotSize, int lineWidth) {
        this.timelineWidth = timelineWidth;
        this.dotTop = dotTop;
        this.dotDrawable = dotDrawable;
        this.dotSize = dotSize;
        this.lineWidth = lineWidth;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(LINE_COLOR);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Every row, first and last included, is shifted right by the same gutter. No vertical
        // space is added, so the segments of consecutive rows touch when the rows sit flush.
        outRect.set(timelineWidth, 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The gutter starts after the parent's left padding, so the centre is offset by it; e.g.
        // padding 16 and width 40 give x = 36.
        int centerX = parent.getPaddingLeft() + timelineWidth / 2;
        // Taken from the adapter state, not from the attached children, so the line ends only at
        // the true last item, even when that item is scrolled off.
        int lastPosition = state.getItemCount() - 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Rows with no adapter position, such as rows being removed, get no dot and no line.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Translation is added so the timeline follows the rows while item animations move
            // them.
            int top = child.getTop() + Math.round(child.getTranslationY());
            int bottom = child.getBottom() + Math.round(child.getTranslationY());
            // A row shorter than dotTop + dotSize gets its dot pulled up so it stays beside the
            // row.
            int dotY = top + Math.max(0, Math.min(dotTop, bottom - top - dotSize));
            // E.g. a row from 100 to 130 with dotTop 20 and dotSize 16 gives dotY = 100 + min(20,
            // 14) = 114 and a centre of 122; a row shorter than the dot gives an offset of 0.
            int dotCenterY = dotY + dotSize / 2;

            // The first item's segment starts at its dot and the last item's segment stops at its
            // dot, so nothing sticks out above the first dot or below the last one; every other
            // row spans its full height.
            int lineTop = position == 0 ? dotCenterY : top;
            int lineBottom = position == lastPosition ? dotCenterY : bottom;
            // Skips empty segments, e.g. for a single item, whose segment would start and end at
            // the same dot centre.
            if (lineBottom > lineTop) {
                c.drawRect(centerX - lineWidth / 2f, lineTop, centerX + lineWidth / 2f, lineBottom, mPaint);
            }

            // The dot is drawn after the segment so that it sits on top of the line.
            if (dotDrawable != null) {
                dotDrawable.setBounds(centerX - dotSize / 2, dotY, centerX - dotSize / 2 + dotSize, dotY + dotSize);
                dotDrawable.draw(c);
            } else {
                c.drawCircle(centerX, dotCenterY, dotSize / 2f, mPaint);
            }
        }
    }
}
