package app.ui.endrate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding.RateDialog
import viewmodel.ReaderViewModelFactory
import com.briveto.app.BaseDialogFragment
import com.briveto.app.ui.bookdetail.BookScoreViewModel
import com.obvevel.app.R

/**
 * The end-of-book page's rating prompt (EndPageCallback opens it when the book has no score from this reader yet):
 * the stars of [RateDialog.bookScore]; submit posts the score through BookScoreViewModel, cancel closes.
 */
class EndRateDialogFragment : BaseDialogFragment<RateDialog>() {
    val mBinding get() = binding!!

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RateDialog =
        RateDialog.bind(inflater.inflate(R.layout.rate_dialog, container, false))

    override fun setupViews() {
        mBinding.bookScore.apply {
            setBookId(arguments?.getInt("book_id") ?: 0)
            setViewModel(ViewModelProvider(this@EndRateDialogFragment, ReaderViewModelFactory(6))[BookScoreViewModel::class.java])
            showSubmitButton = false
        }
        mBinding.rateSubmit.setOnClickListener {
            mBinding.bookScore.submit()
            dismiss()
        }
        mBinding.rateCancel.setOnClickListener { dismiss() }
    }
}
