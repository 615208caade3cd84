/*
 * Drives the wallpaper pager, the staggered grid manager and the info popup under Robolectric in a
 * set-up Activity. show sets the content view and runs the paused main looper so that layout
 * happens. drag feeds a timed gesture and advances the looper between moves so that scrolling sees
 * time pass, then waits for settling.
 */
package com.mc.cpyr.module_wallpaper.view.widget

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import androidx.recyclerview.widget.RecyclerView

import base.app.wallpaper.module.view.widget.PageSelectListener

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WallpaperWidgetsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Runs all main-looper work posted within the next two seconds, such as layouts and scroll
     * animations.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun show(view: View) {
        activity.setContentView(view)
        idle()
    }

    /**
     * Serves count items, each a bare View sized size by size; MATCH_PARENT makes every item fill
     * the RecyclerView, one per page.
     */
    private fun adapter(count: Int, size: Int) = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(size, size) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getItemCount() = count
    }

    /** A slow drag, 20 moves 50 ms apart, then the pager settles. */
    private fun drag(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0))
        for (i in 1..20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Step i puts the pointer i/20 of the way along the path, so from y 800 to 200, step
            // 10 is at 500; sharing the down time keeps all events in one gesture.
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                fromX + (toX - fromX) * i / 20, fromY + (toY - fromY) * i / 20, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0))
        idle()
    }

    @Test
    fun pagerReportsFirstPageAndThePageADragSnapsTo() {
        val pages = mutableListOf<Pair<Int, Boolean>>()
        val recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = ViewPagerLayoutManager(activity).apply {
            pageChangeListener = object : PageSelectListener {
                override fun onPageSelected(position: Int, isBottom: Boolean) {
                    pages += position to isBottom
                }
            }
        }
        recyclerView.adapter = adapter(3, MATCH_PARENT)
        show(recyclerView)
        // Layout leaves one full-size child, so page 0 is reported once, with isBottom false
        // because there are 3 items.
        assertEquals(listOf(0 to false), pages)

        val height = recyclerView.height.toFloat()
        // An upward drag of 60% of the height; the assertions expect each such drag to settle on
        // the next page with one child attached.
        drag(recyclerView, 10f, height * 0.8f, 10f, height * 0.2f)
        assertEquals(1, recyclerView.childCount)
        drag(recyclerView, 10f, height * 0.8f, 10f, height * 0.2f)
        // Page 2 is the last of 3 items, so only it arrives with isBottom true.
        assertEquals(listOf(0 to false, 1 to false, 2 to true), pages)
    }

    @Test
    fun staggeredManagerFromLayoutAttributesLaysOutSpansAndScrollsSideways() {
        // Naming the class in the layoutManager attribute makes RecyclerView's constructor create
        // it by reflection, with span count 3 and horizontal orientation passed through the
        // attributes.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(androidx.recyclerview.R.attr.layoutManager, ExpandStaggeredManager::class.java.name)
            .addAttribute(androidx.recyclerview.R.attr.spanCount, "3")
            .addAttribute(android.R.attr.orientation, "horizontal")
            .build()
        val recyclerView = RecyclerView(activity, attrs)
        val layoutManager = recyclerView.layoutManager as ExpandStaggeredManager
        assertEquals(3, layoutManager.spanCount)
        recyclerView.adapter = adapter(60, 100)
        show(recyclerView)
        val first = (0..2).map { recyclerView.getChildAt(it) }
        // Horizontal spans stack vertically, so items 0 to 2 share one left edge but have three
        // different tops.
        assertEquals(3, first.map { it.top }.distinct().size)
        assertEquals(1, first.map { it.left }.distinct().size)

        // A leftward drag over 70% of the width must leave a positive horizontal scroll offset.
        drag(recyclerView, recyclerView.width * 0.8f, 10f, recyclerView.width * 0.1f, 10f)
        assertTrue(recyclerView.computeHorizontalScrollOffset() > 0)
    }

    @Test
    fun popupShowsItsLayoutAndATouchOutsideClosesIt() {
        val anchor = View(activity)
        show(anchor)
        val popup = WallpaperInfoPopupWindow(activity)
        popup.showAsDropDown(anchor)
        idle()
        assertTrue(popup.contentView.isShown && popup.contentView.width > 0)

        val window = popup.contentView.rootView
        val time = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 5f, 5f, 0))
        assertTrue(popup.isShowing)
        // The tap at (5,5) kept the popup open; ACTION_OUTSIDE must close it.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_OUTSIDE, -5f, -5f, 0))
        assertFalse(popup.isShowing)
    }
}
