package spans

/** The rich-text link span (TokenClickSpan) under its other package name. */
typealias ClickSpan = lu.ClickSpan
