/*
 * Mutable registration result; every field defaults to null, and success to false, so no-argument
 * construction works.
 */
package io.mitavik.repo.user.wire.models

data class ClientRegistrationResponseWT(var clientId: String? = null,
                                        var errorMessage: String? = null,
                                        var errors: List<String>? = null,
                                        var success: Boolean = false)
