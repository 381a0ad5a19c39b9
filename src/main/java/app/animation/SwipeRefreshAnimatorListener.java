package app.animation;

import android.animation.Animator;
import android.view.View;

/* waits on the swipe-refresh progress ring (library copy, out):
import androidx.swiperefreshlayout.widget.b_2;
import androidx.swiperefreshlayout.widget.c_2;
*/

/**
 * One listener serves two uses chosen by animationType, and view and owner are cast per type, so
 * the objects passed in must match that type.
 */
public final class SwipeRefreshAnimatorListener implements Animator.AnimatorListener {
  // 0-3 slide a view in or out for an AnimatedViewFragment; any other value drives the progress ring
  public final int animationType;
  public final Object view;
  public final Object owner;

  public SwipeRefreshAnimatorListener(int animationType, Object view, Object owner) {
    this.animationType = animationType;
    this.view = view;
    this.owner = owner;
  }

  private final void notifyStartedPending(Animator animator) {
  }

  private final void notifyEndedPending(Animator animator) {
  }

  private final void notifyRepeatedPending(Animator animator) {
  }

  private final void notifyCancelledPending(Animator animator) {
  }

  private final void dispatchCancelled(Animator animator) {
  }

  private final void dispatchEnded(Animator animator) {
  }

  private final void dispatchRepeated(Animator animator) {
  }

  private final void dispatchStarted(Animator animator) {
  }

  /**
   * Types 0 to 3 clear the matching animator field on the owner, and case 0 falls through to the
   * slide-in-left field. Other types ignore the cancel.
   */
  public final void onAnimationCancel(Animator animator) {
    switch (this.animationType) {
      default:
        return;
      case 3:
        ((AnimatedViewFragment) this.owner).slideOutRightAnimator = null;
        return;
      case 2:
        ((AnimatedViewFragment) this.owner).slideOutLeftAnimator = null;
        return;
      case 1:
        ((AnimatedViewFragment) this.owner).slideInRightAnimator = null;
        return;
      case 0:
    }
    ((AnimatedViewFragment) this.owner).slideInLeftAnimator = null;
  }

  public final void onAnimationEnd(Animator animator) {
    switch (this.animationType) {
      default:
        return;
      // A slide-out end hides the view and resets translation to 0 and alpha to
      // 1, so a later slide-in starts from zero offset and full opacity.
      case 3:
        View rightView = (View) this.view;
        rightView.setVisibility(View.GONE);
        rightView.setTranslationX(0.0F);
        rightView.setAlpha(1.0F);
        ((AnimatedViewFragment) this.owner).slideOutRightAnimator = null;
        return;
      case 2:
        View leftView = (View) this.view;
        leftView.setVisibility(View.GONE);
        leftView.setTranslationX(0.0F);
        leftView.setAlpha(1.0F);
        ((AnimatedViewFragment) this.owner).slideOutLeftAnimator = null;
        return;
      case 1:
        ((AnimatedViewFragment) this.owner).slideInRightAnimator = null;
        return;
      case 0:
    }
    ((AnimatedViewFragment) this.owner).slideInLeftAnimator = null;
  }

  /**
   * Only the non-slide type acts on repeat; types 0 to 3 return at once.
   */
  public final void onAnimationRepeat(Animator animator) {
    switch (animationType) {
      case 3:
      case 2:
      case 1:
      case 0:
        return;
    }
    /* waits on the swipe-refresh progress ring (library copy, out):
    c_2 view = (c_2) this.view;
    b_2 owner = (b_2) this.owner;
    view.a(1.0F, owner, true);
    owner.k = owner.e;
    owner.l = owner.f;
    owner.m = owner.g;
    // The index wraps over the length of owner.i: with length 4, a j of 3 becomes 0.
    owner.a((owner.j + 1) % owner.i.length);
    // If view.f is set, the flag is cleared and the animator restarts with a 1332 ms duration.
    // Otherwise view.e grows by one per repeat.
    if (view.f) {
      view.f = false;
      animator.cancel();
      animator.setDuration(1332L);
      animator.start();
      if (owner.n)
        owner.n = false;
    } else {
      view.e = (1.0F + view.e);
    }
    */
    throw new IllegalStateException("waits on the swipe-refresh progress ring (library copy, out)");
  }

  public final void onAnimationStart(Animator animator) {
    switch (this.animationType) {
      // Non-slide types reset view.e to 0 at every start.
      default:
        /* waits on the swipe-refresh progress ring (library copy, out):
        ((c_2) this.view).e = 0.0F;
        */
        return;
      case 3:
      case 2:
        return;
      case 1:
        View rightView = (View) this.view;
        // A slide-in starts offset by the slide distance, positive for right and negative for
        // left, and visible.
        rightView.setTranslationX(((AnimatedViewFragment) this.owner).getSlideDistance());
        rightView.setVisibility(View.VISIBLE);
        return;
      case 0:
    }
    View leftView = (View) this.view;
    leftView.setTranslationX(-((AnimatedViewFragment) this.owner).getSlideDistance());
    leftView.setVisibility(View.VISIBLE);
  }

  /**
   * Sets the same fields as the other constructor, with typed arguments for the slide uses.
   */
  public SwipeRefreshAnimatorListener(AnimatedViewFragment owner, View view, int animationType) {
    this.animationType = animationType;
    this.owner = owner;
    this.view = view;
  }
}
