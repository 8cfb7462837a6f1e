/*
 * Stores learning items in one SQLite table of the StorageData.db file, opened at schema version
 * 1. onCreate builds the table with an auto-incrementing id plus title, subtitle, filename,
 * numberLearns and level columns. insertData adds rows, updateDataLevel rewrites the level of one
 * row by id, and allData and checkLevelItemIsFull return raw cursors. Each method opens the
 * writable database through the helper, so whichever runs first triggers table creation.
 */
package com.selvevio.cpp

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.widget.Toast

class DataBaseHelper(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
    /**
     * Kept so loadToast can show messages with the Context the helper was built from.
     */
    var mContext: Context = context

    override fun onCreate(db: SQLiteDatabase?) {
        // Column names here are literals and must stay equal to the companion constants that
        // insertData and updateDataLevel write to.
        db?.execSQL(
            "create table $TABLE_NAME (id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "title TEXT ,subtitle TEXT ," +
                    "filename TEXT,numberLearns INTEGER,level INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.execSQL("DROP TABLE IF EXISTS$TABLE_NAME")
    }

    /**
     * Runs a fresh query on every access and returns all rows; the caller owns the cursor and must
     * close it.
     */
    val allData: Cursor get() {
        val db = this.writableDatabase
        val res = db.rawQuery("select * from $TABLE_NAME", null)
        return res
    }

    fun loadToast(content: String) {
        Toast.makeText(mContext, content, Toast.LENGTH_LONG).show()
    }

    /**
     * The id is bound as a parameter, so "3" selects the row with id 3; an unknown id gives an
     * empty cursor.
     */
    fun checkLevelItemIsFull(id: String): Cursor {
        val db = this.writableDatabase
        val res = db.rawQuery("select * from $TABLE_NAME where $ID=?", arrayOf(id))
        return res
    }

    /**
     * No id is passed; SQLite assigns the next AUTOINCREMENT value.
     */
    fun insertData(
        title: String,
        subTitle: String,
        fileName: String,
        numberLearns: Int,
        level: Int
    ) {
        val db = this.writableDatabase
        val contentValues = ContentValues()
        contentValues.put(Title, title)
        contentValues.put(SubTitle, subTitle)
        contentValues.put(FileName, fileName)
        contentValues.put(NumberLearns, numberLearns)
        contentValues.put(Level, level)
        db.insert(TABLE_NAME, null, contentValues)

    }

    /**
     * Only the level column is replaced; the row's other columns keep their values.
     */
    fun updateDataLevel(id: String, level: Int): Boolean {
        val db = this.writableDatabase
        val contentValues = ContentValues()
        contentValues.put(
            Level, level
        )
        db.update(TABLE_NAME, contentValues, "$ID = ?", arrayOf(id))
        return true
    }

    companion object {

        const val DATABASE_NAME = "StorageData.db"
        const val TABLE_NAME = "LearnList"
        const val Title = "title"
        const val SubTitle = "subtitle"
        const val FileName = "filename"
        const val NumberLearns = "numberLearns"
        const val Level = "level"
        const val ID = "id"
    }
}
