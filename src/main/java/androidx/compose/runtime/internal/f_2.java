/*
 * Defers one of two calls on a g_2 owner, each given ten arguments including invoke's first
 * argument cast to androidx.compose.runtime.l_2 and the stored int run through c_2.A with bit 0
 * set. Which constructor ran fixes a: 0 forwards to e, 1 forwards to b. Fields g to k are typed
 * loosely because the branches share them: in branch 0 j holds an Integer and k a Function0, while
 * in branch 1 g, h and i hold Booleans, j any Comparable and k a v_2.
 */
package androidx.compose.runtime.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.v_2;

public final class f_2 implements Function2 {
    public final int a;
    public final g_2 b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final int f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Comparable j;
    public final Object k;

    /**
     * Arguments are stored out of order: the Integer goes to j, the fourth object to g and the
     * Function0 to k, and invoke reads them back from those fields.
     */
    public f_2(g_2 owner, Object first, Object second, Integer index, Object third, Object fourth, Function0 onDismissRequest, Object fifth, Object sixth, int changed) {
        this.a = 0;
        this.b = owner;
        this.c = first;
        this.d = second;
        this.j = index;
        this.e = third;
        this.g = fourth;
        this.k = onDismissRequest;
        this.h = fifth;
        this.i = sixth;
        this.f = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedNum) {
        switch (this.a) {
            case 0:
                Integer index = (Integer) this.j;
                Function0 onDismissRequest = (Function0) this.k;
                ((Integer) changedNum).getClass();
                this.b.e(this.c, this.d, index, this.e, this.g, onDismissRequest, this.h, this.i, (androidx.compose.runtime.l_2) composer, androidx.compose.runtime.c_2.A(this.f) | 1);
                return Unit.INSTANCE;
            default:
                // These casts match the second constructor, which arranges g, h, c, d, i, j, k, e
                // in that order as the arguments to b.
                Boolean adjacentLandscapeSurrogateLow = (Boolean) this.g;
                Boolean doubleSurrogateLow = (Boolean) this.h;
                Boolean adjacentSurrogateLow = (Boolean) this.i;
                v_2 submenuShape = (v_2) this.k;
                ((Integer) changedNum).getClass();
                int i = androidx.compose.runtime.c_2.A(this.f) | 1;
                this.b.b(adjacentLandscapeSurrogateLow, doubleSurrogateLow, this.c, this.d, adjacentSurrogateLow, this.j, submenuShape, this.e, (androidx.compose.runtime.l_2) composer, i);
                return Unit.INSTANCE;
        }
    }

    public f_2(g_2 owner, Boolean isSurrogatePair, Boolean highSurrogate, Object first, Object second, Boolean lowSurrogate, Comparable comparable, v_2 submenuShape, Object third, int changed) {
        this.a = 1;
        this.b = owner;
        this.g = isSurrogatePair;
        this.h = highSurrogate;
        this.c = first;
        this.d = second;
        this.i = lowSurrogate;
        this.j = comparable;
        this.k = submenuShape;
        this.e = third;
        this.f = changed;
    }
}
