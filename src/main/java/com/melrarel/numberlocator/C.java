/*
 * Holds two shared string constants: a data key and the database file name.
 */
package com.melrarel.numberlocator;

public interface C {
	public static final String KEY_DATA = "KEY_DATA";
	public static final String DB_NAME = "sanjana.db";
}
