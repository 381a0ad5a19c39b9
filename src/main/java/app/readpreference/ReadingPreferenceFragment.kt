/*
 * Shows the reading-preference sections loaded by the view model, lets the user check them, and
 * saves the checked class ids when the screen pauses. onViewCreated builds the status helper and
 * the list, then subscribes to the view model's subject on the main thread. A success replaces the
 * adapter's data and shows the content, while every other state is passed to RewardsDispatcher.
 * Because statusHelper is set only in onViewCreated, statusHelper and mStateHelper must not be
 * read before then.
 */
package app.readpreference

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.u0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.PreferenceListBinding
import app.channel.TaggedCallback
import app.state.SuccessState
import com.briveto.app.ui.rewards.RewardsDispatcher
import app.ui.status.StatusLayoutObserver
import app.util.ReadingPrefers
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ValueSupplier
import com.briveto.app.ui.reading_preference.ReadingPrefersAdapter
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers

class ReadingPreferenceFragment :
    BaseFragment<PreferenceListBinding>(),
    ScreenAutoTracker {

    /**
     * Reading this before onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var statusHelper: StatusLayoutObserver

    val mStateHelper get() = statusHelper

    /**
     * Lazy, so one adapter outlives view recreation and onPause can still read its last data.
     */
    val adapter: ReadingPrefersAdapter by lazy { ReadingPrefersAdapter() }

    private val viewModelLazy = lazy(ValueSupplier(this, 15))

    /**
     * The lazy value is cast on each read, and a value of any other type throws
     * ClassCastException.
     */
    private val viewModel: ReadingPreferenceViewModel
        get() = viewModelLazy.value as ReadingPreferenceViewModel

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PreferenceListBinding =
        PreferenceListBinding.bind(inflater.inflate(R.layout.fragment_reading_preference, container, false))

    override fun getScreenUrl(): String = "read_preference"

    override fun getTrackProperties(): JSONObject? = u0_2.w("\$title", "read_preference")

    override fun onPause() {
        super.onPause()
        // If nothing has loaded, the saved ids are left untouched rather than cleared.
        if (adapter.data.isNotEmpty()) {
            // Example: items with classId 3 checked (1) and classId 5 unchecked (0) save just [3].
            val list = adapter.data.filter { it.isChecked == 1 }

            if (list.isEmpty()) {
                // Checking nothing stores an empty array, which overwrites any earlier choice.
                ReadingPrefers.savePreferenceIds(intArrayOf())
            } else {
                ReadingPrefers.savePreferenceIds(list.map { it.classId }.toIntArray())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // The helper is tied to the view lifecycle, and its retry action reruns loadSections,
        // which emits a fresh loading state before the result.
        val helper = StatusLayoutObserver(binding!!.statusLayout)
        helper.bindLifecycle(viewLifecycleOwner)
        helper.showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        helper.showRetryError(getString(R.string.something_went_wrong)) {
            viewModel.loadSections()
        }
        this.statusHelper = helper

        binding!!.rvPrefersList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ReadingPreferenceFragment.adapter
        }

        // Child clicks on list rows go to TaggedCallback with this fragment.
        adapter.setOnItemChildClickListener(TaggedCallback(this, 12))

        // The subscription is registered through BaseFragment's addDisposables rather than kept
        // here.
        addDisposables(
            viewModel.subject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // SuccessState is matched by equality; loading, error and any other state fall
                    // to the else branch.
                    when (it.state) {
                        SuccessState -> {
                            adapter.setNewData(it.data)
                            // The view model's first LOADING comes before this subscription, so the
                            // loading view is hidden here, as kind 7's success does.
                            statusHelper.showContent()
                        }
                        else -> {
                            // A new dispatcher is built for each non-success emission, for example
                            // the loading state that a retry sends.
                            RewardsDispatcher(this@ReadingPreferenceFragment, 7).invoke(it)
                        }
                    }
                }
                .subscribe()
        )
    }
}
