/*
 * Appends a value's text to a builder line by line, labelling each line with a prefix and ending
 * it with CRLF.
 */
package app.text;

import kotlin.text.Regex;

public abstract class TextLineAppender {
    public static final Regex newlineRegex = new Regex("\\r\\n|\\r|\\n");

    public static final void appendLines(Object obj, String prefix, StringBuilder builder) {
        if (obj != null) {
            // Splits on CRLF, lone CR or LF, so "a\nb" with prefix "x" adds "x: a\r\nx: b\r\n"; a
            // null value adds nothing.
            Iterable<String> iterable = newlineRegex.split(obj.toString(), 0);

            for (String line : iterable) {
                StringBuilder lineBuilder = new StringBuilder();
                lineBuilder.append(prefix + ": " + line + "\r\n");
                builder.append(lineBuilder.toString());
            }
        }
    }
}
