/*
 * Builds a screen of cards that open store listings, share a link or open a page. onCreateView
 * inflates the layout and binds every card view into the lateinit fields. Only then does it call
 * moreApps, which attaches a click listener to each card; that order matters because moreApps
 * reads every field. Most listeners fire an ACTION_VIEW intent for a fixed store URL, one sends a
 * plain-text share through a chooser, and one asks getFacebookPageURL for a link that depends on
 * whether the Facebook app is installed and on its version code. A companion helper reads a whole
 * asset file into a string.
 */
package com.selvevio.cpp

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import br.tiagohm.markdownview.css.styles.Github

/**
 * Fragment whose behaviour is wiring click handlers; it holds no state beyond the bound views and
 * the constant strings.
 */
class FregmentSelvevio : Fragment() {

    companion object {
        /**
         * Reads an asset by opening it through the context's AssetManager, sizing a buffer from
         * available(), reading once and closing the stream; being in the companion, it needs only
         * a Context, not a fragment instance.
         */
        fun AssetJSONFile (filename:String, context: Context):String {
            val manager = context.assets
            val file = manager.open(filename)
            val buffer = ByteArray(file.available())
            file.read(buffer)
            file.close()

            // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
            return String(buffer)
        }
    }

    /// var for moreapp page /////
    lateinit var c0:CardView
    /**
     * The c, e and support cards are lateinit, so touching any of them before onCreateView assigns
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var c1:CardView
    lateinit var c2:CardView
    lateinit var c3:CardView
    lateinit var c4:CardView
    lateinit var c5:CardView
    lateinit var c6:CardView
    lateinit var c7:CardView
    lateinit var c8:CardView
    lateinit var c9:CardView


    /// var for extra app card view ///
    lateinit var e1:CardView
    lateinit var e2:CardView
    lateinit var e3:CardView
    lateinit var e4:CardView

/// var for support card view ////
    lateinit var support1:CardView
    lateinit var support2: CardView
    lateinit var support3:CardView
    lateinit var support4:CardView



    var css = Github()
    lateinit var LinearLayoutAddView: LinearLayout
    lateinit var btnNext: Button


    // ADMOB ADS UNIT IDS
    val ADMOB_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"

    // FACEBOOK PAGE URL AND PAGE_ID
    var FACEBOOK_URL = "https://www.facebook.com/exampleapps"
    /**
     * Read by getFacebookPageURL, which also returns FACEBOOK_URL itself when the Facebook app is
     * absent.
     */
    var FACEBOOK_PAGE_ID = "exampleapps"






    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
    // Inflated with attachToRoot false because the fragment manager attaches the returned view
    // itself.
    var v : View = inflater.inflate(R.layout.fregment_selvevio, container, false)

        c0 = v.findViewById(R.id.c0)
        c1 = v.findViewById(R.id.c1)
        c2 = v.findViewById(R.id.c2)
        c3 = v.findViewById(R.id.c3)
        c4 = v.findViewById(R.id.c4)
        c5 = v.findViewById(R.id.c5)
        c6 = v.findViewById(R.id.c6)
        c7 = v.findViewById(R.id.c7)
        c8 = v.findViewById(R.id.c8)
        c9 = v.findViewById(R.id.c9)

        e1 = v.findViewById(R.id.e1)
        e2 = v.findViewById(R.id.e2)
        e3 = v.findViewById(R.id.e3)
        e4 = v.findViewById(R.id.e4)

        support1 = v.findViewById(R.id.support1)
        support2 = v.findViewById(R.id.support2)
        support3 = v.findViewById(R.id.support3)
        support4 = v.findViewById(R.id.support4)




        // Must stay after all the findViewById calls above, because moreApps dereferences every
        // card field.
        moreApps()
        return v
    }

    // Load Toast

    fun loadToast (content:String){
        // Uses the host activity as the toast's context, shown with the long duration.
        Toast.makeText(activity,content,Toast.LENGTH_LONG).show()
    }


    /**
     * Each card gets one listener here; calling this again just replaces the listeners rather than
     * stacking them.
     */
    fun moreApps(){
        c0.setOnClickListener{

            // Every store card follows this pattern: an ACTION_VIEW intent on an https URL,
            // handled by whatever app claims that link; startActivity throws
            // ActivityNotFoundException if none does.
            var intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.sampledev.BagoLearn"))
            startActivity(intent)
        }
        c1.setOnClickListener{

            var intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.sampledev.LearnKotlin"))
            startActivity(intent)
        }
        c2.setOnClickListener{

            var intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.exampleapps.cpp"))
            startActivity(intent)
        }
        c3.setOnClickListener{

            var intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.exampleapps.csharp"))
            startActivity(intent)
        }
        c4.setOnClickListener{

            var intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.exampleapps.java"))
            startActivity(intent)
        }
        c5.setOnClickListener{

            var intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.exampleapps.python"))
            startActivity(intent)
        }
        c6.setOnClickListener{

            var intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.exampleapps.php"))
            startActivity(intent)
        }
        c7.setOnClickListener{

            var intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.exampleapps.html"))
            startActivity(intent)
        }
        c8.setOnClickListener{

            var intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.exampleapps.css"))
            startActivity(intent)
        }
        c9.setOnClickListener{

            var intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.exampleapps.javascript"))
            startActivity(intent)
        }
        ///// for support page
        support1.setOnClickListener{

            var intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.exampleapps.cpp"))
            startActivity(intent)
        }
        support2.setOnClickListener{

            // ACTION_SEND with type text/plain carries the subject and the store link as extras
            // for the receiving app.
            val intent = Intent(Intent.ACTION_SEND)
            intent.setType("text/plain")
            val sub = "مع إكسامبل يمكنك تعلم لغة البرمجة سي بلس بلس بكل سهولة"
            val website = "https://play.google.com/store/apps/details?id=com.exampleapps.cpp"
            intent.putExtra(Intent.EXTRA_SUBJECT,sub)

            intent.putExtra(Intent.EXTRA_TEXT,website)
            // Wrapping in createChooser shows the app picker on every click, titled "Share via",
            // instead of reusing a remembered default.
            startActivity(Intent.createChooser(intent,"Share via"))
        }
        support3.setOnClickListener{
            val intent = Intent(Intent.ACTION_VIEW).apply {
            // activity!! throws NullPointerException if the fragment is detached when the click
            // arrives.
            data = Uri.parse(getFacebookPageURL(activity!!));
        }


        startActivity(intent)
        }
        // no action for this card
        support4.setOnClickListener{ }
        /// for extra apps
        e1.setOnClickListener{

            var intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.paprbit.dcoder"))
            startActivity(intent)
        }
        e2.setOnClickListener{

            var intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.creativeide.niyko.creativeide"))
            startActivity(intent)
        }
        e3.setOnClickListener{

            var intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=app.compiler"))
            startActivity(intent)
        }
        e4.setOnClickListener{

            var intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.sololearn"))
            startActivity(intent)
        }



    }


    fun getFacebookPageURL(context: Context): String {
        val packageManager: PackageManager = context.getPackageManager()
        return try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // sends control to the catch below.
            val versionCode: Int = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
            if (versionCode >= 3002850) { //newer versions of fb app
                "fb://facewebmodal/f?href=$FACEBOOK_URL"
            } else { //older versions of fb app
                "fb://page/$FACEBOOK_PAGE_ID"
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Only NameNotFoundException is caught; with this web URL, the caller's ACTION_VIEW
            // intent opens the page in a browser or any app that handles the link.
            FACEBOOK_URL //normal web url
        }
    }


}
