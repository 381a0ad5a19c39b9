/*
 * Runs one of several deferred steps for the library screen, chosen by index: highlighting the
 * first shelf cover in a drag guide, showing the filter guide, resetting the shelf list animator,
 * or scrolling to the top. Most branches first check that the fragment is visible and not
 * detached, because they read its binding and activity. Index 2 schedules a later run of this
 * class with index 7 through the list's postDelayed, so one step can chain into another.
 */
package com.briveto.app.ui.library

import android.graphics.Color
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.obvevel.app.R
import group.deny.highlight.HighlightGuide
import kotlin.jvm.internal.Ref

class LibraryGuideRunnable(
	private val fragment: LibraryFragment,
	private val index: Int
) : Runnable {
	override fun run() {
		when (index) {
			0 -> {
				// A stale post that runs after the fragment is hidden or detached does nothing,
				// because requireActivity and the binding need an attached fragment.
				if (fragment.isVisible && !fragment.isDetached) {
					val layoutManager = (fragment.binding!!).shelfList.layoutManager as GridLayoutManager
					val coverWrap = layoutManager.findViewByPosition(0)
						?.findViewById<ConstraintLayout>(R.id.library_book_root)
					// An ObjectRef lets LazyBookInfoInitializer read whichever cover is chosen
					// below.
					val targetCover = Ref.ObjectRef<CardView?>()
					// findViewByPosition returns null when position 0 is not laid out yet, so
					// either cover lookup can come back empty.
					targetCover.element = layoutManager.findViewByPosition(0)
						?.findViewById<CardView>(R.id.item_shelf_cover_wrap)
					// Fall back to the folder cover when the first item is not a visible book.
					if (targetCover.element == null || coverWrap != null && coverWrap.visibility != View.VISIBLE) {
						targetCover.element = layoutManager.findViewByPosition(0)
							?.findViewById<CardView>(R.id.item_shelf_cover_wrap_folder)
					}
					// If neither cover id is found, the guide is skipped and neither the flag nor
					// the preference is set, so the step can succeed on a later run.
					if (targetCover.element != null) {
						(fragment.binding!!).shelfList.smoothScrollToPosition(0)
						// The in-memory flag and the stored preference are set before show(), so
						// the drag guide counts as shown even if the user dismisses it at once.
						fragment.dragGuideShown = true
						fragment.viewModel.systemRepository.coreStore.preferences.putBoolean("show_library_drag_guide", true)
						val guide = HighlightGuide(fragment.requireActivity())
						val block = LazyBookInfoInitializer(targetCover, 2)
						if (!guide.released) {
							guide.highlightParams.add(listOf(block.invoke()))
						}
						guide.dismissCallback = LibraryFragmentAction(fragment, 2)
						guide.show()
					}
				}
			}

			1 -> {
				if (fragment.isVisible && !fragment.isDetached) {
					fragment.showFilterGuide()
				}
			}

			2 -> {
				if (fragment.isVisible) {
					(fragment.binding!!).shelfList.smoothScrollToPosition(0)
					// The filter guide is queued only when guideShown is set, and it runs 200 ms
					// later as the index-7 step, after the smooth scroll has begun.
					if (fragment.guideShown) {
						(fragment.binding!!).shelfList.postDelayed(
							LibraryGuideRunnable(fragment, 7),
							200L
						)
					}
				}
			}

			3 -> {
				// pendingRefresh is set before the visibility check, so at most one filter guide
				// is attempted per fragment even if this step is posted again or the first attempt
				// finds the fragment hidden.
				if (!fragment.viewModel.systemRepository.coreStore.preferences.getBoolean("show_library_filter_guide", false) &&
					!fragment.pendingRefresh
				) {
					fragment.pendingRefresh = true
					if (fragment.isVisible && !fragment.isDetached) {
						val guide = HighlightGuide(fragment.requireActivity())
						val block = LibraryFragmentAction(fragment, 1)
						if (!guide.released) {
							guide.highlightParams.add(listOf(block.invoke()))
						}
						guide.maskContainer.setBackgroundColor(Color.parseColor("#B3000000"))
						guide.dismissCallback = LibraryFragmentAction(fragment, 0)
						guide.show()
					}
				}
			}

			4 -> {
				if (fragment.isVisible) {
					(fragment.binding!!).shelfList.itemAnimator = DefaultItemAnimator()
				}
			}

			// This is the same as index 4 except that a detached fragment is also excluded.
			5 -> {
				if (fragment.isVisible && !fragment.isDetached) {
					(fragment.binding!!).shelfList.itemAnimator = DefaultItemAnimator()
				}
			}

			6 -> {
				// When the fragment is not resumed, only needsScrollOnResume is recorded and the
				// guide is not shown here.
				if (!fragment.isResumed) {
					fragment.needsScrollOnResume = true
				} else if (fragment.isVisible && !fragment.isDetached) {
					fragment.showFilterGuide()
				}
			}

			else -> {
				// Index 7 and any other unlisted index skip the visibility check and only require
				// the fragment not to be detached.
				if (!fragment.isDetached) {
					fragment.showFilterGuide()
				}
			}
		}
	}
}
