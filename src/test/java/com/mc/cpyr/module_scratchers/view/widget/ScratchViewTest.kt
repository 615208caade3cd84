/*
 * Robolectric checks on a ScratchView built in a set-up Activity. dispatchTouchEvent must return
 * true for both a down and a move. Drawing must not throw after a measure whose failure is
 * ignored.
 */
package com.mc.cpyr.module_scratchers.view.widget

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View.MeasureSpec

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
        // The move goes from (10,10) to (60,60), 10 ms after the down at time 0, so it continues
        // the same gesture.
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60f, 60f, 0)))
    }

    @Test
    fun drawsWhenThemeHasNoCoverPicture() {
        val view = ScratchView(Robolectric.buildActivity(Activity::class.java).setup().get())
        val size = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY)
        // measuring makes the mask, then stops at the hidden mask colour (see README)
        runCatching { view.measure(size, size) }
        // Only the absence of an exception is checked; the canvas is a 100x100 ARGB bitmap
        // matching the measured size.
        view.draw(Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))
    }
}
