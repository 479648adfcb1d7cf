// Stand-in for Zendesk Chat's messaging engine (zendesk.chat.ChatEngine): a marker with no
// connection behind it.
package zendesk.chat

class ChatEngine private constructor() {
    companion object {
        @JvmStatic
        fun engine(): ChatEngine = ChatEngine()
    }
}
