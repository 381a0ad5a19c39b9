/*
 * Shows search history, trending words and a two-column grid of recommended books, all fed by
 * SearchHintViewModel. The view model publishes each list on its own subject. At the end of
 * onViewCreated, subscribeSubjects moves every emission to the main thread and passes it to a
 * SearchHintObserver, using mode 0, 1 or 2. onResume asks for a refresh, so the lists reload each
 * time the screen comes back. The screen reports itself to Sensors Data as "search_explore".
 */
package com.briveto.app.ui.search.hint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.SearchRecommendBinding
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class SearchHintFragment : BaseFragment<SearchRecommendBinding>(), ScreenAutoTracker {

    /**
     * The view model is scoped to this fragment through its Factory, so it and its subjects
     * survive a configuration change, and its init refresh runs only on first creation.
     */
    private val viewModel: SearchHintViewModel by lazy {
        ViewModelProvider(this, SearchHintViewModel.Factory())[SearchHintViewModel::class.java]
    }

    /** The recommendations' exposure (SearchHintObserver), timed by the home exposure view model. */
    val exposureViewModel = lazy(ViewModelLazyInitializer(this, 0)) as Lazy<com.briveto.app.ui.home.HomeExposureViewModel>

    var keyword: String = ""

    val historyKeywords = ArrayList<String>()

    val hotKeywords = ArrayList<String>()

    lateinit var mAdapter: SearchRecommendAdapter

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SearchRecommendBinding {
        return SearchRecommendBinding.bind(
            inflater.inflate(
                R.layout.search_hint_frag,
                container,
                false
            )
        )
    }

    override fun getScreenUrl(): String {
        return "search_explore"
    }

    override fun getTrackProperties(): JSONObject? {
        return JSONObject().apply {
            // The dollar sign is escaped so that Kotlin keeps the literal $title key rather than
            // reading it as a string template.
            put("\$title", "search_explore")
        }
    }

    override fun onResume() {
        super.onResume()
        // The subjects are PublishSubjects, which do not replay. onViewCreated subscribes before
        // onResume, so this refresh reaches the fragment even when the init refresh fired before
        // anyone was listening.
        viewModel.refresh()
    }

    private fun subscribeSubjects() {
        // hide() hands out a plain Observable, so the fragment cannot push values into the view
        // model's subject.
        val historyDisposable = viewModel.historySubject.hide()
            .observeOn(AndroidSchedulers.mainThread()).subscribe { history ->
                SearchHintObserver(this, 0).invoke(history)
            }

        val hotWordsDisposable = viewModel.hotWordsSubject.hide()
            .observeOn(AndroidSchedulers.mainThread()).subscribe { hotWords ->
                SearchHintObserver(this, 1).invoke(hotWords)
            }

        val recommendDisposable = viewModel.recommendSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { recommend ->
                SearchHintObserver(this, 2).invoke(recommend)
            }

        addDisposables(
            historyDisposable,
            hotWordsDisposable,
            recommendDisposable,
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding!!
        binding.searchHintRecommendList.layoutManager = GridLayoutManager(requireContext(), 2)
        // mAdapter is lateinit and is assigned only here, so reading it before onViewCreated
        // throws.
        mAdapter = SearchRecommendAdapter()
        mAdapter.setOnItemClickListener(SearchHintClickListener(this, SearchHintClickListener.HOT))

        binding.searchHintRecommendList.adapter = mAdapter

        // A tap on a trending word searches it.
        binding.searchHotContainer.onTagClickListener = SearchHintClickListener(this, SearchHintClickListener.HISTORY)

        // History is cleared only from the positive button; the negative button has no listener
        // and just dismisses the dialog.
        binding.searchHistoryClearAll.setOnClickListener {
            AlertDialog.Builder(requireContext()).setMessage(R.string.search_hint_clear_all_hint)
                .setPositiveButton(R.string.search_hint_clear) { _, _ ->
                    viewModel.clearAllHistories()
                }.setNegativeButton(R.string.search_hint_cancel, null).show()
        }
        subscribeSubjects()
    }
}
