/*
 * A touch listener that dismisses its PopupWindow on ACTION_OUTSIDE and consumes that event; every
 * other event returns false, so the view handles it as usual.
 */
package base.app.wallpaper.module.view.widget

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow

class PopupTouchInterceptor(private val popup: PopupWindow) : View.OnTouchListener {

    //点击外部时关闭窗口
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            popup.dismiss()
            return true
        }
        return false
    }
}
