// Stand-in for the uCrop image-cropping library (com.github.yalantis:ucrop is not served by any registry).
// Only the members the app calls: the request (source, destination, options) goes into the intent, and
// UCropActivity does the crop without a cropping UI: the largest centred square at the requested
// aspect ratio, scaled down to the maximum size, written to the destination in the chosen format.
package com.yalantis.ucrop

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle

class UCrop private constructor(source: Uri, destination: Uri) {
    private val extras = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    fun withOptions(options: Options): UCrop = apply { extras.putAll(options.bundle) }

    fun getIntent(context: Context): Intent = Intent(context, UCropActivity::class.java).putExtras(extras)

    class Options {
        val bundle = Bundle()

        fun setCompressionFormat(format: Bitmap.CompressFormat) = bundle.putString(EXTRA_FORMAT, format.name)
        fun setCompressionQuality(quality: Int) = bundle.putInt(EXTRA_QUALITY, quality)
        fun setFreeStyleCropEnabled(enabled: Boolean) = bundle.putBoolean(EXTRA_FREE_STYLE, enabled)
        fun withAspectRatio(x: Float, y: Float) {
            bundle.putFloat(EXTRA_ASPECT_X, x)
            bundle.putFloat(EXTRA_ASPECT_Y, y)
        }
        fun withMaxResultSize(width: Int, height: Int) {
            bundle.putInt(EXTRA_MAX_X, width)
            bundle.putInt(EXTRA_MAX_Y, height)
        }
        fun setToolbarTitle(title: String?) = bundle.putString(EXTRA_TITLE, title)
        fun setHideBottomControls(hide: Boolean) = bundle.putBoolean(EXTRA_HIDE_BOTTOM, hide)
    }

    companion object {
        const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        const val EXTRA_FORMAT = "com.yalantis.ucrop.CompressionFormatName"
        const val EXTRA_QUALITY = "com.yalantis.ucrop.CompressionQuality"
        const val EXTRA_FREE_STYLE = "com.yalantis.ucrop.FreeStyleCrop"
        const val EXTRA_ASPECT_X = "com.yalantis.ucrop.AspectRatioX"
        const val EXTRA_ASPECT_Y = "com.yalantis.ucrop.AspectRatioY"
        const val EXTRA_MAX_X = "com.yalantis.ucrop.MaxSizeX"
        const val EXTRA_MAX_Y = "com.yalantis.ucrop.MaxSizeY"
        const val EXTRA_TITLE = "com.yalantis.ucrop.UcropToolbarTitleText"
        const val EXTRA_HIDE_BOTTOM = "com.yalantis.ucrop.HideBottomControls"

        fun of(source: Uri, destination: Uri) = UCrop(source, destination)

        @Suppress("DEPRECATION")
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)
    }
}
