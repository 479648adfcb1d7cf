package com.mitavik.android.features.sessions.history

import com.mitavik.android.client.database.history.ActionInfoEntity
import io.mitavik.api.shared.models.ActionInfo

/**
 * Builds a database row from an API ActionInfo by copying each field one-to-one.
 */
fun ActionInfoEntity.Companion.from(
    actionInfo: ActionInfo
) = ActionInfoEntity(
    id = actionInfo.id,
    zone = actionInfo.zone,
    priceDetail = actionInfo.priceDetail,
    spaceNumber = actionInfo.spaceNumber,
    startUtc = actionInfo.startUtc,
    stopUtc = actionInfo.stopUtc,
    startLocal = actionInfo.startLocal,
    stopLocal = actionInfo.stopLocal,
    nowUtc = actionInfo.nowUtc,
    canStop = actionInfo.canStop,
    canExtend = actionInfo.canExtend,
    timeZoneStandardName = actionInfo.timeZoneStandardName,
    identifier = actionInfo.identifier,
    eventId = actionInfo.eventId,
    masterId = actionInfo.masterId,
    cultureCode = actionInfo.cultureCode,
    chargingCode = actionInfo.chargingCode,
    currency = actionInfo.currency,
    currencySymbol = actionInfo.currencySymbol,
    eventName = actionInfo.eventName,
    venueName = actionInfo.venueName,
    eventStartDateLocal = actionInfo.eventStartDateLocal,
    eventStartDateUtc = actionInfo.eventStartDateUtc,
    eventEndDateLocal = actionInfo.eventEndDateLocal,
    eventEndDateUtc = actionInfo.eventEndDateUtc,
    hasValidations = actionInfo.hasValidations,
    paidMinutes = actionInfo.paidMinutes,
    isCancelled = actionInfo.isCancelled,
    historicalPageNumber = actionInfo.historicalPageNumber,
    cpsWalletType = actionInfo.cpsWalletType,
    typeId = actionInfo.typeId,
    gatedExternalUuid = actionInfo.gatedExternalUuid,
    internalZoneCode = actionInfo.internalZoneCode,
    cpsWalletUuid = actionInfo.cpsWalletUuid,
    billingMethodId = actionInfo.billingMethodId
)

/**
 * Rebuilds an ActionInfo from a stored row.
 */
fun ActionInfoEntity.toActionInfo() = ActionInfo(
    id = id,
    zone = zone,
    priceDetail = priceDetail,
    spaceNumber = spaceNumber,
    startUtc = startUtc,
    stopUtc = stopUtc,
    startLocal = startLocal,
    stopLocal = stopLocal,
    nowUtc = nowUtc,
    canStop = canStop,
    canExtend = canExtend,
    timeZoneStandardName = timeZoneStandardName,
    identifier = identifier,
    eventId = eventId,
    masterId = masterId,
    cultureCode = cultureCode,
    chargingCode = chargingCode,
    currency = currency,
    currencySymbol = currencySymbol,
    eventName = eventName,
    venueName = venueName,
    eventStartDateLocal = eventStartDateLocal,
    eventStartDateUtc = eventStartDateUtc,
    eventEndDateLocal = eventEndDateLocal,
    eventEndDateUtc = eventEndDateUtc, 
    hasValidations = hasValidations,
    paidMinutes = paidMinutes,
    isCancelled = isCancelled,
    historicalPageNumber = historicalPageNumber,
    cpsWalletType = cpsWalletType,
    typeId = typeId,
    gatedExternalUuid = gatedExternalUuid,
    internalZoneCode = internalZoneCode,
    cpsWalletUuid = cpsWalletUuid,
    billingMethodId = billingMethodId
)
