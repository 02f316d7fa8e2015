/*
 * The three outcomes of a load: data, nothing to show, or failure.
 */
package com.garridor.apps.data.base.callback

interface UseCaseCallback<T> {
    fun onSuccess(response: T)

    fun onEmpty()

    fun onError(throwable: Throwable)
}
