/*
 * Draws a vertical wheel picker: the item at selectedIndex in the centre and one neighbour above
 * and below, wrapping at the list ends, each sized and placed by the current drag offset. Dragging
 * reorders the list itself, moving the last item to the front or the first to the back each time
 * the offset passes half a row, so the centred index stays the same while its content changes. On
 * release a ScrollTask built with a PickerHandler on the main looper runs every 10 ms on the
 * Timer, which exists from construction until detach and is rebuilt on reattach.
 */
package com.callato.beat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import task.ScrollTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import widget.OnSelectListener;
import widget.PickerHandler;

/**
 * 数字滚动的效果：离选中位置越远且越小，离选中位置越近越大
 * 显示一个垂直滚动的列表，允许用户通过触摸手势滑动来选择一个值。
 */

public class PickerView extends View {

    /**
     * 文本画笔
     */
    public TextPaint textPaint;

    /**
     * 用于滚动的计时器
     */
    public Timer timer;

    /**
     * 滚动任务
     */
    public ScrollTask scrollTask;

    /**
     * 项列表
     */
    public List items;

    /**
     * 当前选定项的索引
     */
    public int selectedIndex = 0;

    /**
     * 视图高度和宽度
     */
    public int viewHeight, viewWidth;

    /**
     * 最大和最小文本大小
     */
    public float maxTextSize = 80F, minTextSize = 40F;

    /**
     * 最大和最小文本颜色
     */
    public int maxColorText = Color.parseColor("#000000"), minColorText = Color.parseColor("#999999");

    /**
     * 回调监听器
     */
    public OnSelectListener selectListener;

    /**
     * 滚动处理器
     */
    public final PickerHandler handler = new PickerHandler(this, Looper.getMainLooper());

    /**
     * 上一次触摸的 Y 值
     */
    public float lastTouchY;

