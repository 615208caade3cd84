package com.mc.cpyr.module_scratchers.view.widget

import android.app.Activity
import android.view.MotionEvent

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScratchViewTest {

    @Test
    fun touchesAreConsumed() {
        val view = ScratchView(Robolectric.buildActivity(Activity::class.java).setup().get())
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0)))
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60f, 60f, 0)))
    }
}
