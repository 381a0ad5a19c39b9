/*
 * Unrelated top-level helpers share this file: a Compose label row, copy-based insert and remove
 * for Any? arrays, mappers from network comment models to domain comments, model-config parsing
 * and asset caching, repository extensions that build Rx singles, deep-link URI building,
 * zip-entry extraction, and small hashing, bit and text-range helpers. Most of these functions
 * keep no state of their own. The exceptions are cacheDownload, which deletes and writes files
 * under ModelDirectory, and the repository extensions, which read the user id from coreStore
 * preferences on each call. A ModelConfig returned by parseConfig is the kind of value
 * cacheDownload takes as its master and slaves.
 */
package app.tls

import android.content.res.Resources
import android.net.Uri
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.s_2
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.v_2
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.u0_2
import app.api2.ApiService
import app.comment.ChapterCommentDataItem
import app.comment.Comment
import app.comment.CommentBook
import app.comment.ParagraphCommentItem
import app.core2.AppGlobals
import app.model.Chapter
import callback.FileCallback
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.moloco.sdk.a7_2
import com.moloco.sdk.c7_2
import com.elritix.data.BookListMapper
import com.elritix.data.MapFunction
import com.elritix.data.RecommendMapper
import com.elritix.data.SingleMapFunction
import com.elritix.data.StoreRecommendRepository
import com.elritix.data.comment.network.model.ChapterCommentDataModel
import com.elritix.data.comment.network.model.CommentModel
import fensatix.FensaTix
import download.FileDownloadTask
import files.FileUtils
import io.reactivex.internal.operators.single.e_2
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import media.AnyInput
import media.ImageInput
import media.MediaInput
import model.ModelConfig
import model.ModelDirectory
import model.ThresholdParser
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import prefs.PreferenceStore
import response.ResponseHandler
import text.markup.LocaleUtils

/**
 * Base type whose identity methods depend on kind; only kind 17 changes behaviour, and equals is
 * not overridden, so equality stays by reference.
 */
abstract class CommonUtils(@JvmField val kind: Int) {

  /**
   * For kind 17 the text is just the runtime subclass's simple name, so two instances of the same
   * subclass print the same.
   */
  override fun toString(): String {
    return when (kind) {
      17 -> this::class.simpleName!!
      else -> super.toString()
    }
  }

  /**
   * Derived from toString for kind 17, so every instance of one subclass with that kind gets the
   * same hash, e.g. all instances of a subclass named Foo hash to "Foo".hashCode().
   */
  override fun hashCode(): Int {
    return when (kind) {
      17 -> this.toString().hashCode()
      else -> super.hashCode()
    }
  }

  companion object {

    /**
     * Draws a rounded, clickable row: an optional tinted icon and the main text on the left, with
     * optional secondary text pushed to the right edge.
     */
    @JvmStatic
    @Composable
    fun ClickableLabel(
      text: String,
      leftIcon: Painter?,
      rightText: String?,
      maxSize: DpSize,
      backgroundShape: Shape,
      container: Color,
      minSize: DpSize,
      textColor: Color,
      enabled : Boolean,
      checked: Boolean,
      rightTextColor: Color,
      onClick: () -> Unit
    ) {
      val dpMinSize = minSize.width
      val dpMaxSize = maxSize.width
      // The row is drawn at the larger of the two widths, so minSize 80.dp with maxSize 120.dp
      // gives 120.dp, and 150.dp with 120.dp gives 150.dp; the height always comes from maxSize.
      val labelWidth = if(dpMinSize<dpMaxSize) {
        dpMaxSize
      } else {
        dpMinSize
      }
        Surface(
          shape = backgroundShape,
          color = container) {
        // clickable is applied before padding, so the 10.dp side insets are still part of the
        // touch area; enabled false only blocks clicks and does not change any colour.
        Row(
          modifier = Modifier
            .size(width = labelWidth, height = maxSize.height)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(start = 10.dp, end = 10.dp,),
          verticalAlignment = Alignment.CenterVertically
        ) {
          // The icon and its 5.dp gap are both skipped when there is no icon, so the text then
          // starts right at the padding.
          if (leftIcon != null) {
            Icon(
              modifier= Modifier.size(15.dp),
              painter = leftIcon,
              contentDescription = null,
              tint = textColor
            )
            Spacer(modifier = Modifier.width(5.dp))
          }
          Text(
            text = text,
            textAlign = TextAlign.Center,
            style = TextStyle(
              fontSize = 14.sp,
              fontWeight = FontWeight.W500,
              color = textColor,
            )
          )
          // The weighted spacer takes all leftover width, which pins rightText to the end of the
          // row.
          Spacer(modifier = Modifier.weight(1f))
          // rightText uses rightTextColor only while checked; otherwise it falls back to
          // textColor.
          if(rightText != null) {
            Text(
              text = rightText,
              textAlign = TextAlign.Center,
              style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                color = if (checked) rightTextColor else textColor,
              )
            )
          }
        }
      }
    }
  }
}

