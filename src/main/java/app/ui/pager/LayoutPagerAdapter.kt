/*
 * Shows one page per layout resource ID in a ViewPager. onResult replaces the whole ID array and
 * tells the pager to refresh. The pager then calls instantiateItem to inflate and attach each
 * page, and destroyItem to detach it.
 */
package app.ui.pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.ui.base.Callback

class LayoutPagerAdapter(
        private val context: Context
) : PagerAdapter(), Callback<Array<Int>> {

    private var layoutIds: Array<Int> = arrayOf()

    override fun onResult(data: Array<Int>) {
        this.layoutIds = data
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun getCount(): Int {
        return layoutIds.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutId = layoutIds[position]
        val itemView = LayoutInflater.from(context).inflate(layoutId, container, false)
        val layout = itemView as ViewGroup
        container.addView(layout)
        return layout
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        // The key that instantiateItem returns is the page view itself, so a reference check is
        // enough to match a view to its page.
        return view == item
    }

}
