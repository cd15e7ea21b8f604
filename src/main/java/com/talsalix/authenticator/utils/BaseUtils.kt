/*
 * Converts dp to pixels and reads the display size from a context's resources, falling back to the
 * system resources when no context is given. Also copies text to the clipboard and hides the soft
 * keyboard for an input field.
 */
package com.talsalix.authenticator.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Screen sizes, clipboard and keyboard helpers shared by the screens and dialogs. */
object BaseUtils {

    /**
     * A null context uses Resources.getSystem(), so every size helper below still returns a value.
     */
    private fun metrics(context: Context?) = (context?.resources ?: Resources.getSystem()).displayMetrics

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density 2.75
     * is 27.5, plus 0.5 gives 28.0, so the result is 28 px.
     */
    fun dp2px(context: Context?, dp: Float): Int = (dp * metrics(context).density + 0.5f).toInt()

    fun getWindowWidth(context: Context?): Int = metrics(context).widthPixels

    fun getWindowHeight(context: Context?): Int = metrics(context).heightPixels

    /** Puts the text on the clipboard. */
    fun Copy(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label "code" only describes the clip; the text is its sole item.
        clipboard.setPrimaryClip(ClipData.newPlainText("code", text))
    }

    fun closeSoftKeyboard(context: Context?, editText: EditText) {
        // With a null context the cast yields null and the safe call skips hiding. Flags 0 hides
        // the keyboard with no conditions.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
