package pagination

/** One page the reader shows; the text pages are [LayoutPage]s. */
open class Page