/**
 * Returns a new array two longer with first and second placed at pos and pos+1, and later elements
 * shifted right; pos must lie in 0..size. Example: [a,b,c] with pos 1 gives [a,first,second,b,c].
 */
fun Array<Any?>.insertTwo(pos: Int, first: Any?, second: Any?): Array<Any?> {
    val result = arrayOfNulls<Any?>(this.size + 2)
    System.arraycopy(this,0,result,0,pos)
    System.arraycopy(this,pos,result,pos+2,this.size - pos)
    result[pos] = first;
    result[pos+1] = second;
    return result
}

/**
 * Returns a copy without the two elements at pos and pos+1; pos+2 must not exceed the size.
 * Example: [a,b,c,d] with pos 1 gives [a,d].
 */
fun removeTwo(pos: Int, array: Array<Any?>): Array<Any?> {
    val result = arrayOfNulls<Any?>(array.size - 2)
    System.arraycopy(array,0,result,0,pos)
    System.arraycopy(array,pos+2,result,pos,array.size - pos - 2)

    return result
}

/**
 * Returns a copy without the element at pos, which must be a valid index. Example: [a,b,c] with
 * pos 2 gives [a,b].
 */
fun removeOne(pos: Int, array: Array<Any?>): Array<Any?> {
    val result = arrayOfNulls<Any?>(array.size - 1)
    System.arraycopy(array,0,result,0,pos)
    System.arraycopy(array,pos+1,result,pos,array.size - pos - 1)

    return result
}

/**
 * Builds the chapter comment item from the total count, one ParagraphCommentItem per paragraph
 * entry in the same order, and the first comments mapped one by one through toCommentDomain.
 */
fun ChapterCommentDataModel.toChapterComments(): ChapterCommentDataItem {
    val totalCount = chapterCommentCount

    val paragraphItems = paragraphCommentData.map { model ->
        ParagraphCommentItem(
            model.paragraphId,
            model.paragraphIndex,
            model.commentCount
        )
    }

    val firstComments = chapterFirstCommentData.map { commentModel ->
        commentModel.toCommentDomain()
    }

    return ChapterCommentDataItem(
        totalCount,
        paragraphItems,
        firstComments
    )
}


/**
 * Copies a network comment into the domain Comment field by field; nested replies are converted
 * recursively, and a null chapter, reply list or book stays null.
 */
fun CommentModel.toCommentDomain(): Comment {
    return Comment(
        commentId,
        type,
        target,
        top,
        good,
        parentId,
        userId,
        commentTitle,
        commentContent,
        commentTimeSeconds,
        commentTime,
        sender,
        voteNum,
        isVote,
        userNick,
        userAvatar,
        isVip,
        isAuthor,
        chapter?.let {
            // The network chapter only carries id, book id and title, so the two other Chapter
            // fields are filled with 0.
            Chapter(
                it.chapterId,
                it.bookId,
                0,
                0,
                it.title
            )
        },
        reply?.map { it.toCommentDomain() },
        discountVip,
        commentBook?.let {
            CommentBook(
                it.bookId,
                it.bookName,
                it.bookStatus,
                it.className,
                it.bookWords,
                it.cover?.let { cover -> com.facebook.appevents.g_2.H(cover) }
            )
        },
        userVipLevel,
        userVipType,
        isAuthorVote == 3,
        replyCount,
        replyUserNick,
        replyUserId
    )
}

/**
 * Any missing required key (use_case, asset_uri, version_id or thresholds) makes a getter throw
 * JSONException, which the outer catch turns into a null result; rules_uri alone is optional.
 */
