/*
 * Declares an empty final class that has no members and no behavior.
 */
package com.dalvatix.forgotten_treasure_2;

public final class MainActivity$$ExternalSyntheticApiModelOutline0 {}
