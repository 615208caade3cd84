package com.mc.cpyr.module_wallpaper.view.widget

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.app.wallpaper.module.view.widget.ChildAttachListener
import base.app.wallpaper.module.view.widget.PageSelectListener

import support.recycler.snap.PageSnapper

class ViewPagerLayoutManager(context: Context) : LinearLayoutManager(context) {

    var pageChangeListener : PageSelectListener? = null
    private var mSnapHelper: PageSnapper? = PageSnapper()
    private var mRecyclerView: RecyclerView? = null
    private val mChildAttachListener: RecyclerView.OnChildAttachStateChangeListener = ChildAttachListener(this)

    override fun o00ooo(recyclerView: RecyclerView) {
        mSnapHelper!!.attachToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
        mRecyclerView!!.addOnChildAttachStateChangeListener(mChildAttachListener)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
    }

    //最近一次滚动的偏移量
    private var currentPosition: Int = 0

    override fun oOo00Oo0(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        currentPosition = dx
        return if (ooOo0 == 0) 0 else super.o0Oo0Ooo(dx, recycler, state)
    }

    override fun oOoOoo0(state: Int) {
        when (state) {
            //滚动停止时，找到snapView，通知当前选中的页
            RecyclerView.SCROLL_STATE_IDLE -> {
                val view = mSnapHelper!!.findSnapView(this)
                if (view != null) {
                    val position = o000Oo00(view)
                    if (pageChangeListener != null && ooOOoOo() == 1) {
                        pageChangeListener?.onPageSelected(position, position == OOOOOO0() - 1)
                    }
                }
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                val view2 = mSnapHelper!!.findSnapView(this)
                if (view2 != null) {
                    o000Oo00(view2)
                }
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
                val view3 = mSnapHelper!!.findSnapView(this)
                if (view3 != null) {
                    o000Oo00(view3)
                }
            }
        }
    }

    override fun oooOOoOO(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        currentPosition = dy
        return super.oooOOoOO(dy, recycler, state)
    }
}
