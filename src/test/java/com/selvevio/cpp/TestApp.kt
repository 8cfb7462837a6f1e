package com.selvevio.cpp

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the app as a new user does: Screen seeds the lessons and opens MainActivity after 1 s. */
fun startMain(): MainActivity {
    val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
}

/** The lesson list's row at this position, after the pending layout. */
fun row(main: MainActivity, position: Int): View {
    shadowOf(Looper.getMainLooper()).idle()
    val list = main.findViewById<RecyclerView>(R.id.my_recycler_view)
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** Taps a lesson row and starts the LearnContent it asks for. */
fun openLesson(main: MainActivity, position: Int): LearnContent {
    row(main, position).findViewById<View>(R.id.cardViewItem).performClick()
    val intent: Intent = shadowOf(main).nextStartedActivity
    return Robolectric.buildActivity(LearnContent::class.java, intent).setup().get()
}

/** The view of the page LearnContent shows now (the only resumed page). */
fun page(lesson: LearnContent): View {
    shadowOf(Looper.getMainLooper()).idle()
    return lesson.supportFragmentManager.fragments.single { it.isResumed }.requireView()
}

fun click(view: View, id: Int) {
    view.findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
