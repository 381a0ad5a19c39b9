/*
 * Each invocation reads the client's retrofit value and hands the stored class to its b.
 */
package com.elritix.data.network

class ApiProvider(private val client: ApiClient, private val clazz: Class<*>) :
    () -> Any {

    override fun invoke(): Any {
        return client.retrofit.value.b(clazz)
    }

}
