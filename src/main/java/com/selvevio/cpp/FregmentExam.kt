/*
 * Inflates the exam screen and makes its one card show a long toast with a fixed message when
 * tapped. The companion object offers a helper that reads a whole asset file into a String.
 */
package com.selvevio.cpp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import br.tiagohm.markdownview.css.styles.Github
import java.io.IOException

class FregmentExam : Fragment() {
    lateinit var btnNext: Button
    lateinit var ex1: CardView
    var css: Github = Github()
    val ADMOB_AD_UNIT_ID:String = "ca-app-pub-3940256099942544/1044960115"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fregment_exam, container, false)
        // The card must be assigned before clikItems() runs, because the listener is attached
        // through this lateinit field and reading it earlier throws.
        ex1 = view.findViewById<CardView>(R.id.ex1)
        clikItems()
        return view
    }


    fun loadToast(content: String){
        Toast.makeText(activity, content, Toast.LENGTH_LONG).show()
    }

    fun clikItems(){
        ex1.setOnClickListener {
            loadToast("ستكون ميزة الاختبارات متوفرة في التحديثات القادمة")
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
