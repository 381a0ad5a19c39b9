/*
 * Shows one book topic: a toolbar, a header with the topic's name, intro and counts, and a list of
 * books that can be opened or added to the library. The fragment drives loading by pushing 0 or 1
 * into the view model's topicSubject, from attach, pull-to-refresh, the empty view or the error
 * view. It reacts to four view-model streams on the main thread. pageState drives the status
 * layout and adapter data, bookListState feeds shelf ids to the adapter, bookState triggers
 * addToLibrary for the tapped row, and addToLibrarySubject redraws that row. All these
 * subscriptions, and the view model's own, are cleared when the view is destroyed.
 */
package com.obvevel.app.ui.booklistdetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obvevel.app.R
import com.briveto.app.ui.bookdetail.BookDetailActivity
import com.evbetor.app.BaseFragment
import group.deny.app.widgets.StatusLayout as NewStatusLayout
import com.briveto.app.widgets.ScrollChildSwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.core2.AppGlobals
import com.briveto.app.RepositoryProvider
import com.evbetor.app.view.StateHelper
import com.elritix.data.network.model.BookTopicModel as BookTopic
import com.platform.analytics.event.EventTracker as Analytics
import core.domain.api.repository.BookListRepository
import lib.text.chinese.toSimplifiedChinese
import lib.text.chinese.toTraditionalChinese

class BookListDetailFragment : BaseFragment() {

  lateinit var toolbar: Toolbar
  lateinit var mViewStatus: NewStatusLayout
  lateinit var mRecommends: RecyclerView
  lateinit var mRefresh: ScrollChildSwipeRefreshLayout

  lateinit var mAdapter: TopicAdapter

  /**
   * Read from the "ID" argument in onAttach, defaulting to 0; it must be set before mViewModel is
   * first touched, because the lazy constructor captures its value once.
   */
  var topicId: Int = 0

  /**
   * Adapter position of the last shelf-button tap; the bookState handler reads it later, so if two
   * rows are tapped quickly, only the latest row is used.
   */
  var selectedPosition = 0

  /**
   * Built on first access, which is in onAttach right after topicId is assigned; later changes to
   * topicId do not reach this instance.
   */
  private val mViewModel: BookListDetailViewModel by lazy {
    BookListDetailViewModel(
      topicId,
      RepositoryProvider.bookRepository(),
      BookListRepository(AppGlobals.store)
    )
  }

