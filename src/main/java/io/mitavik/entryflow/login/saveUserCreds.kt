/*
 * Declares the saveUserCreds interface, which has no members.
 */
package io.mitavik.entryflow.login

interface saveUserCreds {
}
