/*
 * Builds the same Github Markdown stylesheet as PrivacyPolicy.styleMarkdown but returns a new
 * instance on each call instead of storing it in a field. Body and paragraph text run
 * right-to-left and justified, pre blocks and blockquote paragraphs are set left-to-right, and the
 * .scrollup rule is removed before returning.
 */
package com.selvevio.cpp

import br.tiagohm.markdownview.css.styles.Github

class Utils{
    companion object {
        fun styleMarkdown(): Github {
            val css = Github()
            css.addRule("code", "color:orange", "background-color: #f5f5f5", "border-radius: 15px")
            css.addRule("pre", "background-color:#eee", "text-align:left", "border: 1px solid #ccc", "direction:ltr")
            css.addRule("pre code", "text-align: left")
            css.addRule("body", "color:#222", "font-size: 17px", "padding: 0  !important", "margin: 0 !important", "direction:rtl", "text-align: right")
            css.addRule("h3", "color:#64b5f6", "font-weight: 700")
            css.addRule("p", "color:#222", "direction:rtl", "text-justify: inter-word", "text-align: justify")
            css.addRule("blockquote", "padding:10px", "font-weight: 500", "background-color:#1e2739", "border: 1px solid #eee", "border-radius: 5px")
            css.addRule("blockquote p", "margin:0", "color:#fff", "font-size: 12px", "direction:ltr", "text-align: left")
            css.addRule("strong", "padding-bottom: 2px", "border-bottom: 0px solid orange", "color:#f44336", "font-weight: bold")
            css.removeRule(".scrollup")
            return css
        }
    }
}
