// Stand-in for the TimelineView library (not served by the registry): a marker with a line above
// and below it, each line in its own colour.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

    private final Paint startPaint = new Paint(), endPaint = new Paint();
    private Drawable marker;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The line width is fixed at 4, and marker and line attributes from the layout are not
        // read, unlike TimelineView, which takes them from attrs.
        startPaint.setStrokeWidth(4);
        endPaint.setStrokeWidth(4);
    }

    /**
     * lineOrientation is the line's place in the timeline (0 normal, 1 start, 2 end); a start
     * has no line above the marker.
     */
    public void setStartLineColor(int color, int lineOrientation) {
        startPaint.setColor(lineOrientation == 1 ? 0 : color);
        invalidate();
    }

    /**
     * An end (2) has no line below the marker.
     */
    public void setEndLineColor(int color, int lineOrientation) {
        endPaint.setColor(lineOrientation == 2 ? 0 : color);
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int x = getWidth() / 2, size = Math.min(getWidth(), getHeight() / 2);
        int top = (getHeight() - size) / 2;
        canvas.drawLine(x, 0, x, top, startPaint);
        canvas.drawLine(x, top + size, x, getHeight(), endPaint);
        if (marker != null) {
            marker.setBounds(x - size / 2, top, x + size / 2, top + size);
            marker.draw(canvas);
        }
    }
}
