package com.briveto.app.ui.profile

import android.graphics.Bitmap
import com.yalantis.ucrop.UCropActivity

/** The avatar's crop screen: uCrop's crop screen under the app's name (the profile starts it by class). */
class ImageUCopActivity : UCropActivity() {
    companion object {
        @JvmField
        val COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG
    }
}
