package s0.o.a;

/** The old build's debug log (a shrunk logging library): its one printer. */
public final class e {
    public static final f a = new f();

    private e() {
    }
}
