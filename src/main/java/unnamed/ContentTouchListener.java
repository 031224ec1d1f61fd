/*
 * Makes a floating tool button draggable: a vertical drag moves it and the view's menu together. A
 * press released without a drag acts as back, or finishes the activity at the last history entry.
 * The three cases share state on the view: webviewtool_y is the last raw Y, canscroll is set while
 * pressed, and change records a drag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3218557.view.ContentShowView;

public final class ContentTouchListener
  implements View.OnTouchListener
{
  private ContentShowView view;

  public ContentTouchListener(ContentShowView contentShowView)
  {
    this.view = contentShowView;
  }

  @Override
  public final boolean onTouch(View touchedView, MotionEvent event)
  {
    switch (event.getAction())
    {
    // A press stores the raw Y as the drag anchor and arms dragging.
    case MotionEvent.ACTION_DOWN:
      this.view.webviewtool_y = (int)event.getRawY();
      this.view.canscroll = true;
      this.view.change = false;
      break;
    case MotionEvent.ACTION_UP:
      // a tap without dragging acts as the back button
      if (!this.view.change)
      {
        if (this.view.historyback.size() > 1)
          this.view.back();
        else
          this.view.context.finish();
      }
      this.view.canscroll = false;
      break;
    case MotionEvent.ACTION_MOVE:
      // drag the button and the menu vertically, kept inside the screen
      int deltaY = (int)event.getRawY() - this.view.webviewtool_y;
      int left = touchedView.getLeft();
      int menuLeft = this.view.menu.getLeft();
      int top = touchedView.getTop() + deltaY;
      int right = touchedView.getRight();
      int menuRight = this.view.menu.getRight();
      int bottom = deltaY + touchedView.getBottom();
      // Both tests compare the same shift, deltaY. A shift of 5 px or less is ignored and the
      // anchor kept, so slow moves add up until they pass. Example: anchor 400, raw Y 410 and top
      // 100 give a new top of 110.
      if ((this.view.canscroll) && ((Math.abs(top - touchedView.getTop()) > 5) || (Math.abs(bottom - touchedView.getBottom()) > 5)))
      {
        if (top < 0)
        {
          // Clamp at the top edge: top -20 with height 60 becomes 0 to 60.
          bottom = touchedView.getHeight() + 0;
          top = 0;
        }
        // Clamp at the bottom: bottom is capped at screenHeight, and top is set one button height
        // above it.
        if (bottom > this.view.screenHeight)
        {
          bottom = this.view.screenHeight;
          top = bottom - touchedView.getHeight();
        }
        touchedView.layout(left, top, right, bottom);
        this.view.menu.layout(menuLeft, top, menuRight, bottom);
        // Moving the anchor makes the next delta relative to this step, and change stops the
        // release from counting as a tap.
        this.view.webviewtool_y = (int)event.getRawY();
        this.view.change = true;
      }
      break;
    default:
      break;
    }
    // Returning false leaves the event unconsumed, so the view's own touch handling still receives
    // it.
    return false;
  }
}
