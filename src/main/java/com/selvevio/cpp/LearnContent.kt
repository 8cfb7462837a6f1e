/*
 * Shows one lesson as a pager of markdown pages and records how far the reader has got. onCreate
 * reads nameFile and id from the intent extras and loads the markdown asset for the language
 * string resource. It splits the text into pages, tags each as first, middle or last, and feeds
 * the pairs to a pager adapter with paging disabled. Next and Back move the current page by one.
 * Next also stores a higher level in DataBaseHelper and passes it to the MainActivity instance.
 * The progress bar and counter show the position counted from one.
 */
package com.selvevio.cpp

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import java.io.IOException

class LearnContent : AppCompatActivity() {
    lateinit var myDataBaseHelper: DataBaseHelper
    private var myPagerAdapter: MyPagerAdapter? = null
    /**
     * Page count, set once in onCreate; Next compares the target index against it to decide
     * between moving on and finishing.
     */
    var numLearns:Int = 0
    var nameFile:String = ""
    var id:String = ""
    var language: String  = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_learn_content)
        language = getString(R.string.language)
        // Both keys are force-unwrapped, so starting this activity without the nameFile or id
        // extra throws.
        nameFile = intent.extras!!.getString("nameFile")!!
        id = intent.extras!!.getString("id")!!
        myDataBaseHelper = DataBaseHelper(this)

        // each lesson page is separated by "#CUT#" in the markdown asset
        var markdownText:String = LearnContent.AssetJSONFile("markdownLearn/${language}/$nameFile.md",this)
        // Text with no marker yields a single page; for example "A#CUT#B#CUT#C" yields three
        // pages.
        val markdownSplit = markdownText.split("#CUT#")
        numLearns = markdownSplit.size
        findViewById<LinearLayout>(R.id.close).setOnClickListener {
            finish()
        }
        // page type: 0 = first, 2 = last, 1 = in between
        val dataItems = ArrayList<Pair<String, Int>>()
        for (i in 0 until numLearns){
            // The first test wins, so a one-page lesson is tagged 0 and never 2; three pages are
            // tagged 0, 1, 2.
            if (i ==0){dataItems.add(Pair(markdownSplit[i],0))}
            else if (i == numLearns-1){dataItems.add(Pair(markdownSplit[i],2))}
            else{dataItems.add(Pair(markdownSplit[i],1))}
        }

        findViewById<NonSwipable>(R.id.viewPager).setAdapter(
            MyPagerAdapter(supportFragmentManager, dataItems))
        // With paging turned off here, the code shown changes pages only through setCurrentItem in
        // Next and Back.
        findViewById<NonSwipable>(R.id.viewPager).setPagingEnabled(false)
        findViewById<NonSwipable>(R.id.viewPager).addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {

                }
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {

                }
                override fun onPageSelected(position: Int) {
                    // position is zero-based, so the first page shows 1 and the last page shows
                    // numLearns.
                    findViewById<ProgressBar>(R.id.progressBar).setProgress(position+1)
                    findViewById<TextView>(R.id.numberLearn).setText((position+1).toString())
                }
            }
        )
        findViewById<TextView>(R.id.numberLearn).setText("1")
        findViewById<ProgressBar>(R.id.progressBar).setProgress(1)
        findViewById<ProgressBar>(R.id.progressBar).setMax(numLearns)
        findViewById<TextView>(R.id.maxNumberLearn).setText(numLearns.toString())
    }
    fun loadToast(content: String){
        Toast.makeText(this, content, Toast.LENGTH_LONG).show()
    }
    /**
     * page is the target index. The stored level is updated only when column 5 differs from column
     * 4 and the target exceeds column 5, so the level never goes down. For example, with column 4
     * = 10 and column 5 = 3, moving from index 3 to 4 stores 4, while going back later stores
     * nothing. From the last page the target equals numLearns, which may be stored before the
     * activity finishes.
     */
    fun Next() {
        val page = getItem(+1)

        val res: Cursor = myDataBaseHelper.checkLevelItemIsFull(id)
        while (res.moveToNext()) {
            if (res.getInt(5) != res.getInt(4) && page > res.getInt(5)) {
                myDataBaseHelper.updateDataLevel(id, page)
                // id.toInt() throws NumberFormatException if the id extra is not numeric.
                MainActivity.getActivityInstance().editProgress_FromLearnContent(id.toInt(), page.toString())
            }
        }
        res.close()
        if (page< numLearns)findViewById<NonSwipable>(R.id.viewPager).setCurrentItem(page)
        else finish()
    }
    fun Back() {
        val page = getItem(-1)
        findViewById<NonSwipable>(R.id.viewPager).setCurrentItem(page)
    }
    private fun getItem(i: Int): Int {
        // Returns the pager's current index shifted by i; this is separate from the adapter's
        // getItem.
        return findViewById<NonSwipable>(R.id.viewPager)!!.getCurrentItem() + i
    }

    class MyPagerAdapter(fragmentManager: FragmentManager, private val items: List<Pair<String, Int>>) :
        FragmentPagerAdapter(fragmentManager ,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return items.size
        }
        override fun getItem(position: Int): Fragment {
            // Each page fragment receives its markdown slice and the 0/1/2 position tag assigned
            // in onCreate.
            return FragmentMarkdown.newInstance(items[position].first ,items[position].second)

        }
    }
    companion object {
        @Throws(IOException::class)
        fun AssetJSONFile(filename: String, context: Context): String {
            val manager = context.assets
            val file = manager.open(filename)
            // The buffer is sized from available(), filled by one read() call, and decoded with
            // the platform default charset.
            val buffer = ByteArray(file.available())
           file.read(buffer)
            file.close()

            return String(buffer)
        }
    }
}
