/*
 * MainActivity swaps one fragment at a time into the container from three tab buttons and opens
 * the privacy policy from a fourth. It keeps the most recently created instance in a static field,
 * so other code can reach it through getActivityInstance. Lesson progress is relayed by
 * registering a listener with setInitInterfaceListener2; editProgress_FromLearnContent then
 * forwards id and level to it, and drops them if no listener is set.
 */
package com.selvevio.cpp

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Hosts the lessons, exams and more tabs. LearnContent reaches the open instance to hand lesson
 * progress on to the lesson list.
 */
class MainActivity : AppCompatActivity() {
    interface editProgress2 {
        fun editProgress3(id: Int, level: String)
    }

    /**
     * Holds one listener only; registering again replaces the previous one.
     */
    var listener2: editProgress2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Set before any tab is shown. It is never cleared, so it can point at a destroyed
        // activity.
        instance = this
        findViewById<Button>(R.id.tabLearn).setOnClickListener { showTab(FregmentListLearn()) }
        findViewById<Button>(R.id.tabExam).setOnClickListener { showTab(FregmentExam()) }
        findViewById<Button>(R.id.tabMore).setOnClickListener { showTab(FregmentSelvevio()) }
        findViewById<Button>(R.id.privacy).setOnClickListener {
            startActivity(Intent(this, PrivacyPolicy::class.java))
        }
        // Runs only on first creation, so a recreated activity keeps the fragment the fragment
        // manager restored.
        if (savedInstanceState == null) showTab(FregmentListLearn())
    }

    fun showTab(fragment: Fragment) {
        // replace drops the current fragment. commit is asynchronous, so the new fragment appears
        // only after the main looper runs.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    fun setInitInterfaceListener2(listener: editProgress2) {
        listener2 = listener
    }

    fun editProgress_FromLearnContent(id: Int, level: String) {
        listener2?.editProgress3(id, level)
    }

    companion object {
        private var instance: MainActivity? = null

        fun getActivityInstance(): MainActivity {
            // Throws NullPointerException if no MainActivity has run onCreate in this process.
            return instance!!
        }
    }
}
