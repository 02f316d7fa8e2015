/*
 * Caches sentences in one SQLite table with a language column. saveSentences upserts a batch in a
 * single transaction, and both reads go through query, which sorts by id as a number.
 */
package com.garridor.apps.data.source.local

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.garridor.apps.data.model.Sentence

/**
 * The SQLite cache of the sentences, per language.
 */
class AppDatabase(private val helper: SQLiteOpenHelper) {

    class Helper(context: Context) : SQLiteOpenHelper(context, "sentences.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            // id alone is the primary key, so saving an id already stored under another language
            // moves that row to the new language.
            db.execSQL("CREATE TABLE sentences (id TEXT PRIMARY KEY, language TEXT NOT NULL, text TEXT NOT NULL, author TEXT NOT NULL)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    fun saveSentences(sentences: List<Sentence>, language: String) {
        val db = helper.writableDatabase
        db.beginTransaction()
        try {
            sentences.forEach {
                val values = ContentValues()
                values.put("id", it.id)
                values.put("language", language)
                values.put("text", it.text)
                values.put("author", it.author)
                // CONFLICT_REPLACE turns a repeated id into an update, so refetched sentences
                // overwrite their old text instead of failing the batch.
                db.insertWithOnConflict("sentences", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back the whole batch.
            db.endTransaction()
        }
    }

    fun getSentences(language: String): List<Sentence> =
        query("language = ?", language)

    fun getSentence(id: Int): Sentence? = query("id = ?", id.toString()).firstOrNull()

    /**
     * Casting orders the ids "2" and "10" as 2 then 10, where text order would put "10" first; use
     * closes the cursor even if the mapping throws.
     */
    private fun query(selection: String, arg: String): List<Sentence> =
        helper.readableDatabase.query(
            "sentences", arrayOf("id", "text", "author"), selection, arrayOf(arg),
            null, null, "CAST(id AS INTEGER)"
        ).use { it.toSentences() }

    private fun Cursor.toSentences(): List<Sentence> {
        val sentences = ArrayList<Sentence>()
        while (moveToNext()) {
            sentences.add(Sentence(getString(0), getString(1), getString(2)))
        }
        return sentences
    }
}
