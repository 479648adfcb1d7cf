/*
 * Analytics events for the email verification flow, one class per event, each with a fixed
 * eventId. Only the error event carries extra data, its errorCode. Because the base class is
 * sealed, a when over these events can cover every case.
 */
package io.mitavik.emailverification.analytics

import io.mitavik.analytics.events.AnalyticsEvent

/**
 * The email verification screen's analytics events; each eventId is the name the backends report.
 */
sealed class EmailVerificationEvent(override val eventId: String) : AnalyticsEvent

/**
 * These are plain classes, not objects or data classes, so two instances of the same event are
 * never equal, even though they report the same eventId.
 */
class ScreenViewEvent : EmailVerificationEvent("screen_view_email_verification")
class EmailVerificationViewEvent : EmailVerificationEvent("email_verification_view")
class ResendClickEvent : EmailVerificationEvent("email_verification_resend_click")
class ResendEvent : EmailVerificationEvent("email_verification_resend")
class CodeSubmitEvent : EmailVerificationEvent("email_verification_code_submit")
class CodeEnteredEvent : EmailVerificationEvent("email_verification_code_entered")
class SkipClickEvent : EmailVerificationEvent("email_verification_skip_click")
class SkipEvent : EmailVerificationEvent("email_verification_skip")
class SkipCompleteEvent : EmailVerificationEvent("email_verification_skip_complete")
class EmailVerificationSuccessEvent : EmailVerificationEvent("email_verification_success")
/**
 * Every error shares one eventId, and the specific failure travels only in errorCode.
 */
class EmailVerificationErrorEvent(val errorCode: String) : EmailVerificationEvent("email_verification_error")
