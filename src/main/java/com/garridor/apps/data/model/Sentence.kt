package com.garridor.apps.data.model

import java.io.Serializable

/**
 * A sentence and its author; the id parses as an Int.
 */
data class Sentence(val id: String, val text: String, val author: String) : Serializable
