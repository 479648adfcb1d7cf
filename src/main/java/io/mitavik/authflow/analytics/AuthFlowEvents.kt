/*
 * Each event is a subclass that passes its fixed eventId to the sealed AuthFlowEvent, so the set
 * of auth events is closed to this file. The plain events carry only that id. Those that also
 * implement AnalyticsDataEvent add an args map, built fresh on each call from their constructor
 * values. logAccountCreated builds an AccountCreatedEvent and hands it to the logger in one call.
 */
package io.mitavik.authflow.analytics

import io.mitavik.analytics.AnalyticsLogger
import io.mitavik.analytics.events.AnalyticsDataEvent
import io.mitavik.analytics.events.AnalyticsEvent

/**
 * The create-account and OAuth login analytics events; each eventId is the name the backends report.
 */
sealed class AuthFlowEvent(override val eventId: String) : AnalyticsEvent

class BackEvent : AuthFlowEvent("create_account_back")
class CreateAccountClickEvent : AuthFlowEvent("create_account_click")
class SubmitEvent : AuthFlowEvent("create_account_submit")
class LogoutEvent : AuthFlowEvent("create_account_switch_to_login")
class ProceedEvent : AuthFlowEvent("create_account_proceed")
class GoogleLoginStartedEvent : AuthFlowEvent("google_login_started")
class GoogleLoginCompletedEvent : AuthFlowEvent("google_login_completed")

class ErrorEvent(val error: String) : AuthFlowEvent("create_account_error"), AnalyticsDataEvent {
    override fun args(): Map<String, Any> = mapOf("error" to error)
}

class PasswordSavedEvent(val saved: String) : AuthFlowEvent("create_account_password_saved"), AnalyticsDataEvent {
    override fun args(): Map<String, Any> = mapOf("saved" to saved)
}

/**
 * Data events report their values under snake_case keys such as user_id and error_code, which
 * differ from the Kotlin property names.
 */
class LoginSuccessEvent(val userId: String) : AuthFlowEvent("login_success"), AnalyticsDataEvent {
    override fun args(): Map<String, Any> = mapOf("user_id" to userId)
}

class LoginFailureEvent(val errorCode: String) : AuthFlowEvent("login_failure"), AnalyticsDataEvent {
    override fun args(): Map<String, Any> = mapOf("error_code" to errorCode)
}

class AccountCreatedEvent(val idpName: String, val accountId: String) :
    AuthFlowEvent("account_created"), AnalyticsDataEvent {
    override fun args(): Map<String, Any> = mapOf("idp_name" to idpName, "account_id" to accountId)
}

/**
 * Returns whatever AnalyticsLogger.log returns for the event.
 */
fun AnalyticsLogger.logAccountCreated(idpName: String, accountId: String) =
    log(AccountCreatedEvent(idpName = idpName, accountId = accountId))
