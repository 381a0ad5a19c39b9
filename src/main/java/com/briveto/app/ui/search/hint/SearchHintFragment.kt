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
import app.download.MultiTypeItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

/**
 * Screen tracking reports this page as "search_explore", both as the screen URL and as the
 * "$title" property.
 */
class SearchHintFragment : BaseFragment<SearchRecommendBinding>(), ScreenAutoTracker {

    private val viewModel: SearchHintViewModel by lazy {
        ViewModelProvider(this, SearchHintViewModel.Factory())[SearchHintViewModel::class.java]
    }

    private val bookDetailHelper by lazy { BookDetailHelper(requireContext()) }

    private var keyword: String = ""

    private val historyKeywords = ArrayList<String>()

    private val hotKeywords = ArrayList<BookDetail>()

    private lateinit var mAdapter: SearchRecommendAdapter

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
            // The dollar sign is escaped so the key is the literal "$title" rather than a Kotlin
            // string template.
            put("\$title", "search_explore")
        }
    }

    /**
     * Every resume reloads history, hot words and recommendations, so changes made elsewhere show
     * up on return.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
        subscribeSubjects()
    }

    /**
     * The subjects are PublishSubjects, so a list is shown only if its load emits after this
     * subscription.
     */
    private fun subscribeSubjects() {
        // hide() keeps this subscriber from casting the stream back to a Subject and pushing
        // values into it.
        val historyDisposable = viewModel.historySubject.hide()
            .observeOn(AndroidSchedulers.mainThread()).subscribe { history ->
                binding.searchHistoryContainer.bindData(history)
            }

        val hotWordsDisposable = viewModel.hotWordsSubject.hide()
            .observeOn(AndroidSchedulers.mainThread()).subscribe { hotWords ->
                binding.searchHotContainer.bindData(hotWords)
            }

        val recommendDisposable = viewModel.recommendSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { recommend ->
                mAdapter.setNewData(recommend.books)
            }

        addDisposables(
            historyDisposable,
            hotWordsDisposable,
            recommendDisposable,
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Two columns pair with the ViewModel's interleaving: even positions fill the left column,
        // odd the right.
        binding.searchHintRecommendList.layoutManager = GridLayoutManager(requireContext(), 2)
        mAdapter = SearchRecommendAdapter()
        mAdapter.setOnItemClickListener { _, v, position ->
            bookDetailHelper.gotoBookDetailPage(
                requireActivity(),
                mAdapter.getItem(position)!!.id,
                ActionSource.OTHER
            )
        }

        binding.searchHintRecommendList.adapter = mAdapter

        binding.searchHintRecommendList.addItemDecoration(MultiTypeItemDecoration(4))


        binding.searchHotContainer.setItemClickListener(object :
            WrapFlowLayout.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                // The tag under this key must hold a BookDetail, or the cast throws.
                val item = v.getTag(R.id.search_hint_hot_container) as BookDetail
                bookDetailHelper.gotoBookDetailPage(
                    requireActivity(),
                    item.id,
                    ActionSource.OTHER,
                    "HOT-" + item.title
                )
            }
        })

        binding.searchHistoryContainer.setItemClickListener(object :
            WrapFlowLayout.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                // The tag under this key must hold the history keyword String, or the cast throws.
                val item = v.getTag(R.id.search_hint_history_container) as String

                val intent =
                    BFSearchActivity.createSearchIntent<BFSearchActivity>(requireContext(), "触底",)

                intent.putExtra(BFSearchActivity.EXTRA_KEYWORD, item)
                startActivity(intent)
            }
        })

        binding.searchHistoryClearAll.setOnClickListener {
            // History is cleared only after confirmation; the negative button just dismisses the
            // dialog.
            AlertDialog.Builder(requireContext()).setMessage(R.string.search_hint_clear_all_hint)
                .setPositiveButton(R.string.search_hint_clear) { _, _ ->
                    viewModel.clearAllHistories()
                }.setNegativeButton(R.string.search_hint_cancel, null).show()
        }
        subscribeSubjects()
    }
}
