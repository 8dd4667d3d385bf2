package com.talberel.yunruilite.testing

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertTrue

/**
 * Reads texts as a user does; run with real text measurement (GraphicsMode NATIVE), as a phone measures text.
 */
object Reading {

    /**
     * Each text (by id, in [screen]) is inside its window and on lines of real width: no line but the last (of the text or of a
     * paragraph) holds fewer than four characters (a text of four or fewer stays on one line).
     */
    @JvmStatic
    fun reads(screen: View, vararg ids: Int) = ids.forEach { id ->
        val view = screen.findViewById<TextView>(id)
        val text = view.text.toString()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val window = view.rootView
        assertTrue("'$text' is ${view.width}x${view.height} at ${at[0]},${at[1]} of a ${window.width}x${window.height} window",
            view.width > 0 && view.height > 0 && at[0] >= 0 && at[1] >= 0 &&
                at[0] + view.width <= window.width && at[1] + view.height <= window.height)
        val layout = view.layout
        assertTrue("'$text' is broken on ${layout.lineCount} lines of ${view.width} px",
            (0 until layout.lineCount - 1).all { layout.getLineEnd(it) - layout.getLineStart(it) >= minOf(4, text.length) || text[layout.getLineEnd(it) - 1] == '\n' })
    }

    /**
     * [reads] each text, and they read in the order given, as a popup's title, text and buttons: each under the one before,
     * the last two (its buttons) side by side on one row.
     */
    @JvmStatic
    fun readsInOrder(screen: View, vararg ids: Int) {
        reads(screen, *ids)
        val views = ids.map { screen.findViewById<TextView>(it) }
        val boxes = views.map { v -> IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        (1 until views.size - 1).forEach { assertTrue("'${views[it].text}' is not under '${views[it - 1].text}'", boxes[it].top >= boxes[it - 1].bottom) }
        val (a, b) = boxes.takeLast(2)
        assertTrue("'${views[views.size - 2].text}' and '${views.last().text}' are not side by side", a.top == b.top && a.right <= b.left)
    }
}
