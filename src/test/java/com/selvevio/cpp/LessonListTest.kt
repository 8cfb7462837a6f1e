/*
 * Checks the lesson list under Robolectric: the seeded data a row shows, the intent a tap starts,
 * the adapter count after the fragment's view is rebuilt, and how one reused view holder resets
 * its bars.
 */
package com.selvevio.cpp

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LessonListTest {
    @Test
    fun rowsShowTheSeededLessonsAndATapOpensTheLesson() {
        val main = startMain()
        val second = row(main, 1)
        assertEquals("2", second.findViewById<TextView>(R.id.numberLearns).text)
        assertEquals("المتغيرات", second.findViewById<TextView>(R.id.title).text)
        assertEquals("أنواع البيانات وتعريف المتغيرات", second.findViewById<TextView>(R.id.desc).text)
        // No reading has happened yet, so the level is 0.
        assertEquals("0 / 3", second.findViewById<TextView>(R.id.maxNumberLearn).text)

        second.findViewById<View>(R.id.cardViewItem).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LearnContent::class.java.name, intent.component!!.className)
        // Both extras are strings, the id included.
        assertEquals("variables", intent.getStringExtra("nameFile"))
        assertEquals("2", intent.getStringExtra("id"))
    }

    @Test
    fun aListShownAgainHoldsEachLessonOnce() {
        val main = startMain()
        val list = main.supportFragmentManager.fragments.single()
        // Detach and attach rebuild the fragment's view. The count stays 4, so the lessons are not
        // appended a second time.
        main.supportFragmentManager.beginTransaction().detach(list).commitNow()
        main.supportFragmentManager.beginTransaction().attach(list).commitNow()
        assertEquals(4, main.findViewById<RecyclerView>(R.id.my_recycler_view).adapter!!.itemCount)
    }

    @Test
    fun aRecycledRowShowsTheBarOfItsOwnLevel() {
        // The expected results show the fifth argument is the total and the sixth the level; the
        // bars swap when they are equal.
        val models = arrayListOf(
            ModelLearnLanguge("1", "a", "", "a", "3", "3"),
            ModelLearnLanguge("2", "b", "", "b", "3", "1"),
            ModelLearnLanguge("3", "c", "", "c", "5", "4"))
        val adapter = RecyclerAdapterLearnLanguage(models, RuntimeEnvironment.getApplication())
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        // A single holder is bound to 0, 1, 2, 0. Each bind must therefore set both visibilities,
        // or row 1 would keep row 0's full bar.
        val shown = listOf(0, 1, 2, 0).map { position ->
            adapter.onBindViewHolder(holder, position)
            listOf(holder.progressBar.visibility, holder.progressBar2.visibility, holder.progressBar.progress)
        }
        assertEquals(listOf(
            listOf(View.GONE, View.VISIBLE, 3),
            listOf(View.VISIBLE, View.GONE, 1),
            listOf(View.VISIBLE, View.GONE, 4),
            listOf(View.GONE, View.VISIBLE, 3)), shown)
    }
}
