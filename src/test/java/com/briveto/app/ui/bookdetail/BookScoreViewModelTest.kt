package com.briveto.app.ui.bookdetail

import app.core2.AppGlobals
import app.model.Score
import app.state.ComponentResource
import app.state.ErrorState
import app.state.SuccessState
import com.elritix.data.appStore
import com.elritix.data.awaitValues
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The star score the comment dialog's ScoreView posts and reads back (BookScoreViewModel). */
@RunWith(RobolectricTestRunner::class)
class BookScoreViewModelTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    @Test
    fun aPostedStarScoreIsReadBackAsTheUsersScore() {
        val vm = BookScoreViewModel(AppGlobals.createHistoryStore())
        // Signed out, no score is asked for.
        val scores = vm.scoreSubject.test()
        vm.loadScore(101)
        env.signIn()

        val messages = vm.messageSubject.test()
        vm.loadMessages(101, 4)
        assertEquals(SuccessState, (messages.awaitValues(1)[0] as ComponentResource<*>).state)
        vm.loadScore(101)
        val score = (scores.awaitValues(1)[0] as ComponentResource<*>).data as Score
        assertEquals(true to 4, score.isScore to score.scoreInfo.storyDevelopment)
        assertEquals(1, scores.values().size)

        vm.loadMessages(101, 0)
        // An out-of-range score is refused: the error's code reaches the view.
        assertEquals(400, ((messages.awaitValues(2)[1] as ComponentResource<*>).state as ErrorState).code)
    }
}
