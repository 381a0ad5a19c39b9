/*
 * Turns any failure from the premium-log request into an ERROR resource with a fixed message, so
 * the caller gets a value instead of an error.
 */
package com.evbetor.app.ui.account.givenlog

import com.elritix.data.network.model.PremiumModel as PremiumDetail
import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.ResourceState
import io.reactivex.functions.Function

object ErrorResourceMapper : Function<Throwable, Resource<List<PremiumDetail>>> {
  override fun apply(t: Throwable): Resource<List<PremiumDetail>> {
    return Resource(ResourceState.ERROR, "获取失败")
  }
}
