/*
 * Checked exception that carries a numeric error code with a description, and passes the
 * description up as the exception message. The description must be non-null. The constants name
 * codes that callers can compare with getCode(); the Companion has no members.
 */
package com.elritix.domain.exception;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResolvedErrorException extends Exception {
    public static final Companion Companion = new Companion(null);

    public final int code;
    public final String desc;

    public ResolvedErrorException(int code, String desc) {
        super(desc);
        Intrinsics.checkNotNullParameter(desc, "desc");
        this.code = code;
        this.desc = desc;
    }

    public final int getCode() {
        return code;
    }

    public final String getDesc() {
        return desc;
    }

    /**
     * Plain int constants rather than an enum, so a code not listed here is still kept as given.
     */
    public static final int ERROR_LOGIN_EXPIRED = 1;
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_UNKNOWN = -2;
    public static final int ERROR_LOGIN_REQUIRE = 5002;

    public static final int ERROR_NO_COIN = 9006;

    public static final int ERROR_NOT_SUBSCRIBE = 9008;

    public static final int ERROR_CHAPTER_NONEXISTS = 6003;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
