/*
 * Drives a book detail screen. It reads a book id from the fragment arguments and asks a view
 * model for the book's data. Its list is built from section adapters stacked in a
 * RecommendDelegateAdapter. It also binds BookDownloadService to keep a download button and
 * progress bar in step with that book's download state. Calls run in order: onAttach fixes bookId
 * and requests data, onViewCreated binds the service, wires views and subscribes to the view
 * model's streams, and showRecommends rebuilds the sections each time data succeeds. onDestroyView
 * disposes the subscriptions and unbinds the service, and onDestroy removes the download listener.
 */
package com.obvevel.app.ui.detail

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import callbacks.ButtonClickConsumer
import callbacks.DownloadDialogListener
import callbacks.StatusLayoutListener

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obvevel.app.R
import com.obvevel.app.ui.booklist.BookListActivity
import com.obvevel.app.ui.booklistdetail.BookListDetailActivity
import com.obvevel.app.ui.detail.adapter.AuthorBooksAdapter
import com.obvevel.app.ui.detail.adapter.CommAdapter
import com.obvevel.app.ui.detail.adapter.CommitAdapter
import com.obvevel.app.ui.detail.adapter.CommitEmptyAdapter
import com.obvevel.app.ui.detail.adapter.DetailBookHotAdapter
import com.obvevel.app.ui.detail.adapter.DetailBookTopicAdapter
import com.obvevel.app.ui.detail.adapter.HeaderAdapter
import com.obvevel.app.ui.detail.adapter.ItemFooterAdapter
import com.obvevel.app.ui.detail.adapter.ItemTitle1Adapter
import com.obvevel.app.ui.detail.adapter.ItemTitle22Adapter
import com.obvevel.app.ui.detail.adapter.ItemTitle2Adapter
import com.obvevel.app.ui.detail.adapter.ItemTitle3Adapter
import com.obvevel.app.ui.detail.adapter.RecommendDelegateAdapter
import com.obvevel.app.ui.detail.common.DetailRecommendData
import com.obvevel.app.ui.detail.common.OnItemEventListener
import com.obvevel.app.ui.home.bookstore.adapter.Event
import com.evbetor.app.BaseActivity
import com.evbetor.app.BaseFragment
import com.evbetor.app.common.event.LangEvent3
import com.evbetor.app.data.Resource
import com.evbetor.app.data.ResourceState
import com.evbetor.app.injection.ComponentResource
import com.evbetor.app.service.BookDownloadService
import com.evbetor.app.status.StatusController
import com.evbetor.app.ui.bookdetail.index.BookIndexActivity
import com.evbetor.app.ui.comment.CommentActivity
import com.evbetor.app.ui.comment.CommentListViewModel
import com.evbetor.app.util.clicks
import com.evbetor.app.util.shareText
import com.evbetor.app.util.showToast
import com.evbetor.app.util.toSimplified
import com.evbetor.app.util.toTraditional
import com.evbetor.app.view.RewardDialog
import com.evbetor.app.widget.NewStatusLayout
import com.elritix.analytics.event.EventTracker
import com.elritix.common.config.AppConfig
import com.elritix.domain.model.Book
import com.elritix.domain.model.BookExtension

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import locale.support.delegate.LocaleDelegate

import java.util.Locale

/**
 * Passed as `this` to every section adapter and to the click, dialog and status listeners it
 * creates, so all item clicks return through onItemEvent.
 */
