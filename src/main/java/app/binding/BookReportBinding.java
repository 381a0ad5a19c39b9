/*
 * Gives typed access to a book report layout whose root is a NestedScrollView. It exposes the
 * close image, a LinearLayoutCompat named dynamicItem and the ConstraintLayout content area. bind
 * checks six child ids in a fixed order, and all six must be found for binding to succeed. A
 * failed lookup ends in a NullPointerException that names that id. The instance itself does
 * nothing beyond returning its root.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.obvevel.app.R;


public final class BookReportBinding implements ViewBinding {
    public final NestedScrollView rootView;

    public final AppCompatImageView reportClose;

    /**
     * Held as a LinearLayoutCompat; the layout's view under dynamic_item must be that class, or
     * the lookup's unchecked cast fails on assignment.
     */
    public final LinearLayoutCompat dynamicItem;

    public final ConstraintLayout reportContent;

    public BookReportBinding(NestedScrollView rootView, AppCompatImageView reportClose,
            LinearLayoutCompat dynamicItem, ConstraintLayout reportContent) {
        this.rootView = rootView;
        this.reportClose = reportClose;
        this.dynamicItem = dynamicItem;
        this.reportContent = reportContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookReportBinding bind(@NonNull View rootView) {
        // id tracks the id of the latest lookup. For example, if report_content_desc is absent, id
        // is R.id.report_content_desc when control leaves the block.
        int id;
        missingId: {
            id = R.id.book_report_close;
            AppCompatImageView reportClose = ViewBindings.findChildViewById(rootView, id);
            if (reportClose == null) {
                break missingId;
            }

            id = R.id.book_report_title;
            // Each of the six checks is mandatory even for views the constructor does not receive;
            // removing any of these ids from the layout makes bind throw.
            AppCompatTextView bookReportTitle = ViewBindings.findChildViewById(rootView, id);
            if (bookReportTitle == null) {
                break missingId;
            }

            id = R.id.dynamic_item;
            LinearLayoutCompat dynamicItem = ViewBindings.findChildViewById(rootView, id);
            if (dynamicItem == null) {
                break missingId;
            }

            id = R.id.report_content;
            ConstraintLayout reportContent = ViewBindings.findChildViewById(rootView, id);
            if (reportContent == null) {
                break missingId;
            }

            id = R.id.report_content_desc;
            AppCompatTextView reportContentDesc = ViewBindings.findChildViewById(rootView, id);
            if (reportContentDesc == null) {
                break missingId;
            }

            id = R.id.report_content_title;
            AppCompatTextView reportContentTitle = ViewBindings.findChildViewById(rootView, id);
            if (reportContentTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the cast requires the root to be a
            // NestedScrollView.
            return new BookReportBinding((NestedScrollView) rootView, reportClose, dynamicItem,
                    reportContent);
        }
        // Converts the numeric id into its full package:id/entry name so the exception states
        // exactly which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