    /**
     * 滑动的偏移量
     */
    public float scrollOffset = 0;

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Called from both constructors; the timer made here serves until the view is detached.
     */
    public final void init() {
        timer = new Timer(); // 创建一个新的计时器
        items = new ArrayList<>(); // 创建一个新的项列表
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG); // 创建一个新的画笔
        textPaint.setStyle(Paint.Style.FILL); // 设置画笔风格
        textPaint.setTextAlign(Paint.Align.CENTER); // 设置文本对齐方式
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer == null) timer = new Timer(); // 再次显示时重建计时器
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling ends the timer thread and its scheduled tasks; a cancelled Timer takes no new
        // tasks, hence the null so onAttachedToWindow builds a fresh one.
        timer.cancel(); // 移除时停止计时器线程
        timer = null;
    }

    public String getStringData() {
        String tempValue = null;
        // Returns null when no list is set or the index is past its end; items must be Strings.
        if (items != null && selectedIndex < items.size()) {
            tempValue = (String) items.get(selectedIndex);
        }
        return tempValue; // 返回当前选定的项
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until onMeasure has stored a size; items must then hold an entry at
        // selectedIndex.
        if (viewHeight > 0 && viewWidth > 0) {
            // 计算当前缩放因子
            float scale = (float) (1 - Math.pow((scrollOffset / (viewHeight / 4.0F)), 2));
            // Scale falls with the square of the offset over a quarter of the height and stops at
            // 0, e.g. height 400 and offset 50 give 0.75 and text size 40+40*0.75=70.
            if (scale < 0) {
                scale = 0;
            }

            // 计算当前文本大小
            textPaint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
            textPaint.setColor(maxColorText);

            // 确定绘制的基线位置
            float x = (float) (viewWidth * 1.0 / 2.0);
            float y = (float) (viewHeight * 1.0 / 2.0 + scrollOffset);
            Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
            // Shifting by the mean of top and bottom centres the glyphs vertically on y, since top
            // is negative.
            float baseLine = (float) (y - (fontMetrics.bottom / 2.0 + fontMetrics.top / 2.0));
            canvas.drawText((String) items.get(selectedIndex), x, baseLine, textPaint); // 绘制选定的项

            // 绘制上方和下方的项
            drawItem(canvas, -1);
            drawItem(canvas, 1);
        }
    }

    public final void drawItem(Canvas canvas, final int offset) {
        // 计算当前绘制文本的缩放因子
        float itemHeight = minTextSize * 2;
        // Distance is one row (minTextSize*2) plus the offset in this neighbour's direction; with
        // height 400 and offset 0, 1-(80/100)^2=0.36 gives size 54.4.
        float scale = (float) (1 - Math.pow((itemHeight + scrollOffset * offset) / (viewHeight / 4.0F), 2));
        if (scale < 0) {
            scale = 0;
        }

        // 设置当前文本的大小和颜色
        textPaint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
        textPaint.setColor(minColorText);
        float x = (float) (viewWidth * 1.0 / 2.0);
        // With default sizes, offset -1 draws at centre-80+scrollOffset and +1 at
        // centre+80+scrollOffset, so both neighbours move with the drag.
        float y = (float) (viewHeight * 1.0 / 2.0 + offset * (itemHeight + scrollOffset * offset));

        // 确定绘制的基线位置
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        float baseLine = (float) (y - (fontMetrics.bottom / 2.0 + fontMetrics.top / 2.0));

        // 绘制上下项
        int index = selectedIndex + offset;
        // Indices past either end wrap, so -1 draws the last item and size draws the first; the
        // list must not be empty.
        if (index < 0) {
            canvas.drawText((String) items.get(items.size() + index), (float) (viewWidth / 2.0), baseLine, textPaint);
        } else if (index >= items.size()) {
            canvas.drawText((String) items.get(index - items.size()), (float) (viewWidth / 2.0), baseLine, textPaint);
        } else {
            canvas.drawText((String) items.get(index), (float) (viewWidth / 2.0), baseLine, textPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Caches the measured size used for placing and scaling text.
        viewHeight = getMeasuredHeight(); // 获取高度
        viewWidth = getMeasuredWidth(); // 获取宽度
        invalidate(); // 重新绘制
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // 计算滚动偏移
                scrollOffset += event.getY() - lastTouchY;

                // 当滚动偏移超过一半时，更新选定项
                if (scrollOffset > minTextSize * 2 / 2) {
                    // Past half a row downward (minTextSize, 40 by default) the last item moves to
                    // the front and the offset drops by a full row, e.g. 45 becomes -35, so the
                    // new centre item is drawn where the old upper neighbour was.
                    String lastItem = (String) items.get(items.size() - 1);
                    items.remove(items.size() - 1); // 删除最后一项
                    items.add(0, lastItem); // 将其添加到开头
                    scrollOffset -= minTextSize * 2; // 更新偏移量
                } else if (scrollOffset < -minTextSize * 2 / 2) {
                    // Upward mirror: the first item goes to the end and the offset rises by one
                    // row.
                    String firstItem = (String) items.get(0);
                    items.remove(0); // 删除第一项
                    items.add(firstItem); // 将其添加到末尾
                    scrollOffset += minTextSize * 2; // 更新偏移量
                }

                // Each move adds only the distance since the previous event.
                lastTouchY = event.getY(); // 更新最后触摸的位置
                invalidate(); // 重新绘制
                break;
            // A cancelled gesture leaves the offset as it is and starts no settling task.
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                // 如果偏移量接近 0，直接设置为 0
                if (Math.abs(scrollOffset) < 0.0001) {
                    scrollOffset = 0;
                } else {
                    // Cancels any earlier task so only one runs, then starts a new one at once,
                    // repeating every 10 ms; this needs the timer, which exists while attached.
                    if (scrollTask != null) {
                        scrollTask.cancel(); // 取消现有任务
                        scrollTask = null;
                    }
                    scrollTask = new ScrollTask(this.handler);  // 创建新的滚动任务
                    timer.schedule(scrollTask, 0, 10); // 启动任务
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any settling in progress and sets the base for move deltas.
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                }
                lastTouchY = event.getY();
                break;
            default:
                break;
        }
        // Returning true keeps the gesture's later events coming to this view.
        return true;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener; // 设置选择监听器
    }

    public void setData(List<String> datas) {
        // Keeps the caller's list itself, not a copy; dragging reorders it with remove and add, so
        // it must be modifiable, and selectedIndex is left unchanged.
        items = datas; // 使用传入的数据
        invalidate(); // 重新绘制
    }

    /**
     * 根据参数传入的新值来对currentSelected进行赋值
     */
    public void setSelected(int index) {
        // Clamps into the list, e.g. size 5 turns 9 into 4 and -3 into 0; an empty list gives 0.
        // No redraw is requested.
        index = Math.max(0, Math.min(index, items.size() - 1));
        this.selectedIndex = index; // 设置当前选定项
    }


    public int getmCurrentSelected() {
        return selectedIndex; // 返回当前选中项的索引
    }

    public TextPaint getmTextPaint() {
        return textPaint; // 返回文本画笔
    }

    public int getmMinColorText() {
        return minColorText; // 返回最小文本颜色
    }

    /**
     * Colour and size setters take effect at the next draw.
     */
    public void setmMinColorText(int colorText) {
        minColorText = colorText; // 设置最小文本颜色
    }

    public int getmMaxColorText() {
        return maxColorText; // 返回最大文本颜色
    }

    public void setmMaxColorText(int colorText) {
        maxColorText = colorText; // 设置最大文本颜色
    }


    public float getmMaxTextSize() {
        return maxTextSize; // 返回最大文本尺寸
    }

    public void setmMaxTextSize(float textSize) {
        this.maxTextSize = textSize; // 设置最大文本尺寸
    }

    public float getmMinTextSize() {
        return minTextSize; // 返回最小文本尺寸
    }

    /**
     * minTextSize also sets the row height (twice its value) and the half-row drag threshold.
     */
    public void setmMinTextSize(float textSize) {
        this.minTextSize = textSize; // 设置最小文本尺寸
    }
}
