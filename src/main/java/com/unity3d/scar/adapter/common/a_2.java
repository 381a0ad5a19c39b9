/*
 * Error type in the "GMA" domain. Its factory builds an AD_NOT_LOADED_ERROR for a placement, whose
 * message names the placement id and whose arguments carry the placement id, the ad id and that
 * same message.
 */
package com.unity3d.scar.adapter.common;

import scar.AdConfig2;

public final class a_2 extends g_2 {
    public a_2(Enum gmaEvent, String message, Object[] args) {
        super(gmaEvent, message, args);
    }

    public static a_2 a(AdConfig2 placement) {
        String errorMessage = "Cannot show ad that is not loaded for placement " + placement.placementId;

        return new a_2(GMAEvent.AD_NOT_LOADED_ERROR,
                errorMessage,
            new Object[]{placement.placementId, placement.adId, errorMessage});
    }

    @Override
    public final String getDomain() {
        return "GMA";
    }
}
