/*
 * Splash screen that animates the logo, fills the database on first launch, then after 1000 ms
 * opens MainActivity and finishes itself. insertDatatsSqlite seeds rows only when helper.allData
 * returns an empty cursor. The rows come from a JSON asset whose top-level object is chosen by the
 * language string resource. Seeding runs synchronously in onCreate, before the delayed switch is
 * posted.
 */
package com.selvevio.cpp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import java.io.InputStream

import org.json.JSONObject

class Screen : AppCompatActivity() {

    internal var helper  = DataBaseHelper(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screen)
        val logo = findViewById<ImageView>(R.id.imageView)
        setAnimation(logo)
        insertDatatsSqlite()
        Handler().postDelayed({
            val mainIntent = Intent(this, MainActivity::class.java)
            startActivity(mainIntent)
            // Finishing the splash keeps the back button from returning to it.
            finish()
        }, 1000)
    }
    fun setAnimation(viewToAnimate: View) {
        val animation = AnimationUtils.loadAnimation(this, R.anim.scalepost)
        viewToAnimate.startAnimation(animation)
    }

    fun loadToast(content: String) {
        Toast.makeText(this, content, Toast.LENGTH_LONG).show()
    }
    fun insertDatatsSqlite() {
        val data = helper.allData
        // An empty table means first run. If any row exists, seeding is skipped, so changes to the
        // JSON never reach an existing database.
        if(data.count == 0) {
            //json data : start
            val jsonLearnContent = AssetJSONFile("json/ListLearnProgrammingData.json", this)
            val jsonLanguage = JSONObject(jsonLearnContent).optJSONObject(getString(R.string.language))
            // Sections are keyed "1", "2", and so on up to the key count; three keys are read as
            // "1", "2", "3". A gap in the numbering makes getJSONObject throw. Every row is
            // inserted with level 0.
            for (indexE in 1..jsonLanguage.length()) {
                val jsonObjectLan = jsonLanguage.getJSONObject(indexE.toString())
                val title = jsonObjectLan.getString("title")
                val subtitle = jsonObjectLan.getString("subtitle")
                val filename = jsonObjectLan.getString("filename")
                val numberLearn = jsonObjectLan.getInt("numberLearns")
                helper.insertData(title, subtitle, filename, numberLearn, 0)
            }
        }
        // The cursor is closed whether or not seeding ran.
        data.close()
    }
    companion object {
        fun AssetJSONFile(filename: String, context: Context): String {
            val rd: InputStream = context.assets.open(filename)
            val size: Int = rd.available()
            val buffer = ByteArray(size)
            rd.read(buffer)
            rd.close()
            return String(buffer)
        }
    }
}
