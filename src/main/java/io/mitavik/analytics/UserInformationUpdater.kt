package io.mitavik.analytics

interface UserInformationUpdater {
  /**
   * Both values are non-null and are always delivered together in one call.
   */
  fun updateUser(userId: String, email: String)
}
