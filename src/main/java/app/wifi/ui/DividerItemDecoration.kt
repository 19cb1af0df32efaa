/*
 * Draws the theme's list divider after each visible RecyclerView child and reserves space for it
 * below or to the right of each item. The constructor reads the drawable and checks the
 * orientation once. getItemOffsets sizes each gap from the drawable's intrinsic height or width,
 * and onDraw paints into that gap, inset at both ends by dividerSize converted from dp to pixels.
 */
package app.wifi.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(
    private val context: Context,
    orientation: Int,
    private val dividerSize: Int
) 
  : RecyclerView.ItemDecoration() {

  private val divider: Drawable?
  private val orientation: Int

  init {
    // ATTRS holds only android.R.attr.listDivider, so index 0 is that attribute, and the
    // TypedArray is recycled as soon as it has been read.
    val a = context.obtainStyledAttributes(ATTRS)
    divider = a.getDrawable(0)
    a.recycle()
    if (orientation != LinearLayout.VERTICAL && orientation != LinearLayout.HORIZONTAL) {
      throw IllegalArgumentException("invalid orientation")
    }
    this.orientation = orientation
  }

  override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    if (orientation == LinearLayout.VERTICAL) {
      drawVertical(canvas, parent)
    } else {
      drawHorizontal(canvas, parent)
    }
  }

  private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
    val left = parent.paddingLeft
    val right = parent.width - parent.paddingRight

    val childCount = parent.childCount
    for (i in 0 until childCount) {
      val child = parent.getChildAt(i)
      val params = child.layoutParams as RecyclerView.LayoutParams

      // The divider starts just below the child's bottom margin, inside the gap that
      // getItemOffsets reserved. With dividerSize 16 on a density 2.0 screen, it is inset 32 px
      // from each padded edge.
      val top = child.bottom + params.bottomMargin
      val bottom = top + divider!!.intrinsicHeight

      divider.setBounds(dpToPx(dividerSize) + left, top, right - dpToPx(dividerSize), bottom)
      divider.draw(canvas)
    }
  }

  private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
    val top = parent.paddingTop
    val bottom = parent.height - parent.paddingBottom

    val childCount = parent.childCount
    for (i in 0 until childCount) {
      val child = parent.getChildAt(i)
      val params = child.layoutParams as RecyclerView.LayoutParams

      val left = child.right + params.rightMargin
      val right = left + divider!!.intrinsicWidth

      divider.setBounds(left, dpToPx(dividerSize) + top, right, bottom - dpToPx(dividerSize))
      divider.draw(canvas)
    }
  }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    if (orientation == LinearLayout.VERTICAL) {
      outRect.set(0, 0, 0, divider!!.intrinsicHeight)
    } else {
      outRect.set(0, 0, divider!!.intrinsicWidth, 0)
    }
  }

  /** @return the size in pixels, rounded **/
  fun dpToPx(dp: Int): Int {
    // applyDimension scales by the display density, so 8 dp at density 2.75 gives 22.0, which
    // rounds to 22.
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics))
  }

  companion object {
    private val ATTRS = intArrayOf(android.R.attr.listDivider)
  }

}
