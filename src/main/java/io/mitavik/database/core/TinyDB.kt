package io.mitavik.database.core

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * Keeps lists of objects in SharedPreferences: a list is stored under its key as one JSON array,
 * and read back element by element as the given class.
 */
class TinyDB(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("tinydb", Context.MODE_PRIVATE)

    private val gson = Gson()

    /**
     * The list stored under [key], each element read as [mClass]; empty when nothing is stored.
     */
    fun getListObject(key: String, mClass: Class<*>): ArrayList<Any> {
        val json = preferences.getString(key, null) ?: return ArrayList()
        return JsonParser.parseString(json).asJsonArray.mapTo(ArrayList()) { gson.fromJson(it, mClass) }
    }

    /**
     * Replaces the list stored under [key] with [objArray]; null stores an empty list.
     */
    fun putListObject(key: String, objArray: List<Any?>?) {
        preferences.edit().putString(key, gson.toJson(objArray.orEmpty())).apply()
    }
}
