package com.galtedex.play2.util.download

import com.google.gson.TypeAdapter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Gson's object adapter for maps, rewritten so whole numbers stay whole: 5 reads as Int 5 (Long when
 * it does not fit an Int) instead of Double 5.0; DownloadUtil2 reads the values with `as? Int`.
 */
class ObjectTypeAdapterRewrite : TypeAdapter<Any?>() {

    override fun read(reader: JsonReader): Any? = when (reader.peek()) {
        JsonToken.BEGIN_ARRAY -> ArrayList<Any?>().apply {
            reader.beginArray()
            while (reader.hasNext()) add(read(reader))
            reader.endArray()
        }
        JsonToken.BEGIN_OBJECT -> LinkedTreeMap<String, Any?>().apply {
            reader.beginObject()
            while (reader.hasNext()) put(reader.nextName(), read(reader))
            reader.endObject()
        }
        JsonToken.STRING -> reader.nextString()
        JsonToken.NUMBER -> {
            val number = reader.nextDouble()
            when {
                number != Math.floor(number) || number.isInfinite() -> number
                number >= Int.MIN_VALUE && number <= Int.MAX_VALUE -> number.toInt()
                else -> number.toLong()
            }
        }
        JsonToken.BOOLEAN -> reader.nextBoolean()
        else -> {
            reader.nextNull()
            null
        }
    }

    override fun write(out: JsonWriter, value: Any?) {
        throw UnsupportedOperationException("ObjectTypeAdapterRewrite only reads")
    }
}
