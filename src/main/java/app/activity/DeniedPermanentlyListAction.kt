package app.activity

/**
 * Does nothing. A default for permanently-denied-permission list callbacks.
 */
val DeniedPermanentlyListAction: (List<String>) -> Unit = {}
