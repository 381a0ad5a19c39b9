package com.briveto.app

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.animation.AnimatedViewFragment
import app.settings.email.BindEmailFragment
import app.settings.email.BindEmailViewModel
import app.email.ChangeEmailFragment
import app.email.EmailViewModel
/* waits on discover's channel item listeners
import app.home.epoxy.ChannelsItemClickListener
import app.home.epoxy.ChannelsWithTitleItemClickListener
*/
/* waits on a vip-owner model's d0 (kind 14)
import com.facebook.appevents.d0
*/
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.briveto.app.ui.comment.CommentActivity
import com.briveto.app.ui.comment.CommentFragment
import com.briveto.app.ui.bookdetail.ReportDialogFragment
import com.briveto.app.ui.feedback.detail.FeedBackDetailFragment
import com.briveto.app.ui.feedback.detail.FeedBackDetailViewModel
import com.briveto.app.ui.feedback.submit.SubmitFeedBackFragment
import com.briveto.app.ui.feedback.submit.SubmitFeedBackViewModel
import com.briveto.app.ui.feedback.user.UserFeedBackFragment
import com.briveto.app.ui.feedback.user.UserFeedBackViewModel
/* waits on discover's ChannelsItem, ChannelsWithTitleItem
import com.briveto.app.ui.home.epoxy_models.ChannelsItem
import com.briveto.app.ui.home.epoxy_models.ChannelsWithTitleItem
*/
import com.briveto.app.ui.home.model_helpers.ViewBindingHolder
/* waits on ViewBindingKotlinModel (exists nowhere)
import com.briveto.app.ui.home.model_helpers.ViewBindingKotlinModel
*/
import com.briveto.app.ui.message.NotificationActivity
/* waits on kind 9 below (NotificationController is in the build)
import com.briveto.app.ui.message.NotificationController
*/
import com.briveto.app.ui.profile.nickname.NickNameFragment
import com.briveto.app.ui.profile.nickname.NickNameViewModel
/* waits on EndController.onReadNextClick (kind 11; exists nowhere)
import com.briveto.app.ui.reader.end.EndController
*/
import com.briveto.app.ui.rewards.RewardsFragment
import com.briveto.app.ui.rewards.epoxy.MissionAdsGroupItem
import com.briveto.app.ui.web.MenuDialog
import com.briveto.app.ui.web.MenuDialogAction
import com.briveto.app.ui.web.MenuItemAdapter
import com.elritix.data.CoreStore
/* waits on component.LifecycleComponent (exists nowhere)
import component.LifecycleComponent
import component.LifecycleComponentObserver
*/
import factory.ViewModelFactory
import group.deny.ad.core.AdsDataRepository
import group.deny.common.AppUpdateHelper
import group.mix.ad.fragment.InterstitialAdMobActivity
import app.readpreference.ReadingPreferenceFragment
import app.readpreference.ReadingPreferenceViewModel
import reader.ReaderSettings
/* waits on valueholder.ValueHolder (exists nowhere)
import valueholder.ValueHolder
*/
import viewmodel.ParamViewModelFactory
import app.core.MultiWrapper

