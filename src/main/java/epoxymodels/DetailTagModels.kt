package epoxymodels

import app.ui.epoxy.DetailTagItemModel
import app.ui.epoxy.DetailTagsTitleItemModel
import com.airbnb.epoxy.ModelCollector

/** The builders DetailController adds the tags row's title and tags with (as Epoxy's Kotlin extensions do). */
fun ModelCollector.detailTagsTitleItem(modelInitializer: DetailTagsTitleItemModel.() -> Unit) {
    add(DetailTagsTitleItemModel().apply(modelInitializer))
}

fun ModelCollector.detailTagItem(modelInitializer: DetailTagItemModel.() -> Unit) {
    add(DetailTagItemModel().apply(modelInitializer))
}
