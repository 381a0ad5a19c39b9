/*
 * Copies a SharePhoto's parameters and fields into a mutable holder.
 */
package app.ads2

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.tooling.a_2
import com.facebook.share.model.SharePhoto

/**
 * 摄影分享参数封装
 */
class SharePhotoHolder(type: Int) : a_2(type) {
  var image: Bitmap? = null
  var imageUri: Uri? = null
  var userGenerated = false
  var caption: String? = null
  
  fun setPhoto(photo: SharePhoto?) {
    // Null input leaves every field as it was; putAll overwrites any keys already in the bundle.
    if (photo == null) {
      return
    }
    val parameters = photo.a
    (b as Bundle).putAll(parameters)
    image = photo.b
    imageUri = photo.c
    userGenerated = photo.d
    caption = photo.e
  }
}
