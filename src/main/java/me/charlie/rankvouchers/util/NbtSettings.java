/*
 * Holds one shared, mutable switch that starts off and that any class can change.
 */
package me.charlie.rankvouchers.util;

public class NbtSettings {
	public static boolean bypass = false;
}
