/*
 * Holds a folder's name and book count, and can be put in a Parcel. writeToParcel writes the name
 * first and then the size, so anything that reads the parcel must read in that same order.
 */
package com.briveto.app.ui.library.folder

import android.os.Parcel
import android.os.Parcelable
import app.folder.FolderInfoCreator

data class FolderInfo(val folderName: String, val folderSize: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(folderName)
        parcel.writeInt(folderSize)
    }

    companion object {
        @JvmField
        val CREATOR = FolderInfoCreator()
    }
}
