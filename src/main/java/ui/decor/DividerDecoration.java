/*
 * Draws a child view onto a RecyclerView canvas at given bounds, optionally clipped to the
 * parent's padded area minus a margin along the layout orientation. drawDivider decides whether to
 * clip, computeDividerBounds builds the clip rectangle from DividerHelper and
 * ItemDirectionProvider, and one reused Rect carries the result between them.
 */
package ui.decor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.measure.DividerHelper;
import ui.orientation.ItemDirectionProvider;

public class DividerDecoration {

  private final ItemDirectionProvider orientationProvider;
  private final DividerHelper dividerHelper;
  /**
   * Reused on every draw to avoid allocating, so its contents are valid only during one
   * drawDivider call.
   */
  private final Rect tempRect = new Rect();

  public DividerDecoration(ItemDirectionProvider orientationProvider) {
    this(orientationProvider, new DividerHelper());
  }

  private DividerDecoration(
      ItemDirectionProvider orientationProvider,
      DividerHelper dividerHelper) {
    this.orientationProvider = orientationProvider;
    this.dividerHelper = dividerHelper;
  }

  private void computeDividerBounds(Rect bounds, RecyclerView parent, View child) {
    // computeMargins writes into bounds first, and the set calls below read bounds.right or
    // bounds.bottom before overwriting them, so this call must come first. Example: vertical,
    // width 1080, padding 16 on each side, and a right value of 24 give a right edge of 1080 - 16
    // - 24 = 1040.
    dividerHelper.computeMargins(bounds, child);

    int orientation = orientationProvider.getOrientation(parent);
    if (orientation == RecyclerView.VERTICAL) {
      bounds.set(
          parent.getPaddingLeft(),
          parent.getPaddingTop(),
          parent.getWidth() - parent.getPaddingRight() - bounds.right,
          parent.getHeight() - parent.getPaddingBottom());
    } else {
      bounds.set(
          parent.getPaddingLeft(),
          parent.getPaddingTop(),
          parent.getWidth() - parent.getPaddingRight(),
          parent.getHeight() - parent.getPaddingBottom() - bounds.bottom);
    }
  }

  public void drawDivider(RecyclerView parent, Canvas canvas, View child, Rect bounds) {
    // save and restore bracket the clip and the translate so that neither carries over to what the
    // canvas draws next.
    canvas.save();
    // parent must have a layout manager set, because getLayoutManager() returns null otherwise;
    // clipping happens only when its N() returns true.
    if (parent.getLayoutManager().N()) {
      computeDividerBounds(tempRect, parent, child);
      canvas.clipRect(tempRect);
    }
    canvas.translate(bounds.left, bounds.top);
    child.draw(canvas);
    canvas.restore();
  }
}