  private val mDisposables: CompositeDisposable by lazy { CompositeDisposable() }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val arguments = arguments
    if (arguments != null) {
      topicId = arguments.getInt("ID", 0)
    }
    mViewModel.topicSubject.onNext(0)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.book_list_detail_frag, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // clear() rather than dispose() keeps mDisposables usable, so a recreated view can add new
    // subscriptions to it.
    mDisposables.clear()
    mViewModel.compositeDisposable.clear()
  }

  lateinit var mStateHelper: StateHelper

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    toolbar = view.findViewById(R.id.toolbar)
    mViewStatus = view.findViewById(R.id.benefits_list_status)
    mRecommends = view.findViewById(R.id.list_view)
    mRefresh = view.findViewById(R.id.benefits_list_refresh)

    mRecommends.layoutManager = LinearLayoutManager(requireContext())
    mAdapter = TopicAdapter()

    mRefresh.isRefreshing = false
    mRecommends.adapter = mAdapter

    mStateHelper = StateHelper(mViewStatus)
    // The error view's retry pushes 1, while the empty view and pull-to-refresh push 0.
    mStateHelper.setClickEvent { mViewModel.topicSubject.onNext(1) }
    mStateHelper.setEmpty(
      R.drawable.ic_empty_common, getString(
        R.string.view_list_no_data
      ),
      getString(R.string.book_store_act_text1)
    ) { mViewModel.topicSubject.onNext(0) }
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
    toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    mRefresh.setOnRefreshListener { mViewModel.topicSubject.onNext(0) }
    mRecommends.addOnItemTouchListener(object : OnItemClickListener() {
      override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
      ) {
        val bookId = mAdapter.getItemId(position).toInt()
        Analytics.logEvent(
          "book_topic_book",
          AppGlobals.store.userId(),
          mapOf(
            "topic_id" to topicId.toString(),
            "book_id" to bookId.toString()
          )
        )
        BookDetailActivity.start(requireContext(), bookId.toString())
      }
    })

    mRecommends.addOnItemTouchListener(object : OnItemChildClickListener() {
      override fun onSimpleItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
      ) {
        when (view?.id) {
          R.id.topic_item_shelf_group -> {
            // Remembered here because the bookState handler needs to know which row to add and
            // redraw.
            selectedPosition = position
            // The loaded book arrives through mBook, which adds it to the library
            mViewModel.requestBook(mAdapter.getItemId(position).toInt())
          }
        }
      }
    })

    val topic = mViewModel.pageState.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
      onHandleState(it)
    }.subscribe()
    mDisposables.add(topic)

    val addShelfPosition = mViewModel.addToLibrarySubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
      // The emitted index is shifted by the header count, because adapter positions include header
      // rows; for example, item 2 with one header redraws position 3.
      mAdapter.notifyItemChanged(it + mAdapter.headerLayoutCount)
    }.subscribe()
    mDisposables.add(addShelfPosition)

    val bookshelf = mViewModel.bookListState.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
      // Collects the ids of every book already on the shelf, so duplicates collapse into one
      // entry.
      val shelfIds = mutableSetOf<Int>()
      it.map { bookInfo ->
        shelfIds.add(bookInfo.bookShelf.bookId)
      }
      // The previous set is emptied and then replaced by the new one.
      mAdapter.addedBookIds?.clear()
      mAdapter.addedBookIds = shelfIds
    }.subscribe()
    mDisposables.add(bookshelf)

    val book = mViewModel.bookState.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
      // The emitted value itself is not used; the book id and position both come from
      // selectedPosition.
      mViewModel.addToLibrary(mAdapter.getItemId(selectedPosition).toInt(), selectedPosition)
    }.subscribe()
    mDisposables.add(book)
  }

  /**
   * Fills the four header texts from the topic. The tag "zh-cn" selects the simplified conversion,
   * and any other tag selects traditional. The counts are first inserted into their string
   * resources and then converted as a whole.
   */
  fun bindHeader(headerView: View, booktopic: BookTopic) {
    if (AppGlobals.getLanguageTag() == "zh-cn") {
      headerView.findViewById<TextView>(R.id.book_list_name).text =
        booktopic.name.toSimplifiedChinese()
      headerView.findViewById<TextView>(R.id.book_list_intro).text =
        booktopic.intro.toSimplifiedChinese()
      headerView.findViewById<TextView>(R.id.book_list_books).text =
        getString(
          R.string.book_topic_list_book,
          booktopic.bookNum
        ).format().toSimplifiedChinese()
      headerView.findViewById<TextView>(
        R.id.book_list_reads
      ).text =
        getString(
          R.string.book_topic_list_read_num,
          booktopic.readNum
        ).format()
          .toSimplifiedChinese()
    } else {
      headerView.findViewById<TextView>(R.id.book_list_name).text =
        booktopic.name.toTraditionalChinese()
      headerView.findViewById<TextView>(R.id.book_list_intro).text =
        booktopic.intro.toTraditionalChinese()
      headerView.findViewById<TextView>(R.id.book_list_books).text =
        getString(
          R.string.book_topic_list_book,
          booktopic.bookNum
        ).format().toTraditionalChinese()
      headerView.findViewById<TextView>(
        R.id.book_list_reads
      ).text =
        getString(
          R.string.book_topic_list_read_num,
          booktopic.readNum
        ).format()
          .toTraditionalChinese()
    }
  }

  /**
   * Maps each view-model state onto the status layout, the refresh spinner and the adapter's
   * load-more footer.
   */
  private fun onHandleState(state: BookListDetailState) {
    when (state) {
      is BookListDetailState.Success -> {
        mStateHelper.showContent()
        state.detail.topic?.let { topic ->
          toolbar.title = topic.name
          // Overwrites the raw name set on the line above with its converted form.
          toolbar.title = if (AppGlobals.getLanguageTag() == "zh-cn") {
            topic.name.toSimplifiedChinese()
          } else {
            topic.name.toTraditionalChinese()
          }

          // The header is inflated only on the first Success; later ones rebind the existing first
          // header child, so repeated loads do not stack headers.
          if (mAdapter.headerLayoutCount == 0) {
            val headerView =
              LayoutInflater.from(requireContext()).inflate(R.layout.book_list_detail_header_item, mRecommends, false)
            bindHeader(headerView, topic)
            mAdapter.addHeaderView(headerView)
          } else {
            val headerView = mAdapter.headerLayout.getChildAt(0)
            bindHeader(headerView, topic)
          }
        }
        // While a load-more is in progress, the page is appended. Otherwise the list is replaced,
        // the spinner stops, and an empty replacement shows the empty view.
        if (mAdapter.isLoading) {
          mAdapter.addData(state.detail.books)
        } else {
          mAdapter.setNewData(state.detail.books)
          mRefresh.isRefreshing = false
          if (state.detail.books.isEmpty() || state.detail.books.isEmpty()) {
            mStateHelper.showEmpty()
          }
        }

        // An empty page ends load-more for good; any non-empty page lets the footer ask for more.
        if (state.detail.books.isEmpty()) {
          mAdapter.loadMoreEnd()
        } else {
          mAdapter.loadMoreComplete()
        }
      }
      // A Refresh state shows the empty view and stops the spinner.
      BookListDetailState.Refresh -> {
        mStateHelper.showEmpty()
        mRefresh.isRefreshing = false
      }
      is BookListDetailState.LoadMoreFail -> {
        // A failure during load-more only marks the footer as failed; any other failure shows the
        // full error view, whose retry pushes 1.
        if (mAdapter.isLoading) {
          mAdapter.loadMoreFail()
        } else {
          mStateHelper.showError()
          mRefresh.isRefreshing = false
        }
      }
      BookListDetailState.Loading -> mStateHelper.showLoading()
    }
  }

  override fun onViewDestroyed() {

  }

  companion object
}