fun parseConfig(jsonObject: JSONObject?): ModelConfig? {
    if (jsonObject == null) {
        return null
    }

    try {
        val useCase = jsonObject.getString("use_case")
        val assetUri = jsonObject.getString("asset_uri")
        val rulesUri = jsonObject.optString("rules_uri", null)
        val versionId = jsonObject.getInt("version_id")
        var thresholds: FloatArray? = null

        val parser = ThresholdParser
        // getJSONArray throws instead of returning null, so a config without thresholds fails as a
        // whole rather than producing null thresholds.
        val jsonArray: JSONArray? = jsonObject.getJSONArray("thresholds")

        // Once FensaTix has marked the parser as crashed, thresholds stay null without parsing.
        if (!FensaTix.isCrashed(ThresholdParser::class.java)) {
            try {
                if (!FensaTix.isCrashed(parser) && jsonArray != null) {
                    try {
                        // Entries are read as strings and parsed as floats; an entry that raises
                        // JSONException keeps its default 0f, so ["0.5", <unreadable>] yields
                        // [0.5, 0.0].
                        thresholds = FloatArray(jsonArray.length())
                        var index = 0
                        val len = jsonArray.length()
                        while (index < len) {
                            try {
                                thresholds[index] = jsonArray.getString(index).toFloat()
                            } catch (ignored: JSONException) {
                            }
                            index++
                        }
                    } catch (e: Throwable) {
                        // A non-numeric string such as "abc" makes toFloat throw; that is reported
                        // against the parser, thresholds become null, and the config is still
                        // returned.
                        FensaTix.reportCrash(parser, e)
                        thresholds = null
                    }
                }
            } catch (e: Throwable) {
                FensaTix.reportCrash(ThresholdParser::class.java, e)
                thresholds = null
            }
        }

        return ModelConfig(
            useCase,
            assetUri,
            rulesUri,
            versionId,
            thresholds
        )
    } catch (e: Exception) {
        return null
    }
}

/**
 * Produces a single for one page of ten "guess you like" books for the current user, with failures
 * routed through ResponseHandler and the result mapped by BookListMapper; the empty channelId is
 * passed through unchanged.
 */
fun StoreRecommendRepository.getBookList(page: Int, channelId: String = ""): e_2 {
    val remote = coreStore.remote
    val userId = coreStore.preferences.getUserId()
    // The cast throws ClassCastException if remote.b is not an ApiService.
    val source = (remote.b as ApiService).getGuessYouLike(
        userId,
        page,
        10,
        channelId
    )
    val checker = u0_2.v(source, source, "it")
    // onErrorResumeNext means an upstream error is replaced by whatever single the handler
    // returns, so the mapper only runs on what that path emits.
    val checked = source.onErrorResumeNext(ResponseHandler(checker, 16))
    return checked.map(SingleMapFunction(BookListMapper(27), 29))
}

/**
 * Same pipeline as getBookList but for a recommendation position, always requested with the fixed
 * last argument "home" and mapped by RecommendMapper.
 */
fun StoreRecommendRepository.getRecommendList(
    posName: String,
    showType: String,
    pageSize: Int
): e_2 {
    val userId = coreStore.preferences.getUserId()
    val remote = coreStore.remote
    val source = (remote.b as ApiService).refreshRecommendPosition(
        posName,
        userId,
        showType,
        pageSize,
        "home"
    )
    val checker = u0_2.v(source, source, "it")
    val checked = source.onErrorResumeNext(ResponseHandler(checker, 16))
    return checked.map(MapFunction(RecommendMapper(3), 7))
}


fun com.moloco.sdk.xenoss.sdkdevkit.android.core.services.f_2.toAdProto(): a7_2 {
    val builder = a7_2.d()
    builder.b(a_5)
    builder.c(b)
    return builder.build()
}

fun com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2.toBannerProto(): c7_2 {
    val builder = c7_2.d()
    builder.c(a_5)
    builder.b(b)
    return builder.build()
}

/**
 * Out-of-range values are replaced by the nearer bound: 15.clamp(0, 10) is 10, -3.clamp(0, 10) is
 * 0, and 7 stays 7.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Int.clamp(min: Int, max: Int): Int {
  return if (this < min) min else if (this > max) max else this
}

/**
 * Removes older cached files for the master's use case, then makes sure the file named
 * useCase_versionId exists by downloading it if needed; either way the FileCallback built from the
 * slaves receives the file.
 */
