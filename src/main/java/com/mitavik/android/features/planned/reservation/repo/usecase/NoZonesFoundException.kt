/*
 * Defines one shared, stateless exception instance that carries no message or cause.
 */
package com.mitavik.android.features.planned.reservation.repo.usecase

object NoZonesFoundException : Exception()
