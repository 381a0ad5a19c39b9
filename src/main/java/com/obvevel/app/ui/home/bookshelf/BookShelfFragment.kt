/*
 * Hosts a bookshelf screen: a ViewPager of titled pages with a MagicIndicator tab strip, an action
 * row and a management bar used in edit mode. onCreateView builds the views, pager adapter and
 * navigator, and subscribes click streams from five views to ShelfClickConsumer; those
 * subscriptions share one CompositeDisposable that onDestroyView clears. A local broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, relabels the select-all view.
 * currentPage is shared with SetupViewPagerListener, which writes it while paging, and is kept
 * across instance state so exitEditMode reaches the child page on screen.
 */
package com.obvevel.app.ui.home.bookshelf

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.obvevel.app.R
import com.evbetor.app.BaseFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions

import java.util.Locale

import core.novel.app.broadcast.ChoseListener
import core.novel.app.broadcast.ChoseReceiver

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import core.novel.app.setup.boot.AppStartup
import core.shared.android.ext.common.misc.util.Extensions
import core.locale.config.lang.LanguageConfig
import core.text.convert.view.TextViewConverter
import core.widget.indicator.tab.home.shelf.ShelfNavigatorAdapter

import unnamed.ShelfClickConsumer

import vendor.android.app.embed.ui.StatusBarStyle

class BookShelfFragment : BaseFragment() {
    lateinit var tabIndicator: MagicIndicator
    private lateinit var viewPager: ViewPager
    private lateinit var pagerAdapter: BookShelfPagerAdapter
    lateinit var tabLayoutView: View
    lateinit var actView: View
    private lateinit var welfareView: ImageView
    private lateinit var searchView: ImageView
    private lateinit var managerView: ImageView
    lateinit var manageView: View
    private lateinit var closeView: TextView
    private lateinit var allChoseView: TextView
    private lateinit var managerText: TextView

