package com.garridor.apps

import com.garridor.apps.frases.celebres.R

/**
 * The view ids that the screens look up.
 */
object ViewIds {
    val recyclerViewFavorite = R.id.recyclerViewFavorite
    val emptyListFavorites = R.id.emptyListFavorites
    val languageEn = R.id.languageEn
    val languageEs = R.id.languageEs
    val languageEnTextView = R.id.languageEnTextView
    val languageEsTextView = R.id.languageEsTextView
    val languageEnCheckImageView = R.id.languageEnCheckImageView
    val languageEsCheckImageView = R.id.languageEsCheckImageView
    val confirmLanguageButton = R.id.confirmLanguageButton
    val switchNotif = R.id.switchNotif
    val relativeHour = R.id.relativeHour
    val horaEdittext = R.id.horaEdittext
    val toolsWrapperLanguages = R.id.toolsWrapperLanguages
    val enRadioButton = R.id.enRadioButton
    val esRadioButton = R.id.esRadioButton
}
