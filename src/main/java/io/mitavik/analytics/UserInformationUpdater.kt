package io.mitavik.analytics

interface UserInformationUpdater {
  /**
   * Both values are always delivered together in one call; a null userId keeps the current user.
   */
  fun updateUser(userId: String?, email: String)
}
