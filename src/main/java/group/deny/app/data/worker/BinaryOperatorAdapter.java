/*
 * Adapts two history worker helpers to a two-argument function, picking one by a type code fixed
 * in the constructor.
 */
package group.deny.app.data.worker;

import app.functional.BinaryFunction;
import app.model.Message2;

public final class BinaryOperatorAdapter implements BinaryFunction {
    public final int type;

    public BinaryOperatorAdapter(int type) {
        this.type = type;
    }

    @Override // app.functional.BinaryFunction
    public final Object apply(Object obj, Object obj2) {
        // Type 0 combines through the pull worker and any other value picks through the push
        // worker; both cast their arguments to Message2.
        switch (this.type) {
            case 0:
                return BookHistoryPullWorker$doWork$2.combineHistory((Message2) obj, (Message2) obj2);
            default:
                return BookHistoryPushWorker$doWork$2.pickSecond((Message2) obj, (Message2) obj2);
        }
    }
}
