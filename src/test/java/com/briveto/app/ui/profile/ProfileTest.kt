/*
 * Checks ProfileActivity as reached from the mine tab, and its avatar flow. The first test taps
 * the account card, captures the intent MainActivity starts, builds ProfileActivity from it, and
 * compares the shown id and nickname with the signed-in user. The second drives the photo pick,
 * crop and upload by hand: each intent started for a result is captured and answered with
 * receiveResult. Then the avatar bytes the server holds and the avatar field in the database are
 * checked.
 */
package com.briveto.app.ui.profile

import android.content.Intent
import app.ui.profile.ProfileFragment
import com.briveto.app.ui.mine.MineFragment
import com.elritix.data.appStore
import com.elritix.data.settledTab
import com.elritix.data.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The profile as the mine tab's account card opens it. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    @Test
    fun theAccountCardOpensTheProfileOfTheSignedInReader() {
        // signIn returns the user's id, which the profile must show as text in userId.
        val id = env.signIn()
        val (screen, mine) = settledTab<MineFragment>(3)
        val main = screen.get()
        until { mine.binding }!!.headerView.signInLayout.performClick()
        val opened = until { shadowOf(main).nextStartedActivity }!!
        assertEquals(ProfileActivity::class.java.name, opened.component!!.className)

        val profile = Robolectric.buildActivity(ProfileActivity::class.java, opened).setup().get()
        val fragment = profile.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        val binding = fragment.binding!!
        // The block yields null while the id field is still empty.
        assertEquals(id.toString(), until { binding.userId.text.toString().takeIf { it.isNotEmpty() } })
        assertEquals(env.store.userInfo!!.nick, binding.nickName.text.toString())
    }

    @Test
    fun aPickedPhotoIsCroppedAndUploadedAsTheAvatar() {
        val id = env.signIn()
        val app = RuntimeEnvironment.getApplication()
        // Built directly from an explicit intent, without going through the mine tab.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, Intent(app, ProfileActivity::class.java)).setup().get()
        val fragment = profile.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        fragment.binding!!.topHeader.performClick()
        // Tapping the header starts an activity for a result, and its intent is kept so it can be
        // answered below.
        val pick = shadowOf(profile).nextStartedActivityForResult.intent

        // The photo picker answers with a 300x200 photo.
        val photo = File(app.cacheDir, "photo.png")
        // The photo is 300 by 200, wider than it is tall, so a square crop can be at most 200 px a
        // side, as checked below.
        photo.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Answering the pick with RESULT_OK and the file's uri makes the profile start the cropper
        // for a result.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = shadowOf(profile).nextStartedActivityForResult.intent
        assertEquals(ImageUCopActivity::class.java.name, crop.component!!.className)

        val cropper = Robolectric.buildActivity(ImageUCopActivity::class.java, crop).setup().get()
        // The cropper finishes during setup, so its result code and intent are ready to hand back
        // to the profile.
        assertTrue(cropper.isFinishing)
        shadowOf(profile).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        assertEquals("Upload complete", until { ShadowToast.getTextOfLatestToast()?.toString() })
        // The server got the square crop, at most 200 px a side, and the stored user names it.
        val sent = android.graphics.BitmapFactory.decodeByteArray(env.server.avatars.getValue(id), 0, env.server.avatars.getValue(id).size)
        assertEquals(200 to 200, sent.width to sent.height)
        // The avatar is read on env.io from the logged-in user row, and the block yields null
        // until it is non-empty. It must name the server's port and the user's id.
        assertEquals("http://127.0.0.1:${env.server.port}/avatar/$id.jpg", until { env.io { env.store.database.userDao().getLoginUser()!!.avatar }.takeIf { it.isNotEmpty() } })
    }
}
