/*
 * Draws a turnable knob: a fixed shadow bitmap and a button bitmap rotated by the drag angle, both
 * centred in a square the size of the view's shorter side. Dragging around the centre turns the
 * knob and, while a tempo listener is set, changes the saved BPM by one for each whole 6 degrees
 * turned. Releasing after a drag calls AppState.notifyBpmChanged, and a tap without movement calls
 * the click listener. The fields pressed, moved, lastAngle and accumulatedAngle carry the gesture
 * from down through move to up.
 */
package com.callato.beat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import settings.SkinChoice;
import app.device.AppLog;

import app.state.AppState;

import widget.TempChangeListener;

public class BpmView extends View {

    public Bitmap buttonImage;
    public Bitmap buttonImageShadow;
    public int sideX;
    public int sideY;
    /**
     * Total knob turn in degrees, not bounded, applied in onDraw; on screen a clockwise drag makes
     * it grow.
     */
    public float rotation;
    public boolean pressed;
    public boolean moved;
    public float lastAngle;
    /**
     * Turn not yet turned into BPM steps; after each move it lies between -6 and 6.
     */
    public float accumulatedAngle; // 累计角度
    public final boolean touchEnabled = true;
    public TempChangeListener tempChangeListener;
    public OnClickListener onClickListener;

    public BpmView(Context context) {
        this(context, null); // 调用另一个构造函数
        buttonImage = BitmapFactory.decodeResource(context.getResources(),
                SkinChoice.getImages().buttonImageId);
        buttonImageShadow = BitmapFactory.decodeResource(context.getResources(),
                SkinChoice.getImages().buttonShadowId);
    }

