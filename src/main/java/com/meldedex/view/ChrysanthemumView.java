/*
 * Draws a loading spinner of 12 gray rounded strokes around the center: onDraw fades each stroke
 * by its distance behind the index head, and startAnimation drives head through 0 to 11 once a
 * second with a repeating ValueAnimator that redraws on each update.
 */
package com.meldedex.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 菊花加载控件：12片花瓣绕中心排列，亮的一片依次转动
 */
public class ChrysanthemumView extends View {

    private static final int COUNT = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private int head;

    public ChrysanthemumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // r is half the smaller side, so strokes run from r/2 to 7r/8 out from the center and stay
        // inside the view; e.g. 48 px wide gives r 24, strokes from 12 to 21.
        float r = Math.min(cx, cy);
        paint.setStrokeWidth(r / 6);
        canvas.save();
        for (int i = 0; i < COUNT; i++) {
            // 离当前头部越远的花瓣越淡
            int age = (head - i + COUNT) % COUNT;
            // The head, age 0, is fully opaque at 255; age 11 gives 255 - 2200/12 = 255 - 183 =
            // 72, the faintest stroke.
            paint.setAlpha(255 - age * 200 / COUNT);
            canvas.drawLine(cx, cy - r / 2, cx, cy - r + r / 8, paint);
            canvas.rotate(360f / COUNT, cx, cy);
        }
        canvas.restore();
    }

    /**
     * 开始旋转
     */
    public void startAnimation() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofInt(0, COUNT);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt(0, 12) can reach 12 at the end of a cycle; the modulo maps it back to 0.
                head = (int) animation.getAnimatedValue() % COUNT;
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * 停止旋转
     */
    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * 页面关闭时释放动画
     */
    public void detachView() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }
}
