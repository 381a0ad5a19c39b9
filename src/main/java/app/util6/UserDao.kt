package app.util6

import android.graphics.Bitmap
import app.book.UserEntity
import app.cue.SubtitleCue
import app.media.Callback
import app.media.MediaUtil
import app.media.ReaderState
import app.render.CueBuilder
import app.subtitle.BitmapOutput
import app.subtitle.PayloadParser
import app.subtitle.PayloadResult
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil.getColumnIndexOrThrow
import androidx.room.util.DBUtil
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.Destroyable
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdWebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewRegistry
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidAd
import com.elritix.data.database.AppDatabase
import java.io.Serializable
import java.util.Arrays
import java.util.zip.DataFormatException
import java.util.zip.Inflater
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Each constructor gives the four untyped fields a different meaning: Room objects, ad cleanup
 * holders, or subtitle decode state. Every method casts the fields to what its constructor stored,
 * so calling it on an instance built by another constructor throws ClassCastException.
 */
class UserDao : Destroyable, PayloadParser {

    private val database: Any?

    private val insertionAdapter: Any?

    private val updateAdapter: Any?

    private var clearStatement: Any? = null

    constructor(database: AppDatabase) {
        this.database = database
        insertionAdapter = UserInsertionAdapter(database)
        UserDeletionAdapter(database)
        updateAdapter = UserUpdateAdapter(database)
        clearStatement = UserClearStatement(database)
        UserResetStatement(database)
    }

    /**
     * Used by destroy(). The fields hold a screen id and three Ref holders.
     */
    constructor(screenId: Any?, adRef: Serializable, rendererRef: Serializable, scopeRef: Any?) {
        database = screenId
        insertionAdapter = adRef
        updateAdapter = rendererRef
        clearStatement = scopeRef
    }

    /**
     * Used by decodeData. These hold the input reader, the inflate target and the cue state, and
     * clearStatement later holds the Inflater.
     */
    constructor() {
        database = ReaderState()
        insertionAdapter = ReaderState()
        updateAdapter = CueBuilder(1)
    }

