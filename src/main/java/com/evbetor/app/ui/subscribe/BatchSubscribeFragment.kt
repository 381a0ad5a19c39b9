/*
 * Shows a bottom dialog where the reader picks how many of the following chapters to buy at once,
 * then passes the chosen chapter ids to a listener. The lifecycle order matters: onAttach reads
 * the ids from the arguments, onCreateView builds the view model and starts its loading and
 * request pipelines, and onViewCreated binds the views and subscribes a consumer to each view
 * model stream on the main thread. Tapping a count cell sends its chapter count into
 * subscribeRequest. Submit takes that many ids from the front of mAvailableChapterIds.
 * onDestroyView clears both the fragment's and the view model's subscriptions.
 */
package com.evbetor.app.ui.subscribe

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obvevel.app.R
import com.evbetor.app.injection.AppEnvironment
import com.evbetor.app.util.goTopupActivityForResult
import com.evbetor.app.util.toSimplified
import com.evbetor.app.util.toTraditional
import com.evbetor.app.util.toast
import com.evbetor.app.view.LoadingDialog
import com.evbetor.app.widget.CheckableLinearLayout
import com.reader.core.language.LanguageConfig
import com.reader.domain.model.BatchCount
import com.reader.domain.model.User

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import elritix.io.component.widget.GridSpacingItemDecoration

class BatchSubscribeFragment : DialogFragment() {

    private val disposables = CompositeDisposable()
    /**
     * Built lazily on first access, which is the with block in onCreateView, after onAttach has
     * filled bookId, chapterId and type; touching it earlier would build it with those ids still
     * 0.
     */
    private val mViewModel: SubscribeViewModel by lazy {
        SubscribeViewModel(bookId, chapterId, type, AppEnvironment.repository(), AppEnvironment.localStore())
    }

    private lateinit var mCloseView: View
    private lateinit var mCountList: RecyclerView
    private lateinit var mStatusView: View
    private lateinit var mLoadingView: View
    private lateinit var mIdleView: TextView
    private lateinit var mBarchSubTitle: TextView
    private lateinit var mBarchTip: TextView
    private lateinit var mBarchTipDesc: TextView
    private lateinit var mBarchChapters: TextView
    private lateinit var mBarchPrice: TextView
    private lateinit var mBarchMyCoin: TextView

    private lateinit var chapterView: TextView
    private lateinit var priceView: TextView
    private lateinit var priceDiscountView: TextView

    private lateinit var balanceView: TextView
    private lateinit var mSubscribeView: TextView
    private lateinit var discountLabelView: TextView
    private lateinit var mAdapter: CountItemAdapter

    private var userInfo: User? = null
    private var bookId = 0
    private var chapterId = 0
    private var type = 0
    private var isReady = false
    /**
     * Read by the submit click and by selectCount: when true, submit opens the top-up screen
     * instead of returning ids, and a blocked selection shows the insufficient-quantity message.
     */
    private var isQuantityInsufficient = false
    /**
     * Gets the selected ids on submit, and onCancel from the close button or from a dialog cancel.
     */
    var listener: SubscribeListener? = null

