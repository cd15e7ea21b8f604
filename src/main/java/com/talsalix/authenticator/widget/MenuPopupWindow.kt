/*
 * Shows a focusable popup menu with two text items inflated from layout_menu_window. Each item's
 * click passes a fixed integer code to the callback stored by setCallback, so the caller tells the
 * items apart by that code: 100 for deleteTv and 101 for changeTv.
 */
package com.talsalix.authenticator.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.talsalix.authenticator.R

class MenuPopupWindow(private val context: Context?) : PopupWindow(context) {

    /**
     * Must be assigned through setCallback before either item is clicked, since reading a lateinit
     * property before assignment throws.
     */
    private lateinit var call:(v: Int) -> Unit


    fun setCallback(call:(v: Int) -> Unit){
        this.call= call
    }


    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
    }

    fun setShowView(width: Int, height: Int) {


        context?.let {
            val view =
                LayoutInflater.from(it).inflate(R.layout.layout_menu_window, null)

            view.findViewById<TextView>(R.id.deleteTv).setOnClickListener {
                call(100)
            }

            view.findViewById<TextView>(R.id.changeTv).setOnClickListener {
                call(101)
            }

            contentView = view
            this.width = width
            this.height = height
            isFocusable = true
        }
    }
}
