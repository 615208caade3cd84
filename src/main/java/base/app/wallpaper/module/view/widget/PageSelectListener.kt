/*
 * Callback for a page position and whether it is the final item.
 */
package base.app.wallpaper.module.view.widget

interface PageSelectListener {
    fun onPageSelected(position: Int, isBottom: Boolean)
}
