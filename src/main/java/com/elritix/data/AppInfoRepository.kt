package com.elritix.data

import androidx.fragment.app.u0_2

import common.SharedState

import handlers.ResponseHandler

import io.reactivex.internal.operators.single.e_2

import app.api2.ApiService

class AppInfoRepository(val coreStore: CoreStore) {

    /**
     * Same steps as fetchAppConfig; the two differ only in the request and in the codes passed to
     * ModelMapper and MapperFunction.
     */
    fun fetchAppVersion(): e_2 {
        val source = (coreStore.apiClient.b as ApiService).getVersionTips()
        SharedState.shared
        val guarded = u0_2.v(source, source, "it")
        val handler = ResponseHandler(guarded, 16)
        val handled = source.onErrorResumeNext(handler)
        val mapper = ModelMapper(9)
        val mapFunction = MapperFunction(mapper, 14)
        return handled.map(mapFunction)
    }

    fun fetchAppConfig(): e_2 {
        val store = coreStore
        val client = store.apiClient
        // The config id is read from preferences on every call, so a changed id applies to the
        // next fetch.
        val configId = store.preferenceStore.getConfigId()
        val source = (client.b as ApiService).getAppConfig(configId)
        SharedState.shared
        val guarded = u0_2.v(source, source, "it")
        val handler = ResponseHandler(guarded, 16)
        val handled = source.onErrorResumeNext(handler)
        val mapper = ModelMapper(7)
        val mapFunction = MapperFunction(mapper, 12)
        return handled.map(mapFunction)
    }
}
