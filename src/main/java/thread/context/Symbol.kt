/*
 * Printing Symbol("A") gives <A>; the name plays no part in equality.
 */
package thread.context

/**
 * A unique marker object, told apart by identity.
 */
internal class Symbol(val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
