/*
 * Forwards RecyclerView attach events to the pager's PageSelectListener, and reports a page only
 * when the attached child is the manager's only child.
 */
package base.app.wallpaper.module.view.widget

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.mc.cpyr.module_wallpaper.view.widget.ViewPagerLayoutManager

class ChildAttachListener(private val layoutManager: ViewPagerLayoutManager) : RecyclerView.OnChildAttachStateChangeListener {

    //布局后只有一页时，通知首页选中
    override fun onChildViewAttachedToWindow(view: View) {
        if (layoutManager.childCount == 1) {
            val position = layoutManager.getPosition(view)
            // With itemCount 3, position 2 gives isBottom true; a null listener means nothing is
            // sent.
            layoutManager.pageChangeListener?.onPageSelected(position, position == layoutManager.itemCount - 1)
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
    }
}
