/*
 * A popup window that shows the wallpaper image info layout. A background drawable, outside
 * touchability and focus let taps outside close it. Touches are passed through
 * PopupTouchInterceptor.
 */
package com.mc.cpyr.module_wallpaper.view.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow

import base.app.wallpaper.module.view.widget.PopupTouchInterceptor

import com.mc.cpyr.module_wallpaper.R

class WallpaperInfoPopupWindow(val context: Context): PopupWindow(context) {

    init {
        // Inflated with no parent, so the layout root's own layout params are not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.wallpaper_popup_window_img_info, null)
        contentView = view
        //设置背景
        setBackgroundDrawable(ColorDrawable())
        //点击外部关闭窗口
        isOutsideTouchable = true
        // Focusable so the popup receives key events such as back.
        isFocusable = true
        setTouchInterceptor(PopupTouchInterceptor(this))

    }
}
