package app.activity

/**
 * Does nothing. A default for granted-permission list callbacks.
 */
val GrantedListAction: (List<String>) -> Unit = {}
