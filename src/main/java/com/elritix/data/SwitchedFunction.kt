package com.elritix.data

/* waits on the kinds that wait below
import android.content.Context
import android.view.animation.AnimationSet
import androidx.fragment.app.Fragment
import app.settings.email.BindEmailViewModel
import com.briveto.app.BaseFragment
import booklist.BookMoreListItem
import app.recommend2.ForwardingHandler
import com.airbnb.epoxy.EpoxyController
*/
import com.airbnb.epoxy.EpoxyRecyclerView
/* waits on the kinds that wait below
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Fk
import com.inmobi.media.Ha
import com.inmobi.media.Uc
import com.inmobi.media.Vf
import com.inmobi.media.xi_2
*/
import com.briveto.app.ui.genre.GenreTopController
/* waits on the kinds that wait below
import com.briveto.app.ui.home.ItemSensorData
import com.briveto.app.ui.home.epoxy_models.FooterChangeItem
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.UserVipOwnerModelJsonAdapter
*/
import app.binding.GenreBinding
/* waits on the kinds that wait below
import app.db.tasks.DialogLambda
import dispatch.HandlerDispatcher
*/
import app.genre.GenreFragment
/* waits on the kinds that wait below
import io.ktor.client.plugins.cookies.a_2
import io.ktor.http.Cookie
import io.ktor.http.Url
import io.ktor.utils.io.h_2
import app.home.epoxy.LoadMoreEndedItemModel
import app.model.Book
import model.BookListModel
import app.model.Pagination
import app.event.AppUtils
import app.channel.SearchViewModel
import app.state.ComponentResource
import app.state.ErrorState
import app.state.SuccessState
import storage.AppDatabaseProvider
import app.core3.KeyedCache
import util.ResumeTask
import util.matches
*/

/**
 * Kind picks the body; first and second are the captured values that body casts, and p0 is the
 * call argument. Any kind outside 0..12 takes the last branch.
 */
