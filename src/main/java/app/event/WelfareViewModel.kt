/*
 * Holds the state of a book's reward screen for its views. On construction it subscribes once to
 * the user stream, the book's reward ranking, the ticket balance and the gift-pack list, and
 * pushes each result into its own subject. redeemReward later sends a reward request and reports
 * the outcome through rewardSubject. All subscriptions go into one CompositeDisposable, which is
 * cleared when the ViewModel is cleared.
 */
package app.event

import androidx.lifecycle.ViewModel
import com.elritix.data.CoreDataSource as BookRepository
import app.model.GiftPackItem
import app.model.MonTicket
import app.model.RewardTopThree
import app.model.User
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.core.MultiWrapper as UserRepo
import app.model.RewardItem2
import app.state.ComponentResource

class WelfareViewModel(
    val bookId: Int,
    userRepo: UserRepo,
    val bookRepository: BookRepository
) : ViewModel() {

    /**
     * As a BehaviorSubject it replays the latest user to views that subscribe after the stream has
     * emitted.
     */
    val userSubject = BehaviorSubject.create<User>()

    val disposables = CompositeDisposable()

    //打赏排行
    val rewardRankSubject = BehaviorSubject.create<RewardTopThree>()

    // A gift's result (redeemReward), which the gift dialog reads.
    val rewardSubject = BehaviorSubject.create<ComponentResource<Pair<Int, Int>>>()

    //月票
    val ticketSubject = BehaviorSubject.create<MonTicket>()

    //礼包
    val giftPackSubject = BehaviorSubject.create<List<RewardItem2>>()

    //错误
    val errorSubject = PublishSubject.create<Throwable>()

    //打赏结果
    val rewardStateSubject = BehaviorSubject.create<ComponentResource<Any>>()

    val uiStateSubject = BehaviorSubject.create<ComponentResource<String>>()

    val rewardErrorSubject = PublishSubject.create<Throwable>()

    /**
     * These four loads run once per instance. Only the gift-pack load forwards its error to
     * errorSubject.
     */
    init {
        disposables.add(userRepo.observeAll().doOnNext {
            userSubject.onNext(it)
        }.subscribe())
        //打赏排行
        disposables.add(bookRepository.getRewardRank(bookId).doOnSuccess {
            rewardRankSubject.onNext(it)
        }.subscribe())

        //月票数
        disposables.add(userRepo.getMonTicketBalance().doOnSuccess {
            ticketSubject.onNext(it)
        }.subscribe())

        //礼包
        disposables.add(userRepo.getGiftPackItems().doOnError {
            errorSubject.onNext(it)
        }.doOnSuccess {
            giftPackSubject.onNext(it)
        }.subscribe())
    }

    override fun onCleared() {
        // clear() disposes every pending load and reward request so none of them pushes into the
        // subjects afterwards.
        disposables.clear()
    }

    /**
     * The position is sent back with the amount so the dialog can tell which option succeeded;
     * redeemReward(100, 2) emits success(100 to 2) when the request completes.
     */
    fun redeemReward(money: Int, position: Int) {
        disposables.add(
            bookRepository.rewardBookRaw(bookId, money)
                .doOnComplete {
                    rewardSubject.onNext(ComponentResource.success(money to position))
                }.doOnError {
                    rewardSubject.onNext(ComponentResource.error(it))
                }
                .subscribe({}, {})
        )
    }


}
