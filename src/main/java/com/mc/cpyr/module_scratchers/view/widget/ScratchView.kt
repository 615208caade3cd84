/*
 * Shows a scratch card: a background bitmap is drawn first and an opaque mask is drawn over it,
 * with the finger's path erased from the mask. The background comes from the ScratchView_outter_bg
 * styled attribute when the view is built. onMeasure sizes, fills and resets the mask and paint,
 * and onTouchEvent grows a single Path. onDraw erases that path from the mask and draws the mask
 * on top. onMeasure must run before the first onDraw, since onDraw dereferences the mask with !!.
 */
package com.mc.cpyr.module_scratchers.view.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View

import base.lib.log.core.tree.api.LogFactory

import com.mc.cpyr.module_scratchers.R

class ScratchView(context: Context): View(context, null, 0) {

    private var backgroundBitmap: Bitmap? = null
    /**
     * Sized to the measured view and recreated on every measure pass, so earlier scratches are
     * lost when the view is measured again.
     */
    private var maskBitmap: Bitmap? = null //动态生成的Bitmap
    private var maskCanvas: Canvas? = null //动态生成的canvas
    private val paint = Paint()
    /**
     * Never reset, so it holds every stroke since creation and the full path is erased again on
     * each draw.
     */
    private val path = Path()//手指绘制路径
    /**
     * Last touch point seen, compared with the next move event to skip tiny steps.
     */
    private var lastX:Int = 0
    private var lastY:Int = 0



    init {
        // No AttributeSet is passed, so values can only come from the theme or defaults.
        val typedArray = context.obtainStyledAttributes(null, R.styleable.ScratchView)
        val outterBgDrawable: Drawable? = typedArray.getDrawable(R.styleable.ScratchView_outter_bg)
        outterBgDrawable?.apply {
            //获取drawable的尺寸，通过width，height创建bitmap，然后画到canvas里。
            val width = intrinsicWidth
            val height = intrinsicHeight
            // A BitmapDrawable's own bitmap is used, possibly rescaled; other drawables are
            // rendered into a new ARGB_8888 bitmap of their intrinsic size.
            backgroundBitmap = if(outterBgDrawable is BitmapDrawable){
                if (width == outterBgDrawable.intrinsicWidth && height == outterBgDrawable.intrinsicHeight){
                    outterBgDrawable.bitmap
                }else{
                    Bitmap.createScaledBitmap(outterBgDrawable.bitmap,width,height,true)
                }
            }else{
                // The drawable's bounds are saved so they can be restored after being set to the
                // bitmap size for drawing.
                val bounds = outterBgDrawable.bounds
                val left = bounds.left
                val top = bounds.top
                val right = bounds.right
                val bottom = bounds.bottom
                Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888).apply {
                    outterBgDrawable.setBounds(0,0,width,height)
                    outterBgDrawable.draw(Canvas(this))
                    outterBgDrawable.setBounds(left,top,right,bottom)
                }
            }
        }
        typedArray.recycle()
    }

    private val log: LogFactory.Logger
        get() = LogFactory.getLogger(ScratchView::class.java.simpleName)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        backgroundBitmap?.let { canvas.drawBitmap(it,0f,0f,null) }
        // DST_OUT clears mask pixels wherever the stroke is drawn, making those areas transparent
        // so the background shows through.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        maskCanvas?.drawPath(path,paint)
        // Drawn after the background so the unscratched mask covers it.
        canvas.drawBitmap(maskBitmap!!,0f,0f,null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        maskBitmap = Bitmap.createBitmap(measuredWidth,measuredHeight, Bitmap.Config.ARGB_8888)
        maskCanvas = Canvas(maskBitmap!!)
        paint.apply {
            isAntiAlias = true
            //防抖动
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            // An 80 px round-capped stroke, so each scratch clears a band 80 px wide.
            strokeWidth = 80f
        }
        //贴图的背景色
        maskCanvas!!.drawColor(Color.parseColor(oOO0OO00.oOOoOO0o.oo00OooO.oo0O00o(byteArrayOf(), 178)))
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val x = event.x.toInt()
        val y = event.y.toInt()
        when(action){
            MotionEvent.ACTION_DOWN -> {
                lastX = x
                lastY = y
                //将起点移到（x.y）的位置
                path.moveTo(x.toFloat(), y.toFloat())
            }
            // lastX/lastY update even when a point is skipped, so the threshold compares
            // consecutive events; a move from (100,100) to (102,103) adds no segment.
            MotionEvent.ACTION_MOVE -> {
                // 计算滑动距离，移动过小的点不绘制
                val dx = Math.abs(x - lastX)
                val dy = Math.abs(y - lastY)
                if (dx > 3 || dy > 3) {
                    path.lineTo(x.toFloat(), y.toFloat())
                }
                lastX = x
                lastY = y
            }
        }
        invalidate()
        // Returning true for ACTION_DOWN is what makes the view receive the following move events.
        return true
    }

}
