/*
 * Binds a list of course sections to card rows, each showing title, subtitle, section number, a
 * "level / numberLearns" counter and a progress bar. onBindViewHolder parses level and
 * numberLearns as integers to drive the bar, and switches to progressBar2 once a section is
 * finished. A card click opens LearnContent with the section's file name and number.
 * editProgressRecylerView swaps one model for a copy with a new level and asks the list to rebind,
 * so progress can change while the list is on screen. lastPosition is shared across binds and
 * limits the slide-up animation to newly reached rows.
 */
package com.selvevio.cpp

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

class RecyclerAdapterLearnLanguage(
    var modelsList: ArrayList<ModelLearnLanguge>,
    context: Context
) :
    RecyclerView.Adapter<RecyclerAdapterLearnLanguage.CostomViewHolder>(){
    var mContext = context
    var totolPosition = 0
    var nextItem = 0
    /**
     * Rows 0 to 6 never animate. After that, a row animates only if its position is higher than
     * any animated before, so scrolling back up shows no animation.
     */
    var lastPosition = 6
    class CostomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.title)
        var desc: TextView = itemView.findViewById(R.id.desc)
        var numberLearns: TextView = itemView.findViewById(R.id.numberLearns)
        var maxNumberLearn: TextView = itemView.findViewById(R.id.maxNumberLearn)
        var progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        var progressBar2: ProgressBar = itemView.findViewById(R.id.progressBar2)
        var cardViewItem: CardView = itemView.findViewById(R.id.cardViewItem)
    }

    override fun onBindViewHolder(holder: CostomViewHolder, position: Int) {
        val view = holder.itemView
        setAnimation(view, position)
        val model = modelsList[position]
        val title = model.title
        val desc = model.subtitle
        // For example, level "3" and numberLearns "10" display as "3 / 10".
        val numberLearns = "${model.level} / ${model.numberLearns}"
        holder.title.text = title
        holder.maxNumberLearn.text = numberLearns
        holder.desc.text = desc
        holder.numberLearns.text = model.number
        // Both strings must hold integers; toInt throws NumberFormatException otherwise.
        holder.progressBar.max = model.numberLearns.toInt()
        holder.progressBar.progress =  model.level.toInt()
        // Level 0 shows the plain bar. A level equal to numberLearns (for example 10 of 10) hides
        // it and shows progressBar2. Any other positive level shows the plain bar. Every branch
        // sets both views because a recycled holder may still carry the other state.
        if(model.level.toInt() > 0) {
            if(model.level.toInt() == model.numberLearns.toInt()) {
                holder.progressBar2.visibility = View.VISIBLE
                holder.progressBar.visibility = View.GONE
            }else{
                holder.progressBar.visibility = View.VISIBLE
                holder.progressBar2.visibility = View.GONE
            }
        }else{
            holder.progressBar.visibility = View.VISIBLE
            holder.progressBar2.visibility = View.GONE
        }
        // model is captured at bind time, so the click sends this row's filename and number as the
        // extras "nameFile" and "id".
        holder.cardViewItem.setOnClickListener() {
            val intent = Intent(mContext, LearnContent::class.java)
            intent.putExtra("nameFile",model.filename)
            intent.putExtra("id",model.number)
            mContext.startActivity(intent)
        }
    }

    fun loadToast(content: String) {
        Toast.makeText(mContext, content, Toast.LENGTH_LONG).show()
    }

    //for create view holder recycler view as object
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CostomViewHolder {
        val mInflater = LayoutInflater.from(parent.context)
        val mainGroup = mInflater.inflate(R.layout.row, null)
        return  CostomViewHolder(mainGroup)
    }

    //for counter size list
    override fun getItemCount(): Int {
        return modelsList.size
    }

    private fun setAnimation(viewToAnimate: View, position: Int) {
        if (position > lastPosition) {
            val animation = AnimationUtils.loadAnimation(mContext, R.anim.slider_up)
            viewToAnimate.startAnimation(animation)
            lastPosition = position
        }
    }

    fun changeSelectFromMainActivity(index: Int, level: Int) {
        val model = modelsList[index]
    }
    /**
     * number is the 1-based section number, so section 3 updates modelsList[2]; the rebind range
     * starts at that same index.
     */
    fun editProgressRecylerView(number: Int, level: String){
        val model = modelsList[number-1]
        // Every field is copied unchanged except level, which takes the new value.
        val update = ModelLearnLanguge(model.number,model.title,model.subtitle,model.filename,model.numberLearns,level)
        modelsList[number-1] = update
        notifyItemRangeChanged(number-1, modelsList.size)
    }
}
