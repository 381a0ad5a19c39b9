package com.briveto.app.view.actiondialog.viewmodel

/** The response mappers under the name the book detail gives them (kind 29: the reward top three). */
typealias ActionMapper = ResponseMapper
