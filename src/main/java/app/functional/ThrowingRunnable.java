package app.functional;

import java.io.FileNotFoundException;

/**
 * Runnable-like action whose body may throw the checked FileNotFoundException.
 */
public interface ThrowingRunnable {
    void run() throws FileNotFoundException;
}
