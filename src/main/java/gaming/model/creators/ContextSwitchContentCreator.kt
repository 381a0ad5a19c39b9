/*
 * Rebuilds ContextSwitchContent objects from a Parcel and allocates null-filled arrays of them for
 * Android's Parcelable machinery.
 */
package gaming.model.creators

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.model.ContextSwitchContent

class ContextSwitchContentCreator : Parcelable.Creator<ContextSwitchContent> {
    override fun createFromParcel(parcel: Parcel): ContextSwitchContent = ContextSwitchContent(parcel)

    override fun newArray(size: Int): Array<ContextSwitchContent?> = arrayOfNulls(size)
}
