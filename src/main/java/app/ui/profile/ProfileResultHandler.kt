/*
 * Handles the avatar-change flow for ProfileFragment, chosen by kind. Kind 0 takes the picked
 * image and launches a square crop. Kind 1 takes the crop result and emits the file on
 * saveRequestSubject. As a consumer, kind 2 dismisses the loading dialog, while other kinds also
 * show a toast and reload the avatar. Kinds 0 and 1 arrive through onActivityResult, and kinds 2
 * and 3 through accept.
 */
package app.ui.profile

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.binding.AccountCenterBinding2
import app.functional.ObjectConsumer
import com.obvevel.app.R
import com.briveto.app.ui.profile.ImageUCopActivity
import com.yalantis.ucrop.UCrop
import java.io.File
import util.ToastUtils
import com.bumptech.glide.Glide

class ProfileResultHandler(
    val owner: ProfileFragment,
    private val kind: Int
) : ActivityResultCallback<Any?>, ObjectConsumer {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                // The picker yields null when the user backs out, and then nothing happens.
                val uri = result as? Uri
                if (uri != null) {
                    val cacheDir = owner.requireContext().applicationContext.cacheDir?.absolutePath
                    val tempFile = cacheDir?.let {
                        val path = it + File.separator + "boxing"
                        // The path is returned even if mkdirs fails. Only an exception from the
                        // file checks turns it into null.
                        try {
                            if (!TextUtils.isEmpty(path)) {
                                val file = File(path)
                                if (!file.exists()) {
                                    file.mkdirs()
                                }
                            }
                            path
                        } catch (e: Exception) {
                            null
                        }
                    }
                    // A missing cache directory or a failed check ends here with a toast instead
                    // of cropping.
                    if (tempFile.isNullOrEmpty()) {
                        ToastUtils.show(owner.requireContext(), owner.getString(R.string.error_reading_storage_device))
                    } else {
                        // The crop output is named by the current time in milliseconds, so each
                        // crop writes a new file.
                        val dest = Uri.Builder()
                            .scheme("file")
                            .appendPath(tempFile)
                            .appendPath("${System.currentTimeMillis()}.jpg")
                            .build()
                        // The crop is fixed at 1:1 with free-style off, scaled to at most 200 by
                        // 200 pixels and saved as JPEG at quality 100.
                        val options = UCrop.Options().apply {
                            setCompressionFormat(Bitmap.CompressFormat.JPEG)
                            setCompressionQuality(100)
                            setFreeStyleCropEnabled(false)
                            withAspectRatio(1f, 1f)
                            withMaxResultSize(200, 200)
                            setToolbarTitle(owner.getString(R.string.crop_avatar_page_title))
                            setHideBottomControls(true)
                        }
                        // setClass swaps the target for ImageUCopActivity and keeps the extras
                        // UCrop placed on the intent.
                        val intent = UCrop.of(uri, dest)
                            .withOptions(options)
                            .getIntent(owner.requireContext())
                            .setClass(owner.requireContext(), ImageUCopActivity::class.java)
                        owner.cropLauncher.launch(intent)
                    }
                }
            }
            else -> {
                (result as ActivityResult).let {
                    // Cancelled or failed crops, and results with no data, are ignored.
                    if (it.resultCode == android.app.Activity.RESULT_OK) {
                        it.data?.let { data ->
                            val outputUri = UCrop.getOutput(data)
                            val file = File(outputUri?.path.toString())
                            // The file stays as the subject's latest value, which accept reads
                            // back to show the new avatar.
                            owner.getViewModel().saveRequestSubject.onNext(file)
                            owner.loadingDialog.setCancelable(true)
                        }
                    }
                }
            }
        }
    }

    override fun accept(value: Any?) {
        when (kind) {
            // Kind 2 is the doOnNext step ahead of kind 3, the subscriber, and both dismiss the
            // dialog.
            2 -> {
                owner.loadingDialog.dismiss()
            }
            else -> {
                ToastUtils.show(owner.context, owner.getString(R.string.user_info_page_upload_complete))
                Glide.with(owner)
                    .asBitmap()
                    .load(owner.getViewModel().saveRequestSubject.value as File)
                    .into((owner.binding as AccountCenterBinding2).avatar)
                owner.loadingDialog.dismiss()
            }
        }
    }
}
