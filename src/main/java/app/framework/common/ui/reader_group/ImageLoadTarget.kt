/*
 * Receives the resource Glide loads and delivers it according to type. With type 0 the drawable is
 * written into the holder. With any other type, the sharing fragment and its loading dialog are
 * closed and the bitmap is posted to a Facebook share dialog.
 */
package app.framework.common.ui.reader_group

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import kotlin.jvm.internal.Ref
import app.share.ShareDialogFragment

/**
 * Image target used in two ways: [type] 0 stores the loaded drawable in a [Ref.ObjectRef],
 * any other type shares the loaded bitmap to Facebook from a [ShareDialogFragment].
 */
class ImageLoadTarget(private val obj: Any, private val type: Int) : com.bumptech.glide.request.target.CustomTarget<Any>() {

    override fun onResourceReady(resource: Any, transition: com.bumptech.glide.request.transition.Transition<in Any>?) {
        when (type) {
            // The casts are unchecked: type 0 needs a Drawable, and other types need a Bitmap and
            // a ShareDialogFragment, or a ClassCastException follows.
            0 -> (obj as Ref.ObjectRef<Drawable>).element = resource as Drawable
            else -> {
                val bitmap = resource as Bitmap
                (obj as ShareDialogFragment).run {
                    // The loading dialog is dismissed before the fragment itself, and the fragment
                    // is then used to build the share dialog.
                    loadingDialog.value.dismiss()
                    dismiss()
                    val photo = SharePhoto.Builder().setBitmap(bitmap).build()
                    ShareDialog(this@run).show(
                        SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .build(), ShareDialog.Mode.AUTOMATIC
                    )
                }
            }
        }
    }

    /**
     * The target keeps no reference to the resource, so there is nothing to release here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Only type 1 reacts to failure. Type 0 leaves the holder unchanged, and other types share
        // on success but leave their loading dialog open on failure.
        when (type) {
            1 -> (obj as ShareDialogFragment).loadingDialog.value.dismiss()
        }
    }
}
