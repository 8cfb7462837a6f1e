/*
 * Checks MainActivity's tabs and the cards of the exam and more fragments under Robolectric. It
 * checks the fragment each tab shows, the toast on the exam card, and the intent each card starts.
 * The profile card's link depends on the version code of the installed package. Finally, the
 * privacy policy is started from the intent its button sends, and its HTML is checked.
 */
package com.selvevio.cpp

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private fun tab(main: MainActivity, id: Int): Fragment {
        main.findViewById<View>(id).performClick()
        // The replace transaction commits only when the looper idles; without this, the old
        // fragment would be found.
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentById(R.id.container)!!
    }

    private fun tap(main: MainActivity, card: Int): Intent? {
        main.findViewById<View>(card).performClick()
        // nextStartedActivity consumes the intent. A click that starts nothing therefore returns
        // null instead of an earlier intent.
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun tabsShowTheirFragmentsAndThePrivacyEntryOpensThePolicy() {
        val main = startMain()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is FregmentListLearn)
        assertTrue(tab(main, R.id.tabExam) is FregmentExam)
        assertTrue(tab(main, R.id.tabMore) is FregmentSelvevio)
        assertTrue(tab(main, R.id.tabLearn) is FregmentListLearn)
        assertEquals(PrivacyPolicy::class.java.name, tap(main, R.id.privacy)!!.component!!.className)
    }

    @Test
    fun theExamCardSaysExamsComeLater() {
        val main = startMain()
        tab(main, R.id.tabExam)
        main.findViewById<View>(R.id.ex1).performClick()
        // The exam card shows a toast and starts no activity.
        assertEquals("ستكون ميزة الاختبارات متوفرة في التحديثات القادمة", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun storeCardsOpenTheirLinks() {
        val main = startMain()
        tab(main, R.id.tabMore)
        val store = "https://play.google.com/store/apps/details?id="
        // Each card's URI is the store prefix plus the package. support1 points to the same
        // package as c2.
        val cards = mapOf(
            R.id.c0 to "com.sampledev.BagoLearn", R.id.c1 to "com.sampledev.LearnKotlin",
            R.id.c2 to "com.exampleapps.cpp", R.id.c3 to "com.exampleapps.csharp",
            R.id.c4 to "com.exampleapps.java", R.id.c5 to "com.exampleapps.python",
            R.id.c6 to "com.exampleapps.php", R.id.c7 to "com.exampleapps.html",
            R.id.c8 to "com.exampleapps.css", R.id.c9 to "com.exampleapps.javascript",
            R.id.e1 to "com.paprbit.dcoder", R.id.e2 to "com.creativeide.niyko.creativeide",
            R.id.e3 to "app.compiler", R.id.e4 to "com.sololearn", R.id.support1 to "com.exampleapps.cpp")
        for ((card, app) in cards) {
            val intent = tap(main, card)!!
            assertEquals(listOf(Intent.ACTION_VIEW, store + app), listOf(intent.action, intent.dataString))
        }
        // support4 starts nothing.
        assertNull(tap(main, R.id.support4))
    }

    @Test
    fun theShareCardOffersAChooserOfTheLink() {
        val main = startMain()
        tab(main, R.id.tabMore)
        // The chooser wraps a plain-text send intent whose text is the app's store link.
        val chooser = tap(main, R.id.support2)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_SEND, "text/plain"), listOf(send.action, send.type))
        assertEquals("مع إكسامبل يمكنك تعلم لغة البرمجة سي بلس بلس بكل سهولة", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("https://play.google.com/store/apps/details?id=com.exampleapps.cpp", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theFacebookCardPicksTheLinkTheInstalledAppReads() {
        val main = startMain()
        tab(main, R.id.tabMore)
        // With the package not installed, the plain web address is opened.
        assertEquals("https://www.facebook.com/exampleapps", tap(main, R.id.support3)!!.dataString)
        val facebook = PackageInfo()
        facebook.packageName = "com.facebook.katana"
        facebook.versionCode = 3002850
        shadowOf(main.packageManager).installPackage(facebook)
        // Version code 3002850 gives the facewebmodal form.
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/exampleapps", tap(main, R.id.support3)!!.dataString)
        facebook.versionCode = 3002849
        shadowOf(main.packageManager).installPackage(facebook)
        // Installing again replaces the package. Code 3002849 gives the page form, so the switch
        // lies between these two codes.
        assertEquals("fb://page/exampleapps", tap(main, R.id.support3)!!.dataString)
    }

    @Test
    fun thePrivacyPolicyShowsItsMarkdownWithItsOwnStyles() {
        // Building the policy from the privacy button's intent covers the same path a tap takes.
        val policy = Robolectric.buildActivity(PrivacyPolicy::class.java, tap(startMain(), R.id.privacy)).setup().get()
        val html = shadowOf(policy.findViewById<WebView>(R.id.markdown_view)).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("<h3>سياسة الخصوصية</h3>") && html.contains("<strong>بيانات شخصية</strong>"))
        // Github.toCss writes each rule as "selector { a; b }", joining declarations with "; ".
        assertTrue(html, html.contains("h3 { color:#64b5f6; font-weight: 700 }"))
    }
}
