/*
 * Handles a tap on the floating icon: it cancels the pending delayed runnable, restores the full
 * icon image and opens the menu on the side with more room. An x past half the screen width, e.g.
 * 700 > 540 on a 1080-wide screen, opens the left menu; otherwise the right one opens.
 */
package com.zenlelix.floatingView;

import android.util.Log;
import android.view.View;

final class FloatingClickListener implements View.OnClickListener {
    private FloatingButton owner;

    FloatingClickListener(FloatingButton frameBuilder) {
        this.owner = frameBuilder;
    }

    @Override
    public final void onClick(View v) {
        owner.handler.removeCallbacks(owner.runnable);
        owner.floatIcon.setImageResource(owner.iconId);
        owner.floatIcon.getLocationOnScreen(owner.location);
        Log.d("test", "location-x:" + owner.location[0] + "--Y:"
                + owner.location[1]);
        owner.windowX = owner.params.x;
        if (owner.windowX > owner.screenWidth / 2) {
            owner.showLeftMenu();
        } else {
            owner.showRightMenu();
        }

    }

}
