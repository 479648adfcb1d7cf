/*
 * Reads an HttpException's error body as text, giving an empty string when the response or body is
 * null; the body can be read only once.
 */
package io.mitavik.networking.repo

import retrofit2.HttpException

@Suppress("NOTHING_TO_INLINE")
internal inline fun HttpException.errorBodyText(): String =
    response()?.errorBody()?.string().orEmpty()
