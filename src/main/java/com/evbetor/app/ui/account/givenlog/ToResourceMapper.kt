/*
 * Wraps a successfully loaded premium-log list in a Resource, using the constructor that takes
 * only the data.
 */
package com.evbetor.app.ui.account.givenlog

import com.elritix.data.network.model.PremiumModel as PremiumDetail
import com.evbetor.app.domain.Resource
import io.reactivex.functions.Function

object ToResourceMapper : Function<List<PremiumDetail>, Resource<List<PremiumDetail>>> {
  override fun apply(t: List<PremiumDetail>): Resource<List<PremiumDetail>> {
    return Resource(t)
  }
}
