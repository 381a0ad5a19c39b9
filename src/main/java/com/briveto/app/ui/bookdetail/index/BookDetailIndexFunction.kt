package com.briveto.app.ui.bookdetail.index

import com.elritix.data.toEntity
/* waits on BookDetailIndexViewModel (detail), CoreDataSource.coreStore, UrlEncoder; InMobi is not served
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Uc
import com.briveto.app.ui.bookdetail.DetailCallbackAdapter
*/
import com.briveto.app.ui.settings.account.AccountViewModel
import com.elritix.data.CoreDataSource
import com.elritix.data.network.model.BookModel
/* waits on BookDetailIndexViewModel (detail), CoreDataSource.coreStore, UrlEncoder; InMobi is not served: import app.http.UrlEncoder */
import app.model.Book
import app.state.ComponentResource
import app.state.SuccessState

/**
 * Behaviour is chosen by kind, and each branch casts target and value to its own types. A caller
 * passing the wrong pair gets a ClassCastException.
 */
class BookDetailIndexFunction(
    target: Any?,
    flag: Boolean,
    val kind: Int
) : Function1<Any?, Any?> {

    val target = target
    val flag = flag

    /**
     * Same arguments as the primary constructor, with flag and target swapped.
     */
    constructor(flag: Boolean, target: Any?, kind: Int) : this(target, flag, kind)

    override fun invoke(value: Any?): Any? {
        when (kind) {
            /* waits on BookDetailIndexViewModel (detail), CoreDataSource.coreStore, UrlEncoder; InMobi is not served
            0 -> {
                val vm = target as BookDetailIndexViewModel
                val book = value as Book
                vm.detailSubject.onNext(book)

                // A refresh is requested when the stored update time differs from the latest
                // chapter's update time, or whenever flag forces it.
                val needUpdate = book.updateTime != book.latestChapterUpdate || flag
                val result = vm.bookRepo.loadBookDetailFromCache(vm.bookId, needUpdate).doOnSuccess(DetailCallbackAdapter(BookIndexEventMapper(vm, 0), 27)).doOnError(DetailCallbackAdapter(BookIndexEventMapper(vm, 1), 28)).subscribe()
                // Kept in disposables so onCleared cancels the request.
                vm.disposables.add(result)
            }
            */
            1 -> {
                val vm = target as AccountViewModel
                val resource = value as ComponentResource<*>
                // Here flag means the resource is a loading state to forward, not the account
                // list.
                if (flag) {
                    vm.loadingSubject.onNext(resource)
                } else {
                    vm.accounts = resource.data as kotlin.collections.List<app.model.AccountInfo>
                    vm.bindSubject.onNext(ComponentResource(SuccessState, ""))
                }
            }
            /* waits on BookDetailIndexViewModel (detail), CoreDataSource.coreStore, UrlEncoder; InMobi is not served
            2 -> {
                val dataSource = target as CoreDataSource
                val books = value as kotlin.collections.MutableList<BookModel>
                val wrapper = dataSource.coreStore.sourceWrapper
                val mapped = books.map { it.toEntity() }
                wrapper.saveBooks(mapped, flag)
            }
            3 -> {
                val sb = target as StringBuilder
                val b = value as Byte
                // Bytes in either safe set are appended unchanged. When flag is set, a space
                // (0x20) becomes '+'. Every other byte goes through percentEncode.
                if (UrlEncoder.unreservedBytes.contains(b) || UrlEncoder.extraSafeBytes.contains(b)) {
                    sb.append(b.toInt().toChar())
                } else if (flag && b == 0x20.toByte()) {
                    sb.append('+')
                } else {
                    sb.append(UrlEncoder.percentEncode(b))
                }
            }
            else -> {
                val uc = target as Uc
                val imn = value as InMobiNative
                return Uc.a(flag, uc, imn)
            }
            */
            else -> throw IllegalStateException("waits on BookDetailIndexViewModel (detail), CoreDataSource.coreStore, UrlEncoder; InMobi is not served")
        }
        // Only the last branch returns its own result. Every other kind returns Unit.
        return Unit
    }

}
