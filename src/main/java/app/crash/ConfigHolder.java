/*
 * One static list shared by every caller; the class has no instance state.
 */
package app.crash;

import java.util.ArrayList;

/**
 * Registered extra items; null until one is registered.
 */
public final class ConfigHolder {
	public static ArrayList<ExtraItem> items;
}
