/*
 * Shows a Markdown document bundled in the app's assets inside a MarkdownView, styled for
 * right-to-left reading. onCreate first rebuilds the css stylesheet through styleMarkdown, then
 * reads the asset text with AssetFile, attaches the stylesheet and only then loads the text.
 */
package com.selvevio.cpp

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import br.tiagohm.markdownview.MarkdownView
import br.tiagohm.markdownview.css.styles.Github

import java.io.InputStream

class PrivacyPolicy : AppCompatActivity() {

    var css = Github()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        styleMarkdown()

        // The path is relative to the assets folder; if the file is absent, assets.open throws an
        // IOException.
        val fileContent = AssetFile("other/pp.md", this)
        findViewById<MarkdownView>(R.id.markdown_view).addStyleSheet(css)
        findViewById<MarkdownView>(R.id.markdown_view).loadMarkdown(fileContent)
    }
    fun styleMarkdown(){
        // Starts from a fresh Github instance, replacing whatever css held. Body text then runs
        // right-to-left and justified, while pre blocks and blockquote paragraphs are forced
        // left-to-right.
        css = Github()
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
    }

    companion object {
        fun AssetFile(filename: String, context: Context): String {
            val rd: InputStream = context.assets.open(filename)
            // The buffer is sized from available(), filled by a single read and decoded as UTF-8.
            val size: Int = rd.available()
            val buffer = ByteArray(size)
            rd.read(buffer)
            rd.close()
            return String(buffer, Charsets.UTF_8)
        }
    }
}
