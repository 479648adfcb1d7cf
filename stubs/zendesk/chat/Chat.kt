// Stand-in for Zendesk Chat (zendesk.chat): no chat account is contacted and nothing is sent
// anywhere; init sets nothing up.
package zendesk.chat

import android.content.Context

class Chat private constructor() {
    fun init(context: Context, accountKey: String) {}

    companion object {
        @JvmField
        val INSTANCE = Chat()
    }
}