class BookDetailFragment : BaseFragment(), OnItemEventListener {
    /**
     * The section adapters below are created anew on each successful recommend load in
     * showRecommends, so these fields always hold the most recent instances.
     */
    lateinit var mItemTitle1Adapter: ItemTitle1Adapter
    lateinit var mItemTitle2Adapter: ItemTitle2Adapter
    lateinit var mItemTitle3Adapter: ItemTitle3Adapter
    lateinit var mItemTitle22Adapter: ItemTitle22Adapter
    lateinit var mAttrDelegate: LocaleDelegate
    lateinit var toolbar: Toolbar
    lateinit var mViewStatus: NewStatusLayout
    lateinit var mRecommends: RecyclerView
    lateinit var mBtnDownLoadView: View
    lateinit var mItemFooterAdapter: ItemFooterAdapter
    lateinit var mDownLoad: TextView
    lateinit var mProDownload: ProgressBar
    lateinit var mBtnRead: View
    /**
     * Assigned only by the mBook stream subscribed in onViewCreated; reading it before the first
     * emission throws, since it is lateinit.
     */
    private lateinit var mBook: Book
    lateinit var mBtnAdd: View
    /**
     * Set only in onServiceConnected; onDestroy checks isInitialized because the service may never
     * have connected.
     */
    private lateinit var mBinder: BookDownloadService.DownloadBinder
    lateinit var mBtnAddAct: TextView

    // 推荐数据是否已加载完成
    var mDataLoaded: Boolean = false
    /**
     * Null until onViewCreated, and every use is a safe call, so status changes arriving earlier
     * do nothing.
     */
    var statusController: StatusController? = null
    lateinit var mLayoutManager: VirtualLayoutManager
    lateinit var mRecommendAdapter: RecommendDelegateAdapter
    lateinit var mHeaderAdapter: HeaderAdapter
    lateinit var mCommAdapter: CommAdapter
    lateinit var mCommitAdapter: CommitAdapter
    lateinit var mCommitEmptyAdapter: CommitEmptyAdapter
    lateinit var mAuthorBookAdapter: AuthorBooksAdapter
    lateinit var mTopicBookAdapter: DetailBookTopicAdapter
    lateinit var mHotBookAdapter: DetailBookHotAdapter

