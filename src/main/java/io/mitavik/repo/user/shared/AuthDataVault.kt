/*
 * Contract for storing and reading a user's name and password, plus setting a numeric user id.
 */
package io.mitavik.repo.user.shared

interface AuthDataVault {

    fun setUsernameAndPassword(userName: String, password: String)

    fun setUserId(userId: Int)

    fun setPassword(password: String)

    fun getPassword(): String

    fun setUsername(userName: String)

    fun getUsername(): String

}
