/*
 * Reads every row of an SQLite table into a list of JSON objects keyed by column name.
 * queryAllData opens a database file and hands it to queryAll. queryAll first calls
 * queryTableColumnName, which runs a full-table query only for its column names, then queries the
 * table again and copies each cell according to its storage type. The whole table is held in
 * memory at once.
 */
package com.galtedex.core.utils

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import java.io.File
import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

object SqliteUtil {
    /**
     * 查询所有数据(数据总量较小的情况下可以用来做迁移,数据量过大不适合使用)
     *
     * @return 所有数据对象集合
     */
    fun queryAllData(dbFile: File, tableName: String): List<JSONObject>? {
        // A missing file yields null rather than an empty list, and the check also stops
        // openOrCreateDatabase from creating a new empty file at that path.
        if (!dbFile.exists()) {
            return null
        }
        val db = SQLiteDatabase.openOrCreateDatabase(dbFile, null)
        // use closes the database once queryAll returns or throws.
        return db.use { queryAll(it, tableName) }
    }

    /**
     * 查询表字段名列集合
     *
     * @return 所有表字段名集合
     */
    fun queryTableColumnName(database: SQLiteDatabase, tableName: String): List<String> {
        val cursor =
            database.query(tableName, null, null, null, null, null, null)
        // Only the column names are taken from this cursor; no row is read.
        val list = cursor.columnNames.toList()
        cursor.close()
        return list
    }

    /**
     * 查询所有数据
     *
     * @param database 数据库对象
     * @return 所有数据对象集合
     */
    fun queryAll(database: SQLiteDatabase, tableName: String): List<JSONObject> {
        // Index j below pairs these names with the second cursor's columns, which holds because
        // both queries select all columns of the same table in the same order.
        val fileNameList = queryTableColumnName(database,tableName)
        val columnCount = fileNameList.size
        val cursor = database.query(tableName, null, null, null, null, null, null)
        val cursorCount = cursor.count
        val list: MutableList<JSONObject> = ArrayList()
        for (i in 0 until cursorCount) {
            val data = JSONObject()
            // If the cursor runs out early, an empty JSONObject is still added, so the list always
            // has cursorCount entries.
            if (cursor.moveToNext()) {
                for (j in 0 until columnCount) {
                    try {
                        when (cursor.getType(j)) {
                            Cursor.FIELD_TYPE_NULL -> {
                                // putOpt ignores a null value, so null cells are left out of the
                                // object instead of being stored as JSON null.
                                data.putOpt(fileNameList[j], null)
                            }
                            Cursor.FIELD_TYPE_INTEGER -> {
                                //判断字段类型
                                data.putOpt(fileNameList[j], cursor.getLong(j))
                            }
                            Cursor.FIELD_TYPE_FLOAT -> {
                                data.putOpt(fileNameList[j], cursor.getDouble(j))
                            }
                            Cursor.FIELD_TYPE_BLOB -> {
                                // The raw ByteArray is stored as is, without any text encoding.
                                data.putOpt(fileNameList[j], cursor.getBlob(j))
                            }
                            Cursor.FIELD_TYPE_STRING -> {
                                data.putOpt(fileNameList[j], cursor.getString(j))
                            }
                            else -> {
                                data.putOpt(fileNameList[j], cursor.getString(j))
                            }
                        }
                    } catch (e: JSONException) {
                        // A failure such as a NaN or infinite double from a FLOAT cell skips only
                        // that cell, and the row is still added.
                        e.printStackTrace()
                    }
                }
            }
            list.add(data)
        }
        cursor.close()
        return list
    }



}
