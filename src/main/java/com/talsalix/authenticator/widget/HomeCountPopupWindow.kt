/*
 * Shows a focusable popup holding one text label inflated from layout_home_count_window;
 * setShowView builds its content and size, and setData then updates the label.
 */
package com.talsalix.authenticator.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.talsalix.authenticator.R

class HomeCountPopupWindow(private val context: Context?) : PopupWindow(context) {

    private var mTextView: TextView? =null


    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
    }

    fun setShowView(width: Int, height: Int) {


        context?.let {
            val view =
                LayoutInflater.from(it).inflate(R.layout.layout_home_count_window, null)
            mTextView = view.findViewById<TextView>(R.id.homeCountTv)

            contentView = view
            this.width = width
            this.height = height
            isFocusable = true
        }
    }

    /**
     * Does nothing until setShowView has run with a non-null context, because mTextView stays null
     * until then.
     */
    fun setData(text:String){
        mTextView?.text = text
    }
}
