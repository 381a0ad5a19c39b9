package text

/** Cache keys of the form prefix + name + id, e.g. ("en", ":rank_tab2:", 1) gives "en:rank_tab2:1". */
object KeyFormatter {
    fun format(id: Int, prefix: String, name: String): String = "$prefix$name$id"
}
