package s0.o.a;

/**
 * The old build's debug log printer (a shrunk logging library): a one-shot tag for the next message, and the message
 * written to the Android log at its priority.
 */
public final class f {
    public final ThreadLocal<String> a = new ThreadLocal<>();

    public void a(int priority, String tag, String message, Throwable throwable) {
        android.util.Log.println(priority, tag != null ? tag : "PRETTY_LOGGER", throwable == null ? message : message + "\n" + android.util.Log.getStackTraceString(throwable));
    }
}
