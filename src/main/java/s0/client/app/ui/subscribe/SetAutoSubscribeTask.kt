package s0.client.app.ui.subscribe

import io.reactivex.functions.Action

/** Saves one book's auto-purchase switch (the shelf's autoSubscribe flag, which the reader sends with each chapter). */
class SetAutoSubscribeTask(private val presenter: SubscribePresenter, private val bookId: Int, private val autoSubscribe: Boolean) : Action {
    override fun run() {
        presenter.repository.setAutoSubscribe(bookId, autoSubscribe)
    }
}
