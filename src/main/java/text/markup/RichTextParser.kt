/*
 * Splits source into plain-text tokens and opening a/c tag tokens, then builds a
 * SpannableStringBuilder in which the text right after a tag takes that tag's styling. parse must
 * run before buildSpannable, which only reads tokens. An a tag makes its following text clickable
 * through TokenClickSpan, which passes the tag's value to listener; a c tag colors its following
 * text, using the tag's value as the color. For "Go <a:home>here</a> now", parse yields "Go ",
 * a:"home", "here" and " now", and the result reads "Go here now" with "here" clickable.
 */
package text.markup

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import kotlin.text.MatchResult
import kotlin.text.Regex

/**
 * A simplified rich text (a kind of html) parser that can handle anchor and color tags.
 */
class RichTextParser(
    val source: String,
) {
    /**
     * parse refills this list on each call, and the list always ends with a text token, which may
     * be empty.
     */
    val tokens = ArrayList<Token>()

    var listener: TokenClickListener? = null

    fun parse() {
        tokens.clear()
        var indexEnd = 0
        var matchResult: MatchResult? = linkPattern.find(source, 0)
        while (matchResult != null) {
            // Text between the previous tag and this one becomes a text token; adjacent tags add
            // none.
            if (matchResult.range.first > indexEnd) {
                val token =
                    Token(type = 0, prefix = "", value = source.substring(indexEnd, matchResult.range.first))
                tokens.add(token)
            }

            // The groups are the optional slash, the tag letter and the argument, so "<c:#FF0000>"
            // gives "", "c" and "#FF0000".
            val (_, prefix, tag, value) = matchResult.groupValues

            if (prefix.isEmpty()) {
                if (tag == "a") {
                    Token(type = 1, prefix = prefix, value = value.trim()).let {
                        tokens.add(it)
                    }
                } else if (tag == "c") {
                    val token = Token(type = 2, prefix = prefix, value = value.trim())
                    tokens.add(token)
                }
            } else if (prefix == "/") {
                // Ignores the end tag.
            }

            // range.last is inclusive, hence the +1.
            indexEnd = matchResult.range.last + 1
            matchResult = matchResult.next()
        }
        tokens.add(Token(type = 0, prefix = "", value = source.substring(indexEnd)))
    }

    companion object {

        /**
         * Allows spaces around the letter and an optional colon; the argument cannot contain angle
         * brackets, and "</a>" matches with an empty argument.
         */
        val linkPattern = Regex("<(/)?\\s*([ac])\\s*:?\\s*([^><]*\\s*)>")

        fun buildSpannable(
            parser: RichTextParser,
            context: Context,
        ): SpannableStringBuilder {
            val builder = SpannableStringBuilder()

            // The pending tag that styles the next text token; it is reset to null once used.
            var token: Token? = null
            for (next in parser.tokens) {
                val tokenValue = next.value
                token = when (next.type) {
                    0 ->
                        if (token == null) {
                            builder.append(tokenValue)
                            // continue skips the assignment, so token stays null.
                            continue
                        } else {
                            val spannableString = SpannableString(tokenValue)
                            val (tagType, _, tagValue) = token
                            when (tagType) {
                                1 -> {
                                    val color = Color.parseColor("#005AF2")
                                    val pressedColor = Color.parseColor("#005AF2")
                                    val span = TokenClickSpan(parser, token, color, pressedColor)
                                    spannableString.setSpan(
                                        span,
                                        0,
                                        spannableString.length,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                                    )
                                }
                                2 -> {
                                    // Color.parseColor throws IllegalArgumentException if the tag
                                    // value is not a valid color.
                                    val span = ForegroundColorSpan(Color.parseColor(tagValue))
                                    spannableString.setSpan(
                                        span,
                                        0,
                                        spannableString.length,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                                    )
                                }
                            }
                            builder.append(spannableString)
                            null
                        }
                    // A tag that follows another with no text between them replaces the pending
                    // one.
                    1, 2 -> next
                    else -> continue
                }
            }

            return builder
        }
    }
}
