/*
 * Sealed set of failure kinds, each with an optional message that only GenericError lets callers
 * omit.
 */
package com.torravio.m5k.spotify.authorization.error

sealed class Failure(val message: String? = null) {
    class GenericError(message: String? = null) : Failure(message)
    class ServerError(message: String?) : Failure(message)
    class NetworkFailure(message: String?) : Failure(message)
}
