/*
 * Binds a core data source to one of four history worker helpers chosen by a type code, so each
 * helper can be passed where a single-argument function is expected; WorkerCallbackAdapter wraps
 * instances of it for several of its codes.
 */
package group.deny.app.data.worker;

import com.elritix.data.CoreDataSource;

import java.util.Set;

import kotlin.jvm.functions.Function1;

import app.model.Message2;

public final class RepositoryFunctionAdapter implements Function1 {
    public final int type;
    public final CoreDataSource repository;

    public RepositoryFunctionAdapter(int type, CoreDataSource repository) {
        this.type = type;
        this.repository = repository;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Codes 0 to 2 go to pull worker helpers, taking a Message2 for 0 and a Set for 1 and 2;
        // any other code closes the session through the push worker with a Message2.
        switch (this.type) {
            case 0:
                return BookHistoryPullWorker$doWork$2.handleRecordWithSource(this.repository, (Message2) obj);
            case 1:
                return BookHistoryPullWorker$doWork$2.handleSetWithSource(this.repository, (Set) obj);
            case 2:
                return BookHistoryPullWorker$doWork$2.mergeSetWithSource(this.repository, (Set) obj);
            default:
                return BookHistoryPushWorker$doWork$2.closeSession(this.repository, (Message2) obj);
        }
    }
}
