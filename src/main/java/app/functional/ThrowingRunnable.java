package app.functional;

import java.io.FileNotFoundException;

/**
 * Runnable-like action whose body may throw the checked FileNotFoundException: RxJava's Action,
 * so Completable.fromAction and the like take it.
 */
public interface ThrowingRunnable extends io.reactivex.functions.Action {
    @Override
    void run() throws FileNotFoundException;
}
