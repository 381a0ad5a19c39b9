/*
 * Shows a rating panel for a book, with a star bar, a title and a submit button, and keeps it in
 * step with a BookScoreViewModel. setViewModel subscribes to the model's score and message
 * streams, then loads the score for bookId. Detaching clears those subscriptions, and attaching
 * rebuilds them if a model was set. A submit tap reloads the score, reports the whole-star count
 * through scoreChangeListener and asks the model for messages when at least one star was given.
 */
package com.briveto.app.ui.bookdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.credentials.u_2
import app.state.ComponentResource
import com.obvevel.app.R
import app.binding.StoryDevelopmentBinding
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ScoreView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    /**
     * Submit taps call mViewModel, so setViewModel must run before the button is tapped.
     */
    private lateinit var mViewModel: BookScoreViewModel
    private var submitListener: DetailListener? = null
    /**
     * Holds the two view model subscriptions. An empty set tells onAttachedToWindow that they need
     * rebuilding.
     */
    private val disposables = CompositeDisposable()

    /**
     * The layout is inflated with no parent and added in init, so its root becomes a child of this
     * FrameLayout.
     */
    val binding = StoryDevelopmentBinding.bind(
        LayoutInflater.from(context)
            .inflate(R.layout.book_detail_score_view_layout, null, false)
    )

    var showSubmitButton :Boolean = false
        set(value) {
            if (value){
                binding.submit.visibility= VISIBLE
            }else{
                binding.submit.visibility= GONE
            }
            field = value
        }

    val starView get() = binding.storyDevelopmentRating

    var submitAutoGone = true

    var bookId :Int = 0

    /**
     * submitRating calls this as (0, stars). The default does nothing.
     */
    internal var scoreChangeListener: ((Int,Int) -> Unit) = { postRate, previousRate ->  }

    /**
     * Scores run from 1 to 5, and each is paired with its emoji drawable.
     */
    enum class Score(val score: Int, @DrawableRes val iconRes:Int) {
        HEAT(1, R.drawable.score_view_emoji_heat),
        BAD(2,R.drawable.score_view_emoji_bad),
        GENERAL(3,R.drawable.score_view_emoji_general),
        HAPPY(4,R.drawable.score_view_emoji_happy),
        LOVE(5,R.drawable.score_view_emoji_love);

        companion object
    }

    init {
        addView(binding.root)
    }

    fun setOnScoreChangeListener(listener: (Int, Int) -> Unit) {
        scoreChangeListener = listener
    }

    fun setOnSubmitListener(listener: DetailListener) {
        submitListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebuilds the subscriptions after a detach cleared them, but only if a model was set
        // before. Rebuilding also reloads the score.
        if (::mViewModel.isInitialized && disposables.size() == 0) {
            setViewModel(mViewModel)
        }
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * This runs only when the view is inflated from XML, so the star and submit listeners are
     * wired only in that case.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.storyDevelopmentRating.setOnRatingChangeListener { _, rating, onUser ->
            if (onUser.not()) return@setOnRatingChangeListener

            if (!binding.submit.isVisible){
                return@setOnRatingChangeListener
            }
            ScoreViewUpdater(this, 2)(rating)
        }

        binding.submit.apply {
            // throttleFirst keeps the first tap and drops further taps for 400 ms, so a double tap
            // submits once.
            app.support.SourceObservable(this)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .doOnNext {

                    //旧的评分
                    val previousRate = binding.submit.tag

                    mViewModel.loadScore(bookId)
                    submitRating()

                    //表示已经评分
                    if (previousRate != null){
                        return@doOnNext
                    }

                    submitListener?.onClick()
                }
                .subscribe()
        }
    }


    fun setViewModel(viewModel: BookScoreViewModel){
        this.mViewModel = viewModel
        disposables.clear()

        disposables.add(viewModel.observeScore()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {

                // A scored result locks the stars and hides submit. Otherwise the stars reset to 0
                // and become editable, and a positive storyDevelopment is kept in the submit tag.
                if (((it as ComponentResource<*>).data as app.model.Score?)?.isScore == true) {
                    binding.ratingTitle.text = "已评分"
                    binding.storyDevelopmentRating.edit = false
                    binding.submit.visibility = GONE
                } else {
                    binding.ratingTitle.text = "剧情发展怎么样"
                    binding.storyDevelopmentRating.edit = true
                    binding.storyDevelopmentRating.rating = 0.0
                    val score = (it.data as app.model.Score?)?.scoreInfo?.storyDevelopment ?: 0
                    if (score > 0){
                        binding.submit.tag = score
                    }
                    binding.submit.visibility = VISIBLE
                }
            }
            .subscribe())

        // Each message replaces the title text. hide() exposes the subject only as an observable.
        disposables.add(viewModel.messageSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                binding.ratingTitle.text = (it as ComponentResource<*>).data as CharSequence?
            }
            .subscribe())

        // The first load runs after both subscriptions exist, so its result is observed.
        viewModel.loadScore(bookId)
    }

    /** The comment dialog's text length: the score's submit is offered once there is text or a star. */
    fun enableSubmit(length: Long) {
        // toInt truncates the rating, so with no text a 0.5 rating gives 0 and submit stays
        // disabled.
        binding.submit.isEnabled = length > 0 || binding.ratingView.rating.toInt() > 0
    }

    fun submitRating(){

        // Fractional stars are truncated, so 3.5 is reported as 3.
        val ratingDigit = binding.storyDevelopmentRating.rating.toInt()
        scoreChangeListener(0,ratingDigit)


        // Messages are requested only for at least one whole star. A 0 still reaches
        // scoreChangeListener.
        if (ratingDigit >  0) {
            mViewModel.loadMessages(bookId,binding.storyDevelopmentRating.rating.toInt())
        }
    }
}
