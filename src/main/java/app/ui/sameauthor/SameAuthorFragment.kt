/*
 * Lists the books by the same author as the book id passed in the arguments, with loading, empty
 * and retry states. The view model is built on first use in onViewCreated, and its init block
 * starts the first load. Results reach the view through the view model's subject on the main
 * thread, and the retry button reloads and shows loading.
 */
package app.ui.sameauthor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.reader_group.sameauthor.SameAuthorAdapter
import com.obvevel.app.R
import com.briveto.app.BaseFragment
import com.briveto.app.ui.rewards.RewardsDispatcher
import com.elritix.data.CallbackDispatcher
import databinding.SameAuthorListFragBinding
import app.download.MultiSelectItemClickListener
import app.ui.status.StatusLayoutObserver
import io.reactivex.android.schedulers.AndroidSchedulers

@Suppress("UNCHECKED_CAST")
class SameAuthorFragment : BaseFragment<SameAuthorListFragBinding>() {
    /**
     * Read from the "book_id" string argument, "0" when missing; the view model factory calls
     * toInt on it, so a non-numeric id throws there.
     */
    val bookId: String by lazy(FragmentArgumentProvider(this, 0) as () -> String)
    /**
     * From the "is_get_current_book" int argument, 0 when missing.
     */
    val isGetCurrentBook: Int by lazy(FragmentArgumentProvider(this, 1) as () -> Int)
    val adapter: SameAuthorAdapter by lazy(ObjectFactory(0) as () -> SameAuthorAdapter)
    lateinit var statusHelper: StatusLayoutObserver
    val viewModel: SearchBookViewModel by lazy(FragmentArgumentProvider(this, 2) as () -> SearchBookViewModel)
    /**
     * Inflates without a parent, so the viewGroup passed in is not used.
     */
    override fun inflateBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): SameAuthorListFragBinding {
        return SameAuthorListFragBinding.bind(inflater.inflate(R.layout.same_author_list_frag, null, false))
    }

    override fun onDestroyView() {
        // Drops the subject subscription so events stop reaching a binding that is about to go
        // away.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding!!.toolbar.title = getString(R.string.written_by_same_author)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.setAdapter(adapter)
        statusHelper = StatusLayoutObserver(binding!!.statusLayout).apply {
            bindLifecycle(
                viewLifecycleOwner,
            )
            showEmptyWithImage(R.drawable.img_list_empty_state, "There is Nothing.")
            showRetryError("Something went wrong", FragmentClickListener(this@SameAuthorFragment, 1))
        }
        binding!!.recyclerView.addOnItemTouchListener(MultiSelectItemClickListener(this, 3))
        binding!!.refreshLayout.setOnRefreshListener(CallbackDispatcher(this, 18))
        binding!!.toolbar.setNavigationOnClickListener(FragmentClickListener(this, 0))
        // First access here creates the view model, whose init already starts loading before this
        // subscription exists.
        val resultSubject = viewModel.resultSubject
        disposables.addAll(
            resultSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(CallbackDispatcher(RewardsDispatcher(this, 5), 19)).b(),
        )
    }
}
