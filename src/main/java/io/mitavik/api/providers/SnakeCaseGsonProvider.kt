/*
 * Lazily builds one shared Gson that maps field names like totalCost to JSON keys like total_cost;
 * provide returns that same instance.
 */
package io.mitavik.api.providers

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object SnakeCaseGsonProvider {
  val gson: Gson by lazy {
    val builder = GsonBuilder()
    builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    builder.create()
  }

  fun provide(): Gson = gson
}
