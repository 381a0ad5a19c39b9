/*
 * Routes values into the book index view model's RxJava subjects, choosing the target by the id
 * given at construction. Every call returns Unit. Ids 0, 2, 3 and 4 cast the value to a list, set,
 * free-chapter download or user and push it on unchanged. Id 1 turns a throwable into an error
 * resource, and any other id takes a user and emits nothing.
 */
package com.briveto.app.ui.bookdetail.index;

import androidx.fragment.app.u0_2;

import app.model.FreeChapterDownload;
import app.model.User;
import app.state.ComponentResource;
import app.state.ErrorState;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BookIndexEventMapper implements Function1 {
    /**
     * Picks the branch in invoke; the value passed must have the type that branch casts to, or the
     * cast throws ClassCastException.
     */
    public final int $id;
    public final BookDetailIndexViewModel this$0;

    public BookIndexEventMapper(BookDetailIndexViewModel bookDetailIndexViewModel, int id) {
        this.$id = id;
        this.this$0 = bookDetailIndexViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int id = this.$id;
        if (id == 0) {
            List it = (List) obj;
            this.this$0.loadingSubject.onNext(it);
            return Unit.INSTANCE;
        } else if (id == 1) {
            Throwable it = (Throwable) obj;
            io.reactivex.subjects.PublishSubject subject = this.this$0.bookSubject;
            int code = u0_2.b(it, it);
            String desc = u0_2.p("desc", it);
            // The error resource carries no data, only the code and description that u0_2.b and
            // u0_2.p derive from the throwable.
            subject.onNext(new ComponentResource(new ErrorState(code, desc), null));
            return Unit.INSTANCE;
        } else if (id == 2) {
            Set it = (Set) obj;
            this.this$0.errorSubject.onNext(it);
            return Unit.INSTANCE;
        } else if (id == 3) {
            FreeChapterDownload it = (FreeChapterDownload) obj;
            this.this$0.tagSubject.onNext(it);
            return Unit.INSTANCE;
        } else if (id == 4) {
            User it = (User) obj;
            this.this$0.rankSubject.onNext(it);
            return Unit.INSTANCE;
        } else {
            User it = (User) obj;
            this.this$0.getClass();
            return Unit.INSTANCE;
        }
    }
}
