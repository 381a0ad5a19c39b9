/*
 * Declares an abstract base that implements v1_2 and adds no members.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.v1_2;

public abstract class j_2 implements v1_2 {
}
