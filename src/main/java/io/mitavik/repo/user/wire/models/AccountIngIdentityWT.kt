/*
 * Account status and profile returned by the identify endpoint.
 */
package io.mitavik.repo.user.wire.models

data class AccountIngIdentityWT(
     val canUpgradeMembership: Boolean,
     val currentMembershipTypeId: Int,
     val suspended: Boolean,
     val userProfile: UserProfileWT
)
