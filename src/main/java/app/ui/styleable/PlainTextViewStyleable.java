/*
 * Indexes for reading PlainTextView's styled attributes: each int constant gives its attribute's
 * position within the PlainTextView array.
 */
package app.ui.styleable;

public abstract class PlainTextViewStyleable {
    public static final int PlainTextView_android_lineSpacingExtra = 4;
    public static final int PlainTextView_android_lines = 3;
    public static final int PlainTextView_android_text = 2;
    public static final int PlainTextView_android_textColor = 1;
    public static final int PlainTextView_android_textSize = 0;
    public static final int PlainTextView_ptv_indent = 5;
    public static final int PlainTextView_ptv_justify = 6;
    public static final int PlainTextView_ptv_paragraphSpacingExtra = 7;
    /**
     * Entries are ordered to match the index constants above, so reordering them would make each
     * index read the wrong attribute.
     */
    public static final int[] PlainTextView = {16842901, 16842904, 16843087, 16843092, 16843287, 2130969768, 2130969769, 2130969770};
}
