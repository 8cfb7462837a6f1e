/*
 * Shows the lesson list from the database in a vertical RecyclerView and forwards progress changes
 * to that list's adapter. On view creation the fragment registers itself with the hosting
 * MainActivity, so that activity can later call editProgress3. That call passes the id and level
 * on to the adapter. getListDataLearn rebuilds the list each time: it creates a new adapter and
 * helper, copies six string columns per row into models, then attaches the adapter and layout
 * manager.
 */
package com.selvevio.cpp

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.tiagohm.markdownview.css.styles.Github
import java.io.IOException

class FregmentListLearn : Fragment() , MainActivity.editProgress2 {
    /**
     * Reaches the adapter through a lateinit field assigned in getListDataLearn, so a call made
     * before onCreateView has run throws.
     */
    override fun editProgress3(id: Int, level: String) {
        adapter.editProgressRecylerView(id, level)
    }
    lateinit var my_recycler_view: RecyclerView
    lateinit var adapter: RecyclerAdapterLearnLanguage
    lateinit var btnNext: Button
    lateinit var myDataBaseHelper: DataBaseHelper
    /**
     * The adapter is given this same list instance, so clearing and refilling it changes what the
     * adapter displays.
     */
    var models:ArrayList<ModelLearnLanguge> = ArrayList()
    lateinit var LinearLayoutAddView: LinearLayout
    var css: Github = Github()
    val ADMOB_AD_UNIT_ID:String = "ca-app-pub-3940256099942544/1044960115"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fregment_learn_list, container, false)
        my_recycler_view = view.findViewById(R.id.my_recycler_view)
        // The cast assumes the host is MainActivity; under any other host it throws
        // ClassCastException.
        val mContext: MainActivity = activity as MainActivity
        mContext.setInitInterfaceListener2(this)
        getListDataLearn()
        return view
    }

    fun getListDataLearn() {
        adapter = RecyclerAdapterLearnLanguage(models, activity as Context)
        myDataBaseHelper = DataBaseHelper(activity as Context)
        val res: Cursor = myDataBaseHelper.allData
        // models is a field that outlives the view, so without clearing, a recreated view would
        // append every row a second time.
        models.clear()
        while (res.moveToNext()) {
            // Columns 0 to 5 are read as strings in cursor order and passed positionally to the
            // ModelLearnLanguge constructor.
            models.add(ModelLearnLanguge(
                res.getString(0), res.getString(1),
                res.getString(2), res.getString(3),
                res.getString(4),res.getString(5)))
        }
        // The cursor is closed once all rows have been copied, since the models list holds
        // everything the adapter needs.
        res.close()
        adapter.notifyDataSetChanged()
        my_recycler_view.setAdapter(adapter)
        my_recycler_view.setHasFixedSize(true)
        my_recycler_view.setLayoutManager(
            LinearLayoutManager(
                activity as Context,
                RecyclerView.VERTICAL,
                false
            )
        )
    }
    fun loadToast(content: String){
        Toast.makeText(activity, content, Toast.LENGTH_LONG).show()
    }

    companion object {
        @Throws(IOException::class)
        fun AssetJSONFile(filename: String, context: Context): String {
            val manager = context.assets
            val file = manager.open(filename)
            val buffer = ByteArray(file.available())
            file.read(buffer)
            file.close()
            return String(buffer)
        }
    }
}
