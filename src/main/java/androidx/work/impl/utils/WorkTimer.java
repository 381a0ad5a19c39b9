/*
 * Holds two maps, b and c, keyed by work spec id and guarded by one shared lock. stopTimer drops
 * an id from b and, only when b held it, from c as well, all under the lock.
 */
package androidx.work.impl.utils;

import androidx.work.Logger;

import java.util.HashMap;
import java.util.Objects;

import scheduling.CharTree;

public final class WorkTimer {

    public final CharTree a;
    public final HashMap b;
    public final HashMap c;
    public final Object mLock;

    static {
        Logger.tagWithPrefix("WorkTimer");
    }

    public WorkTimer(
            CharTree executor) {
        b = new HashMap();
        c = new HashMap();
        mLock = new Object();
        a = executor;
    }


    public final void stopTimer(final androidx.work.impl.model.j_2 workSpecId) {
        synchronized (mLock) {
            w_2 removed = (w_2) b
                    .remove(workSpecId);
            // An id absent from b leaves c untouched, even if c holds it.
            if (removed != null) {
                Logger.get();
                Objects.toString(workSpecId);
                c.remove(workSpecId);
            }
        }
    }
}
