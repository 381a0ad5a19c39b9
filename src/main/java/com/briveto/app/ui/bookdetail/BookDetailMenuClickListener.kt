package com.briveto.app.ui.bookdetail

/** The detail toolbar's menu listener: BookDetailCallback2 is the class that handles its items. */
typealias BookDetailMenuClickListener = BookDetailCallback2
