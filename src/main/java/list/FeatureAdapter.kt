package list

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages of the paywall feature carousel, one feature (icon above its text) per page.
 */
class FeatureAdapter(private val items: List<FeatureItem>) : PagerAdapter() {

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        val context = container.context
        val density = context.resources.displayMetrics.density
        val page = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ImageView(context).apply { setImageResource(item.iconRes) },
                LinearLayout.LayoutParams((96 * density).toInt(), (96 * density).toInt()))
            addView(TextView(context).apply {
                text = item.text.resolve(context)
                gravity = Gravity.CENTER
                textSize = 18f
                setTextColor(0xFF212121.toInt())
                setPadding(0, (16 * density).toInt(), 0, 0)
            })
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
