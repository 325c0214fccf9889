/*
 * Turns touch events on one view into changes of its translation, scale and rotation. Each event's
 * pointer positions are first mapped out of the view's local frame. They are then compared with a
 * baseline saved when a gesture phase begins: a drag start on the first down and on a finger lift,
 * and spread, angle, scale and rotation when a second finger lands. Move events apply the
 * difference from that baseline, not from the previous event.
 */
package com.jalbemex.august.independenceday.photoeditor.CollageView;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on: one finger drags it, two fingers scale it by their spread and
 * rotate it by their turn. Finger positions are taken in the parent's coordinates, which the
 * view's own transform doesn't change.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private float startX, startY, startTranslationX, startTranslationY;
    private float startSpread, startAngle, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Pointer i's x and y sit at indices 2*i and 2*i+1; spread and angle read only pointers 0
        // and 1.
        float[] points = new float[event.getPointerCount() * 2];
        for (int i = 0; i < event.getPointerCount(); i++) {
            points[2 * i] = event.getX(i);
            points[2 * i + 1] = event.getY(i);
        }
        // Without this mapping the coordinates would move with the view itself, so each change
        // would shift the next reading.
        view.getMatrix().mapPoints(points);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(view, points, 0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    startSpread = spread(points);
                    startAngle = angle(points);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on dragging from where it is.
                startDrag(view, points, event.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    if (startSpread > 0) {
                        // Example: fingers 40 apart at the start and 80 apart now, with a start
                        // scale of 1, give 1 * 80 / 40 = 2; a zero start spread skips scaling
                        // rather than dividing by zero.
                        float scale = startScale * spread(points) / startSpread;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    view.setRotation(startRotation + angle(points) - startAngle);
                } else {
                    view.setTranslationX(startTranslationX + points[0] - startX);
                    view.setTranslationY(startTranslationY + points[1] - startY);
                }
                break;
        }
        return true;
    }

    private void startDrag(View view, float[] points, int pointer) {
        startX = points[2 * pointer];
        startY = points[2 * pointer + 1];
        startTranslationX = view.getTranslationX();
        startTranslationY = view.getTranslationY();
    }

    private static float spread(float[] points) {
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    private static float angle(float[] points) {
        return (float) Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0]));
    }
}
