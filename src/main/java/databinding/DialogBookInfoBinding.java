package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class DialogBookInfoBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView bookCover;

    @NonNull public final TextView bookTitle;

    @NonNull public final TextView bookSerialStatus;

    @NonNull public final TextView bookLatestReading;

    @NonNull public final TextView readNow;

    @NonNull public final TextView actionBookDetail;

    @NonNull public final TextView actionBookCatelog;

    @NonNull public final TextView actionBookMoveTo;

    @NonNull public final TextView actionBookMoveOut;

    @NonNull public final TextView actionBookDelete;

    public DialogBookInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView bookCover,
            @NonNull TextView bookTitle,
            @NonNull TextView bookSerialStatus,
            @NonNull TextView bookLatestReading,
            @NonNull TextView readNow,
            @NonNull TextView actionBookDetail,
            @NonNull TextView actionBookCatelog,
            @NonNull TextView actionBookMoveTo,
            @NonNull TextView actionBookMoveOut,
            @NonNull TextView actionBookDelete) {
        this.rootView = rootView;
        this.bookCover = bookCover;
        this.bookTitle = bookTitle;
        this.bookSerialStatus = bookSerialStatus;
        this.bookLatestReading = bookLatestReading;
        this.readNow = readNow;
        this.actionBookDetail = actionBookDetail;
        this.actionBookCatelog = actionBookCatelog;
        this.actionBookMoveTo = actionBookMoveTo;
        this.actionBookMoveOut = actionBookMoveOut;
        this.actionBookDelete = actionBookDelete;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBookInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_book_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBookInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.book_cover;
            ImageView bookCover = ViewBindings.findChildViewById(rootView, id);
            if (bookCover == null) {
                break missingId;
            }

            id = R.id.book_title;
            TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
            if (bookTitle == null) {
                break missingId;
            }

            id = R.id.book_serial_status;
            TextView bookSerialStatus = ViewBindings.findChildViewById(rootView, id);
            if (bookSerialStatus == null) {
                break missingId;
            }

            id = R.id.book_latest_reading;
            TextView bookLatestReading = ViewBindings.findChildViewById(rootView, id);
            if (bookLatestReading == null) {
                break missingId;
            }

            id = R.id.read_now;
            TextView readNow = ViewBindings.findChildViewById(rootView, id);
            if (readNow == null) {
                break missingId;
            }

            id = R.id.action_book_detail;
            TextView actionBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (actionBookDetail == null) {
                break missingId;
            }

            id = R.id.action_book_catelog;
            TextView actionBookCatelog = ViewBindings.findChildViewById(rootView, id);
            if (actionBookCatelog == null) {
                break missingId;
            }

            id = R.id.action_book_move_to;
            TextView actionBookMoveTo = ViewBindings.findChildViewById(rootView, id);
            if (actionBookMoveTo == null) {
                break missingId;
            }

            id = R.id.action_book_move_out;
            TextView actionBookMoveOut = ViewBindings.findChildViewById(rootView, id);
            if (actionBookMoveOut == null) {
                break missingId;
            }

            id = R.id.action_book_delete;
            TextView actionBookDelete = ViewBindings.findChildViewById(rootView, id);
            if (actionBookDelete == null) {
                break missingId;
            }

            return new DialogBookInfoBinding((ConstraintLayout) rootView, bookCover, bookTitle, bookSerialStatus, bookLatestReading, readNow, actionBookDetail, actionBookCatelog, actionBookMoveTo, actionBookMoveOut, actionBookDelete);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
