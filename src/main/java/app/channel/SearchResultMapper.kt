/*
 * Routes one value into the state of a SearchViewModel, picking the route by the kind fixed at
 * construction. Kind 0 publishes the value on channelSubject. Kind 1 rebuilds the owner's items
 * and the per-page book cache. Any other kind publishes the value on resultSubject.
 */
package app.channel

import app.model.RankTitle
import app.model.StoreRecommend
import app.state.ComponentResource
import app.state.SuccessState
import com.elritix.domain.model.State

class SearchResultMapper(
  val owner: SearchViewModel,
  val kind: Int,
) : Function1<Any?, Any?> {
  override fun invoke(value: Any?): Any? = when (kind) {
    0 -> {
      owner.channelSubject.onNext(value as ComponentResource<Any>)
    }

    1 -> {
      @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
      (value as List<StoreRecommend>).let { list: List<StoreRecommend> ->
        owner.items.apply {
          clear()
          addAll(
            list.map { storeRecommend: StoreRecommend ->
              val titles = storeRecommend.v
              val books = storeRecommend.c_4
              if (titles.isNotEmpty()) {
                // This runs for every entry whose titles list is non-empty, so the last such entry
                // wins; for example, first rankIds of 3 and then 7 leave currentPage at 7.
                owner.currentPage = (titles[0] as RankTitle).rankId
                if (books.isNotEmpty()) {
                  // Empty book lists are never cached, so a later loadPage for that rankId finds
                  // no entry and fetches the list instead.
                  owner.itemsByPage[(titles[0] as RankTitle).rankId] = books
                }
              }
              storeRecommend.g(
                if (books.isNotEmpty()) {
                  State.SUCCESS
                } else {
                  State.EMPTY
                },
              )
              storeRecommend
            },
          )
        }
      }
      ComponentResource(SuccessState, value)
    }

    else -> {
      owner.resultSubject.onNext(value as ComponentResource<Any>)
    }
  }
}
