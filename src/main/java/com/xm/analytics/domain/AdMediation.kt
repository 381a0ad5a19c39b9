/*
 * Pairs each ad mediation choice with the string name it carries.
 */
package com.xm.analytics.domain

enum class AdMediation(val value: String) {
    ADMOB("AdMob"),
    MAX("MAX"),
}
