/*
 * View holding a lazily created value whose initializer depends on the flag passed at
 * construction.
 */
package app.view

import android.content.Context
import android.support.v4.media.session.b_2
import app.home.epoxy.ProviderFunction
import app.ui.sameauthor.ObjectFactory
import com.briveto.app.ui.home.HomeInitializer

class AdLoaderView(context: Context, flag: Int) : b_2(context) {
  // 按 flag 选择延迟取值所用的初始化器
  val lazyDelegate: Lazy<*> = when(flag) {
    // The initializer runs on the first read of value, and only once.
    1->lazy(ProviderFunction(18))
    2->lazy(ObjectFactory(12))
    else->lazy(HomeInitializer(25))
  }
  
}
