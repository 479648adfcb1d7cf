/*
 * Exception thrown with a fixed message when a credential save fails.
 */
package io.mitavik.identity.utils

class FailedToSaveToSmartLockException : Exception("Failed to save to google smart lock")
