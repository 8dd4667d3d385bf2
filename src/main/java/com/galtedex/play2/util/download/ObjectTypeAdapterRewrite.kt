package com.galtedex.play2.util.download

import com.google.gson.Gson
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

    /** Writes what read gives back (maps, lists, strings, numbers, booleans, null); any other value as Gson writes it. */
    override fun write(out: JsonWriter, value: Any?) {
        when (value) {
            null -> out.nullValue()
            is Map<*, *> -> {
                out.beginObject()
                value.forEach { (key, item) -> out.name(key.toString()); write(out, item) }
                out.endObject()
            }
            is Iterable<*> -> {
                out.beginArray()
                value.forEach { write(out, it) }
                out.endArray()
            }
            is Array<*> -> write(out, value.asList())
            is String -> out.value(value)
            is Number -> out.value(value)
            is Boolean -> out.value(value)
            is Char -> out.value(value.toString())
            else -> Gson().toJson(value, value.javaClass, out)
        }
    }
}
