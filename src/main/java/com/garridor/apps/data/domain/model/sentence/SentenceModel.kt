package com.garridor.apps.data.domain.model.sentence

import com.garridor.apps.data.model.Sentence

/**
 * The sentences server's answer, and what the use case hands on from the cache.
 */
data class SentenceModel(val sentences: List<Sentence>, val lastUpdate: Long)
