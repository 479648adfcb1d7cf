// Stand-in for Zendesk's messaging screen (zendesk.messaging.MessagingActivity): there is no chat
// service, so show() opens nothing and does nothing visible.
package zendesk.messaging

import android.content.Context
import zendesk.chat.ChatEngine

class MessagingActivity {
    class Builder internal constructor() {
        fun withEngines(vararg engines: ChatEngine): Builder = this

        fun show(context: Context) {}
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
