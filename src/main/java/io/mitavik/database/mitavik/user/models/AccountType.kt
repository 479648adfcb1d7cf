/*
 * Account tiers, each overriding toString with a lowercase label, and their order fixes stored
 * ordinals 0 to 2.
 */
package io.mitavik.database.mitavik.user.models

enum class AccountType {
    UNAUTH {
        override fun toString(): String = "unauthenticated"
    },
    BASIC {
        override fun toString(): String = "basic"
    },
    PRO {
        override fun toString(): String = "pro"
    },
    ;

    abstract override fun toString(): String
}
