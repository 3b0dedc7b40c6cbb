/*
 * Lets Room store a List<ScannedData> as a single JSON text column and read it back with Gson.
 */
package com.b01t.multiqrcodemaker.model

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class LocationModelTypeConverter {
    @TypeConverter
    fun someObjectListToString(list: List<ScannedData>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringToSomeObjectList(data: String?): List<ScannedData> {
        if (data == null) {
            return emptyList()
        }
        // The anonymous TypeToken subclass keeps the element type that generics erase, so Gson
        // builds ScannedData objects instead of maps.
        val listType: Type =
            object : TypeToken<List<ScannedData>>() {}.type
        return Gson().fromJson(data, listType)
    }
}
