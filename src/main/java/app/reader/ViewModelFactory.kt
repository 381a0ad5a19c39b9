/*
 * Builds view models for ViewModelProvider by choosing on the integer code given at construction,
 * not on the requested class: each branch gets its repositories or stores from AppGlobals, builds
 * one model and casts it to T. Most branches first test that the requested class is assignable
 * from the model they build and throw otherwise, while codes 0, 5, 16 to 19 and 24 build without
 * testing. Codes with no branch of their own, such as 2 or 20, fall to else and build an
 * EmailViewModel. Since the code is a val, one factory instance always takes the same branch.
 */
package app.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.briveto.app.RepositoryViewModel
import com.briveto.app.ui.bookdetail.BookDetailViewModel
import com.briveto.app.ui.bookdetail.BookScoreViewModel
import com.briveto.app.ui.bookdetail.CommentPostViewModel
import com.briveto.app.ui.feedback.submit.SubmitFeedBackViewModel
import com.briveto.app.ui.feedback.user.UserFeedBackViewModel
import com.briveto.app.ui.history.HistoryViewModel
import com.briveto.app.ui.home.HomeExposureViewModel
import com.briveto.app.ui.main.MainViewModel
import com.briveto.app.ui.mine.MineViewModel
import com.briveto.app.ui.mine.VipViewModel
import com.briveto.app.ui.profile.nickname.NickNameViewModel
import com.briveto.app.ui.ranking.RankingViewModel
import com.briveto.app.ui.rewards.RewardsCenterViewModel
import com.briveto.app.ui.rewards.RewardsViewModel
import com.briveto.app.ui.rewards.RewardsViewModel2
import com.briveto.app.ui.rewards.exchange.ExchangeViewModel
// waits: import com.briveto.app.ui.search.hint.SearchHintViewModel
import com.briveto.app.ui.settings.SettingsViewModel
import com.briveto.app.ui.settings.account.AccountViewModel
import com.briveto.app.ui.splash.SplashViewModel
import com.briveto.app.ui.web.MessageViewModel
import com.elritix.data.ExchangeRepository
import com.elritix.data.ModerationRepository
import com.elritix.data.WelfareRepository
import app.readpreference.ReadingPreferenceViewModel
import app.genre.GenreViewModel
import app.search.SearchViewModel
import app.settings.email.BindEmailViewModel
import app.email.EmailViewModel
import app.core2.AppGlobals
import app.adapter.DatabaseHolder

/**
 * The type code decides the result on every create call; a provider asking this factory for
 * another class still gets the model the code picks, or an exception where that branch checks the
 * class.
 */
