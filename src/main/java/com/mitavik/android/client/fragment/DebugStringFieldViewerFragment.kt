/*
 * Lists every StringField in a scrolling Compose list, ordered by key, with each row showing the
 * field's key and the value ConfigBehavior returns for it, followed by a thin grey divider. The
 * binding is inflated in onCreateView and the Compose content is set on it in onViewCreated, so
 * the list is only built once the view exists.
 */
package com.mitavik.android.client.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mitavik.android.client.databinding.DebugStringfieldViewerFragmentBinding
import com.mitavik.android.features.devoptions.devOptionsMultiString
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.StringField
import io.mitavik.utils.extensions.viewLifecycle

class DebugStringFieldViewerFragment : AppBaseFragment() {

  /**
   * Assigned in onCreateView, so it must not be read before the view is created.
   */
  var binding: DebugStringfieldViewerFragmentBinding by viewLifecycle()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DebugStringfieldViewerFragmentBinding.inflate(inflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Sorted once per view creation, so values read later show the order fixed here, e.g. keys
    // "b", "a" become "a", "b".
    val stringFields = StringField.values().sortedWith(KeyComparator()).toTypedArray()

    binding.composeView.setContent {
      LazyColumn(
        modifier = Modifier.fillMaxSize()
      ) {
        // Each item is a StringField despite the parameter name; its key labels the row and its
        // current value comes from ConfigBehavior.
        items(stringFields) { category ->
          devOptionsMultiString(
            category.key,
            ConfigBehavior.getStringField(category)
          )
          Divider(color = Color(0xFFDDDDDD), thickness = 1.dp)
        }
      }
    }
  }

  /**
   * Orders fields by key using the natural ordering that compareValues applies.
   */
  class KeyComparator : Comparator<StringField> {
    override fun compare(o1: StringField, o2: StringField): Int {
      return compareValues(o1.key, o2.key)
    }
  }
}
