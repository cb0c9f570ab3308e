/*
 * A no-op handler that takes a list of strings and ignores it.
 */
package app.activity

val DeniedListAction: (List<String>) -> Unit = {}
