/*
 * Acts on a ReaderViewModel by the type fixed at construction: type 0 takes a Throwable and may
 * publish FALSE to the comment count subject, any other type turns auto reading on. Both paths
 * return Unit.
 */
package app.framework.common.ui.reader_group;

import app.model.BookExtension;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReaderCallbackAction implements Function1 {

    public final int type;
    public final ReaderViewModel owner;

    public ReaderCallbackAction(ReaderViewModel owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.type) {
            case 0:
                Throwable error = (Throwable) value;
                // Only a helper result of -3 publishes FALSE; other errors are ignored.
                if (androidx.fragment.app.u0_2.b(error, error) == -3) {
                    this.owner.getCommentCountSubject().onNext(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default:
                BookExtension book = (BookExtension) value;
                this.owner.setAutoReading(true);
                return Unit.INSTANCE;
        }
    }
}
