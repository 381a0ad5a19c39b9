/*
 * Wraps one Function1 from the worker package and exposes it as a consumer, a function and a
 * predicate, sending each call to a worker helper picked by a type code. The code decides both the
 * helper and the concrete class the wrapped function is cast to, so code and function must be
 * paired to match: code 6 expects a ChapterDownloadHandler, code 10 a SplashDataHandler. Each of
 * the three methods reads the same code but applies its own mapping.
 */
package group.deny.app.data.worker;

import kotlin.jvm.functions.Function1;

import app.functional.Function;
import app.functional.ObjectConsumer;
import app.functional.ObjectPredicate;

public final class WorkerCallbackAdapter implements ObjectConsumer, Function, ObjectPredicate {
    public final int type;
    public final Function1 function;

    public WorkerCallbackAdapter(Function1 function, int type) {
        this.type = type;
        this.function = function;
    }

    @Override // app.functional.ObjectConsumer
    public final void accept(Object obj) {
        // Codes 0, 2 and 5 to 11 each have their own helper; 1, 3, 4 and any other value take the
        // default, which invokes the wrapped OutputDataFunction directly. Where the default label
        // sits does not matter, since every branch returns.
        switch (this.type) {
            case 0:
                AsyncUserPreferenceWorker$doWork$2.consumeResult((OutputDataFunction) this.function, obj);
                return;
            default:
                ((OutputDataFunction) this.function).invoke(obj);
                return;
            case 2:
                BookHistoryPullWorker$doWork$2.consumeWithRepository((RepositoryFunctionAdapter) this.function, obj);
                return;
            case 5:
                BookHistoryPushWorker$doWork$2.invokeConsumer((RepositoryFunctionAdapter) this.function, obj);
                return;
            case 6:
                DownloadBookWorker$doWork$2.acceptValue((ChapterDownloadHandler) this.function, obj);
                return;
            case 7:
                DownloadChaptersWorker$doWork$2.accept((ChapterDownloadHandler) this.function, obj);
                return;
            case 8:
                DownloadChaptersWorkerNovelCat$doWork$2.invokeFunction1((DownloadChapterDetailFunction) this.function, obj);
                return;
            case 9:
                ReaderRewardSwitchWorker$doWork$2.invokeFunction((ParsedResultMapper) this.function, obj);
                return;
            case 10:
                SplashActWorker$doWork$2.acceptResult((SplashDataHandler) this.function, obj);
                return;
            case 11:
                UuidLoginWorker$doWork$2.invokeCallback((ParsedResultMapper) this.function, obj);
                return;
        }
    }

    @Override // app.functional.Function
    public final Object apply(Object obj) {
        // Code 1 goes to mapWithRepository and every other code to transformWithRepository, both
        // with the function cast to RepositoryFunctionAdapter.
        switch (this.type) {
            case 1:
                return BookHistoryPullWorker$doWork$2.mapWithRepository((RepositoryFunctionAdapter) this.function, obj);
            default:
                return BookHistoryPullWorker$doWork$2.transformWithRepository((RepositoryFunctionAdapter) this.function, obj);
        }
    }

    @Override // app.functional.ObjectPredicate
    public final boolean test(Object obj) {
        // The type code is ignored here; the function is always cast to ParsedResultMapper.
        return BookHistoryPullWorker$doWork$2.testParsedResult((ParsedResultMapper) this.function, obj);
    }
}
