/*
 * Declares an empty final class with no fields or methods.
 */
package com.briveto.app.ui.ranking;

public final class RankingPlaceholder {
}
