/*
 * Bus event carrying a content string; the constructor throws on null, so getContent never returns
 * null.
 */
package com.evbetor.app.common.bus;

import com.jeremyliao.liveeventbus.core.LiveEvent;

import kotlin.jvm.internal.Intrinsics;

public final class LangEvent implements LiveEvent {
    public final String content;

    public LangEvent(String content) {
        if (content != null) {
            this.content = content;
        } else {
            Intrinsics.checkNotNullParameter(content, "content");
            throw null;
        }
    }

    public final String getContent() {
        return this.content;
    }
}
