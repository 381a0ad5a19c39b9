package app.folder

import android.os.Parcel
import android.os.Parcelable

import com.briveto.app.ui.library.folder.FolderInfo

class FolderInfoCreator : Parcelable.Creator<FolderInfo> {
    /**
     * Reads a [FolderInfo] from [parcel]; a missing name is read as an empty string.
     */
    override fun createFromParcel(parcel: Parcel): FolderInfo {
        // Reads must follow the order the fields were written to the parcel: name first, then
        // size.
        val folderName = parcel.readString().orEmpty()
        val folderSize = parcel.readInt()
        return FolderInfo(
            folderName,
            folderSize,
        )
    }

    /**
     * Builds an empty array of [FolderInfo] with the given [size].
     */
    override fun newArray(size: Int): Array<FolderInfo?> {
        return arrayOfNulls(size)
    }
}
