/*
 * An empty interface that declares no methods, so implementing it adds no behaviour.
 */
package com.briveto.app.ui.rewards;

public interface RewardsMarker {
}