    var settings: LoadingDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Bundle.getInt returns 0 for a missing key, so without arguments all three ids stay 0.
        arguments?.apply {
            this@BatchSubscribeFragment.bookId = getInt("book_id")
            this@BatchSubscribeFragment.chapterId = getInt("chapter_id")
            this@BatchSubscribeFragment.type = getInt("type")
        }
    }

    /**
     * dismiss() does not route through here, so the close button calls listener.onCancel itself.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancel()
    }

    /**
     * Clears the fragment's subscriptions and the view model's; clear keeps the
     * CompositeDisposable usable if the view is created again.
     */
    override fun onDestroyView() {
        disposables.clear()
        mViewModel.disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mCloseView = view.findViewById(R.id.batch_subscribe_close)
        mCountList = view.findViewById(R.id.batch_subscribe_list)
        view.findViewById<View>(R.id.batch_subscribe_detail)
        mStatusView = view.findViewById(R.id.batch_subscribe_status)
        mLoadingView = view.findViewById(R.id.batch_subscribe_progress)
        mIdleView = view.findViewById(R.id.batch_subscribe_idle)
        chapterView = view.findViewById(R.id.batch_subscribe_chapter)
        priceView = view.findViewById(R.id.batch_subscribe_price)
        priceDiscountView = view.findViewById(R.id.batch_subscribe_price_discount)
        balanceView = view.findViewById(R.id.batch_subscribe_balance)
        mSubscribeView = view.findViewById(R.id.batch_subscribe_submit)
        discountLabelView = view.findViewById(R.id.batch_subscribe_discount_label)
        mBarchSubTitle = view.findViewById(R.id.batchSubtitle)
        mBarchTip = view.findViewById(R.id.batch_tip)
        mBarchTipDesc = view.findViewById(R.id.batch_tip_desc)
        mBarchChapters = view.findViewById(R.id.batch_subscribe_chapter_label)
        mBarchPrice = view.findViewById(R.id.batch_subscribe_price_label)
        mBarchMyCoin = view.findViewById(R.id.batch_subscribe_price)

        // Starts in the loading state, with status and progress shown and the idle text hidden.
        mStatusView.visibility = View.VISIBLE
        mLoadingView.visibility = View.VISIBLE
        mIdleView.visibility = View.GONE
        // Only the exact value "zh-cn" selects Simplified; any other language value, including an
        // unset one, converts the layout's labels to Traditional in place.
        if (LanguageConfig.language == "zh-cn") {
            mIdleView.text = mIdleView.text.toString().toSimplified()
            mBarchSubTitle.text = mBarchSubTitle.text.toString().toSimplified()
            mSubscribeView.text = mSubscribeView.text.toString().toSimplified()
            mBarchTip.text = mBarchTip.text.toString().toSimplified()
            mBarchTipDesc.text = mBarchTipDesc.text.toString().toSimplified()
            mBarchChapters.text = mBarchChapters.text.toString().toSimplified()
            mBarchPrice.text = mBarchPrice.text.toString().toSimplified()
            mBarchMyCoin.text = mBarchMyCoin.text.toString().toSimplified()
        } else {
            mIdleView.text = mIdleView.text.toString().toTraditional()
            mBarchSubTitle.text = mBarchSubTitle.text.toString().toTraditional()
            mSubscribeView.text = mSubscribeView.text.toString().toTraditional()
            mBarchTip.text = mBarchTip.text.toString().toTraditional()
            mBarchTipDesc.text = mBarchTipDesc.text.toString().toTraditional()
            mBarchChapters.text = mBarchChapters.text.toString().toTraditional()
            mBarchPrice.text = mBarchPrice.text.toString().toTraditional()
            mBarchMyCoin.text = mBarchMyCoin.text.toString().toTraditional()
        }

        mAdapter = CountItemAdapter(requireContext())
        // Count options are laid out in three columns.
        val layoutManager = GridLayoutManager(requireContext(), 3)
        mCountList.adapter = mAdapter
        mCountList.layoutManager = layoutManager
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        GridSpacingItemDecoration.Builder()
            .horizontalSpacing(32)
            .verticalSpacing(8)
            .horizontal(4)
            .vertical(24)
            .margin(24)
            .build()
            .apply {
                mCountList.addItemDecoration(this)
            }
        mCountList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // Tapping the cell that is already selected is ignored, so the same count is not
                // requested twice.
                if (mAdapter.selectedPosition == position) return
                selectCount(position)
            }
        })
        mCloseView.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        mSubscribeView.setOnClickListener {
            if (!isQuantityInsufficient) {
                // This is the selected adapter position, not a chapter count; at -1 or any
                // position with no item, getItem yields null and the click does nothing.
                val count = mAdapter.selectedPosition
                mAdapter.getItem(count)?.apply {
                    // Example: available ids [11, 12, 13, 14, 15] and chapterCount 3 keep indices
                    // 0 to 2, giving [11, 12, 13]; with fewer ids than chapterCount the click does
                    // nothing.
                    if ((mViewModel.mAvailableChapterIds.value?.size ?: 0) >= chapterCount) {
                        val temArray = mViewModel.mAvailableChapterIds.value!!
                            .filterIndexed { index, _ -> index < chapterCount }
                            .toIntArray()
                        // A chapterCount of 0 gives an empty array, so the listener is not called
                        // and the dialog stays open.
                        if (temArray.isNotEmpty()){
                            listener?.onSelected(temArray)
                            dismiss()
                        }
                    }
                }
            } else {
                // Request code 100 is the one onActivityResult checks on return.
                requireContext().goTopupActivityForResult(100,1)
            }
        }

        // Each view model stream is hidden behind hide(), delivered on the main thread and handled
        // by a consumer holding this fragment; all seven subscriptions go into disposables so
        // onDestroyView can clear them.
        val disposable = mViewModel.mMessage
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(MessageConsumer(this))
            .subscribe()
        val disposable2 = mViewModel.mBatchDetailInfo
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(BatchDetailConsumer(this))
            .subscribe()
        val disposable3 = mViewModel.mAvailableChapterIds
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(AvailableChaptersConsumer(this))
            .subscribe()
        val disposable4 = mViewModel.mBatchCountList
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(BatchCountConsumer(this))
            .subscribe()
        val disposable5 = mViewModel.mSubscribeResult
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(SubscribeResultConsumer(this))
            .subscribe()
        val disposable6 = mViewModel.mUserDiscountInfo
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(DiscountInfoConsumer(this))
            .subscribe()
        val disposable7 = mViewModel.mUserInfo
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(UserInfoConsumer(this))
            .subscribe()
        disposables.addAll(
            disposable,
            disposable2,
            disposable3,
            disposable4,
            disposable5,
            disposable6,
            disposable7
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful top-up, the current count is sent again and the view model is
        // reloaded; if nothing was selected, selectCount returns early and only refresh runs.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            selectCount(mAdapter.selectedPosition)
            mViewModel.refresh()
        }
    }

    /**
     * The dialog sits at the bottom and ignores back presses and outside touches, so only the
     * close button or a successful submit closes it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomDialog)
            .apply {
                window?.apply {
                    setGravity(Gravity.BOTTOM)
                }
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
    }

    /**
     * Sizing is set in onStart because the dialog window exists by then; width fills the screen
     * and height follows the content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This is the first access to the lazy view model. Each pipeline started here is
        // registered with addDisposable, and the inflated layout is the value the with block
        // returns.
        return with(mViewModel) {
            val zip1 = repository.queryBook(bookId)
            val zip2 = repository.querySubscribeInfo(bookId, false)
            // Book and subscribe info are combined through InitZipper; any error becomes an empty
            // list, so InitConsumer still runs.
            val disposable0 = Single.zip(zip1, zip2, InitZipper(this))
                .onErrorReturnItem(emptyList())
                .doOnSuccess(InitConsumer(this))
                .subscribe()
            addDisposable(disposable0)
            refresh()

            val disposable = repository.queryUser()
                .map(DetailMapper(this))
                .onErrorResumeNext(DetailErrorHandler(this))
                .subscribe()
            addDisposable(disposable)

            // Counts sent by selectCount go through flatMap, so a new request does not cancel one
            // that is still running.
            val disposable2 = subscribeRequest
                .flatMap(SubscribeRequestMapper(this))
                .subscribe()
            addDisposable(disposable2)

            val disposable3 = localStore.queryStatus()
                .doOnNext(LoadingConsumer(this))
                .subscribe()
            addDisposable(disposable3)

            inflater.inflate(R.layout.batch_subscribe_frag2, container, false)
        }
    }

    /**
     * Example: with 5 available ids and an item of 10 chapters, 5 < 10, so a toast is shown and
     * the selection stays unchanged. Otherwise the cell is marked, every cell is redrawn, submit
     * is disabled, the loading state is shown and the chapter count is sent to the view model.
     */
    private fun selectCount(position: Int) {
        val count = mAdapter.getItem(position) ?: return
        val hasSelected = mViewModel.mAvailableChapterIds.value?.size ?: 0
        // The message depends on isQuantityInsufficient and is only shown when the count exceeds
        // the available ids.
        val msg  =if (!isQuantityInsufficient) {
            getString(R.string.message_text_batch_subscribe_preparing)
        } else {
            getString(R.string.message_text_batch_subscribe_Insufficient_quantity)
        }
        if (hasSelected < count.chapterCount) {
            requireContext().toast(msg)
        } else {
            // notifyDataSetChanged rebinds every cell, which also clears the check mark on the
            // previously selected one.
            mAdapter.selectedPosition = position
            mAdapter.notifyDataSetChanged()
            mSubscribeView.isEnabled = false
            mStatusView.visibility = View.VISIBLE
            mLoadingView.visibility = View.VISIBLE
            mIdleView.visibility = View.GONE
            mViewModel.subscribeRequest.onNext(count.chapterCount)
        }
    }

    companion object

    /**
     * Shows one BatchCount per cell, with a label converted to the current script and a check on
     * selectedPosition; -1 means no cell is checked.
     */
    class CountItemAdapter(private val context: Context) :
        BaseQuickAdapter<BatchCount, BaseViewHolder>(R.layout.item_batch_subscribe_count) {

        var selectedPosition: Int = -1

        override fun convert(holder: BaseViewHolder, item: BatchCount) {

            holder.setText(
                R.id.batch_subscribe_item_text,
                context.getString(
                    R.string.batch_subscribe_next_chapter,
                    item.chapterCount.toString()
                ).let {
                    if (LanguageConfig.language == "zh-cn") {
                        it.toSimplified()
                    } else {
                        it.toTraditional()
                    }
                }

            )
            val checkView = holder.getView<CheckableLinearLayout>(R.id.batch_subscribe_item)
            checkView.setChecked(holder.adapterPosition == selectedPosition)
            // The discount badge is visible only when discount is above 0; the value text is set
            // in both cases.
            holder.setGone(R.id.batch_subscribe_item_discount, item.discount > 0)
                .setText(R.id.batch_subscribe_item_discount_value, item.discountValue)
        }

    }

    /**
     * Implemented by the host to receive the chapter ids chosen on submit, or to learn that the
     * dialog was closed.
     */
    interface SubscribeListener {
        fun onSelected(ids: IntArray)

        fun onCancel()
    }


}
