/*
 * Runnable that hides the floating button's menu, picks its icon by screen half, moves its window
 * to the nearer edge and saves that edge and the vertical position to the button's preferences.
 */
package com.zenlelix.floatingView;

import android.content.SharedPreferences;

final class FloatingWindowUpdater implements Runnable {
   private FloatingButton floatingWindow;

   FloatingWindowUpdater(FloatingButton floatingWindow) {
      this.floatingWindow = floatingWindow;
   }

   @Override
   public final void run() {
      this.floatingWindow.hideMenu();
      SharedPreferences.Editor editor = this.floatingWindow.prefs.edit();
      // At exactly half width neither strict comparison holds, so the left icon id is shown while
      // the saved edge is 0.
      if(this.floatingWindow.posX < this.floatingWindow.screenWidth / 2) {
         this.floatingWindow.floatIcon.setImageResource(this.floatingWindow.rightIconId);
      } else {
         this.floatingWindow.floatIcon.setImageResource(this.floatingWindow.leftIconId);
      }

      // snap to the nearer screen edge and remember that edge
      if(this.floatingWindow.posX > this.floatingWindow.screenWidth / 2) {
         editor.putFloat("x", this.floatingWindow.screenWidth);
         this.floatingWindow.params.x = (int) this.floatingWindow.posX;
      } else {
         editor.putFloat("x", 0.0F);
         this.floatingWindow.params.x = (int)(this.floatingWindow.posX - this.floatingWindow.touchOffsetX);
      }

      // With no shared window manager the layout is not updated, but the position is still saved.
      if(FloatingButton.windowManager != null) {
         FloatingButton.windowManager.updateViewLayout(this.floatingWindow.floatIcon, this.floatingWindow.params);
      }

      editor.putFloat("y", this.floatingWindow.posY);
      // commit writes synchronously on whichever thread runs this.
      editor.commit();
   }
}
