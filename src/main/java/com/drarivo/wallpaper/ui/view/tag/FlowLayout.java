/*
 * Lays out children in wrapping lines: rows filled left to right when orientation is 0, columns
 * filled top to bottom otherwise. onMeasure measures each visible child, decides the line breaks
 * from per-child spacing in FlowLayoutParams or this layout's fallback spacing, and stores each
 * child's top-left corner in its params. onLayout only reads those stored corners, so a measure
 * pass must come before layout. When debugDraw is set, drawChild overlays spacing arrows and break
 * markers.
 */
package com.drarivo.wallpaper.ui.view.tag;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brixd.wallpager.Styleables;
import com.garvinex.util.log.Logger;

public class FlowLayout extends ViewGroup {
    /**
     * Fallback gap in pixels after each child along a line, used when the child's params leave
     * horizontalSpacing unset; verticalSpacing below is the matching gap between lines.
     */
    private int horizontalSpacing = 0;

    private int verticalSpacing = 0;

    /**
     * 0 gives rows; any other value gives columns, with width and height swapping roles in
     * onMeasure.
     */
    private int orientation = 0;

    private boolean debugDraw = false;

    public FlowLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(context, attrs);
    }

    // returns the vertical spacing of the given layout param if present,
    // otherwise it returns the vertical spacing found in the xml layout
    // description
    private int getVerticalSpacing(FlowLayoutParams params) {
        if (params.hasVerticalSpacing()) {
            return params.verticalSpacing;
        } else {
            return this.verticalSpacing;
        }
    }

    /**
     * Anti-aliased paint with stroke width 2 for the debug lines.
     */
    private Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(2);

        return paint;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The TypedArray is recycled in finally so it is returned even if a read throws; absent
        // attributes give zero spacing, rows and no debug drawing.
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.FlowLayout);
        try {
            horizontalSpacing = array.getDimensionPixelSize(0, 0);
            verticalSpacing = array.getDimensionPixelSize(1, 0);
            orientation = array.getInteger(2, 0);
            debugDraw = array.getBoolean(3, false);
        } finally {
            array.recycle();
        }
    }

    private void drawDebugMarkers(Canvas canvas, View child) {
        // Per-child spacing from the params is drawn in yellow and wins over the layout-wide
        // spacing, drawn in green; a gap of zero or less draws no arrow.
        if (debugDraw) {
            Paint yellow = createPaint(Color.YELLOW);
            Paint green = createPaint(Color.GREEN);
            Paint red = createPaint(Color.RED);

            FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();

            // let's draw the horizontal spacing
            if (params.horizontalSpacing > 0) {
                float x = child.getRight();
                float y = child.getTop() + (child.getHeight() / 2.0f);
                canvas.drawLine(x, y, x + params.horizontalSpacing, y, yellow);

                // Two 4 px strokes meeting at the end of the gap form the arrowhead.
                canvas.drawLine(x + params.horizontalSpacing - 4, y - 4, x + params.horizontalSpacing, y, yellow);
                canvas.drawLine(x + params.horizontalSpacing - 4, y + 4, x + params.horizontalSpacing, y, yellow);
            } else if (horizontalSpacing > 0) {
                float x = child.getRight();
                float y = child.getTop() + (child.getHeight() / 2.0f);
                canvas.drawLine(x, y, x + horizontalSpacing, y, green);

                canvas.drawLine(x + horizontalSpacing - 4, y - 4, x + horizontalSpacing, y, green);
                canvas.drawLine(x + horizontalSpacing - 4, y + 4, x + horizontalSpacing, y, green);
            }

            if (params.verticalSpacing > 0) {
                float x = child.getLeft() + (child.getWidth() / 2.0f);
                float y = child.getBottom();
                canvas.drawLine(x, y, x, y + params.verticalSpacing, yellow);

                canvas.drawLine(x - 4, y + params.verticalSpacing - 4, x, y + params.verticalSpacing, yellow);
                canvas.drawLine(x + 4, y + params.verticalSpacing - 4, x, y + params.verticalSpacing, yellow);
            } else if (verticalSpacing > 0) {
                float x = child.getLeft() + (child.getWidth() / 2.0f);
                float y = child.getBottom();
                canvas.drawLine(x, y, x, y + verticalSpacing, green);

                canvas.drawLine(x - 4, y + verticalSpacing - 4, x, y + verticalSpacing, green);
                canvas.drawLine(x + 4, y + verticalSpacing - 4, x, y + verticalSpacing, green);
            }

            // A red tick on the leading edge marks a child whose params force a new line: a
            // vertical tick on the left edge for rows, a horizontal one on the top edge for
            // columns.
            if (params.showMarker) {
                if (orientation == 0) {
                    float x = child.getLeft();
                    float y = child.getTop() + child.getHeight() / 2.0f;
                    canvas.drawLine(x, y - 6, x, y + 6, red);
                } else {
                    float x = child.getLeft() + child.getWidth() / 2.0f;
                    float y = child.getTop();
                    canvas.drawLine(x - 6, y, x + 6, y, red);
                }
            }
        }
    }

    // returns the horizontal spacing of the given layout param if present,
    // otherwise it returns the horizontal spacing found in the xml layout
    // description
    private int getHorizontalSpacing(FlowLayoutParams params) {
        if (params.hasHorizontalSpacing()) {
            return params.horizontalSpacing;
        } else {
            return this.horizontalSpacing;
        }
    }

    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        // Returning false for other types makes ViewGroup convert them through
        // generateLayoutParams(p) when a child is added, which keeps the casts to FlowLayoutParams
        // valid.
        return (p instanceof FlowLayoutParams);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);

        // Drawn after the child so the markers sit on top of it.
        drawDebugMarkers(canvas, child);

        return more;
    }

    @Override
    protected FlowLayoutParams generateDefaultLayoutParams() {
        return new FlowLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public FlowLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    @Override
    protected FlowLayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
        // Only width and height carry over, so converted params have unset spacing and no marker.
        return new FlowLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each child goes to the corner onMeasure stored in its params, sized to its measured
        // size; l, t, r and b are unused because the stored corners already include padding.
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            final FlowLayoutParams layoutParams = (FlowLayoutParams) child.getLayoutParams();

            Logger.error("onLayout=" + layoutParams.x + ":" + layoutParams.y + ":"
                    + (layoutParams.x + child.getMeasuredWidth()) + ":" + (layoutParams.y + child.getMeasuredHeight()));
            child.layout(layoutParams.x, layoutParams.y, layoutParams.x + child.getMeasuredWidth(), layoutParams.y
                    + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // maxLength and lengthMode end up describing the room along a line: the width for rows,
        // the height limit and mode for columns.
        int maxLength = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int controlMaxPerpendicularLength = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop()
                - getPaddingBottom();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int lengthMode = MeasureSpec.getMode(heightMeasureSpec);

        // "length" runs along a row, "thickness" across it
        if (orientation == 0) {
            lengthMode = widthMode;
        } else {
            maxLength = controlMaxPerpendicularLength;
        }

        // lineLengthWithSpacing is where the next child would start on this line,
        // lineThicknessWithSpacing is how far past this line's start the next line begins, and
        // prevLinePosition is where this line starts.
        int lineThicknessWithSpacing = 0;
        int lineThickness = 0;
        int lineLengthWithSpacing = 0;
        int prevLinePosition = 0;
        int controlMaxLength = 0;
        final int count = getChildCount();
        int controlMaxThickness = 0;

        // go through all children and arrange them in rows
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            // if the view is gone then don't count it
            if (child.getVisibility() == GONE) {
                continue;
            }

            // measure the child depending on the parent's limit
            final FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();
            int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(),
                    params.width);
            int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(),
                    params.height);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

            final int horizontalSpacing = getHorizontalSpacing(params);
            final int verticalSpacing = getVerticalSpacing(params);
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            final int requiredHorizontalSpacing;
            final int requiredVerticalSpacing;
            final int childSize;
            final int perpendicularDimension;

            // For columns the spacing roles swap as well, so requiredHorizontalSpacing is always
            // the gap along a line.
            if (orientation == 0) {
                childSize = childWidth;
                perpendicularDimension = childHeight;
                requiredHorizontalSpacing = horizontalSpacing;
                requiredVerticalSpacing = verticalSpacing;
            } else {
                childSize = childHeight;
                perpendicularDimension = childWidth;
                requiredHorizontalSpacing = verticalSpacing;
                requiredVerticalSpacing = horizontalSpacing;
            }

            // The trailing gap counts only for the next child, never toward fitting. With room
            // 100, gap 10 and three 40 px children, the ends are 40 and 90, which fit, then 140,
            // which wraps.
            int lineLength = lineLengthWithSpacing + childSize;
            lineLengthWithSpacing = lineLength + requiredHorizontalSpacing;

            // start a new row when forced by the params or when the child doesn't fit
            int newLineThickness;
            // Breaks when the params ask for it or when a bounded spec would be overrun; with
            // UNSPECIFIED only the params break a line. A first child that breaks adds 0 to
            // prevLinePosition, so no empty line appears, and an oversized child still sits alone
            // on its new line.
            if (params.showMarker || (lengthMode != MeasureSpec.UNSPECIFIED && lineLength > maxLength)) {
                lineThickness = perpendicularDimension;
                newLineThickness = perpendicularDimension + requiredVerticalSpacing;
                lineLengthWithSpacing = requiredHorizontalSpacing + childSize;
                prevLinePosition += lineThicknessWithSpacing;
                lineLength = childSize;
            } else {
                newLineThickness = lineThicknessWithSpacing;
            }

            // The next line starts past this line's thickest child plus its gap; with 20 px tall
            // children and a 5 px gap that is 25, so the wrapped third child gets y 25 past the
            // top padding.
            lineThicknessWithSpacing = Math.max(newLineThickness, requiredVerticalSpacing + perpendicularDimension);
            lineThickness = Math.max(lineThickness, perpendicularDimension);

            int posX;
            int posY;
            if (orientation == 0) {
                // Start is the end minus the child's own size: x 0 and 50 past the left padding
                // for the first two children, 0 for the third.
                posX = getPaddingLeft() + lineLength - childSize;
                posY = getPaddingTop() + prevLinePosition;
            } else {
                posX = getPaddingLeft() + prevLinePosition;
                posY = getPaddingTop() + lineLength - childHeight;
            }
            params.setPosition(posX, posY);

            controlMaxLength = Math.max(controlMaxLength, lineLength);
            // Thickest child on the last line plus that line's start, with no trailing gap: 25 +
            // 20 = 45 in the example, while controlMaxLength stays 90.
            controlMaxThickness = prevLinePosition + lineThickness;
        }

        int length;
        int thickness;

        if (orientation == 0) {
            length = getPaddingLeft() + getPaddingRight() + controlMaxLength;
            thickness = controlMaxThickness + (getPaddingBottom() + getPaddingTop());
        } else {
            length = getPaddingBottom() + getPaddingTop() + controlMaxLength;
            thickness = controlMaxThickness + (getPaddingLeft() + getPaddingRight());
        }

        if (orientation == 0) {
            // resolveSize keeps an EXACTLY size, caps at an AT_MOST size and passes the wanted
            // size through when UNSPECIFIED.
            setMeasuredDimension(resolveSize(length, widthMeasureSpec), resolveSize(thickness, heightMeasureSpec));
        } else {
            Logger.error("controlMaxLength=" + length + ",heightMeasureSpec=" + heightMeasureSpec);
            setMeasuredDimension(resolveSize(thickness, widthMeasureSpec), resolveSize(length, heightMeasureSpec));
        }
    }
}