    /**
     * Routes clicks from the section adapters. Several branches act only when viewId matches one
     * specific view, so other clicks carrying the same Event type are ignored.
     */
    override fun onItemEvent(type: Event, position: Int, viewId: Int?) {
        when (type) {
            Event.ITEM_REWARD -> {
                // The reward dialog opens only for the book_reward view, and it reads mBook, so
                // the book stream must already have emitted.
                if (null != viewId && viewId == R.id.book_reward) {
                    runAction {
                        mBook.let {
                            val dialog = RewardDialog()
                            val manager = childFragmentManager
                            dialog.book = it
                            dialog.show(manager!!, "RewardDialog")
                        }
                    }
                }
            }
            Event.ITEM_TICKET -> {
                if (null != viewId && viewId == R.id.book_vote) {
                    runAction { mViewModel.showTicket() }
                }
            }

            // 推荐书籍
            Event.ITEM_RECOMMEND_BOOK_ACT -> {
                // The position counts over the whole combined list. It first selects the owning
                // section adapter, then reads the book from that adapter at the index given by
                // mRecommendAdapter.h(position).
                val adapter = mRecommendAdapter.findTypeAdapter(position)
                val book = adapter.getRecommendBook(mRecommendAdapter.h(position))

                // The tracked position comes from the section adapter's getItemPosition, not from
                // the list-wide position.
                EventTracker.track("detail_book", ComponentResource.currentUserId(), mapOf(Pair("book_id", book.id.toString()), Pair("position", adapter.getItemPosition().toString())))

                BookDetailActivity.Launcher.launch(requireContext(), book.id)
            }

            // Same flow as the recommend branch, but the book is read from the author-book data of
            // the matched section.
            Event.ITEM_RECOMMEND_BOOK_AUTHOR -> {
                val adapter = mRecommendAdapter.findTypeAdapter(position)
                val book = adapter.getAuthorBook(mRecommendAdapter.h(position))

                EventTracker.track("detail_book", ComponentResource.currentUserId(), mapOf(Pair("book_id", book.id.toString()), Pair("position", adapter.getItemPosition().toString())))

                BookDetailActivity.Launcher.launch(requireContext(), book.id)
            }

            // Topics open BookListDetailActivity and are tracked under a different event name,
            // with only the topic id.
            Event.ITEM_RECOMMEND_BOOK_TOPIC -> {
                val adapter = mRecommendAdapter.findTypeAdapter(position)
                val bookTopic = adapter.getTopic(mRecommendAdapter.h(position))

                EventTracker.track("book_topic_view", ComponentResource.currentUserId(), mapOf(Pair("topic_id", bookTopic.id.toString())))

                BookListDetailActivity.launch(requireContext(), bookTopic.id)
            }

            // Only the store_item_more view opens the book list; any other viewId falls through
            // the when.
            Event.ITEM_TITLE_MORE -> {
                when (viewId) {
                    R.id.store_item_more -> {
                        val context = requireContext()
                        context.startActivity(Intent(context, BookListActivity::class.java))
                    }
                }
            }
            Event.ITEM_COMMENT_MORE -> {
                when (viewId) {
                    R.id.store_item_more -> {
                        // Uses the fragment's bookId from the arguments, not mBook.id.
                        CommentActivity.start(requireContext(), bookId)
                    }
                }
            }
            Event.ITEM_INDEX_MORE -> {
                when (viewId) {
                    R.id.book_detail_index -> {
                        // Reads mBook.id here, unlike the comment branches, so the book stream
                        // must have emitted first.
                        BookIndexActivity.launch(requireContext(), mBook.id)
                    }
                }
            }
            Event.ITEM_COMMENT_EDIT -> {
                when (viewId) {
                    R.id.detail_comment_item_edit -> {
                        runAction {
                            // Opens the comment dialog for this book with 0 as the second
                            // argument.
                            CommentDialog.create(requireContext()).showComment(bookId, 0)
                        }
                    }
                }
            }
            Event.ITEM_RECOMMEND_SHARE -> {
                if (viewId == R.id.book_share) {
                    mBook.let {
                        // isAdded is checked because requireContext and getString throw when the
                        // fragment is detached.
                        if (isAdded) {
                            val context = requireContext()
                            val title = getString(R.string.book_detail_share)
                            val message = getString(R.string.share_book_message)
                            val viewModel = mViewModel
                            if (viewModel.mShare != null && viewModel.mShare.value != null) {
                                val shareInfo = viewModel.mShare.value!!
                            }
                            // The shared text is the fixed title and message strings.
                            shareText(context, title, message)
                        }
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Created on first access with the current bookId. The first access is
     * mViewModel.requestData() in onAttach, after bookId has been read from the arguments, so the
     * argument value is the one captured.
     */
    private val mViewModel by lazy {
        BookDetailViewModel2(bookId, ComponentResource.provideBookRepository(),
            ComponentResource.provideUserRepository(),
            ComponentResource.provideRecommendRepository(), ComponentResource.provideCommentRepository(), ComponentResource.provideShareRepository())
    }

    /**
     * Collects every subscription made in onViewCreated so onDestroyView can dispose them
     * together.
     */
    private val mDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Stays -1 when there are no arguments. With arguments but no BOOK_ID key it becomes 1.
     */
    private var bookId: Int = -1

    private val mViewModel2 by lazy {
        // Created lazily with bookId and passed to CommitAdapter when comments are shown;
        // onDestroyView creates it if it was never touched.
        CommentListViewModel(1, bookId, ComponentResource.provideCommentRepository())
    }

    // 已添加到列表中的推荐模块
    val mAdapters = ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>>()

    val mOtherAdapters = ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>>()

    /**
     * Inflated without attaching to the container; the views are looked up in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.book_detail_frag, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // getInt falls back to 1 when the key is absent.
            bookId = it.getInt("BOOK_ID", 1)
        }
        // Data is requested here, before onViewCreated subscribes to the view model's streams.
        mViewModel.requestData()
        // These preferences are read again in onResume to choose the locale.
        mPreferences = context.getSharedPreferences("app_lang", Context.MODE_PRIVATE)
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException.
        mAttrDelegate = (context as BaseActivity).inflaterFactory
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the click and stream subscriptions from onViewCreated, then the disposables
        // held by both view models.
        mDisposable.dispose()
        mViewModel.disposables.dispose()
        mViewModel2.disposables.dispose()
        // serviceConnection is a non-null property, so the unbind always runs.
        serviceConnection?.let {
            requireContext().unbindService(it)
        }
    }

    override fun onViewDestroyed() {

    }

    /**
     * 绑定下载服务相应监听
     */
    private val downloadListener: BookDownloadService.DownloadListener = object : BookDownloadService.DownloadListener {
        // Both checks refer to the same fragment, so the handler returns as soon as the fragment
        // is detached. The bar maximum is total - 1, for example total 10 gives max 9. Status 1
        // shows the raw progress, status 2 sets the bar to that maximum before hiding it, and
        // status 3 only resets the text. Any other status sets just the maximum and makes the bar
        // visible.
        override fun onProgress(progress: Int, total: Int) {
            if (!this@BookDetailFragment.isAdded || !isAdded)
                return
            val downloadingStatus = mBinder.getDownloadStatus(bookId)
            val newProgress = total - 1

            mProDownload.max = newProgress
            mProDownload.visibility = View.VISIBLE
                when (downloadingStatus) {
                    1 -> {
                        mProDownload.visibility = View.VISIBLE
                        mProDownload.progress = progress
                        // When AppConfig.language is exactly "zh-cn" the string is converted to
                        // simplified, otherwise to traditional; the same test recurs for every
                        // label in this class.
                        mDownLoad.text = if (AppConfig.language == "zh-cn") getString(R.string.downloading).toSimplified() else getString(R.string.downloading).toTraditional()
                        mDownLoad.setTextColor(Color.parseColor("#02CA94"))
                    }
                    2 -> {
                        mProDownload.progress = newProgress
                        mDownLoad.text = if (AppConfig.language == "zh-cn") getString(R.string.book_detail_download).toSimplified() else getString(R.string.book_detail_download).toTraditional()
                        mDownLoad.setTextColor(Color.parseColor("#02CA94"))
                        // In status 2 the label stops taking clicks, while updateDownloadButton
                        // controls the enabled state of the enclosing button view.
                        mDownLoad.isClickable = false
                        mProDownload.visibility = View.INVISIBLE
                        mProDownload.visibility = View.INVISIBLE
                    }
                    3 -> {
                        mDownLoad.text = if (AppConfig.language == "zh-cn") getString(R.string.book_detail_download).toSimplified() else getString(R.string.book_detail_download).toTraditional()
                        mDownLoad.setTextColor(Color.parseColor("#02CA94"))
                        mProDownload.visibility = View.INVISIBLE
                    }
                }
        }

        // The bookId argument is not used; updateDownloadButton reads the fragment's own bookId.
        override fun onStatusChanged(bookId: Int) {
            if (isAdded) {
                updateDownloadButton()
            }
        }
    }

    /**
     * 绑定下载服务
     */
    private val serviceConnection = object : ServiceConnection {
        // The service is also started, not only bound, so under Android service rules it can keep
        // running after this fragment unbinds. The binder is stored before the listener is added
        // and the button refreshed, because both use mBinder.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            requireContext().startService(Intent(requireContext(), BookDownloadService::class.java))
            mBinder = service as BookDownloadService.DownloadBinder
            mBinder.addListener(bookId, downloadListener)
            if (isAdded) {
                updateDownloadButton()
            }
        }

        // Removes the listener so the service stops calling into this fragment after the
        // connection drops.
        override fun onServiceDisconnected(name: ComponentName) {
            if (mBinder != null) {
                mBinder.removeListener(bookId, downloadListener)
            }
        }
    }

    /**
     * 根据下载状态刷新下载按钮
     */
    fun updateDownloadButton() {
        // Needs mBinder, so it is called only from the service callbacks and the download
        // listener. Status 1 disables the button and shows the downloading label; every other
        // status hides the bar, enables the button and shows the download label.
        if (isAdded) {
            if (mBinder.getDownloadStatus(bookId) == 1) {
                mBtnDownLoadView.isEnabled = false
                mDownLoad.text = if (AppConfig.language == "zh-cn") getString(R.string.downloading).toSimplified() else getString(R.string.downloading).toTraditional()
            } else {
                mProDownload.visibility = View.INVISIBLE
                mBtnDownLoadView.isEnabled = true
                mDownLoad.text = if (AppConfig.language == "zh-cn") getString(R.string.book_detail_download).toSimplified() else getString(R.string.book_detail_download).toTraditional()
            }
        }
    }

    /**
     * 根据是否已在书架刷新添加按钮
     */
    fun showBookExtension(extension: BookExtension) {
        // Fed by the mExtension stream. A book already on the shelf disables the add button and
        // shows the add_book_shelf2 text.
        if (isAdded) {
            if (extension.isInBookshelf) {
                mBtnAdd.isEnabled = false
                mBtnAddAct.text = if (AppConfig.language == "zh-cn") getString(R.string.add_book_shelf2).toSimplified() else getString(R.string.add_book_shelf2).toTraditional()
            } else {
                mBtnAdd.isEnabled = true
                mBtnAddAct.text = if (AppConfig.language == "zh-cn") getString(R.string.add_book_shelf).toSimplified() else getString(R.string.add_book_shelf).toTraditional()
            }
        }
    }

    /**
     * 目录未加载完成时提示，否则弹出下载选择框
     */
    fun showDownloadDialog() {
        // mDataLoaded becomes true only on a successful showRecommends, so until then only a toast
        // appears. The toast uses the same language conversion as the labels.
        if (isAdded) {
            if (!mDataLoaded) {
                if (AppConfig.language == "zh-cn") {
                    showToast(requireContext(), getString(R.string.hint_directory_loading).toSimplified())
                } else {
                    showToast(requireContext(), getString(R.string.hint_directory_loading).toTraditional())
                }
            } else {
                val builder: AlertDialog.Builder
                val positiveText: String
                val positiveListener: DownloadDialogListener
                // Each language branch gives DownloadDialogListener its own codes: 0 and 1 for the
                // simplified texts, 2 and 3 for the traditional texts. The neutral button has no
                // listener, so it only closes the dialog.
                if (AppConfig.language == "zh-cn") {
                    builder = AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.hint_text).toSimplified())
                        .setMessage(getString(R.string.dialog_download_hint).toSimplified())
                        .setNeutralButton(getString(R.string.cancel).toSimplified(), null)
                        .setNegativeButton(getString(R.string.dialog_button_download_lite).toSimplified(), DownloadDialogListener(0, this))
                    positiveText = getString(R.string.download).toSimplified()
                    positiveListener = DownloadDialogListener(1, this)
                } else {
                    builder = AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.hint_text).toTraditional())
                        .setMessage(getString(R.string.dialog_download_hint).toTraditional())
                        .setNeutralButton(getString(R.string.cancel).toTraditional(), null)
                        .setNegativeButton(getString(R.string.dialog_button_download_lite).toTraditional(), DownloadDialogListener(2, this))
                    positiveText = getString(R.string.download).toTraditional()
                    positiveListener = DownloadDialogListener(3, this)
                }
                // The positive button is added after the branch so both languages share the same
                // build-and-show step.
                val dialog = builder.setPositiveButton(positiveText, positiveListener).create()
                dialog.show()
            }
        }
    }