fun cacheDownload(master: ModelConfig, slaves: ArrayList<ModelConfig>) {
    val assetsUri = master.assetUri
    val key = "${master.useCase}_${master.versionId}"

    //删除旧数据
    ModelDirectory.getDirectory()?.let { cacheDir ->
        cacheDir.listFiles()?.let { files ->
            if (files.isNotEmpty()) {
                val prefix = "${master.useCase}_${master.versionId}"
                files.forEach { file ->
                    val fileName = file.name
                    // Files whose names start with the use case but not with the current use case
                    // and version prefix are deleted, so with useCase "det" and version 3, "det_2"
                    // is removed and "det_3" is kept.
                    if (fileName.startsWith(master.useCase) &&
                        !fileName.startsWith(prefix)) {
                        file.delete()
                    }
                }
            }
        }
    }


    val fileCallback = FileCallback(slaves, 13)

    val file = File(ModelDirectory.getDirectory(), key)

    // A download runs only when there is an asset URI and the file is absent; otherwise onComplete
    // is called at once with the file, even if it does not exist because assetUri is null.
    if (assetsUri != null && !file.exists()) {
        val download = FileDownloadTask(assetsUri, file, fileCallback)
        download.execute()
    } else {
        fileCallback.onComplete(file)
    }
}


@Suppress("NOTHING_TO_INLINE")
public inline fun Firebase.getFirebaseInstance(): FirebaseApp = FirebaseApp.getInstance()


/**
 * Needs at least five "___"-separated parts, otherwise indexing throws; the whole input string is
 * also sent back as ndl_dp_url.
 */
fun String.buildNavigatorUrl(): Uri {
    // Parts: pid, channel, book id, campaign id, act id
    val parts = this.split("___")

    val actId = parts[4]
    val pid = parts[0]
    // An extra underscore before the book id survives the split: "p___web____42___c7___a9" gives
    // the part "_42", which becomes "42".
    val bookId = parts[2].trim().removePrefix("_")
    val campaignId = parts[3]
    val channel = parts[1]

    // encodedPath inserts channel and bookId without escaping, so "web" and "42" yield the path
    // web/42.
    return Uri.Builder()
        .scheme("exampleapp")
        .authority("navigator")
        .encodedPath("$channel/$bookId")
        .appendQueryParameter("ndl_campaign_id", campaignId)
        .appendQueryParameter("ndl_act_id", actId)
        .appendQueryParameter("ndl_book_id", bookId)
        .appendQueryParameter("ndl_pid", pid)
        .appendQueryParameter("ddl_type", "19000")
        .appendQueryParameter("auto_add_library", "true")
        .appendQueryParameter("ndl_dp_url", this)
        .build()
}

/**
 * Reads the platform's status_bar_height dimension in pixels from the system resources; if that
 * identifier is not found the result is 0.
 */
fun getStatusBarHeight(): Int {
  return Resources.getSystem().run {
    val resourceId = getIdentifier("status_bar_height", "dimen", "android")
    var result = 0
    if (resourceId > 0) {
      result = getDimensionPixelSize(resourceId)
    }
    result
  }
}

/**
 * Writes one zip entry to outputDir/name and records the target in extractedFiles; returns false
 * when the directory or file cannot be prepared and throws IOException on escape or I/O errors.
 */
@Throws(IOException::class)
fun extractZipEntry(
    outputDir: File,
    extractedFiles: ArrayList<File>,
    zipFile: ZipFile,
    entry: ZipEntry,
    name: String
): Boolean {
    val outputFile = File(outputDir, name)
    val basePath = File(outputDir, "").canonicalPath
    val outputPath = outputFile.canonicalPath
    // Canonical paths resolve ".." and links, so a name such as "../x" that resolves outside
    // outputDir is rejected before anything is written.
    if (outputPath != basePath && !outputPath.startsWith(basePath + File.separator)) {
        throw IOException("Zip entry is outside of the target directory: $name")
    }
    // The target is listed before any creation or copy, so it appears in extractedFiles even when
    // the method later returns false or throws.
    extractedFiles.add(outputFile)
    if (entry.isDirectory) {
        // For a directory entry, an existing path succeeds only if it is a directory; otherwise
        // the directories are created.
        return if (outputFile.exists()) outputFile.isDirectory else outputFile.mkdirs()
    }
    if (!FileUtils.prepareFile(outputFile)) {
        return false
    }
    val input: InputStream = BufferedInputStream(zipFile.getInputStream(entry))
    val output: BufferedOutputStream
    // If opening the output fails, the already open zip stream is closed before the error is
    // rethrown.
    try {
        output = BufferedOutputStream(FileOutputStream(outputFile))
    } catch (e: Throwable) {
        input.close()
        throw e
    }
    // Copies in 8192-byte chunks until read returns -1; on any failure both streams are closed and
    // the error is rethrown.
    try {
        val buffer = ByteArray(8192)
        while (true) {
            val read = input.read(buffer)
            if (read == -1) {
                break
            }
            output.write(buffer, 0, read)
        }
    } catch (e: Throwable) {
        input.close()
        output.close()
        throw e
    }
    input.close()
    output.close()
    return true
}

