/*
 * Runs the book search screen: a text field, a list of books matched by name that
 * BooksByNameController fills, and a container that holds either the hint fragment or a result
 * fragment. Field text changes, the keyboard's search key and the view model's result stream all
 * go to SearchInputCallback instances. Submitted keywords pass through search(), which either
 * reuses an existing result fragment over EventBus or adds a new one to the back stack. EventBus
 * delivery runs only between onResume and onPause, and every Rx subscription is kept in
 * disposables until onDestroy.
 */
package com.briveto.app.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.clicks.SearchBarClickListener
import app.ui.clicks.SearchInputCallback
import app.core2.AppGlobals
import app.binding.SearchBooksBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ads.config.AppStoreNavigator
import app.search.SearchResultFragment
import app.search.SearchViewModel
import ui.textevent.TextViewEditorActionObservable
import ui.textevent.TextViewObservable

import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import com.briveto.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.briveto.app.ui.home.ItemSensorData
import com.briveto.app.ui.search.hint.SearchHintFragment
import com.xm.analytics.SensorsAnalytics

import io.reactivex.disposables.CompositeDisposable

import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers

@SensorsDataIgnoreTrackAppViewScreen
class SearchActivity : BaseActivity(), EpoxyOnItemClickListener {
    lateinit var controller: BooksByNameController
    lateinit var mViewModel: SearchViewModel
    /**
     * Holds the subscriptions made in onCreate; onDestroy disposes them all in one call.
     */
    val disposables = CompositeDisposable()
    lateinit var binding: SearchBooksBinding

    var searchSource: Int = 2

    /**
     * This runs before any child sees the touch. When a finger lifts while the field has focus, a
     * tap anywhere other than the field or its cancel button drops focus and, if the field has
     * text, empties the name list. The event is still passed on in every case, so the tapped view
     * gets its click.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            if (binding.searchView.isFocused) {
                val targetView =
                    viewAt((window.decorView as ViewGroup), ev.x.toInt(), ev.y.toInt())
                // taps on the search field or its cancel button keep the focus
                if (targetView == binding.searchView || targetView == binding.searchViewCancel) {
                    return super.dispatchTouchEvent(ev)
                }
                binding.searchView.clearFocus()
                binding.searchView.text?.let {
                    if (it.toString().isNotEmpty()) {
                        clearBooks()
                    }
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * This does the same as an outside tap, but on demand. The field's text stays; only the
     * controller's data is cleared.
     */
    fun clearSearch() {
        if (binding.searchView.isFocused) {
            binding.searchView.clearFocus()
        }
        binding.searchView.text?.let {
            if (it.toString().isNotEmpty()) {
                clearBooks()
            }
        }
    }

    fun clearBooks() {
        controller.clearData()
    }

    var keyword: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            SearchBooksBinding.bind(layoutInflater.inflate(R.layout.activity_search, null, false))
        setContentView(binding.root)
        // Row clicks in the name list come back to onClick below.
        controller = BooksByNameController().apply {
            setOnEpoxyItemClickedListener(this@SearchActivity)
        }
        mViewModel = SearchViewModel(
            AppGlobals.createSearchRepository(),
            AppGlobals.createReadStore()
        )
        binding.searchViewCancel.setOnClickListener(
            SearchBarClickListener(this, 0)
        )
        binding.searchView.requestFocus()
        // toolbar back arrow
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.setNavigationOnClickListener(
            SearchBarClickListener(this, 1)
        )

        // Both text streams only ever reach the callbacks. The editor-action filter lets only the
        // keyboard's search key through, not other IME actions.
        TextViewObservable(binding.searchView, 1)
            .doOnNext(SearchInputCallback(this, 1))
            .subscribe()
            .let { disposables.add(it) }
        TextViewEditorActionObservable(binding.searchView) { it == EditorInfo.IME_ACTION_SEARCH }
            .doOnNext(SearchInputCallback(this, 2))
            .subscribe()
            .let { disposables.add(it) }

        // After recreation, the fragment manager already holds the tagged hint fragment, so it is
        // attached again rather than added twice. On a fresh start, it replaces whatever sits in
        // the container.
        supportFragmentManager.findFragmentByTag("SearchHintFragment")?.run {
            supportFragmentManager.beginTransaction().attach(this).commit()
        } ?: run {
            supportFragmentManager.beginTransaction().replace(
                R.id.container, SearchHintFragment(), "SearchHintFragment"
            ).commit()
        }
        binding.searchView.requestFocus()

        binding.rvSearchBooks.run {
            layoutManager =
                LinearLayoutManager(this@SearchActivity)
            adapter = controller.adapter
        }

