/*
 * Builds the screen for writing a feedback or a reply. onCreate reads the reply flag, feed id and
 * type from the arguments. onViewCreated then wires the toolbar, the type label grid, a
 * four-column image grid and the submit button. Clicks, picked media and typed text go to separate
 * listener and handler objects that each receive this fragment. View-model events arrive through a
 * subscription to the subject on the main thread.
 */
package com.briveto.app.ui.feedback.submit

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseFragment
import app.binding.FeedbackBinding2
import app.download.MultiSelectItemClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.dialog.LoadingDialog
import ui.textevent.TextViewObservable

@SensorsDataIgnoreTrackAppViewScreen
class SubmitFeedBackFragment : BaseFragment<FeedbackBinding2>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FeedbackBinding2 {
        return FeedbackBinding2.bind(inflater.inflate(R.layout.feedback2, container, false))
    }

    /**
     * Created lazily on first access, so it comes from this fragment's ViewModelStore and is kept
     * across configuration changes.
     */
    val viewModel: SubmitFeedBackViewModel by lazy {
        ViewModelProvider(this, app.reader.ViewModelFactory(7)).get(SubmitFeedBackViewModel::class.java)
    }

    val imgAdapter: SubmitFeedBackImgAdapter by lazy { SubmitFeedBackImgAdapter() }
    val labelAdapter: SubmitFeedBackLableAdapter by lazy { SubmitFeedBackLableAdapter() }

    /**
     * Defaults used when the fragment has no arguments; onCreate overwrites them from KEY_REPLY,
     * KEY_FEED_ID and KEY_FEED_TYPE.
     */
    var isReply = false
    var feedId = 0
    var feedType = 1
    /**
     * Assigned in onViewCreated; reading it before then throws because it is lateinit.
     */
    lateinit var uploadDialog: LoadingDialog

    // Registered up front; the result is delivered to the item listener
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), SubmitFeedBackItemListener(this))

    /**
     * Counts only SubmitFeedBackImgEntity items, so other item types in the adapter are left out;
     * three picked images give "3/4". It uses the binding, so call it only while the view exists.
     */
    fun updateImgCount() {
        imgAdapter.data.filterIsInstance<SubmitFeedBackImgEntity>().size.let {
            if (it <= 0) {
                binding!!.imgGridCount.text = "0/4"
            } else {
                binding!!.imgGridCount.text = "${it}/4"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            isReply = getBoolean(KEY_REPLY, false)
            feedId = getInt(KEY_FEED_ID, 0)
            feedType = getInt(KEY_FEED_TYPE, 1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // hide() exposes the subject as a plain Observable. Each event passes through the handler
        // before it reaches the observer, and the subscription is disposed along with the
        // fragment's disposables.
        viewModel.subject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(SubmitFeedBackEventHandler(this, 1))
                .subscribe(SubmitFeedBackObserver(this)).let { disposables.add(it) }

        binding!!.run {
            toolbar.title = if (isReply) {
                getString(R.string.feed_back_reply_title)
            } else {
                getString(R.string.feed_back_title)
            }
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            toolbar.setNavigationOnClickListener(SubmitFeedBackClickListener(this@SubmitFeedBackFragment, 0))

            // The title must be non-empty: for an empty string the span start would be -1 and
            // setSpan throws.
            val typeTitle = getString(R.string.feed_back_type_title)
            val spannableString = SpannableStringBuilder(typeTitle)
            // Colors the trailing character of the title
            spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#D0021B")),
                    typeTitle.length - 1, typeTitle.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            this.typeTitle.text = spannableString

            val context = requireContext()
            uploadDialog = LoadingDialog(context)
            uploadDialog.setMessage(getString(R.string.feed_back_img_uploading))

            // Reply mode hides both the type title and the type label grid.
            this.typeTitle.visibility = if (isReply) View.GONE else View.VISIBLE
            typeGridGroup.visibility = if (isReply) View.GONE else View.VISIBLE
            imgGrid.layoutManager = GridLayoutManager(requireContext(), 4)
            imgGrid.adapter = imgAdapter
            imgGrid.addOnItemTouchListener(MultiSelectItemClickListener(this@SubmitFeedBackFragment, 1))
            // The same item listener class handles image child clicks, label clicks and the picker
            // result, each given this fragment.
            imgAdapter.setOnItemChildClickListener(SubmitFeedBackItemListener(this@SubmitFeedBackFragment))
            submit.setOnClickListener(SubmitFeedBackClickListener(this@SubmitFeedBackFragment, 1))
            typeGridGroup.adapter = labelAdapter
            // Labels come from use_feed_items, the same array UserFeedBackAdapter indexes 1-based
            // to name a feedback's type.
            labelAdapter.setNewData(resources.getStringArray(R.array.use_feed_items).toList())
            labelAdapter.setOnItemClickListener(SubmitFeedBackItemListener(this@SubmitFeedBackFragment))

            // Text changes of the input box, not tied to the fragment's disposables
            (TextViewObservable(editInput, 0)
                            .doOnNext(SubmitFeedBackEventHandler(this@SubmitFeedBackFragment, 0))) /* waits on vast.d_2 kinds 17/18 (an ad SDK copy, not served): .filter(d_2(17)).doOnNext(d_2(18)) */ .subscribe()
        }
    }

    companion object {
        const val KEY_REPLY = "reply"
        const val KEY_FEED_ID = "feed_id"
        const val KEY_FEED_TYPE = "feed_type"
    }
}
