/*
 * Wraps the remote welfare calls: finishing a task, popup ads, the sign list, receiving one or
 * more rewards, and error reports. Each request passes through ExceptionTransform's single
 * transformer and is mapped to its result. The receive calls first run a CheckInHandler, built
 * with this repository, on the raw response. Where the transformer sits differs: in the receive
 * calls it follows the handler and precedes the mapper, while in fetchMessage it follows the
 * mapper.
 */
package com.elritix.data

import com.briveto.app.view.actiondialog.viewmodel.ResponseMapper
import com.elritix.data.network.request.WelfareReceiveModel
import com.elritix.data.transform.ExceptionTransform
import app.model.Message
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class WelfareRepository(coreStore: CoreStore, kind: Int) {
    val coreStore: CoreStore

    /**
     * Both branches store the same store, so kind changes nothing about the instance.
     */
    init {
        when (kind) {
            1 -> this.coreStore = coreStore
            else -> this.coreStore = coreStore
        }
    }

    /**
     * Here the mapper runs before the error transformer, so a failure thrown inside
     * ResponseMapper(10) also passes through ExceptionTransform; fetchWelfareSign uses the reverse
     * order.
     */
    fun fetchMessage(taskId: Int) = run {
        val request = coreStore.getRemote().finishTask(taskId)
        val mapper = com.unity3d.ads.adplayer.a_2(ResponseMapper(10), 26)
        val mapped = request.map(mapper)
        mapped.compose(ExceptionTransform.singleTransformer())
    }

    /** The operations placed at one pop position (17: the splash's), as the server lists them now. */
    fun getPopupAds(popPosition: Int) =
        coreStore.getRemote().getPopupAds(popPosition)
            .compose(ExceptionTransform.singleTransformer())
            .map { com.facebook.appevents.l_2.N(it) }

    fun fetchWelfareSign() = run {
        val request = coreStore.getRemote().getSignList()
        val transformed = request.compose(ExceptionTransform.singleTransformer())
        val mapper = com.unity3d.ads.adplayer.a_2(ResponseMapper(19), 21)
        transformed.map(mapper)
    }

    fun receiveWelfare(id: Int) = run {
        val ids = arrayListOf(id)
        val request = coreStore.getRemote()
            .receiveWelfare(
                WelfareReceiveModel(
                    ids.toMutableList()
                )
            )
        // The handler runs on success before errors are converted, so it sees every successful raw
        // response, even when the later mapper fails.
        val handler = com.unity3d.ads.adplayer.a_2(CheckInHandler(this@WelfareRepository, 0), 22)
        val handled = request.doOnSuccess(handler)
        val transformed = handled.compose(ExceptionTransform.singleTransformer())
        val mapper = com.unity3d.ads.adplayer.a_2(ResponseMapper(11), 23)
        transformed.map(mapper)
    }

    fun receiveWelfares(ids: List<Int>) = run {
        val request = coreStore.getRemote()
            .receiveWelfare(
                WelfareReceiveModel(
                    ids.toMutableList()
                )
            )
        // Kind 1 makes DelegatingFunction call this handler as a CheckInHandler, and kind 2 below
        // makes it call the mapper as a ResponseMapper; the id list is copied into the request
        // model.
        val handler = DelegatingFunction(CheckInHandler(this@WelfareRepository, 3), 1)
        val handled = request.doOnSuccess(handler)
        val transformed = handled.compose(ExceptionTransform.singleTransformer())
        val mapper = DelegatingFunction(ResponseMapper(15), 2)
        transformed.map(mapper)
    }

    /**
     * Follows the same flow as receiveWelfare, but goes through the reuse endpoint and uses
     * handler 1 and mapper 13.
     */
    fun receiveWelfareReward(id: Int) = run {
        val ids = arrayListOf(id)
        val request = coreStore.getRemote()
            .receiveWelfareReuse(
                WelfareReceiveModel(
                    ids.toMutableList()
                )
            )
        val handler = com.unity3d.ads.adplayer.a_2(CheckInHandler(this@WelfareRepository, 1), 25)
        val handled = request.doOnSuccess(handler)
        val transformed = handled.compose(ExceptionTransform.singleTransformer())
        val mapper = com.unity3d.ads.adplayer.a_2(ResponseMapper(13), 27)
        transformed.map(mapper)
    }

    /** Reports an error on a web page: the text, the page's address and, when given, its screenshot. */
    fun submitErrorReport(content: String, pageUrl: String?, photo: File?): Single<Message> =
        coreStore.getRemote().submitErrorReport(
            content.toRequestBody("text/plain".toMediaTypeOrNull()),
            pageUrl,
            photo?.let { MultipartBody.Part.createFormData("file", it.name, it.asRequestBody("image/jpeg".toMediaTypeOrNull())) }
        )
            .compose(ExceptionTransform.singleTransformer())
            .map { Message(it.code, it.desc, it.message) }
}
