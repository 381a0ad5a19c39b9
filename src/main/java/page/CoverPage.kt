package page

import pagination.Page

/** The page of a book's cover chapter: it holds no text lines. */
class CoverPage : Page()
