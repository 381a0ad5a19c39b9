package com.briveto.app.ui.vip.epoxy_models

import io.reactivex.subjects.PublishSubject

/**
 * The stream of clicks on the VIP page's list items.
 */
object EpoxyItemClickNotifier {
    @JvmField
    val itemClickStream: PublishSubject<XClickEvent> = PublishSubject.create()
}
