/*
 * Maps a numeric document type to a drawable icon id. It picks a base name from a fixed table,
 * optionally adds a dark suffix, and looks that name up in the app's drawable resources.
 */
package com.fenleren.android.common

import android.content.Context

object DoctypeIcons {

    fun getDoctypeIconId(context: Context, doctype: Int?, dark: Boolean): Int {
        // This default name stays for a null doctype and for any number the when below does not
        // list.
        var doctypeString = "doctype_cours"
        // Several numbers share one icon; for example, 4, 18 and 19 all pick doctype_quiz.
        when (doctype) {
            2 -> {
                doctypeString = "doctype_formulaire"
            }
            4, 18, 19 -> {
                doctypeString = "doctype_quiz"
            }
            5, 77 -> {
                doctypeString = "doctype_methode"
            }
            6, 12, 30, 31, 55, 70 -> {
                doctypeString = "doctype_exercices"
            }
            7 -> {
                doctypeString = "doctype_probleme"
            }
            8 -> {
                doctypeString = "doctype_etude_de_cas"
            }
            25 -> {
                doctypeString = "doctype_reformulation"
            }
            26 -> {
                doctypeString = "doctype_traduction"
            }
            27, 81 -> {
                doctypeString = "doctype_vocabulaire"
            }
            9 -> {
                doctypeString = "doctype_chronologie"
            }
            45, 46 -> {
                doctypeString = "doctype_cartographie"
            }
            11, 15, 35, 51, 67 -> {
                doctypeString = "doctype_notions"
            }
            52 -> {
                doctypeString = "doctype_savoirfaire"
            }
            49, 69 -> {
                doctypeString = "doctype_schema"
            }
            13, 21, 37, 41, 58, 59, 66 -> {
                doctypeString = "doctype_exercice_sur_doc"
            }
            20, 36, 57, 73 -> {
                doctypeString = "doctype_redaction"
            }
            32, 42 -> {
                doctypeString = "doctype_exemple"
            }
            65, 68 -> {
                doctypeString = "doctype_expose"
            }
            10, 14, 38, 80 -> {
                doctypeString = "doctype_personnage"
            }
            78 -> {
                doctypeString = "doctype_chiffre_cle"
            }
        }

        // Example: doctype 18 with dark true gives doctype_quiz_dark, and with dark false gives
        // doctype_quiz.
        val idName = if (dark) "${doctypeString}_dark" else doctypeString
        // getIdentifier returns 0 when no drawable has this name, so a missing dark variant yields
        // 0 rather than the light icon.
        return context.resources.getIdentifier(idName, "drawable", context.packageName)
    }

}
