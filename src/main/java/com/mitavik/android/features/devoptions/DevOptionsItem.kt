/*
 * Each developer options row kind is a subclass of one sealed parent, so a kind carries only the
 * fields its row needs, such as a click action, a switch state or a config provider.
 */
package com.mitavik.android.features.devoptions

import io.mitavik.configstore.ConfigBehavior

/**
 * The rows of the developer options list ([devOptionsList] draws each by its type).
 */
sealed class DevOptionsItem

/**
 * onClick defaults to null, so a row can be built from a title alone.
 */
class ClickableItem(val title: String, val onClick: (() -> Unit)? = null) : DevOptionsItem()

class SelectionItem(val icon: Int, val title: String) : DevOptionsItem()

class ProviderToggleItem(
    val title: String,
    val type: ConfigBehavior.RemoteConfigProviderTypes,
    val isEnabled: Boolean
) : DevOptionsItem()

class SubtitleItem(val title: String, val subtitle: String) : DevOptionsItem()

class ToggleItem(val title: String, val onToggle: (Boolean) -> Unit, val isChecked: Boolean) : DevOptionsItem()
