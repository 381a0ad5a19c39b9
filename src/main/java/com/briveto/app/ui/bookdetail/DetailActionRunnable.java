package com.briveto.app.ui.bookdetail;

import androidx.fragment.app.Fragment;

/* [detail] waits on kind 1's chain (all comments' delete)
import com.briveto.app.ui.bookdetail.index.BookDetailIndexConsumer;
import com.briveto.app.ui.comment.CommentEventHandler;
import com.briveto.app.ui.comment.CommentFragment;
import com.briveto.app.ui.comment.CommentViewModel;
*/
import com.briveto.app.ui.comment.dialog.CommentDetailDialog;
import com.briveto.app.ui.comment.dialog.CommentListDialogFragment;
/* [detail] waits on kind 1's chain (all comments' delete)

import io.reactivex.disposables.Disposable;
*/

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* [detail] waits on kind 1's chain (all comments' delete)
import comments.TripleMapper;
import repository.CharTree;
*/

/**
 * Deferred load action for a comment-related fragment. Kind fixes both the fragment class it casts
 * to and the call made with primary and secondary.
 */
public final class DetailActionRunnable implements Function0<Unit> {
   // Selects which fragment action this instance runs.
   public final int kind;
   public final Fragment fragment;
   public final int primary;
   public final int secondary;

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
         // The fragment must be the class this kind expects, or invoking throws
         // ClassCastException.
         case 0:
            ((BookDetailFragment)this.fragment).getDetailViewModel().loadMessages(this.primary, this.secondary);
            result = Unit.INSTANCE;
            break;
         /* [detail] waits on kind 1's chain (all comments' delete)
         case 1: {
            CommentViewModel viewModel = ((CommentFragment)this.fragment).getCommentViewModel();
            CharTree repository = viewModel.commentRepo;
            int secondary = this.secondary;
            // Only secondary goes to the repository fetch. Primary joins later through the mapper
            // together with secondary.
            io.reactivex.internal.operators.single.e_2 source = repository.fetchComments(secondary);
            TripleMapper mapper = new TripleMapper(this.primary, secondary, 4);
            BookDetailIndexConsumer mapperConsumer = new BookDetailIndexConsumer(mapper, 25);
            // The steps run in a fixed order: fetch, map with both ids, wrap with the session
            // function, then attach the comment handler.
            io.reactivex.internal.operators.single.e_2 mappedSource =
                    new source.map(mapperConsumer);
            com.google.firebase.sessions.m sessionFunction = new com.google.firebase.sessions.m(14);
            io.reactivex.internal.operators.single.h_2 wrappedSource =
                    new mappedSource.onErrorReturn(sessionFunction);
            CommentEventHandler handler = new CommentEventHandler(viewModel, 1);
            BookDetailIndexConsumer handlerConsumer = new BookDetailIndexConsumer(handler, 26);
            Disposable disposable = new wrappedSource.doOnSuccess(handlerConsumer).subscribe();
            viewModel.disposables.add(disposable);
            result = Unit.INSTANCE;
            break;
         }
         */
         // Dialog kinds forward both ids unchanged, and only kind 1 builds its own chain.
         case 2:
            ((CommentDetailDialog)this.fragment).getViewModel().followUser(this.primary, this.secondary);
            result = Unit.INSTANCE;
            break;
         default:
            ((CommentListDialogFragment)this.fragment).getViewModel().followUser(this.primary, this.secondary);
            result = Unit.INSTANCE;
      }

      return result;
   }
}
