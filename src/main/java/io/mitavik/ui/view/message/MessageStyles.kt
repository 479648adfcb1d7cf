package io.mitavik.ui.view.message

/**
 * The styles of a [MessageCompoundView]. The order is the order of the messageStyle attribute's
 * values.
 */
enum class MessageStyles {
    ERROR,
    INFO,
    WARNING,
    SUCCESS
}

/**
 * Title and subtitle on one line, or the subtitle on a line of its own. The order is the order of
 * the messageFormat attribute's values.
 */
enum class MessageFormat {
    SINGLELINE,
    MULTILINE
}