class ViewModelFactory(val type: Int) :
    ViewModelProvider.Factory {
    /**
     * Each cast to T is unchecked because T is erased at runtime, so the casts here do not verify
     * the type themselves.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The when compares type with each constant in order, and since every branch yields a
        // value, the when expression is the result of create.
        return when (type) {
            // Code 0 has no class check; a request for any class receives a RepoViewModel2.
            0 -> {
                // Codes 0, 15, 16 and 19 read the shared AppGlobals.store directly and wrap it in
                // a repository built here, whereas the other branches call AppGlobals methods for
                // their stores.
                val cacheStore = AppGlobals.store
                val repo = WelfareRepository(cacheStore, 1)
                RepoViewModel2(repo) as T
            }
            1 -> {
                // isAssignableFrom passes when the requested class is ReaderConfigViewModel or one
                // of its supertypes, so a request for ViewModel::class.java passes too, while an
                // unrelated model class throws ClassCastException here.
                if (!modelClass.isAssignableFrom(ReaderConfigViewModel::class.java)) {
                    throw ClassCastException("not a ReaderConfigViewModel class")
                }
                // This repository is what ReaderConfigViewModel reads its preferences through.
                val systemRepository = AppGlobals.createSyncStore()
                ReaderConfigViewModel(systemRepository) as T
            }
            /* waits on RepoViewModel (left out; its one asker, WelvaNoLazy's reader view models, is parked)
            2 -> {
                val repo = AppGlobals.createShelfStore()
                RepoViewModel(repo) as T
            }
            */
            3 -> {
                // As with codes 1 and 13, a failed check throws ClassCastException rather than
                // IllegalArgumentException, so callers catching one kind will not see the other.
                if (!modelClass.isAssignableFrom(RepositoryViewModel::class.java)) {
                    throw ClassCastException("not BaseFragmentViewModel class")
                }
                val userActionStore = AppGlobals.userActionStore
                RepositoryViewModel(DatabaseHolder(userActionStore)) as T
            }
            4 -> {
                // require throws IllegalArgumentException carrying the lambda's message when the
                // check is false; the same form guards codes 6 to 11, 25 to 28 and else.
                require(modelClass.isAssignableFrom(CommentPostViewModel::class.java)) { "Unknown ViewModel class" }
                val repo = AppGlobals.createCommentStore()
                CommentPostViewModel(repo) as T
            }
            // No class check: whatever class is requested, a BookDetailViewModel is returned under
            // the unchecked cast.
            5 -> {
                val repo = AppGlobals.createSettingsStore()
                BookDetailViewModel(repo) as T
            }
            6 -> {
                require(modelClass.isAssignableFrom(BookScoreViewModel::class.java)) { "Unknown ViewModel class" }
                // BookScoreViewModel here and HistoryViewModel under code 9 both get their store
                // from createHistoryStore.
                val repo = AppGlobals.createHistoryStore()
                BookScoreViewModel(repo) as T
            }
            7 -> {
                require(modelClass.isAssignableFrom(SubmitFeedBackViewModel::class.java)) { "Unknown ViewModel class" }
                // Codes 7 and 8 build both feedback models from createSearchStore.
                val repo = AppGlobals.createSearchStore()
                SubmitFeedBackViewModel(repo) as T
            }
            8 -> {
                require(modelClass.isAssignableFrom(UserFeedBackViewModel::class.java)) { "Unknown ViewModel class" }
                val repo = AppGlobals.createSearchStore()
                UserFeedBackViewModel(repo) as T
            }
            9 -> {
                require(modelClass.isAssignableFrom(HistoryViewModel::class.java)) { "Unknown ViewModel class" }
                val repo = AppGlobals.createHistoryStore()
                HistoryViewModel(repo) as T
            }
            10 -> {
                require(modelClass.isAssignableFrom(HomeExposureViewModel::class.java)) { "Unknown ViewModel class" }
                // HomeExposureViewModel takes no dependencies, so only the class check runs before
                // construction.
                HomeExposureViewModel() as T
            }
            11 -> {
                require(modelClass.isAssignableFrom(MainViewModel::class.java)) { "Unknown ViewModel class" }
                MainViewModel(
                    AppGlobals.createSyncStore(),
                    AppGlobals.createSearchStore()
                ) as T
            }
            // Codes 12, 14, 15 and 21 to 23 throw IllegalArgumentException by hand, the same
            // exception type require would throw, though with their own messages.
            12 -> {
                if (!modelClass.isAssignableFrom(MineViewModel::class.java)) {
                    throw IllegalArgumentException("No such ViewModel.")
                }
                MineViewModel(
                    AppGlobals.createSearchStore(),
                    AppGlobals.createShelfStore(),
                    AppGlobals.createSyncStore(),
                    AppGlobals.createBookshelfStore()
                ) as T
            }
            13 -> {
                if (!modelClass.isAssignableFrom(VipViewModel::class.java)) {
                    throw ClassCastException("not a valid class")
                }
                VipViewModel(AppGlobals.createSearchStore()) as T
            }
            14 -> {
                if (!modelClass.isAssignableFrom(NickNameViewModel::class.java)) {
                    throw IllegalArgumentException("No such ViewModel.")
                }
                NickNameViewModel(AppGlobals.createSearchStore()) as T
            }
            15 -> {
                if (!modelClass.isAssignableFrom(RankingViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                val store = AppGlobals.store
                RankingViewModel(ModerationRepository(store, 1)) as T
            }
            // Codes 16 to 19 build without any class check, so each returns its model for whatever
            // class is requested.
            16 -> {
                RewardsCenterViewModel(
                    AppGlobals.createShelfStore(),
                    AppGlobals.createBookshelfStore(),
                    ExchangeRepository(AppGlobals.store, 1)
                ) as T
            }
            17 -> {
                RewardsViewModel(AppGlobals.createShelfStore()) as T
            }
            18 -> {
                RewardsViewModel2() as T
            }
            19 -> {
                ExchangeViewModel(ExchangeRepository(AppGlobals.store, 1)) as T
            }
            /* waits on a caller (SearchHintViewModel is built: SearchHintFragment takes it from SearchHintViewModel.Factory, and ViewModelLazyInitializer's else kind, which asks for 20, is made nowhere)
            20 -> {
                if (!modelClass.isAssignableFrom(SearchHintViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                // The search repository comes first and the read store second, the same order as
                // code 27.
                SearchHintViewModel(AppGlobals.createSearchRepository(), AppGlobals.createReadStore()) as T
            }
            */
            21 -> {
                if (!modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                SettingsViewModel(AppGlobals.createSyncStore(), AppGlobals.createLibraryStore()) as T
            }
            22 -> {
                if (!modelClass.isAssignableFrom(AccountViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                AccountViewModel(AppGlobals.createSearchStore()) as T
            }
            23 -> {
                if (!modelClass.isAssignableFrom(SplashViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                SplashViewModel(AppGlobals.createSyncStore()) as T
            }
            // Code 24 also skips the class check and needs no dependencies.
            24 -> MessageViewModel() as T
            25 -> {
                require(modelClass.isAssignableFrom(ReadingPreferenceViewModel::class.java)) { "Unknown ViewModel class" }
                ReadingPreferenceViewModel(
                    AppGlobals.createPreferences()
                ) as T
            }
            26 -> {
                require(modelClass.isAssignableFrom(GenreViewModel::class.java)) { "Unknown ViewModel class" }
                GenreViewModel(AppGlobals.storeRecommendRepository()) as T
            }
            27 -> {
                require(modelClass.isAssignableFrom(SearchViewModel::class.java)) { "Unknown ViewModel class" }
                SearchViewModel(
                    AppGlobals.createSearchRepository(),
                    AppGlobals.createReadStore()
                ) as T
            }
            28 -> {
                require(modelClass.isAssignableFrom(BindEmailViewModel::class.java)) { "Unknown ViewModel class" }
                BindEmailViewModel(
                    AppGlobals.createSearchStore(),
                    AppGlobals.createLibraryStore()
                ) as T
            }
            else -> {
                // Reached by every code not matched above, including negative ones and codes such
                // as 2 and 20 that have no branch; a request for any class other than
                // EmailViewModel or one of its supertypes fails this require.
                require(modelClass.isAssignableFrom(EmailViewModel::class.java)) { "Unknown ViewModel class" }
                EmailViewModel(
                    AppGlobals.createSearchStore(),
                    AppGlobals.createLibraryStore()
                ) as T
            }
        }
    }

}
