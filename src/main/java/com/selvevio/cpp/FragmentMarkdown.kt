/*
 * Shows one lesson page as rendered Markdown, with buttons that move the hosting activity forward
 * or back. newInstance packs the Markdown text and a position code into the arguments;
 * onCreateView reads them back, inflates the layout, styles and loads the Markdown, and wires the
 * buttons to LearnContent's Next and Back. The position code picks the controls: 0 hides Back, 2
 * switches to the end panel, and any other value shows Back with the normal panel. The host
 * activity must be a LearnContent for the button casts to work.
 */
package com.selvevio.cpp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView

import androidx.fragment.app.Fragment

import br.tiagohm.markdownview.MarkdownView

/**
 * Create it through newInstance so the content and position arrive in the arguments.
 */
class FragmentMarkdown : Fragment() {
    lateinit var btnNext: LinearLayout
    lateinit var btnBack: LinearLayout
    lateinit var noEnd: RelativeLayout
    lateinit var yesEnd: RelativeLayout
    lateinit var scrollView: ScrollView
    lateinit var nextLL: LinearLayout

    /**
     * Stays null when no arguments were set, which sends onCreateView to the final else branch.
     */
    private var statePositions: Int? = null
    private var content: String? = null

    lateinit var LinearLayoutAd: LinearLayout
    lateinit var myLayoutInflater: LayoutInflater
    lateinit var LinearLayoutAddView: LinearLayout
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If the bundle lacks the position key, getInt gives 0, so the page is treated as position
        // 0.
        arguments?.let {
            content = it.getString(ARG_PARAM1)
            statePositions = it.getInt(ARG_PARAM2)
        }

        val v: View = inflater.inflate(R.layout.learn_slider_markdown, container, false)
        btnNext = v.findViewById(R.id.btnNext)
        btnBack = v.findViewById(R.id.btnBack)
        yesEnd = v.findViewById(R.id.yesEnd)
        noEnd = v.findViewById(R.id.noEnd)
        // These two are built from the host activity rather than the inflated view.
        LinearLayoutAd = LinearLayout(activity)
        myLayoutInflater = LayoutInflater.from(activity)
        LinearLayoutAddView = v.findViewById(R.id.LinearLayoutAddView)
        scrollView = v.findViewById(R.id.scrollView)
        nextLL = v.findViewById(R.id.nextLL)

        // load markdown
        val markdownView: MarkdownView = v.findViewById(R.id.markdown_view)
        markdownView.addStyleSheet(Utils.styleMarkdown())
        // content is null when the arguments did not carry the Markdown text.
        markdownView.loadMarkdown(content);

        // The cast throws ClassCastException if the host activity is not a LearnContent.
        btnNext.setOnClickListener {
            (activity as LearnContent).Next()
        }
        btnBack.setOnClickListener {
            (activity as LearnContent).Back()
        }

        if (statePositions == 0) {
            btnBack.visibility = View.GONE
            // Panels are swapped only when noEnd starts hidden; if it is already visible, yesEnd
            // keeps its layout state.
            if (noEnd.visibility == View.GONE) {
                yesEnd.visibility = View.GONE
                noEnd.visibility = View.VISIBLE
            }
        } else if (statePositions == 2) {
            yesEnd.visibility = View.VISIBLE
            noEnd.visibility = View.GONE
            btnBack.visibility = View.VISIBLE

        } else {
            btnBack.visibility = View.VISIBLE
            if (noEnd.visibility == View.GONE) {
                yesEnd.visibility = View.GONE
                noEnd.visibility = View.VISIBLE
            }
        }

        return v
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        @JvmStatic
        fun newInstance(content: String, statePositions: Int) =
            FragmentMarkdown().apply {
                // Values travel in the arguments bundle, which the fragment manager keeps when it
                // recreates the fragment.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, content)
                    putInt(ARG_PARAM2, statePositions)

                }
            }
    }
}
