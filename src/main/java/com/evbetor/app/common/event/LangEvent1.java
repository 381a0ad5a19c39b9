/*
 * LiveEventBus event carrying one final string, content; its class alone tells it apart from the
 * other LangEvent types.
 */
package com.evbetor.app.common.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public final class LangEvent1 implements LiveEvent {

    public final String content;

    public LangEvent1(String content) {
        this.content = content;
    }

    public final String getContent() {
        return content;
    }
}
