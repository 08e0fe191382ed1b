/*
 * Wraps a product code and takes its brand code from the first two characters: "AB12345" gives
 * "AB", and a one-character code gives just that character.
 */
package uk.co.ralvavio.nbrownapp.utils

data class Sku7(val value: String) {
    class Details(val brandCode: String)

    // The first two letters of the code name the brand.
    fun details() = Details(brandCode = value.take(2))
}
