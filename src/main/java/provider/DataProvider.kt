package provider

import com.elritix.data.network.adapter.CloudBookModelJsonAdapter
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import com.elritix.data.network.model.CloudBookModel
import com.elritix.data.network.request.ShelfSyncItem
import com.squareup.moshi.Moshi

/**
 * The Moshi the repositories read raw response bodies with: it knows the bookshelf entries, which
 * come as a book or a folder (CloudBookModel) and go out as RequestBookShelfListModel.
 */
object DataProvider {
    private val moshi: Moshi by lazy {
        val base = Moshi.Builder().build()
        Moshi.Builder()
            .add(CloudBookModel::class.java, CloudBookModelJsonAdapter(base))
            .add(ShelfSyncItem::class.java, RequestBookShelfListModelJsonAdapter(base))
            .build()
    }

    @JvmStatic
    fun moshi(): Moshi = moshi
}