    public BpmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0); // 调用另一个构造函数
        buttonImage = BitmapFactory.decodeResource(context.getResources(),
                SkinChoice.getImages().buttonImageId);
        buttonImageShadow = BitmapFactory.decodeResource(context.getResources(),
                SkinChoice.getImages().buttonShadowId);
    }

    /**
     * Decodes the button and shadow for the current SkinChoice skin; the setters below can replace
     * them later.
     */
    public BpmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buttonImage = BitmapFactory.decodeResource(context.getResources(),
                SkinChoice.getImages().buttonImageId);
        buttonImageShadow = BitmapFactory.decodeResource(context.getResources(),
                SkinChoice.getImages().buttonShadowId);
    }

    public void setOnTempChangeListener(TempChangeListener listener) {
        this.tempChangeListener = listener;
    }

    @Override
    public final void onSizeChanged(int wNew, int hNew, int wOld, int hOld) {
        super.onSizeChanged(wNew, hNew, wOld, hOld);
        // Both fields hold the shorter side; the centre is this value over 2, e.g. 300x400 gives
        // (150,150).
        sideX = sideY = Math.min(hNew, wNew);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //If images are not set, do not crash
        if (buttonImage == null || buttonImageShadow == null)
            return;
        int buttonWidth = buttonImage.getWidth();
        int buttonHeight = buttonImage.getHeight();
        int buttonShadowWidth = buttonImageShadow.getWidth();
        int buttonShadowHeight = buttonImageShadow.getHeight();
        // The shadow is centred and never rotated.
        canvas.drawBitmap(buttonImageShadow, (sideX - buttonShadowWidth) / 2f, (sideY - buttonShadowHeight) / 2f, null);
        Matrix matrix = new Matrix();
        // Translate first, then rotate about the view centre, so the button turns in place around
        // the centre.
        matrix.setTranslate((sideX - buttonWidth) / 2f, (sideY - buttonHeight) / 2f);
        matrix.postRotate(rotation, sideX / 2f, sideY / 2f);
        canvas.drawBitmap(buttonImage, matrix, null);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) return super.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                // The angle at touch down is the base for the first move delta.
                lastAngle = calculateAngle(event.getX(), event.getY());
                AppLog.INSTANCE.log("currentAngle：" + lastAngle);
                break;

            case MotionEvent.ACTION_MOVE:
                moved = true;
                float newAngle = calculateAngle(event.getX(), event.getY());

                // 计算当前点距离圆心位置的角度，与旋转前距离圆心位置的角度，之间的差值
                float angleDelta = newAngle - lastAngle;
                // Crossing 0/360 degrees is a small step, not a turn the other way.
                if (angleDelta > 180) angleDelta -= 360;
                else if (angleDelta < -180) angleDelta += 360;
                // e.g. going from 350 to 5 degrees gives a raw delta of -345, which becomes +15;
                // the jump between -90 and 270 from calculateAngle is folded the same way.
                rotation += angleDelta;

                // 累计角度变化
                accumulatedAngle += angleDelta;

                // 当累计角度超过 6 度时，每 6 度更新一次速度
                if (accumulatedAngle > 6f) {
                    // BPM is saved only while a tempo listener is set; whole 6 degree steps are
                    // added and the rest is kept, e.g. 14.5 adds 2 and leaves 2.5.
                    if (tempChangeListener != null)
                        AppState.metronomeSettings.saveBpm(AppState.metronomeSettings.loadBpm() + (int) (accumulatedAngle / 6f), false);
                    accumulatedAngle %= 6f; // 保留不足 6 度的余量
                } else if (accumulatedAngle < -6f) {
                    // The cast truncates toward zero and % keeps the sign, e.g. -13 subtracts 2
                    // and leaves -1.
                    if (tempChangeListener != null)
                        AppState.metronomeSettings.saveBpm(AppState.metronomeSettings.loadBpm() + (int) (accumulatedAngle / 6f),false);
                    accumulatedAngle %= 6f;
                }

                // Updating after the step check makes each delta relative to the previous move
                // event.
                lastAngle = newAngle; // 更新上次的角度
                invalidate(); // 使视图重新绘制
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                    if (pressed) {
                        if (moved) {
                            if (this.tempChangeListener != null) {
                                // After a drag, release or cancel sends one notification, again
                                // only while a tempo listener is set.
                                AppState.notifyBpmChanged();
                            }
                            moved = false;
                            invalidate();
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Fire the regular click listener on a release, not on a cancel.
                            if (onClickListener != null) {
                                onClickListener.onClick(this);
                            }
                        }
                        pressed = false;
                    }
                break;
        }
        // Returning true for every action keeps move and up events coming to this view.
        return true;
    }

    /**
     * 用于计算点击角度，角度为此点与 X 轴形成的角度
     */
    public final float calculateAngle(float x, float y) {
        double rad;
        // Coordinates relative to the knob centre with y growing downward, so angles grow
        // clockwise on screen, e.g. (10,10) gives 45 and (-10,-10) gives 225.
        float realX = x - (sideX / 2f), realY = y - (sideY / 2f);
        if (realX != 0) {
            float tan = Math.abs(realY / realX);
            if (realX > 0) {  // x>0 有两种可能 y>=0 和 y<0 是角度所在的象限不同
                if (realY >= 0)  // y >=0，在第一象限
                    rad = Math.atan(tan);
                else // y < 0，在第四象限
                    rad = Math.PI * 2 - Math.atan(tan);
            } else {          // x<0 有两种可能 y>=0 和 y<0
                if (realY >= 0)  // y >=0 在第二象限
                    rad = Math.PI - Math.atan(tan);
                else // y < 0，在第三象限
                    rad = Math.PI + Math.atan(tan);
            }
        } else {   // x=0 角度为 90 或 -90 度 视具体 y 的方向而定
            // Points straight below give 90; straight above, or the centre itself, give -90, which
            // lies outside the 0 to 360 range of the other branches.
            if (realY > 0)
                rad = Math.PI / 2;
            else
                rad = -Math.PI / 2;
        }
        // Converts radians to degrees.
        return (float) (rad * 180 / Math.PI);
    }

    /**
     * Setting a bitmap does not redraw; it shows at the next invalidate.
     */
    public void setButtonImage(Bitmap bitmap) {
        this.buttonImage = bitmap;
    }
    public void setButtonImageShadow(Bitmap bitmap) {
        this.buttonImageShadow = bitmap;
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // Stores the listener in this class only, without passing it to View, so it fires only
        // from the tap path in onTouchEvent.
        this.onClickListener = l;
    }
}
