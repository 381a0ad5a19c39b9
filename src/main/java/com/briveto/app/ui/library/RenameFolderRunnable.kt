/*
 * Runs a folder rename on the view model's appData, passing folderName then oldFolderName to
 * renameFolder.
 */
package com.briveto.app.ui.library

import app.functional.ThrowingRunnable

class RenameFolderRunnable(private val viewModel: LibraryViewModel, private val folderName: String, private val oldFolderName: String) : ThrowingRunnable {
    public override fun run() {
        val appDataVar = viewModel.appData
        appDataVar.renameFolder(folderName, oldFolderName)
    }
}
