/*
 * Runs one of four follow-up actions against a fragment, picked by the kind code, with primary and
 * secondary as two ints passed through to the chosen call. Kind 0 asks the book detail view model
 * to load messages; kind 2 and any kind above 2 ask a comment dialog's view model to follow a
 * user. Kind 1 builds an RxJava chain on the comment fragment's view model: follow through the
 * repository, map the reply, turn failures into an error resource, pass the result to a comment
 * event handler, and keep the subscription with the view model's disposables. Each kind casts the
 * fragment to one type, so a mismatched pair throws ClassCastException.
 */
package com.briveto.app.ui.bookdetail;

import androidx.fragment.app.Fragment;

import com.briveto.app.ui.bookdetail.index.BookDetailIndexConsumer;
import com.briveto.app.ui.comment.CommentEventHandler;
import com.briveto.app.ui.comment.CommentFragment;
import com.briveto.app.ui.comment.CommentViewModel;
import com.briveto.app.ui.comment.dialog.CommentDetailDialog;
import com.briveto.app.ui.comment.dialog.CommentListDialogFragment;

import io.reactivex.disposables.Disposable;

import app.state.ComponentResource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import comments.TripleMapper;
import repository.CommentRepository;

public final class DetailActionRunnable implements Function0<Unit> {
   // Selects which fragment action this instance runs.
   public final int kind;
   public final Fragment fragment;
   public final int primary;
   public final int secondary;

   /**
    * kind comes last in the arguments; the fragment passed must be the type that kind casts to.
    */
   public DetailActionRunnable(Fragment fragment, int primary, int secondary, int kind) {
      this.kind = kind;
      this.fragment = fragment;
      this.primary = primary;
      this.secondary = secondary;
   }

   @Override
   public final Unit invoke() {
      Unit result;
      switch (this.kind) {
         case 0:
            ((BookDetailFragment)this.fragment).getDetailViewModel().loadMessages(this.primary, this.secondary);
            result = Unit.INSTANCE;
            break;
         case 1: {
            CommentViewModel viewModel = ((CommentFragment)this.fragment).getViewModel();
            CommentRepository repository = viewModel.getCommentRepo();
            int secondary = this.secondary;
            // Only secondary goes to the follow request; primary rejoins in the mapper below.
            io.reactivex.Single source = repository.follow(secondary);
            // The mapper gets both ints plus selector 4 and is wrapped with selector 25 to serve
            // as the Single's map step.
            TripleMapper mapper = new TripleMapper(this.primary, secondary, 4);
            BookDetailIndexConsumer mapperConsumer = new BookDetailIndexConsumer(mapper, 25);
            io.reactivex.Single mappedSource =
                    source.map(mapperConsumer);
            io.reactivex.functions.Function<Throwable, Object> sessionFunction = ComponentResource::error;
            // onErrorReturn turns any failure into a ComponentResource.error value, so the Single
            // succeeds either way and doOnSuccess sees failures as well as results.
            io.reactivex.Single wrappedSource =
                    mappedSource.onErrorReturn(sessionFunction);
            CommentEventHandler handler = new CommentEventHandler(viewModel, 1);
            BookDetailIndexConsumer handlerConsumer = new BookDetailIndexConsumer(handler, 26);
            // subscribe() takes no callbacks; upstream failures already arrive as values, and the
            // handler runs as a side effect of success.
            Disposable disposable = wrappedSource.doOnSuccess(handlerConsumer).subscribe();
            // Keeps the subscription with the view model's other disposables instead of dropping
            // the returned handle.
            viewModel.getDisposables().add(disposable);
            result = Unit.INSTANCE;
            break;
         }
         case 2:
            ((CommentDetailDialog)this.fragment).getViewModel().followUser(this.primary, this.secondary);
            result = Unit.INSTANCE;
            break;
         // Any kind other than 0, 1 or 2 lands here, so the fragment must be a
         // CommentListDialogFragment.
         default:
            ((CommentListDialogFragment)this.fragment).getViewModel().followUser(this.primary, this.secondary);
            result = Unit.INSTANCE;
      }

      return result;
   }
}
