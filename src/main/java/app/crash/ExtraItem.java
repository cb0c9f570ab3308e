package app.crash;

/**
 * An extra item registered in ConfigHolder.
 */
public final class ExtraItem {
}