        // Results are moved to the main thread before the callbacks run, because those callbacks
        // work on this activity.
        mViewModel.resultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(SearchInputCallback(this, 3))
            .doOnError(SearchInputCallback(this, 0))
            .subscribe()
            .let {
                disposables.add(it)
            }
        // For a link carrying keyword=abc, the field shows "abc" with the caret at index 3, the
        // search runs, and focus is dropped. A link without a keyword opens the screen empty.
        intent.data?.run {
            val queryKeyword = getQueryParameter("keyword")
            getQueryParameter("section")
            if (queryKeyword != null) {
                binding.searchView.run {
                    setText(queryKeyword)
                    setSelection(queryKeyword.length)
                }
                search(queryKeyword)
                binding.searchView.clearFocus()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Type 1 searches the String payload and writes it into the field. Type 17 searches without
     * changing the text. Other types and non-String payloads are ignored.
     */
    override fun onClick(
        type: Int,
        payload: Any?,
        clickParam: String?,
        itemSensorData: ItemSensorData?
    ) {

        when (type) {
            1 -> {
                (payload as? String)?.let {
                    search(it)
                    binding.searchView.setText(it)
                    binding.searchView.clearFocus()
                }
            }
            17 -> {
                (payload as? String)?.let {
                    search(it)
                    binding.searchView.clearFocus()
                }
            }
        }
    }

    /**
     * This enum has one constant used as a mutable message. setKeyword writes onto that single
     * shared instance and returns it for posting, so each new keyword replaces the previous one.
     */
    enum class HistoryEvent {
        EVENT;

        var keyword: String = ""
            private set

        fun setKeyword(keyword: CharSequence): HistoryEvent {
            this.keyword = keyword.toString()
            return this
        }
    }

    enum class SearchEvent {
        KEYWORD;

        var keyword: String = ""
            private set

        fun setKeyword(keyword: CharSequence): SearchEvent {
            this.keyword = keyword.toString()
            return this
        }
    }

    /**
     * Each SearchEvent delivered while registered is written into the field, including those that
     * search() posts itself.
     */
    @Subscribe
    fun onReceiveKeyword(event: SearchEvent) {
        binding.searchView.run {
            setText(event.keyword)
        }
    }

    /**
     * searchSource is set to 1 before the search runs. The text and caret are set after the
     * keyboard is hidden.
     */
    @Subscribe
    fun onHistoryEvent(event: HistoryEvent) {
        searchSource = 1
        search(event.keyword)
        binding.searchView.clearFocus()
        AppStoreNavigator.setSoftInputVisible(binding.searchView, false)
        binding.searchView.setText(event.keyword)
        binding.searchView.setSelection(event.keyword.length)
    }

    /**
     * Shows the list headed by the keyword with no books yet. The keyword is then pushed into the
     * view model's clearSubject.
     */
    fun searchByName(keyword: String) {
        controller.setCurData(keyword, emptyList())
        binding.rvSearchBooks.visibility = View.VISIBLE
        mViewModel.clearSubject.onNext(keyword)
    }

    /**
     * Suppose the first search is "abc". No result fragment exists yet, so one is added with
     * args_keyword "abc" on the back stack. A later search for "xyz" finds that fragment by its
     * tag and posts SearchEvent instead. An empty keyword pops the back stack, which drops the
     * result fragment and shows the hint fragment again.
     */
    fun search(keyword: CharSequence) {
        val fm = supportFragmentManager
        if (keyword.isNotEmpty()) {
            binding.searchViewCancel.visibility = View.VISIBLE
            clearBooks()
            // Tracking is skipped when the analytics api is null.
            SensorsAnalytics.api?.track(
                "search", JSONObject().apply {
                    put("keyword", keyword)
                }
            )
            if (fm.findFragmentByTag("SearchResultFragment") != null) {
                EventBus.getDefault()
                    .post(SearchEvent.KEYWORD.setKeyword(keyword))
            } else {
                fm.beginTransaction()
                    .replace(
                        R.id.container,
                        SearchResultFragment().apply {
                            arguments = Bundle(1).apply {
                                putString("args_keyword", keyword.toString())
                            }
                        },
                        "SearchResultFragment"
                    ).addToBackStack("SearchResultFragment")
                    .commit()
            }

        } else {
            fm.popBackStack()
        }
    }

    /**
     * Home is sent to the back dispatcher, but super still handles the item and the tracker still
     * records it. The method returns super's result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }
        val handled = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return handled
    }

    companion object {
        const val NONE = 0

        /** Opens the search screen. */
        fun start(context: Context) {
            // The intent carries no data, so onCreate skips the keyword link handling.
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    /** The innermost view under the point (x, y) of the window, in screen coordinates. */
    private fun viewAt(parent: ViewGroup, x: Int, y: Int): View? {
        val location = IntArray(2)
        // Children are scanned from last to first because later children draw on top, and the
        // first visible hit wins. A ViewGroup hit descends further and falls back to the group
        // itself when no child contains the point.
        for (i in parent.childCount - 1 downTo 0) {
            val child = parent.getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            child.getLocationOnScreen(location)
            // Bounds are half-open. For example, a child at x 0 that is 100 wide covers 0 through
            // 99.
            if (x >= location[0] && x < location[0] + child.width && y >= location[1] && y < location[1] + child.height) {
                return if (child is ViewGroup) viewAt(child, x, y) ?: child else child
            }
        }
        return null
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here pairs with registering in onResume. EventBus rejects a second
        // register of the same subscriber.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        // The keyboard reappears only if the field still has focus, which is not the case after a
        // link search cleared it.
        if (binding.searchView.isFocused) AppStoreNavigator.setSoftInputVisible(binding.searchView, true)
    }
}
