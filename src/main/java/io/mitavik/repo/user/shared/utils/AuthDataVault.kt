/*
 * Contract for storing and reading the signed-in user's name, password and numeric id.
 */
package io.mitavik.repo.user.shared.utils

interface AuthDataVault {
    fun setUsernameAndPassword(userName: String, password: String)
    fun setPassword(password: String?)
    fun getPassword(): String
    fun setUsername(username: String?)
    fun getUsername(): String
    fun setUserId(userId: Int)
    fun getUserId(): Int
}
