/*
 * Drives LearnContent under Robolectric through startMain, openLesson, page and click. The tests
 * check the page counter, the progress bar, the visibility of the back and end buttons, and the
 * rendered markdown. They also check how the level reached is saved and shown in the open lesson
 * list.
 */
package com.selvevio.cpp

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LearnContentTest {
    /**
     * Reads "current / total", for example "1 / 3" on the first page.
     */
    private fun counter(lesson: LearnContent) =
        "${lesson.findViewById<TextView>(R.id.numberLearn).text} / ${lesson.findViewById<TextView>(R.id.maxNumberLearn).text}"

    private fun shown(page: View, id: Int) = page.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * The list row's maxNumberLearn text holds "level / total", for example "2 / 3".
     */
    private fun level(main: MainActivity, position: Int) =
        row(main, position).findViewById<TextView>(R.id.maxNumberLearn).text.toString()

    /**
     * The cursor starts before its first row, so moveToNext must run before getInt. Column 5 holds
     * the level that the list shows.
     */
    private fun storedLevel(main: MainActivity, id: String): Int {
        val stored = DataBaseHelper(main).checkLevelItemIsFull(id)
        stored.moveToNext()
        return stored.getInt(5)
    }

    @Test
    fun pagesMoveWithNextAndBackAndShowTheirMarkdown() {
        val lesson = openLesson(startMain(), 0)
        assertEquals("1 / 3", counter(lesson))
        val bar = lesson.findViewById<ProgressBar>(R.id.progressBar)
        assertEquals(listOf(1, 3), listOf(bar.progress, bar.max))
        var page = page(lesson)
        val html = shadowOf(page.findViewById<WebView>(R.id.markdown_view)).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("<h3>ما هي سي بلس بلس؟</h3>") && html.contains("direction:rtl"))
        // The first page hides Back and shows noEnd. The last page shows yesEnd instead.
        assertEquals(listOf(false, true, false), listOf(shown(page, R.id.btnBack), shown(page, R.id.noEnd), shown(page, R.id.yesEnd)))

        click(page, R.id.btnNext)
        page = page(lesson)
        assertEquals("2 / 3", counter(lesson))
        assertEquals(listOf(true, true, false), listOf(shown(page, R.id.btnBack), shown(page, R.id.noEnd), shown(page, R.id.yesEnd)))

        click(page, R.id.btnNext)
        page = page(lesson)
        assertEquals(3, bar.progress)
        assertEquals(listOf(true, false, true), listOf(shown(page, R.id.btnBack), shown(page, R.id.noEnd), shown(page, R.id.yesEnd)))

        click(page, R.id.btnBack)
        assertEquals("2 / 3", counter(lesson))
        lesson.findViewById<View>(R.id.close).performClick()
        assertTrue(lesson.isFinishing)
    }

    @Test
    fun nextRecordsTheFurthestPageAndTheOpenListShowsIt() {
        val main = startMain()
        val lesson = openLesson(main, 0)
        click(page(lesson), R.id.btnNext)
        click(page(lesson), R.id.btnNext)
        // Two Next taps give level 2 while page 3 is showing, so the level counts pages left by
        // Next.
        assertEquals("2 / 3", level(main, 0))

        // Next on the last page finishes the activity and raises the level to 3.
        click(page(lesson), R.id.btnNext)
        assertTrue(lesson.isFinishing)
        val row = row(main, 0)
        assertEquals("3 / 3", level(main, 0))
        // A full level hides progressBar and shows progressBar2.
        assertEquals(listOf(View.GONE, View.VISIBLE),
            listOf(row.findViewById<View>(R.id.progressBar).visibility, row.findViewById<View>(R.id.progressBar2).visibility))
        assertEquals(3, storedLevel(main, "1"))
    }

    @Test
    fun readingAgainDoesNotLowerTheLevel() {
        val main = startMain()
        val first = openLesson(main, 1)
        click(page(first), R.id.btnNext)
        click(page(first), R.id.btnNext)
        // Going back and forward again stays at level 2.
        click(page(first), R.id.btnBack)
        click(page(first), R.id.btnNext)
        first.findViewById<View>(R.id.close).performClick()

        // One Next after reopening would give level 1, but the stored 2 is kept.
        val again = openLesson(main, 1)
        click(page(again), R.id.btnNext)
        assertEquals("2 / 3", level(main, 1))
        assertEquals(2, storedLevel(main, "2"))
    }

    @Test
    fun aOnePageLessonIsDoneWithOneNext() {
        val main = startMain()
        // Position 3 holds a one-page lesson.
        val lesson = openLesson(main, 3)
        assertEquals("1 / 1", counter(lesson))
        val page = page(lesson)
        assertFalse(shown(page, R.id.btnBack))
        click(page, R.id.btnNext)
        assertTrue(lesson.isFinishing)
        assertEquals("1 / 1", level(main, 3))
    }
}