    /**
     * 展示评论、作者其他作品、书单、热门推荐
     */
    fun showRecommends(resource: Resource<DetailRecommendData>) {
        // On success, and only while the fragment is added, it calls mRecommendAdapter.j with
        // mAdapters when that list is not empty, then appends sections in a fixed order: comments,
        // author books, topics, hot books and the footer. Each section goes into both mAdapters
        // and mRecommendAdapter.
        when (resource.status) {
            ResourceState.Success -> {
                if (isAdded) {
                    mDataLoaded = true
                    val data = resource.data
                    // Null data on success leaves the list and status view unchanged, but
                    // mDataLoaded is already true.
                    if (data != null) {
                        if (mAdapters.size != 0) {
                            mRecommendAdapter.j(mAdapters)
                        }

                        // 评论
                        val comments = data.comment.comments
                        // A null comment list leaves out the whole comment section. An empty list
                        // still adds the title, followed by CommitEmptyAdapter instead of
                        // CommitAdapter.
                        if (comments != null) {
                            mItemTitle1Adapter = ItemTitle1Adapter(getString(R.string.book_detail_commit_text), this)
                            mRecommendAdapter.c(mItemTitle1Adapter)
                            mAdapters.add(mItemTitle1Adapter)
                            if (comments.size == 0) {
                                mCommitEmptyAdapter = CommitEmptyAdapter(comments)
                                mRecommendAdapter.c(mCommitEmptyAdapter)
                                mAdapters.add(mCommitEmptyAdapter)
                            } else {
                                mCommitAdapter = CommitAdapter(mViewModel2, comments, this)
                                mRecommendAdapter.c(mCommitAdapter)
                                mAdapters.add(mCommitAdapter)
                            }
                        }

                        // 作者其他作品
                        val authorBooks = data.authorBooks
                        // The author section, a title plus its books, is added only when the list
                        // is non-empty.
                        if (!authorBooks.isNullOrEmpty() && authorBooks.size != 0) {
                            mItemTitle3Adapter = ItemTitle3Adapter(getString(R.string.book_detail_author_books), this)
                            mRecommendAdapter.c(mItemTitle3Adapter)
                            mAdapters.add(mItemTitle3Adapter)
                            mAuthorBookAdapter = AuthorBooksAdapter(authorBooks, this)
                            mRecommendAdapter.c(mAuthorBookAdapter)
                            mAdapters.add(mAuthorBookAdapter)
                        }

                        // 书单
                        val topics = data.topics
                        // Topics follow the same rule: no title is added without at least one
                        // topic.
                        if (!topics.isNullOrEmpty() && topics.size != 0) {
                            mItemTitle2Adapter = ItemTitle2Adapter(getString(R.string.book_detail_book_tops), this)
                            mRecommendAdapter.c(mItemTitle2Adapter)
                            mAdapters.add(mItemTitle2Adapter)
                            mTopicBookAdapter = DetailBookTopicAdapter(topics, this)
                            mRecommendAdapter.c(mTopicBookAdapter)
                            mAdapters.add(mTopicBookAdapter)
                        }

                        // 热门推荐
                        val hotBooks = data.hotBooks
                        // The hot section needs a non-null hotBooks with a non-empty books list.
                        // Its title adapter takes the whole hotBooks object rather than a string.
                        if (hotBooks != null) {
                            if (!hotBooks.books.isNullOrEmpty() && hotBooks.books.size != 0) {
                                mItemTitle22Adapter = ItemTitle22Adapter(hotBooks, this)
                                mHotBookAdapter = DetailBookHotAdapter(hotBooks, this)
                                mAdapters.add(mItemTitle22Adapter)
                                mAdapters.add(mHotBookAdapter)
                                mRecommendAdapter.c(mItemTitle22Adapter)
                                mRecommendAdapter.c(mHotBookAdapter)
                            }
                        }

                        // The footer is always appended last, even when every other section was
                        // left out.
                        mAdapters.add(mItemFooterAdapter)
                        mRecommendAdapter.c(mItemFooterAdapter)
                        mRecommendAdapter.notifyDataSetChanged()
                        statusController?.showContent()
                    }
                }
            }
            // Loading and Error only switch the status view; they leave mDataLoaded and the list
            // as they were.
            ResourceState.Loading -> {
                statusController?.showLoading()
            }
            is ResourceState.Error -> {
                statusController?.showError()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // A stored true under "lang" picks Locale.CHINA; false or a missing key picks
        // Locale.TAIWAN.
        locale = if (mPreferences.getBoolean("lang", false)) Locale.CHINA else Locale.TAIWAN

        if (isAdded) {
            // The context is rewrapped with the chosen locale on every resume, so a changed
            // preference applies when the screen returns.
            val context = mAttrDelegate.wrapContext(locale, requireContext())
            mAttrDelegate.applyContext(context)
        }

        // Tied to this fragment's lifecycle; each LangEvent3 makes the view model refresh its
        // data.
        LiveEventBus.get(LangEvent3::class.java).observe(this, Observer {
            mViewModel.refreshData()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding starts first. onServiceConnected arrives later on the main thread, after this
        // method has assigned the views that updateDownloadButton touches.
        requireContext().bindService(Intent(requireContext(), BookDownloadService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)

        toolbar = view.findViewById(R.id.toolbar)
        mViewStatus = view.findViewById(R.id.home_recommend_status)
        mRecommends = view.findViewById(R.id.book_store_recommends)

        mBtnDownLoadView = view.findViewById(R.id.book_detail_download_view)
        mDownLoad = view.findViewById(R.id.book_detail_download)
        mProDownload = view.findViewById(R.id.progressbar_download)
        mBtnRead = view.findViewById(R.id.book_detail_read_view)
        mBtnAdd = view.findViewById(R.id.book_detail_add_view)
        mBtnAddAct = view.findViewById(R.id.book_detail_add)

        mLayoutManager = VirtualLayoutManager(requireContext())
        // The same VirtualLayoutManager drives both the delegate adapter and the RecyclerView.
        mRecommendAdapter = RecommendDelegateAdapter(mLayoutManager)
        mRecommends.layoutManager = mLayoutManager
        mRecommends.adapter = mRecommendAdapter
        // Created once here and reused as the final section on every rebuild in showRecommends.
        mItemFooterAdapter = ItemFooterAdapter()

        //空状态控制器
        val controller = StatusController(mViewStatus)
        // Code 0 goes to the retry listener and code 1 to the empty-view action below.
        controller.setRetryListener(StatusLayoutListener(0, this))
        statusController = controller
        if (isAdded) {
            statusController?.setEmptyView(R.drawable.ic_empty_common, getString(R.string.view_list_no_data),
                getString(R.string.book_store_act_text1), StatusLayoutListener(1, this))
        }
        // Content is shown from the start; the recommend stream later switches to loading or error
        // as its status changes.
        statusController?.showContent()


        //toolbar相关
        if (isAdded) {
            if (AppConfig.language == "zh-cn") toolbar.title = getString(R.string.book_detail).toSimplified()
            else toolbar.title = getString(R.string.book_detail).toTraditional()

            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
            toolbar.setNavigationOnClickListener {
                requireActivity().finish()
            }
        }

        // 订阅推荐数据
        val disposableRecommend = mViewModel.mRecommendData.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { showRecommends(it) }
            .subscribe()

        // 订阅书籍信息
        val disposableBook = mViewModel.mBook.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mBook = it }
            .subscribe()

        // 订阅数据是否加载完成
        disposable@ run {
            val disposableDataOk = mViewModel.mDataOk.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Only true shows the content; false changes nothing.
                    if (it) {
                        statusController?.showContent()
                    }
                }
                .subscribe()
            mDisposable.add(disposableDataOk)
        }

        // 订阅提示消息
        val disposableMessage = mViewModel.mMessage.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { showToast(requireContext(), it) }
            .subscribe()

        mDisposable.addAll(disposableRecommend, disposableBook, disposableMessage)

        // 处理阅读按钮的点击事件
        mDisposable.add(mBtnRead.clicks()
            .subscribe(ButtonClickConsumer(2, this)))

        //下载相关
        mDisposable.add(mBtnDownLoadView.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ButtonClickConsumer(1, this)))

        //添加相关
        mDisposable.add(mBtnAdd.clicks()
            .subscribe(ButtonClickConsumer(0, this)))

        // Each extension emission refreshes the add button through showBookExtension.
        mDisposable.add(mViewModel.mExtension.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { extension ->
                showBookExtension(extension)
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // isInitialized prevents touching a binder that was never set when the service did not
        // connect before the fragment was destroyed.
        if (::mBinder.isInitialized) {
            if (downloadListener != null) {
                mBinder.removeListener(bookId, downloadListener)
            }
        }
    }

    companion object
}
