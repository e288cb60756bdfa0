/*
 * Consumes touches within twice the offset of the view's right edge. Example: width 1080 and
 * offset 20 give 1040, so x = 1050 is consumed and x = 1000 is not.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class EdgeTouchListener implements View.OnTouchListener {
  public final int rightEdgeOffset;

  public EdgeTouchListener(int rightEdgeOffset) {
    this.rightEdgeOffset = rightEdgeOffset;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    int rightEdgeOffset = this.rightEdgeOffset;
    return event.getX() > ((float) (v.getWidth() - rightEdgeOffset * 2));
  }
}