// Supplies a value chosen by kind from source.
class ValueSupplier(
    val source: Any,
    val kind: Int
) : () -> Any? {

    /**
     * Each kind casts source to one fixed type, and a mismatched source throws ClassCastException.
     * Kinds 16, 20 and 21 run only for their side effects and return Unit.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val activity = source as BaseActivity
                // This is null when no fragment with that tag is attached.
                activity.supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment")
            }
            2 -> {
                val activity = source as CommentActivity
                // A missing book_id becomes an empty string. A missing is_author becomes false,
                // and a missing score becomes 0.
                val bookId = activity.intent.getStringExtra("book_id") ?: ""
                val isAuthor = activity.intent.getBooleanExtra("is_author", false)
                val scoreBook = activity.intent.getFloatExtra("book_score", 0F)
                CommentFragment().apply {
                    arguments = Bundle().apply {
                        putString("book_id", bookId)
                        putBoolean("is_author", isAuthor)
                        putFloat("book_score", scoreBook)
                    }
                }
            }
            1 -> {
                val fragment = source as ReportDialogFragment
                // Missing arguments read as false.
                fragment.arguments?.getBoolean("is_report_chapter", false) ?: false
            }
            3 -> {
                val fragment = source as FeedBackDetailFragment
                // The provider is scoped to the fragment, so the view model lives only as long as
                // that fragment.
                ViewModelProvider(
                    fragment,
                    ParamViewModelFactory(fragment.feedId, 6)
                )[FeedBackDetailViewModel::class.java]
            }
            4 -> {
                val fragment = source as SubmitFeedBackFragment
                ViewModelProvider(
                    fragment,
                    ViewModelFactory(7)
                )[SubmitFeedBackViewModel::class.java]
            }
            5 -> {
                val fragment = source as UserFeedBackFragment
                ViewModelProvider(
                    fragment,
                    app.reader.ViewModelFactory(8)
                )[UserFeedBackViewModel::class.java]
            }
            /* waits on ViewBindingHolder.createBinding (no caller; exists nowhere)
            6 -> {
                ViewBindingHolder.createBinding(source as ViewBindingHolder)
            }
            */
            /* waits on ViewBindingKotlinModel
            7 -> {
                ViewBindingKotlinModel.createBinding(source as ViewBindingKotlinModel)
            }
            */
            8 -> {
                val activity = source as NotificationActivity
                // The value is 2 when the intent is null or has no "type" extra.
                activity.intent?.getIntExtra("type", 2) ?: 2
            }
            /* waits on NotificationController.readAllListener in this static form (the built controller holds it as a property; kind 9, no caller)
            9 -> {
                NotificationController.readAllListener(source as NotificationController)
            }
            */
            10 -> {
                val fragment = source as NickNameFragment
                ViewModelProvider(
                    fragment,
                    ViewModelFactory(14)
                )[NickNameViewModel::class.java]
            }
            /* waits on EndController.onReadNextClick (exists nowhere; no caller passes 11)
            11 -> {
                EndController.onReadNextClick(source as EndController)
            }
            */
            12 -> {
                val fragment = source as com.briveto.app.ui.rewards.RewardsFragment
                // Only missing arguments give true. Arguments that lack "showTitle" give false
                // through getBoolean's default.
                fragment.arguments?.getBoolean("showTitle") ?: true
            }
            13 -> {
                val dialog = source as MenuDialog
                MenuItemAdapter(
                    MenuDialogAction(dialog, 2)
                )
            }
            /* waits on MultiWrapper.store and the vip cache (no caller; exist nowhere)
            14 -> {
                val multiWrapper = source as MultiWrapper
                val balance = (multiWrapper.store as CoreStore).balance()
                // The cache key embeds the balance; for example, 42 gives
                // "vip_detail_info:user:42".
                val key = "vip_detail_info:user:$balance"
                (multiWrapper.store as CoreStore).cache.loadUserVipOwner(key)?.d0()
            }
            */
            15 -> {
                val fragment = source as ReadingPreferenceFragment
                ViewModelProvider(
                    fragment,
                    app.reader.ViewModelFactory(25)
                )[ReadingPreferenceViewModel::class.java]
            }
            /* waits on component.LifecycleComponent
            16 -> {
                val owner = source as LifecycleComponent
                // Every call adds another observer, so invoking twice registers two.
                owner.lifecycle.addObserver(LifecycleComponentObserver(owner))
                Unit
            }
            */
            /* waits on AdConfigDao.fetchData (AdsDataRepository.store is the ad config DAO, which has none; no caller)
            17 -> {
                val repository = source as AdsDataRepository
                repository.store.fetchData()
            }
            */
            18 -> {
                val helper = source as AppUpdateHelper
                AppUpdateManagerFactory.create(helper.activity)
            }
            19 -> {
                val activity = source as InterstitialAdMobActivity
                listOf(*arrayOf(activity.adPage))
            }
            20 -> {
                val item = source as MissionAdsGroupItem
                // A null listener is skipped, and Unit is still returned.
                item.timerFinishedListener?.invoke()
                Unit
            }
            21 -> {
                val readerSettings = source as ReaderSettings
                // This sets the bit with value 2 and keeps the others; for example, flags 5 become
                // 7.
                readerSettings.dirtyFlags = readerSettings.dirtyFlags or 2
                Unit
            }
            /* waits on valueholder.ValueHolder
            22 -> {
                val holder = source as ValueHolder<*, *>
                val spec = holder.spec
                // This throws before the transform runs if the holder has no value yet.
                val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
                (spec.transform as (Any?, Any?) -> Any?).invoke(holder, value)
            }
            */
            23 -> {
                (source as Array<*>).iterator()
            }
            24 -> {
                // Returns source unchanged, with no cast.
                source
            }
            25 -> {
                val fragment = source as AnimatedViewFragment<*>
                // requireContext throws if the fragment is not attached.
                fragment.requireContext().resources.displayMetrics.widthPixels.toFloat()
            }
            26 -> {
                val fragment = source as BindEmailFragment
                val requireActivity = fragment.requireActivity()
                // The provider is scoped to the activity, so all its fragments share one
                // BindEmailViewModel.
                ViewModelProvider(
                    requireActivity,
                    ViewModelFactory(28)
                )[BindEmailViewModel::class.java]
            }
            27 -> {
                val fragment = source as ChangeEmailFragment
                val requireActivity = fragment.requireActivity()
                // The provider is activity-scoped here too, so fragments of one activity share the
                // EmailViewModel.
                ViewModelProvider(
                    requireActivity,
                    ViewModelFactory(29)
                )[EmailViewModel::class.java]
            }
            /* waits on ChannelsItem, ChannelsWithTitleItem
            28 -> {
                val item = source as ChannelsItem
                ChannelsItemClickListener(item)
            }
            else -> {
                // Any kind other than 0..28, including negative ones, ends up here.
                val item = source as ChannelsWithTitleItem
                ChannelsWithTitleItemClickListener(item)
            }
            */
            else -> throw IllegalArgumentException("ValueSupplier kind $kind waits on its screen")
        }
    }
}
