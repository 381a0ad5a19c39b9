/*
 * Lists three flip animation styles, each holding a description string returned by getDesc.
 */
package com.evbetor.app.common.config;

/**
 * 反转
 */
public enum FlipAnimation {
    OVERLAY( "覆盖"),

    TRANSLATION("平移"),

    TRANSLATION_VERTICAL( "上下平移");

    public String desc;

    FlipAnimation(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

}
