/*
 * Holds the steps of the rewards center's Rx pipelines as one callable, and the kind fixed at
 * construction picks the branch. Request branches (0, 2, 5, 7, 10) return a Single built on the
 * view model's repository. That Single maps success into a ComponentResource and turns a failure
 * into a value through MultiCallbackAdapter or StateMapper. The other branches take a finished
 * result or a Throwable and push it into one of the view model's subjects, and some also call
 * claimDailyReward. Wrapping it in RewardsCallbackAdapter lets the same object act as an Rx map
 * function or consumer.
 */
package com.briveto.app.ui.rewards

import androidx.compose.runtime.p1
import app.util3.AppUtils
import app.core3.ErrorHandler
import app.model.BenefitItem
import app.model.ShareInfo
import app.reward.GameGroup
import app.reward.GameItem
import app.reward.ReadGroup
import io.reactivex.Single
import util.ToastUtils
import app.state.ComponentResource
import app.state.ErrorState
import app.state.SuccessState
import com.briveto.app.ui.library.MultiCallbackAdapter
import com.briveto.app.ui.library.StateMapper
import com.briveto.app.view.actiondialog.viewmodel.ResponseMapper
import com.unity3d.ads.adplayer.a_2
import com.elritix.data.network.request.WelfareFinishModel
class RewardsActionHandler(
    val viewModel: RewardsCenterViewModel,
    val kind: Int
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val recommendations = AppUtils.loadDialogRecommendations(viewModel.repository)
                // Adapter kind 24 passes each emitted value to StateMapper(15); a failure becomes
                // MultiCallbackAdapter(8)'s result instead of an error.
                val mapped = recommendations.map(RewardsCallbackAdapter(StateMapper(15), 24))
                mapped.onErrorReturn { MultiCallbackAdapter(8).apply(it) }
            }
            1 -> {
                val value = input as Throwable
                // The code and description both come from ToastUtils.parseError, and the resource
                // carries no data, so observers see only the error.
                viewModel.loadingStateSubject.onNext(ComponentResource(ErrorState(ToastUtils.parseError(value).code, ToastUtils.parseError(value).desc), null))
                Unit
            }
            2 -> {
                val item = input as BenefitItem
                val message = viewModel.repository.fetchMessage(item.id)
                // Adapter kind 19 hands the fetched Message2 to BenefitResultMapper, so success
                // emits the item itself rather than the message.
                val mapped = message.map(RewardsCallbackAdapter(BenefitResultMapper(0, item), 19))
                mapped.onErrorReturn { MultiCallbackAdapter(6).apply(it) }
            }
            3 -> {
                viewModel.taskResultSubject.onNext(input as ComponentResource<*>)
                Unit
            }
            4 -> {
                val result = input as ComponentResource<*>
                // The whole result is published first and then inspected; null data or a null
                // mission leaves both task lists null, so nothing more is sent.
                viewModel.initRequestSubject.onNext(result)
                val page = result.data as MissionPage?

                val readTasks = page?.mission?.let { mission ->
                    mission.taskList.filter { it.adId.isEmpty() && it.taskType == 1 }
                }
                // Only tasks with an empty adId and taskType 1 become a ReadGroup on
                // dialogSubject; if none match, nothing is sent.
                if (!readTasks.isNullOrEmpty()) {
                    viewModel.dialogSubject.onNext(ReadGroup(readTasks.toList()))
                }

                // Type 3010 tasks with no adId are marked selected in place; kind 7 reads that
                // flag to choose receiveWelfareReward.
                val gameTasks = page?.mission?.let { mission ->
                    mission.rewardList.filter { it.adId.isEmpty() && it.taskType == 3010 }.map {
                        it.isSelected = true
                        it
                    }
                }
                if (!gameTasks.isNullOrEmpty()) {
                    val groups = gameTasks.mapIndexed { index, item ->
                        val gameItems = ArrayList<GameItem>()
                        // Each allowed repetition becomes one GameItem, flagged 1 when already
                        // finished: taskReuseNum 3 with taskFinishNum 2 gives flags 1, 1, 0, and
                        // taskReuseNum 0 gives an empty group.
                        for (step in 0 until item.taskReuseNum) {
                            gameItems.add(
                                GameItem(
                                    index,
                                    item.desc,
                                    item.rewardValue,
                                    if (item.taskFinishNum > step) 1 else 0,
                                    item.taskSeconds.toInt()
                                )
                            )
                        }
                        GameGroup(item.id, item.statusCode, item, gameItems)
                    }
                    // The game groups are published on errorSubject, not on dialogSubject.
                    viewModel.errorSubject.onNext(groups)
                }

                Unit
            }
            5 -> {
                val ids = input as List<Int>
                val received = viewModel.repository.receiveWelfares(ids)
                // Success carries the requested ids, not the server's response.
                val mapped = received.map<Any> { ComponentResource(SuccessState, ids) }
                mapped.onErrorReturn { MultiCallbackAdapter(5).apply(it) }
            }
            6 -> {
                val value65 = input as ComponentResource<*>
                // claimDailyReward runs before the result is published here and in kinds 8 and 11,
                // but after it in kind 9.
                viewModel.claimDailyReward()
                viewModel.refreshResultSubject.onNext(value65)
                Unit
            }
            7 -> {
                val repository = viewModel.repository
                val benefitItem = input as BenefitItem
                val id = benefitItem.id
                // isSelected picks the endpoint: selected items call receiveWelfareReward, whose
                // errors are replaced by what StateMapper(14) returns through adapter kind 22, and
                // the others call receiveWelfare with a MultiCallbackAdapter(7) fallback.
                if (benefitItem.isSelected) {
                    val reward = repository.receiveWelfareReward(id)
                    val mapped = reward.map(RewardsCallbackAdapter(BenefitResultMapper(1, benefitItem), 21))
                    mapped.onErrorResumeNext(RewardsCallbackAdapter(StateMapper(14), 22) as io.reactivex.functions.Function<Throwable, Single<Any>>)
                } else {
                    val welfare = repository.receiveWelfare(id)
                    val mapped = welfare.map(RewardsCallbackAdapter(BenefitResultMapper(2, benefitItem), 23))
                    mapped.onErrorReturn { MultiCallbackAdapter(7).apply(it) }
                }
            }
            8 -> {
                val value70 = input as ComponentResource<*>
                viewModel.claimDailyReward()
                viewModel.checkInResultSubject.onNext(value70)
                Unit
            }
            9 -> {
                val it = input as ComponentResource<*>
                viewModel.benefitsResultSubject.onNext(it)
                viewModel.claimDailyReward()
                Unit
            }
            10 -> {
                val item = input as BenefitItem
                val repository = viewModel.repository
                val id = item.id
                // Reports this single task id as finished through the remote store.
                val finish = repository.coreStore.getRemote()
                    .finishTasksReuse(WelfareFinishModel(intArrayOf(id)))
                val mapped = finish.map(a_2(ResponseMapper(12), 24))
                // Any failure is rewritten by ErrorHandler.resolveError, skips the following map
                // and flatMap, and ends in the final onErrorReturn.
                val composed = mapped.onErrorResumeNext { e: Throwable -> Single.error(ErrorHandler.resolveError(e)) }
                val resultMapped = composed.map(RewardsCallbackAdapter(BenefitResultMapper(3, item), 25))
                // After the success mapping, flatMap chains a further Single built from the item
                // and the view model; its errors also fall to MultiCallbackAdapter(9).
                val chained = resultMapped.flatMap(RewardsCallbackAdapter(p1(22, item, viewModel), 26) as io.reactivex.functions.Function<Any, Single<Any>>)
                chained.onErrorReturn { MultiCallbackAdapter(9).apply(it) }
            }
            11 -> {
                val value72 = input as ComponentResource<*>
                viewModel.claimDailyReward()
                viewModel.checkInResultSubject.onNext(value72)
                Unit
            }
            12 -> {
                // Same as kind 3: the ready result goes to taskResultSubject unchanged.
                viewModel.taskResultSubject.onNext(input as ComponentResource<*>)
                Unit
            }
            13 -> {
                val error = input as Throwable
                viewModel.taskResultSubject.onNext(ComponentResource(ErrorState(ToastUtils.parseError(error).code, ToastUtils.parseError(error).desc), null))
                Unit
            }
            14 -> {
                viewModel.rewardsSubject.onNext(input as ComponentResource<*>)
                Unit
            }
            else -> {
                // Every kind above 14, or below 0, expects a ShareInfo and publishes it as a
                // success on loadingStateSubject.
                val it5 = input as ShareInfo
                viewModel.loadingStateSubject.onNext(ComponentResource(SuccessState, it5))
                Unit
            }
        }
    }
}
