/*
 * Drags the floating icon. Touch-down cancels the pending runnable and records the finger
 * position, move makes the icon follow, and release snaps it to the nearer side edge and saves the
 * spot. A release where the pointer never moved returns false, so the tap reaches the click
 * listener.
 */
package com.zenlelix.floatingView;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class FloatingTouchListener implements View.OnTouchListener {
    private FloatingButton owner;

    FloatingTouchListener(FloatingButton frameBuilder) {
        this.owner = frameBuilder;
    }

    @Override
    public final boolean onTouch(View arg0, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            owner.handler.removeCallbacks(owner.runnable);
            owner.floatIcon.setImageResource(owner.iconId);
            owner.touchOffsetX = event.getX();
            owner.touchOffsetY = event.getY();
            owner.downRawX = event.getRawX();
            // Y values drop the status bar height so that posY, downRawY and the saved y share one
            // reference.
            owner.downRawY = event.getRawY() - owner.getStatusBarHeight();
            owner.posX = event.getRawX();
            owner.posY = event.getRawY() - owner.getStatusBarHeight();
            Log.e("test", owner.posX + "down" + owner.posY);
            break;

        case MotionEvent.ACTION_MOVE:
            owner.posX = event.getRawX();
            owner.posY = event.getRawY() - owner.getStatusBarHeight();
            // Exact float comparison: any movement away from the down point hides an open menu.
            if (owner.posX != owner.downRawX || owner.posY != owner.downRawY) {
                owner.hideMenu();
            }
            owner.params.x = (int) (owner.posX - owner.touchOffsetX);
            owner.params.y = (int) (owner.posY - owner.touchOffsetY);
            owner.windowManager.updateViewLayout(owner.floatIcon, owner.params);

            break;
        case MotionEvent.ACTION_UP:
            owner.handler.postDelayed(owner.runnable, 3000);
            if (owner.posX == owner.downRawX && owner.posY == owner.downRawY) {
                return false;
            }
            // Snap: on a 1080-wide screen a release at x=700 sets posX to 1080 and one at x=300
            // sets it to 0; the icon is then drawn at posX minus touchOffsetX.
            if (owner.posX > owner.screenWidth / 2) {
                owner.posX = owner.screenWidth;
            } else {
                owner.posX = 0;
            }
            float limit = owner.floatIcon.getHeight()
                    + owner.getStatusBarHeight();
            // A release within the icon height plus the status bar of the top pulls posY down to
            // one icon height.
            if (event.getRawY() < limit) {
                owner.posY = owner.floatIcon.getHeight();
            }
            owner.params.x = (int) (owner.posX - owner.touchOffsetX);
            owner.params.y = (int) (owner.posY - owner.touchOffsetY);
            owner.windowManager.updateViewLayout(owner.floatIcon, owner.params);
            // init reads these keys back on the next start; x is stored as a whole number.
            // Returning true consumes the event, so no click fires after a drag.
            SharedPreferences.Editor editor = owner.prefs.edit();
            editor.putFloat("x", (int) owner.posX);
            editor.putFloat("y", owner.posY);
            editor.commit();

            return true;
        }
        return false;
    }

}
