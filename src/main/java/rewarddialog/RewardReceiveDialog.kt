/*
 * A reward dialog that shows "+amount" as the title and a fixed string below it, with a close
 * button and a tap area that is throttled. It cannot be dismissed by touching outside, and its key
 * events go to HomeBackKeyListener(2). amount is read in setupViews, so it must be set before that
 * runs.
 */
package rewarddialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.jakewharton.rxbinding3.view.clicks
import app.binding.CheckinSuccessBinding
import com.ironsource.sh_2
import com.obvevel.app.R
import com.briveto.app.BaseDialogFragment
import com.briveto.app.ui.comment.dialog.CommentDialogAction
import com.briveto.app.ui.home.HomeBackKeyListener
import com.briveto.app.ui.rewards.RewardsDispatcher
import java.util.concurrent.TimeUnit
import com.briveto.app.ui.mine.FunctionConsumer

class RewardReceiveDialog : BaseDialogFragment<CheckinSuccessBinding>() {

    var listener: CommentDialogAction? = null
    var amount: Int = 0

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CheckinSuccessBinding {
        // Inflating with no parent ignores the root's layout params, so onStart sets the width to
        // match parent and the height to wrap content.
        return CheckinSuccessBinding.bind(inflater.inflate(R.layout.dialog_reward_receive, null, false))
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(HomeBackKeyListener(2))
    }

    override fun setupViews() {

        val content = getString(R.string.welfare_watch_ad_title)
        binding!!.rewardTitleText.text = "+" + amount
        binding!!.rewardText.text = content

        // post queues the sh_2 task on the view's message queue, so it runs after this setup
        // returns.
        binding!!.rewardText.post(sh_2(this, 27))

        // dismissAllowingStateLoss still closes the dialog after the host's state has been saved,
        // where dismiss would throw.
        binding!!.closeButton.setOnClickListener { this.dismissAllowingStateLoss() }
        // throttleFirst lets the first click through and drops any further clicks for the next 300
        // ms. The subscription goes into disposables with the dialog's other subscriptions.
        disposables.add(
            binding!!.watchAdParent.clicks()
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(FunctionConsumer(RewardsDispatcher(this, 8)))
        )

    }
}