    fun saveUser(user: UserEntity) {
        val db = database as RoomDatabase
        // Room rejects blocking calls made inside a suspending transaction, so this check must
        // come before beginTransaction.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (updateAdapter as UserUpdateAdapter).handle(user)
            // Without this, endTransaction rolls the update back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun clearUsers() {
        val db = database as RoomDatabase
        db.assertNotSuspendingTransaction()
        val clear = clearStatement as UserClearStatement
        // The statement is released in the outer finally even if the transaction throws.
        val statement = clear.acquire()
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            clear.release(statement)
        }
    }

    fun getLoggedInUser(): UserEntity? {
        // This yields the most recent login that has a non-null token. Only the first row is read,
        // and the result is null when no row matches.
        val statement = RoomSQLiteQuery.acquire("select * from user where token is not NULL order by lastLoginTime desc", 0)
        val db = database as RoomDatabase
        db.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(db, statement, false)
        return try {
            // Columns are looked up by name, so a missing column throws here rather than returning
            // wrong data.
            val uidCi = getColumnIndexOrThrow(cursor, "uid")
            val nickCi = getColumnIndexOrThrow(cursor, "nick")
            val avatarCi = getColumnIndexOrThrow(cursor, "avatar")
            val mobileCi = getColumnIndexOrThrow(cursor, "mobile")
            val emailCi = getColumnIndexOrThrow(cursor, "email")
            val emailVerifyCi = getColumnIndexOrThrow(cursor, "email_verify")
            val regTimeCi = getColumnIndexOrThrow(cursor, "regTime")
            val vipLevelCi = getColumnIndexOrThrow(cursor, "vipLevel")
            val vipTimeCi = getColumnIndexOrThrow(cursor, "vipTime")
            val vipExpiredTimeCi = getColumnIndexOrThrow(cursor, "vipExpiredTime")
            val coinCi = getColumnIndexOrThrow(cursor, "coin")
            val premiumCi = getColumnIndexOrThrow(cursor, "premium")
            val dedicatedPremiumCi = getColumnIndexOrThrow(cursor, "dedicated_premium")
            val checkedInCi = getColumnIndexOrThrow(cursor, "checkedIn")
            val vipStateCi = getColumnIndexOrThrow(cursor, "vipState")
            val lastLoginTypeCi = getColumnIndexOrThrow(cursor, "lastLoginType")
            val tokenCi = getColumnIndexOrThrow(cursor, "token")
            val lastLoginTimeCi = getColumnIndexOrThrow(cursor, "lastLoginTime")
            val followAuthorNumberCi = getColumnIndexOrThrow(cursor, "followAuthorNumber")
            val userIdentityCi = getColumnIndexOrThrow(cursor, "user_identity")
            val isShortStoryUserCi = getColumnIndexOrThrow(cursor, "user_short_story")
            var user : UserEntity? = null
            if (cursor.moveToFirst()) {
                // Integer flags become booleans via != 0. Token and lastLoginTime stay null when
                // the column is NULL.
                user = UserEntity(
                    cursor.getInt(uidCi),
                    cursor.getString(nickCi),
                    cursor.getString(avatarCi),
                    cursor.getString(mobileCi),
                    cursor.getString(emailCi),
                    cursor.getInt(emailVerifyCi),
                    cursor.getLong(regTimeCi),
                    cursor.getInt(vipLevelCi),
                    cursor.getLong(vipTimeCi),
                    cursor.getLong(vipExpiredTimeCi),
                    cursor.getInt(coinCi),
                    cursor.getInt(premiumCi),
                    cursor.getInt(dedicatedPremiumCi),
                    cursor.getInt(checkedInCi) != 0,
                    cursor.getInt(vipStateCi) != 0,
                    cursor.getInt(lastLoginTypeCi),
                    if (cursor.isNull(tokenCi)) null else cursor.getString(tokenCi),
                    if (cursor.isNull(lastLoginTimeCi)) null else cursor.getLong(lastLoginTimeCi),
                    cursor.getInt(followAuthorNumberCi),
                    cursor.getInt(userIdentityCi),
                    cursor.getInt(isShortStoryUserCi) != 0
                )
            }
            user
        } finally {
            cursor.close()
            statement.release()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun destroy() {
        // Each holder is nulled after use, so a second call finds nothing left to destroy in them.
        val scopeRef = clearStatement as Ref.ObjectRef<Any?>
        val rendererRef = updateAdapter as Ref.ObjectRef<Any?>
        val adRef = insertionAdapter as Ref.ObjectRef<Any?>
        val screenId = database as Int?
        screenId?.let {
            ViewRegistry.views.remove(it)
        }
        (adRef.element as MraidAd?)?.destroy()
        adRef.element = null
        (rendererRef.element as AdWebView?)?.destroy()
        rendererRef.element = null
        (scopeRef.element as CoroutineScope?)?.also {
            it.cancel(null)
        }
        scopeRef.element = null
    }

    override fun decodeData(data: ByteArray, offset: Int, length: Int, output: BitmapOutput, diffCallback: Callback) {
        val cueBuilder = updateAdapter as CueBuilder
        val buffer = database as ReaderState
        buffer.setLimit(data, offset + length)
        buffer.seek(offset)
        val inflatedBuffer = insertionAdapter as ReaderState

        // Payloads that start with a zlib header byte (0x78) are inflated first.
        if (buffer.bytesLeft() > 0 && (buffer.data[buffer.position].toInt() and 0xff) == 120) {
            // One Inflater is created lazily and reused across calls. The finally block resets it
            // so the next payload starts fresh.
            if (clearStatement as Inflater? == null) {
                clearStatement = Inflater()
            }
            var inflater = clearStatement as Inflater?
            val sdkLevel = MediaUtil.sdkLevel
            if (buffer.bytesLeft() > 0) {
                // The output grows to twice the compressed size when smaller. For example, 100
                // input bytes with a 50-byte buffer grow it to 200, and it doubles again whenever
                // it fills.
                if (inflatedBuffer.data.size < buffer.bytesLeft()) {
                    inflatedBuffer.ensureCapacity(buffer.bytesLeft() * 2)
                }
                if (inflater == null) {
                    inflater = Inflater()
                }
                inflater.setInput(buffer.data, buffer.position, buffer.bytesLeft())
                var outputSize = 0
                var inflated = false
                try {
                    while (true) {
                        val outputData = inflatedBuffer.data
                        outputSize += inflater.inflate(outputData, outputSize, outputData.size - outputSize)
                        if (inflater.finished()) {
                            inflatedBuffer.setSize(outputSize)
                            inflated = true
                            break
                        }
                        // A stream that needs a dictionary or more input, or that throws
                        // DataFormatException, leaves inflated false. The original bytes are then
                        // parsed unchanged.
                        if (inflater.needsDictionary() || inflater.needsInput()) {
                            break
                        }
                        val currentData = inflatedBuffer.data
                        if (outputSize == currentData.size) {
                            inflatedBuffer.ensureCapacity(currentData.size * 2)
                        }
                    }
                } catch (ex: DataFormatException) {
                } finally {
                    inflater.reset()
                }
                if (inflated) {
                    // Only a completed inflate switches the reader to the inflated bytes.
                    buffer.setLimit(inflatedBuffer.data, inflatedBuffer.limit)
                }
            }
        }

        // All cue state is cleared per payload, so nothing carries over between calls.
        cueBuilder.planeWidth = 0
        val colors = cueBuilder.colors
        val bitmapData = cueBuilder.bitmapData as ReaderState
        cueBuilder.planeHeight = 0
        cueBuilder.bitmapX = 0
        cueBuilder.bitmapY = 0
        cueBuilder.bitmapWidth = 0
        cueBuilder.bitmapHeight = 0
        bitmapData.reset(0)
        cueBuilder.colorsSet = false
        val cues = ArrayList<SubtitleCue>()

        // Each section: 1 byte type, 2 bytes length, then the section body.
        while (buffer.bytesLeft() >= 3) {
            val bufferLimit = buffer.limit
            val sectionType = buffer.readUnsignedByte()
            val sectionLength = buffer.readUnsignedShort()
            val nextSectionPosition = buffer.position + sectionLength
            var cue: SubtitleCue?
            if (nextSectionPosition > bufferLimit) {
                buffer.seek(bufferLimit)
                cue = null
            } else {
                // Type 128 closes a set: it uses the accumulated state and emits at most one cue.
                // Other types only update state.
                if (sectionType != 128) {
                    when (sectionType) {
                        // Palette: YCbCr entries converted to ARGB colors.
                        20 -> if (sectionLength % 5 == 2) {
                            buffer.skip(2)
                            Arrays.fill(colors, 0)
                            val entryCount = sectionLength / 5
                            for (entry in 0 until entryCount) {
                                val index = buffer.readUnsignedByte()
                                val luma = buffer.readUnsignedByte()
                                val chromaRed = buffer.readUnsignedByte()
                                val chromaBlue = buffer.readUnsignedByte()
                                val alpha = buffer.readUnsignedByte()
                                val y = luma.toDouble()
                                val cr = (chromaRed - 128).toDouble()
                                val cb = (chromaBlue - 128).toDouble()
                                // For example, y=128 with cr=cb=0 gives gray (128,128,128), with
                                // alpha in the top byte.
                                colors[index] = (MediaUtil.clamp((1.402 * cr + y).toInt(), 0, 255) shl 16) or (alpha shl 24) or
                                    (MediaUtil.clamp((y - 0.34414 * cb - cr * 0.71414).toInt(), 0, 255) shl 8) or
                                    MediaUtil.clamp((cb * 1.772 + y).toInt(), 0, 255)
                            }
                            cueBuilder.colorsSet = true
                        }
                        // Bitmap data, possibly spread over several sections.
                        21 -> if (sectionLength >= 4) {
                            buffer.skip(3)
                            // The high bit of this byte marks the first fragment. That fragment
                            // adds 7 header bytes (24-bit length, width, height), hence
                            // sectionLength - 11.
                            val isFirstFragment = (0x80 and buffer.readUnsignedByte()) != 0
                            var remaining = sectionLength - 4
                            var headerValid = true
                            if (isFirstFragment) {
                                if (remaining < 7) {
                                    headerValid = false
                                } else {
                                    var totalLength = buffer.readUnsignedInt24()
                                    if (totalLength < 4) {
                                        headerValid = false
                                    } else {
                                        cueBuilder.bitmapWidth = buffer.readUnsignedShort()
                                        cueBuilder.bitmapHeight = buffer.readUnsignedShort()
                                        // The stored length counts the 4 size bytes. For example,
                                        // 1004 leaves 1000 bytes of pixel data expected.
                                        totalLength -= 4
                                        bitmapData.reset(totalLength)
                                        remaining = sectionLength - 11
                                    }
                                }
                            }
                            if (headerValid) {
                                val bitmapPosition = bitmapData.position
                                val bitmapLimit = bitmapData.limit
                                if (bitmapPosition < bitmapLimit && remaining > 0) {
                                    // Copies are clipped to the space left in bitmapData, and
                                    // extra bytes are dropped. Later fragments append at the
                                    // current position.
                                    val count = min(remaining, bitmapLimit - bitmapPosition)
                                    buffer.readBytes(bitmapData.data, bitmapPosition, count)
                                    bitmapData.seek(bitmapPosition + count)
                                }
                            }
                        }
                        // Plane size and bitmap position.
                        22 -> if (sectionLength >= 19) {
                            cueBuilder.planeWidth = buffer.readUnsignedShort()
                            cueBuilder.planeHeight = buffer.readUnsignedShort()
                            buffer.skip(11)
                            cueBuilder.bitmapX = buffer.readUnsignedShort()
                            cueBuilder.bitmapY = buffer.readUnsignedShort()
                        }
                    }
                    cue = null
                } else {
                    val bitmapLimit = bitmapData.limit
                    // A cue is built only when every size is non-zero, a palette was set, and
                    // bitmapData was filled exactly to its declared length.
                    if (cueBuilder.planeWidth != 0 && cueBuilder.planeHeight != 0 && cueBuilder.bitmapWidth != 0 &&
                        cueBuilder.bitmapHeight != 0 && bitmapLimit != 0 && bitmapData.position == bitmapLimit &&
                        cueBuilder.colorsSet
                    ) {
                        bitmapData.seek(0)
                        val pixelCount = cueBuilder.bitmapWidth * cueBuilder.bitmapHeight
                        val pixels = IntArray(pixelCount)
                        var pixelIndex = 0
                        // Run-length encoded palette indices.
                        while (pixelIndex < pixelCount) {
                            // A non-zero byte is one pixel. A zero starts a run: 0x00 0x05 is 5
                            // pixels of colors[0], and 0x00 0x85 0x03 is 5 pixels of colors[3].
                            // Bit 0x40 adds a second length byte (14 bits), and a second byte of 0
                            // emits nothing.
                            val colorIndex = bitmapData.readUnsignedByte()
                            val nextIndex: Int
                            if (colorIndex != 0) {
                                nextIndex = pixelIndex + 1
                                pixels[pixelIndex] = colors[colorIndex]
                            } else {
                                val switchBits = bitmapData.readUnsignedByte()
                                if (switchBits == 0) {
                                    continue
                                }
                                val runLength = if ((switchBits and 0x40) == 0) switchBits and 0x3f
                                else ((switchBits and 0x3f) shl 8) or bitmapData.readUnsignedByte()
                                val runColor = if ((switchBits and 0x80) == 0) colors[0] else colors[bitmapData.readUnsignedByte()]
                                // Runs are clipped to the bitmap end, so an overlong run cannot
                                // overflow pixels.
                                nextIndex = min(runLength + pixelIndex, pixelCount)
                                Arrays.fill(pixels, pixelIndex, nextIndex, runColor)
                            }
                            pixelIndex = nextIndex
                        }
                        val bitmap = Bitmap.createBitmap(pixels, cueBuilder.bitmapWidth, cueBuilder.bitmapHeight, Bitmap.Config.ARGB_8888)
                        val x = cueBuilder.bitmapX.toFloat()
                        val planeWidth = cueBuilder.planeWidth.toFloat()
                        val y = cueBuilder.bitmapY.toFloat()
                        val planeHeight = cueBuilder.planeHeight.toFloat()
                        // Position and size are fractions of the plane. For example, x=480 on a
                        // 1920-wide plane gives 0.25.
                        val widthFraction = cueBuilder.bitmapWidth / planeWidth
                        val heightFraction = cueBuilder.bitmapHeight / planeHeight
                        cue = SubtitleCue(
                            null, null, null, bitmap, y / planeHeight, 0, 0, x / planeWidth, 0, Int.MIN_VALUE,
                            -3.4028235E38f, widthFraction, heightFraction, false, -16777216, Int.MIN_VALUE, 0.0f
                        )
                    } else {
                        cue = null
                    }
                    // State is cleared whether or not a cue was built, so the next set starts
                    // empty.
                    cueBuilder.planeWidth = 0
                    cueBuilder.planeHeight = 0
                    cueBuilder.bitmapX = 0
                    cueBuilder.bitmapY = 0
                    cueBuilder.bitmapWidth = 0
                    cueBuilder.bitmapHeight = 0
                    bitmapData.reset(0)
                    cueBuilder.colorsSet = false
                }
                // Parsing always resumes at the declared section end, however much the handler
                // read. This skips unknown types and rejected lengths.
                buffer.seek(nextSectionPosition)
            }
            if (cue != null) {
                cues.add(cue)
            }
        }
        diffCallback.accept(PayloadResult(cues, -9223372036854775807L, -9223372036854775807L))
    }

}
