// Stand-in for the MarkdownView library's Github style sheet: the CSS rules added to it, by selector.
package br.tiagohm.markdownview.css.styles

class Github {
    private val rules = LinkedHashMap<String, List<String>>()

    fun addRule(selector: String, vararg declarations: String) {
        rules[selector] = declarations.toList()
    }

    fun removeRule(selector: String) {
        rules.remove(selector)
    }

    fun toCss(): String {
        return rules.entries.joinToString("\n") { "${it.key} { ${it.value.joinToString("; ")} }" }
    }
}