    private var rootView: View? = null
    /**
     * Index of the page taken as current; written by SetupViewPagerListener and restored in
     * onCreate.
     */
    var currentPage = 0
    private val titles = ArrayList<String>()
    private val disposables = CompositeDisposable()
    /**
     * Lives as long as the fragment, not its view, so it can fire while no view exists; isAdded
     * guards getString, which needs an attached fragment.
     */
    private val choseReceiver = ChoseReceiver(object : ChoseListener {
        override fun onChoseChanged(allChose: Int) {
            if (isAdded) {
                // A value of 1 shows the book_manager_all string; any other value, such as 0,
                // shows the cancel string.
                allChoseView.text = if (allChose == 1) Extensions.convertChinese(getString(R.string.book_manager_all)) else Extensions.convertChinese(getString(R.string.cancel))
            }
        }
    })
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // preferences and locale are inherited fields; this fills preferences early enough for
        // onResume to read it.
        preferences = context.getSharedPreferences("app_lang", Context.MODE_PRIVATE)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Views and subscriptions are built only while rootView is null; onDestroyView resets it
        // and clears the disposables, so a later call rebuilds both together.
        if (rootView == null) {
            val root = inflater.inflate(R.layout.book_shelf_frag, container, false)
            // titles is a fragment field that outlives the view, so filling it only when empty
            // stops a rebuilt view from adding the same two entries again.
            if(titles.size == 0){
                if(LanguageConfig.language == "zh-cn"){
                    titles.add(Extensions.toSimplified(getString(R.string.page_shelf_title)))
                    titles.add(Extensions.toSimplified(getString(R.string.page_read_log_title)))
                }else{
                    titles.add(Extensions.toTraditional(getString(R.string.page_shelf_title)))
                    titles.add(Extensions.toTraditional(getString(R.string.page_read_log_title)))
                }
            }
            tabIndicator = root.findViewById(R.id.shelf_tab)
            viewPager = root.findViewById(R.id.bookshelf_shelf_viewpager)
            tabLayoutView = root.findViewById(R.id.magic_indicator_group)
            actView = root.findViewById(R.id.comm_action_view)
            welfareView = root.findViewById(R.id.welfare)
            searchView = root.findViewById(R.id.search)
            managerView = root.findViewById(R.id.manager)
            manageView = root.findViewById(R.id.book_manager_group)
            closeView = root.findViewById(R.id.book_manager_close)
            allChoseView = root.findViewById(R.id.book_manager_all)
            managerText = root.findViewById(R.id.book_manager)
            // The same language check as the titles picks the conversion, here for the labels of
            // the management bar.
            if(LanguageConfig.language == "zh-cn"){
                TextViewConverter.toSimplified(closeView)
                TextViewConverter.toSimplified(managerText)
                allChoseView.text = Extensions.toSimplified(allChoseView.text.toString())
            }else{
                TextViewConverter.toTraditional(closeView)
                TextViewConverter.toTraditional(managerText)
                allChoseView.text = Extensions.toTraditional(allChoseView.text.toString())
            }

            pagerAdapter = BookShelfPagerAdapter(childFragmentManager, titles)
            viewPager.setAdapter(pagerAdapter)
            // Keeps pages up to three positions from the current one attached instead of
            // destroying them.
            viewPager.setOffscreenPageLimit(3)
            val commonNavigator = CommonNavigator(requireContext())
            commonNavigator.setAdapter(ShelfNavigatorAdapter(this))
            tabIndicator.setNavigator(commonNavigator)
            // The listener reads and writes this fragment's views and currentPage, so it is added
            // only after every lateinit view above is assigned.
            SetupViewPagerListener(this).apply {
                viewPager.addOnPageChangeListener(this)
            }

            // The first argument selects which click action the consumer runs.
            disposables.add(Extensions.clicks(welfareView).observeOn(AndroidSchedulers.mainThread()).subscribe(ShelfClickConsumer(4, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()))

            disposables.add(Extensions.clicks(searchView).observeOn(AndroidSchedulers.mainThread()).subscribe(ShelfClickConsumer(3, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()))

            disposables.add(Extensions.clicks(managerView).observeOn(AndroidSchedulers.mainThread()).subscribe(ShelfClickConsumer(2, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()))

            disposables.add(Extensions.clicks(closeView).observeOn(AndroidSchedulers.mainThread()).subscribe(ShelfClickConsumer(1, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()))

            disposables.add(Extensions.clicks(allChoseView).observeOn(AndroidSchedulers.mainThread()).subscribe(ShelfClickConsumer(0, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
            rootView = root
        }
        // Runs on every call, including when the cached rootView is returned.
        val activity = requireActivity()
        StatusBarStyle.apply(activity.window, true)
        return rootView
    }
    override fun onResume() {
        super.onResume()
        // A missing "lang" key counts as false and gives Locale.TAIWAN; only a stored true gives
        // Locale.CHINA.
        locale = if (preferences.getBoolean("lang", false)) {
            Locale.CHINA
        } else {
            Locale.TAIWAN
        }
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("current", currentPage)
    }
    // Nothing to release here.
    override fun onViewDestroyed() {
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppStartup.initialize()
        // Reads the value stored under "current" in onSaveInstanceState; with no saved state
        // currentPage stays 0.
        savedInstanceState?.let { currentPage = it.getInt("current", 0) }
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(choseReceiver, IntentFilter("elritix.intent.action.USER_SHELF_CHOSE"))
    }
    override fun onDestroyView() {
        super.onDestroyView()
        (rootView?.parent as ViewGroup?)?.removeView(rootView)
        rootView = null
        disposables.clear()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the receiver stays registered across view
        // rebuilds.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(choseReceiver)
    }
    /**
     * Shows the tab strip and action row, hides the management bar, then turns off edit mode on
     * the current page.
     */
    fun showNormalMode() {
        tabLayoutView.visibility = View.VISIBLE
        actView.visibility = View.VISIBLE
        manageView.visibility = View.GONE
        exitEditMode()
    }
    /**
     * Takes the page's fragment by its position in childFragmentManager.fragments, so it requires
     * that list to follow page order and hold only AbsSelectFragment instances; otherwise the
     * indexing or the cast throws.
     */
    fun selectFragment(index: Int): AbsSelectFragment =
        childFragmentManager.fragments[index] as AbsSelectFragment

    fun exitEditMode() {
        selectFragment(currentPage).setEditMode(false)
    }
}
