/*
 * A function that takes no arguments and does nothing, an empty action.
 */
package app.activity

val NoArgUnitAction: () -> Unit = {}
