/*
 * Checks that Screen seeds one database row per lesson in the bundled JSON's cpp object, each with
 * level 0. It then checks that Screen starts MainActivity only after one second and finishes. A
 * second start must add no rows.
 */
package com.selvevio.cpp

import android.os.Looper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreenTest {
    @Test
    fun firstStartSeedsTheLessonsOnceAndOpensMainActivityAfterOneSecond() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        val lessons = JSONObject(Screen.AssetJSONFile("json/ListLearnProgrammingData.json", screen))
            .getJSONObject("cpp")
        val rows = DataBaseHelper(screen).allData
        assertEquals(lessons.length(), rows.count)
        while (rows.moveToNext()) {
            // Column 0 holds the lesson's key in the JSON object.
            val lesson = lessons.getJSONObject(rows.getString(0))
            assertEquals(lesson.getString("title"), rows.getString(1))
            assertEquals(lesson.getString("filename"), rows.getString(3))
            assertEquals(lesson.getInt("numberLearns"), rows.getInt(4))
            assertEquals(0, rows.getInt(5))
        }

        // Nothing starts before the one-second delay passes.
        assertNull(shadowOf(screen).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)

        Robolectric.buildActivity(Screen::class.java).setup()
        // The count is unchanged, so seeding happens only once.
        assertEquals(lessons.length(), DataBaseHelper(screen).allData.count)
    }
}
