// Stand-in for uCrop's crop screen (see UCrop.kt): it crops at once, with no cropping UI, and finishes
// with RESULT_OK and the output uri (or RESULT_CANCELED when the image can't be read or written).
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import kotlin.math.min

open class UCropActivity : AppCompatActivity() {
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)
        val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
        val bitmap = input?.let { contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }
        if (bitmap == null || output?.path == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        // Free-style crop, toolbar title and hidden controls are never read here; uCrop's screen
        // lets the user move and resize the crop instead.
        val ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0f)
        val ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0f)
        var width = bitmap.width
        var height = bitmap.height
        if (ratioX > 0 && ratioY > 0) {
            width = min(bitmap.width.toFloat(), bitmap.height * ratioX / ratioY).toInt()
            height = (width * ratioY / ratioX).toInt()
        }
        var cropped = Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
        val maxX = intent.getIntExtra(UCrop.EXTRA_MAX_X, 0)
        val maxY = intent.getIntExtra(UCrop.EXTRA_MAX_Y, 0)
        if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
            val scale = min(maxX.toFloat() / width, maxY.toFloat() / height)
            cropped = Bitmap.createScaledBitmap(cropped, (width * scale).toInt(), (height * scale).toInt(), true)
        }
        val format = Bitmap.CompressFormat.valueOf(intent.getStringExtra(UCrop.EXTRA_FORMAT) ?: "JPEG")
        val file = File(output.path!!)
        file.parentFile?.mkdirs()
        file.outputStream().use { cropped.compress(format, intent.getIntExtra(UCrop.EXTRA_QUALITY, 90), it) }
        setResult(Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        finish()
    }
}
