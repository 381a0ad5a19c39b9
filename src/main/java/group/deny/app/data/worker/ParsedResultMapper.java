/*
 * Single-argument function that routes its input by type code to a set mapping, a reward switch
 * state handler or a user analytics call; WorkerCallbackAdapter casts its function to this class.
 */
package group.deny.app.data.worker;

import java.util.Set;

import kotlin.jvm.functions.Function1;

import app.model.RewardSwitchState;
import app.model.User;

public final class ParsedResultMapper implements Function1 {
    public final int type;

    public ParsedResultMapper(int type) {
        this.type = type;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any code other than 0 or 1 reaches the user branch, and each branch casts the input to
        // the type it expects.
        switch (this.type) {
            case 0:
                return BookHistoryPullWorker$doWork$2.mapSet((Set) obj);
            case 1:
                return ReaderRewardSwitchWorker$doWork$2.invokeLambda0((RewardSwitchState) obj);
            default:
                return UuidLoginWorker$doWork$2.trackAnalytics((User) obj);
        }
    }
}
