package app.framework.common.ui.reader_group

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import app.api2.ApiService
import com.briveto.app.ui.feedback.submit.SubmitFeedBackFragment
import com.briveto.app.ui.feedback.submit.SubmitFeedBackImgEntity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
/* waits on the classes kinds 1-9 name: the feedback form and search hint (mine), history (library),
   the store front (discover), settings (mine), the ad convert report (platform)
import com.briveto.app.ui.discover.ConsumerWrapper
import com.briveto.app.ui.feedback.submit.FeedbackImage
import com.briveto.app.ui.feedback.submit.FeedbackSubmitFragment
import com.briveto.app.ui.feedback.submit.FeedbackSubmitViewModel
import com.briveto.app.ui.history.HistoryViewModel
import com.briveto.app.ui.home.HomeViewModel
import com.briveto.app.ui.search.hint.SearchHintViewModel
import com.briveto.app.ui.settings.SettingsViewModel
import com.elritix.data.CompletionAction
import com.elritix.data.CompletionCallback
import com.elritix.data.DataRepositoryImpl
import com.elritix.data.MapperFunction
import com.elritix.data.ModelMapper
import com.elritix.data.ReportAdConvertAction
import com.elritix.data.search.database.AppDataBase
import common.DeleteAllStatement
import common.SearchDataSource
import databinding.FragmentFeedbackSubmitBinding
*/
import app.functional.ThrowingRunnable
import io.reactivex.internal.observers.LambdaObserver
/* waits on the classes kinds 1-9 name
import app.state.LoadState
import state.LoadStatus
import transform.TransformerWrapper
import viewmodel.RefreshViewModel
*/
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException

/**
 * Runs one task chosen by actionId; target must be the type that id expects, or the cast throws
 * ClassCastException.
 */
class ReaderTaskRunnable(
    val target: Any,
    val actionId: Int
) : ThrowingRunnable {

    /**
     * FileNotFoundException can come from opening a selected image URI.
     */
    @Throws(FileNotFoundException::class)
    override fun run() {
        when (actionId) {
            0 -> (target as ReaderViewModel).commentCountSubject.onNext(true)
            /* waits on the classes kinds 1-9 name (feedback, search hint, settings: mine; history: library; store front: discover; ad convert: platform)
            1 -> (target as RefreshViewModel).refreshCompleted.onNext(true)
            */
            2 -> {
                val fragment = target as SubmitFeedBackFragment
                val viewModel = fragment.viewModel
                val content = fragment.binding!!.editInput.text.toString().trim()
                // The feedback's type (a reply carries its thread's).
                val contactWay = fragment.feedType
                val contact = fragment.feedId
                val osVersion = Build.VERSION.RELEASE
                val selectedImageUriList = fragment.imgAdapter
                    .data
                    .filterIsInstance<SubmitFeedBackImgEntity>()

                // Each image becomes JPEG bytes. An undecodable image becomes an empty array but
                // is still sent as a part.
                val imageBytes = selectedImageUriList.map { imageEntity ->
                    val inputStream = fragment.requireContext().contentResolver.openInputStream(imageEntity.imgUri)
                    val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }

                    if (bitmap != null) {
                        val outputStream = ByteArrayOutputStream()
                        var quality = 90
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)

                        // 逐步降低 JPEG 质量，直到不超过 50KB 或质量降到 10
                        while (outputStream.toByteArray().size / 1024 > 50) {
                            // Reset so each attempt replaces the last output instead of appending
                            // to it.
                            outputStream.reset()
                            quality -= 10
                            if (quality <= 10) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                                break
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                        }
                        outputStream.toByteArray()
                    } else {
                        ByteArray(0)
                    }
                }

                val remote = (viewModel.repository.delegate as com.elritix.data.CoreStore).apiService
                val imageParts = imageBytes.map { byteArray ->
                    val requestBody = byteArray.toRequestBody(
                        "multipart/form-data".toMediaTypeOrNull(),
                        0,
                        byteArray.size
                    )
                    // All images go under the same feedback_image[] field, named by the current
                    // time.
                    MultipartBody.Part.createFormData("feedback_image[]", "${System.currentTimeMillis()}.png", requestBody)
                }
                val api = remote.b as ApiService
                val request = api.addFeedback(
                    content.toRequestBody("text/plain".toMediaTypeOrNull()),
                    contact,
                    contactWay,
                    osVersion,
                    imageParts
                )
                val mapped = request.map { com.elritix.data.ModelMapper(19).invoke(it) as app.model.Message }
                val schedulerSource = com.elritix.data.transform.ExceptionTransform.singleTransformer<app.model.Message>()
                val composed = mapped.compose(
                    schedulerSource
                )
                val recovered = composed.onErrorReturn { e -> util.ToastUtils.toMessage(e).let { app.model.Message(it.code, it.desc) } }
                val disposable = recovered.doOnSuccess { viewModel.subject.onNext(it) }.subscribe()
                viewModel.disposables.add(disposable)
            }
            /* waits on the classes kinds 1-9 name (feedback, search hint, settings: mine; history: library; store front: discover; ad convert: platform)
            3 -> (target as HistoryViewModel).refreshCompleted.onNext(true)
            // Home state becomes SUCCESS with no error.
            4 -> (target as HomeViewModel).stateSubject.onNext(LoadState(LoadStatus.SUCCESS, null))
            5 -> {
                val dataSource = (target as SearchHintViewModel).repository.dataSource as SearchDataSource
                val holder = dataSource.local as kotlinx.serialization.json.internal.o_2
                val database = (holder.a as org.chromium.net.b_2).a as AppDataBase
                val dao = database.searchHistoryDao()
                val db = dao.db as androidx.room.RoomDatabase
                db.assertNotSuspendingTransaction()
                val statement: androidx.room.SharedSQLiteStatement = dao.deleteAllStatement as DeleteAllStatement
                val sqliteStatement = statement.acquire()
                // 在事务中执行删除语句，结束后释放语句
                try {
                    db.beginTransaction()
                    try {
                        sqliteStatement.executeUpdateDelete()
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                } finally {
                    // Runs even if the delete or the transaction steps throw.
                    statement.release(sqliteStatement)
                }
            }
            6 -> (target as SettingsViewModel).completedSubject.onNext(Any())
            // Clears the flag by writing false.
            7 -> (target as ReportAdConvertAction).repository.preferences.putBoolean("report_ad_convert", false)
            8 -> (target as CompletionAction).listener.onCompleted()
            // Any other id disposes the LambdaObserver.
            9 -> (target as CompletionCallback).listener.onDone()
            */
            else -> (target as LambdaObserver<*>).dispose()
        }
    }
}
