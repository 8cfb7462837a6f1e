// Stand-in for the MarkdownView library, which no registry here serves: a WebView that renders
// Markdown to HTML with commonmark and styles it with the rules of the sheets added to it.
package br.tiagohm.markdownview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import br.tiagohm.markdownview.css.styles.Github
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

class MarkdownView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    private val styleSheets = ArrayList<Github>()

    fun addStyleSheet(css: Github) {
        styleSheets.add(css)
    }

    fun loadMarkdown(text: String?) {
        val body = HtmlRenderer.builder().build().render(Parser.builder().build().parse(text ?: ""))
        val style = styleSheets.joinToString("") { it.toCss() }
        val html = "<html><head><meta charset=\"utf-8\"><style>$style</style></head><body>$body</body></html>"
        loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
    }
}
