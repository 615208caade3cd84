/*
 * A vertical list layout manager that pages like a ViewPager, using a PagerSnapHelper to settle on
 * one item per page. Attaching to a RecyclerView wires up the snap helper and a child attach
 * listener. When scrolling goes idle, the snapped view's adapter position is reported to
 * pageChangeListener.
 */
package com.mc.cpyr.module_wallpaper.view.widget

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.app.wallpaper.module.view.widget.ChildAttachListener
import base.app.wallpaper.module.view.widget.PageSelectListener

import androidx.recyclerview.widget.PagerSnapHelper

class ViewPagerLayoutManager(context: Context) : LinearLayoutManager(context) {

    /**
     * Receives the snapped position and whether it is the last item, only once scrolling becomes
     * idle.
     */
    var pageChangeListener : PageSelectListener? = null
    private var mSnapHelper: PagerSnapHelper? = PagerSnapHelper()
    private var mRecyclerView: RecyclerView? = null
    private val mChildAttachListener: RecyclerView.OnChildAttachStateChangeListener = ChildAttachListener(this)

    override fun onAttachedToWindow(recyclerView: RecyclerView) {
        // Attached here so snapping begins once the manager is in a window.
        mSnapHelper!!.attachToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
        mRecyclerView!!.addOnChildAttachStateChangeListener(mChildAttachListener)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
    }

    //最近一次滚动的偏移量
    private var currentPosition: Int = 0

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        currentPosition = dx
        // With no children laid out, the scroll is reported as consumed by 0 px.
        return if (childCount == 0) 0 else super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            //滚动停止时，找到snapView，通知当前选中的页
            RecyclerView.SCROLL_STATE_IDLE -> {
                val view = mSnapHelper!!.findSnapView(this)
                if (view != null) {
                    val position = getPosition(view)
                    // Reported only when exactly one child is attached; with itemCount 5 and
                    // snapped position 4, the listener gets (4, true).
                    if (pageChangeListener != null && childCount == 1) {
                        pageChangeListener?.onPageSelected(position, position == itemCount - 1)
                    }
                }
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                val view2 = mSnapHelper!!.findSnapView(this)
                if (view2 != null) {
                    getPosition(view2)
                }
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
                val view3 = mSnapHelper!!.findSnapView(this)
                if (view3 != null) {
                    getPosition(view3)
                }
            }
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        currentPosition = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }
}