class SwitchedFunction(
	val kind: Int,
	val first: Any?,
	val second: Any?
) : (Any?) -> Any? {
	// Runs the body selected by kind with the two captured values.
	override fun invoke(p0: Any?): Any? = when(kind) {
		/* waits on UserVipOwnerModelJsonAdapter, storage.AppDatabaseProvider (exist nowhere; kind 0) and app.channel.SearchViewModel (out; kind 1)
		0 -> storeVipInfo(p0 as UserVipOwnerModel?)
		1 -> publishSearchResult(p0 as ComponentResource<*>)
		*/
		2 -> selectGenre(p0 as Int)
		/* waits on Ktor's copy (kinds 3, 4), BindEmailViewModel.emailChanges (5), dispatch.HandlerDispatcher and util.ResumeTask (6), a static FooterChangeItem.startRotation (7), AppUtils.openTagBookList and Book.code (8), model.BookListModel and booklist.BookMoreListItem (9), all found nowhere, and InMobi's copy (10 and else); no caller in the build passes these kinds
		3 -> matchesCookie(p0 as a_2)
		4 -> cancelChannels(p0 as Throwable?)
		5 -> publishEmail()
		6 -> removeCallback()
		// Kind 7 ignores the argument and uses only the two captured values.
		7 -> FooterChangeItem.startRotation(first as FooterChangeItem, second as AnimationSet)
		8 -> openTag(p0 as String?)
		9 -> buildBookModels(p0 as EpoxyController)
		10 -> Ha.a(first as Ha, second as Vf, p0 as xi_2)
		11 -> Uc.a(first as Uc, second as AdMetaInfo, p0 as InMobiNative)
		12 -> Uc.a(first as Uc, second as Fk, p0 as InMobiNative)
		else -> Uc.a(first as Uc, second as InMobiAdRequestStatus, p0 as InMobiNative)
		*/
		else -> throw IllegalArgumentException("SwitchedFunction kind $kind waits") // until a waiting kind is in
	}

	/* waits on kinds 0 and 1 (see invoke)
	private fun storeVipInfo(model: UserVipOwnerModel?): Unit {
		val repository = first as UserRepository
		val key = second as String
		val coreStore = repository.coreStore
		// A null model throws here, before either store is written. Memory is updated first, then
		// the JSON copy under key.
		coreStore.memory.setVipOwner(model!!)
		val local = coreStore.local
		val moshi = (local.provider as AppDatabaseProvider).moshi()
		local.putString(key, UserVipOwnerModelJsonAdapter(moshi).toJson(model))
		// Cleared after both stores hold the new value, so a reload reads the fresh data.
		KeyedCache.invalidate("user_detail_vip_info")
	}

	private fun publishSearchResult(resource: ComponentResource<*>): Unit {
		val viewModel = first as SearchViewModel
		val subject = viewModel.resultsSubject
		val keyword = second as String
		val page = resource.data
		val items = if (page != null) (page as Pagination).data as Collection<*> else null
		// Only a non-empty page is cached under the keyword. A null page, or an empty one, is
		// published as an error and never cached.
		if (items != null && items.isNotEmpty()) {
			viewModel.cache.put(keyword, items.toMutableList())
			// The cache and the published resource each get their own mutable copy.
			subject.onNext(ComponentResource(SuccessState, items.toMutableList()))
		} else {
			subject.onNext(ComponentResource(ErrorState(0, ""), null))
		}
	}
	*/

	private fun selectGenre(position: Int): Unit {
		val controller = first as GenreTopController
		val fragment = second as GenreFragment
		controller.setSelect(position)
		fragment.scrollIdle = false
		val list: EpoxyRecyclerView = (fragment.binding!! as GenreBinding).genrePageList
		// A position missing from topMap scrolls to offset 0.
		val offset = fragment.getGenreController().topMap[position]
		fragment.scrollToPosition(list, offset ?: 0)
	}

	/* waits on kinds 3 to 9 (see invoke)
	private fun matchesCookie(entry: a_2): Boolean {
		val cookie = first as Cookie
		val url = second as Url
		val existing = entry.a_5
		return existing.name == cookie.name && existing.matches(url)
	}

	private fun cancelChannels(cause: Throwable?): Unit {
		val source = first as h_2
		val target = second as h_2
		// A null cause changes nothing. Otherwise both receive the same cause, source first.
		if (cause != null) {
			source.a(cause)
			target.a(cause)
		}
	}

	private fun publishEmail(): Unit {
		val viewModel = first as BindEmailViewModel
		viewModel.emailChanges.onNext(second as String)
	}

	private fun removeCallback(): Unit {
		val dispatcher = first as HandlerDispatcher
		dispatcher.handler.removeCallbacks(second as ResumeTask)
	}

	private fun openTag(tag: String?): Unit {
		val fragment: Fragment = first as BaseFragment
		val book = second as Book
		val context: Context = fragment.requireContext()
		// A null tag throws here.
		AppUtils.openTagBookList(context, tag!!, book.code.toString())
	}

	private fun buildBookModels(controller: EpoxyController): Unit {
		val model = first as BookListModel
		val fragment = second as BaseFragment
		model.books.forEachIndexed { index, book ->
			val listItem = BookMoreListItem()
			// Ids come from book ids, so two books with the same id get the same Epoxy id.
			listItem.id("bookMoreListItem " + book.id)
			val attributes = listItem.assignedAttributes
			attributes.set(1)
			// Epoxy needs onMutation before each setter. It fails if a model already added to a
			// controller is changed.
			listItem.onMutation()
			listItem.book = book
			val sensorId = book.id.toString()
			val sensorData = ItemSensorData(index, index, 8168, null, sensorId, fragment.mID, null,
					null, null, null, null)
			attributes.set(2)
			listItem.onMutation()
			listItem.sensorData = sensorData
			val bookClick = ForwardingHandler(fragment, 1)
			listItem.onMutation()
			listItem.bookClickListener = bookClick
			// Kind 8 of this class opens the tag list for this fragment and book.
			val tagClick = SwitchedFunction(8, fragment, book)
			listItem.onMutation()
			listItem.tagClickListener = tagClick
			val moreClick = DialogLambda(fragment, 9)
			listItem.onMutation()
			listItem.moreClickListener = moreClick
			controller.add(listItem)
		}
		// The end marker is added after the books, even when the list is empty.
		val endItem = LoadMoreEndedItemModel()
		endItem.id("loadMoreEndedItem")
		controller.add(endItem)
	}
	*/
}
