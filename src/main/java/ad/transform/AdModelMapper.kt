/*
 * Converts a network AdModel into AdConfig2, wrapping the model's nested data value and copying
 * code and message.
 */
package ad.transform

import com.xm.sdk.ad.core.network.AdModel
import ad.config.AdConfig2
import ad.config.AdConfigData

object AdModelMapper : (AdModel) -> AdConfig2 {
    override fun invoke(model: AdModel): AdConfig2 =
        AdConfig2(
            data = AdConfigData(model.data.data),
            code = model.code,
            msg  = model.msg
        )
}
