/*
 * Shows the site messages of one type in an Epoxy list, with a header of the other types only when
 * the type is 2. onViewCreated wires the header, the row callbacks, paging, pull-to-refresh and
 * two status layouts, then subscribes to six view-model streams and only after that asks for the
 * first page. The view model outlives the view, while the subscriptions live from onViewCreated to
 * onDestroyView. A type opened from the header comes back through typeLauncher, and that result,
 * like pull-to-refresh, goes to FragmentRefreshListener.
 */
package com.briveto.app.ui.message

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MessageListBinding
import app.ui.status.StatusLayoutObserver
import com.briveto.app.ui.comment.dialog.CommentDialogLoadMoreListener
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

/** The site messages of one type; type 2 also lists the other types with their unread counts. */
class NotificationFragment : Fragment(), ScreenAutoTracker {
    /**
     * Resolved once, on the first read of type; the getter goes through Number, so any boxed
     * number works, but anything else fails the cast.
     */
    private val typeLazy = lazy(NotificationFragmentSupplier(this, 0))
    val type: Int get() = (typeLazy.value as Number).toInt()

    /**
     * Renamed on the JVM because the getter of type already compiles to getType(), and two methods
     * of that signature would clash.
     */
    @JvmName("typeOf")
    fun getType() = type

    /**
     * Scoped to this fragment, so it survives the view being rebuilt; the factory comes from
     * supplier kind 2, and the cast fails if that is no Factory.
     */
    val viewModel: NotificationViewModel by lazy {
        val factory = NotificationFragmentSupplier(this, 2).invoke() as ViewModelProvider.Factory
        ViewModelProvider(this, factory)[NotificationViewModel::class.java]
    }

    @JvmName("viewModelOf")
    fun getViewModel() = viewModel

    /**
     * Set in onCreateView; any read before that throws.
     */
    lateinit var binding: MessageListBinding
    /**
     * Built on first use with the type read at that moment, and it keeps that type.
     */
    internal val controller by lazy { NotificationController(type) }
    var isReady = false

    /** The ids already listed, so a later page adds only new messages. */
    val optionalLazy = lazy { HashSet<Int>() }
    lateinit var loadMoreListener: CommentDialogLoadMoreListener
    lateinit var mStateHelper: StatusLayoutObserver
    lateinit var mListStateHelper: StatusLayoutObserver
    /**
     * Emptied in onDestroyView with clear, not dispose, so the next onViewCreated can add to it
     * again.
     */
    private val disposables = CompositeDisposable()

    // A type's own list reloads this one when it closes (its read counts changed).
    private val typeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FragmentRefreshListener(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MessageListBinding.bind(inflater.inflate(R.layout.message_list, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = getString(R.string.message_list_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        val header = binding.headerRoot
        // Only the type 2 list shows the header; the other types get the plain list.
        header.root.isVisible = type == 2
        header.messageTitle.isVisible = false
        header.readAllMessage.isVisible = false
        header.messageTypes.isVisible = true
        // The four rows open types 1, 3, 4 and 5 in their own screens.
        header.clSystem.setOnClickListener { openType(1) }
        header.clComment.setOnClickListener { openType(3) }
        header.clFollow.setOnClickListener { openType(4) }
        header.clWriter.setOnClickListener { openType(5) }

        val layoutManager = LinearLayoutManager(requireContext())
        binding.messageList.layoutManager = layoutManager
        binding.messageList.setController(controller)
        controller.clickMessageListener = { androidx.compose.runtime.p1(18, this, controller)(it) }
        controller.readAllListener = { androidx.compose.runtime.r1_2(21, this, controller)() }
        // A message's more button: the app's more pop-up, whose one entry deletes the message.
        controller.actionListener = { message, anchor ->
            val menu = layoutInflater.inflate(R.layout.book_comment_popup_more, null)
            val popup = PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            menu.findViewById<View>(R.id.tooltips_report).isVisible = false
            menu.findViewById<TextView>(R.id.tooltips_delete).apply { setText(R.string.delete) }.setOnClickListener {
                // The pop-up closes before the request goes out; the row leaves the list only when
                // deletedIds emits, and a failure comes through errors instead.
                popup.dismiss()
                viewModel.deleteMessages(intArrayOf(message.id))
            }
            popup.showAsDropDown(anchor)
        }
        // The same listener class that pages the comment dialog, here with kind 3.
        loadMoreListener = CommentDialogLoadMoreListener(this, layoutManager, 3)
        binding.messageList.addOnScrollListener(loadMoreListener)
        binding.messageListRefresh.setOnRefreshListener(FragmentRefreshListener(this))
        binding.messageListRefresh.setScollUpChild(binding.messageList)

        mStateHelper = StatusLayoutObserver(binding.messagePageState)
        mStateHelper.bindLifecycle(viewLifecycleOwner)
        // Its retry reloads the first page with enableCache false, the same way a refresh does.
        mStateHelper.showRetryError(getString(R.string.something_went_wrong), View.OnClickListener {
            viewModel.loadMessages(enableCache = false)
        })
        mListStateHelper = StatusLayoutObserver(binding.messageListState)
        mListStateHelper.bindLifecycle(viewLifecycleOwner)
        mListStateHelper.showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))

        // Every stream is observed on the main thread because each callback touches views.
        disposables.add(viewModel.firstPage.observeOn(AndroidSchedulers.mainThread())
            .subscribe { FragmentCallback(this, 3)(it) })
        disposables.add(viewModel.morePages.observeOn(AndroidSchedulers.mainThread())
            .subscribe { FragmentCallback(this, 4)(it) })
        disposables.add(viewModel.unreadCounts.observeOn(AndroidSchedulers.mainThread())
            .subscribe { FragmentCallback(this, 0)(it) })
        disposables.add(viewModel.readMessageIds.observeOn(AndroidSchedulers.mainThread())
            .subscribe { FragmentCallback(this, 2)(it) })
        disposables.add(viewModel.deletedIds.observeOn(AndroidSchedulers.mainThread())
            .subscribe { FragmentCallback(this, 1)(it) })
        disposables.add(viewModel.errors.observeOn(AndroidSchedulers.mainThread())
            .subscribe { FragmentCallback(this, 5)(it) })
        // Called after all six subscriptions, because PublishSubjects keep nothing, and a page
        // emitted before subscribing would be lost; a rebuilt view therefore loads again.
        viewModel.loadMessages()
    }

    private fun openType(type: Int) {
        // The chosen type goes in the "type" extra, and the result of that screen comes back to
        // typeLauncher.
        typeLauncher.launch(Intent(requireContext(), NotificationActivity::class.java).putExtra("type", type))
    }

    override fun onDestroyView() {
        // Cleared before super so that no late emission reaches the binding of a destroyed view.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Supplier kind 1 gives the screen name, and the cast fails if it is no String.
     */
    override fun getScreenUrl(): String = NotificationFragmentSupplier(this, 1).invoke() as String

    /**
     * The escaped key is the literal "$title", set to the same value as the screen URL.
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", getScreenUrl())
}