/**
 * shr is applied before the mask, so the result is the five bits starting at position length: 104
 * shr 3 is 13, and 13 and 31 is 13.
 */
fun extractBits(idx: Int, length: Int): Int = idx shr length and 0x1f

/**
 * The when has no else branch, so the compiler requires MediaInput to have exactly these two kinds
 * of input; any other subtype would not compile.
 */
fun getMimeType(input: MediaInput): String? {
    return when (input) {
        is ImageInput -> "image/*"
        is AnyInput -> null
    }
}

/**
 * One xorshift step with shifts 21, 35 and 4; seed 1 becomes 0x200001 after the first step, stays
 * the same after the second, and ends as 0x2200011.
 */
fun xorShift(seed: Long): Long {
    var value = seed xor (seed shl 21)
    value = value xor (value ushr 35)
    return value xor (value shl 4)
}

// 64-bit FNV-1a hash; null gives 0
fun fnvHash(sequence: CharSequence?): Long {
    if (sequence == null) {
        return 0L
    }
    var hash = -3750763034362895579L
    for (i in 0 until sequence.length) {
        // Each UTF-16 char code is mixed in whole rather than byte by byte, and the multiplication
        // wraps on Long overflow.
        hash = (hash xor sequence[i].code.toLong()) * 1099511628211L
    }
    return hash
}

// Moves or shrinks the packed range so it stays valid once the removed range is cut out of the text
fun adjustRangeAfterRemoval(range: Long, removed: Long): Long {
    // start and end are taken from range; every case below reads removed the same way.
    var start = v_2.d(range)
    var end = v_2.c(range)
    // The ranges overlap: removed starts before range ends and range starts before removed ends.
    if (v_2.d(removed) < v_2.c(range) && v_2.d(range) < v_2.c(removed)) {
        if (v_2.d(removed) <= v_2.d(range) && v_2.c(range) <= v_2.c(removed)) {
            // Range lies wholly inside removed, so it collapses to an empty range at the cut:
            // range 5..10 and removed 3..12 give 3..3.
            start = v_2.d(removed)
            end = start
        } else if (v_2.d(range) <= v_2.d(removed) && v_2.c(removed) <= v_2.c(range)) {
            // Removed lies inside range, so only end shrinks by the removed length: 5..10 and 6..8
            // give 5..8.
            end -= v_2.c(removed) - v_2.d(removed)
        } else {
            val removedStart = v_2.d(removed)
            // Partial overlap at the tail: 5..10 and 8..12 keep the start and end at 8, giving
            // 5..8.
            if (start >= v_2.c(removed) || removedStart > start) {
                end = v_2.d(removed)
            } else {
                // Partial overlap at the head: 5..10 and 3..7 move start to 3 and shrink end by 4,
                // giving 3..6.
                start = v_2.d(removed)
                end -= v_2.c(removed) - v_2.d(removed)
            }
        }
    } else if (end > v_2.d(removed)) {
        // No overlap but range ends after removed starts, so range lies after the cut and shifts
        // left by the removed length: 5..10 and 2..4 give 3..8; a range ending at or before
        // removed is left unchanged.
        start -= v_2.c(removed) - v_2.d(removed)
        end -= v_2.c(removed) - v_2.d(removed)
    }
    return s_2.a(start, end)
}

/**
 * True for e_2 content; a g_2 wrapper is answered by asking the same of its a property, so nested
 * wrappers are unwrapped recursively, and any other type gives false.
 */
fun io.ktor.http.content.h_2.isStreamingContent(): Boolean {
    return when (this) {
        is io.ktor.http.content.e_2 -> true
        is io.ktor.client.plugins.sse.g_2 -> this.a.isStreamingContent()
        else -> false
    }
}
