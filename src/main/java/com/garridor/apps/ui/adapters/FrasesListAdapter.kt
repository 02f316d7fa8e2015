/*
 * Backs a RecyclerView with a LinkedHashMap of sentences and binds rows by position in the map's
 * iteration order. A tap on a row, or on its favorite button, is reported through the
 * constructor's callbacks. updateSentences swaps in a whole new map and redraws every row, so
 * later removals act on that new map.
 */
package com.garridor.apps.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garridor.apps.data.model.Sentence
import com.garridor.apps.frases.celebres.R
import com.garridor.apps.util.onClick

/**
 * Rows of the map it holds (the caller's own instance), in its order. A row's favorite button
 * takes the sentence out of the map and the list.
 */
class FrasesListAdapter(
    private val context: Context,
    private var sentencesMap: LinkedHashMap<String, Sentence>,
    private val onRemoveFavorite: (id: String, position: Int) -> Unit,
    private val onFavoriteChanged: () -> Unit,
    private val onSentencePressed: (sentence: Sentence, position: Int) -> Unit,
    private val onListChanged: (empty: Boolean) -> Unit
) : RecyclerView.Adapter<FrasesListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.itemText)
        val author: TextView = view.findViewById(R.id.itemAuthor)
        val favorite: Button = view.findViewById(R.id.itemFavoriteButton)
    }

    fun updateSentences(sentences: LinkedHashMap<String, Sentence>) {
        sentencesMap = sentences
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sentence, parent, false))

    override fun getItemCount() = sentencesMap.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // elementAt walks the values in order, so the cost of binding grows with the position.
        // With ids a, b and c, position 1 binds b.
        val sentence = sentencesMap.values.elementAt(position)
        holder.text.text = sentence.text
        holder.author.text = sentence.author
        // adapterPosition is read when the click happens, not when the row is bound, so the
        // reported index accounts for earlier removals.
        holder.itemView.onClick { onSentencePressed(sentence, holder.adapterPosition) }
        holder.favorite.onClick { remove(sentence.id, holder.adapterPosition) }
    }

    /**
     * The map shrinks first, so the notify and the final isEmpty check both see the new size.
     * Removing b from a, b and c leaves two entries and calls onListChanged(false).
     */
    private fun remove(id: String, position: Int) {
        sentencesMap.remove(id)
        notifyItemRemoved(position)
        onRemoveFavorite(id, position)
        onFavoriteChanged()
        onListChanged(sentencesMap.isEmpty())
    }
}
