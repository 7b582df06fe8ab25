package com.tencent.tmf.profile.api;

/**
 * Get access to the key-value DB.
 */
public interface IKeyValueProfileService {

	/**
	 * Get Boolean value from key-value DB with key of int type. If the key is
	 * not found, return the defaultValue.
	 */
	boolean getKVProfileBool(int key, boolean defaultValue);

	/**
	 * Get Integer value from key-value DB with key of int type. If the key is
	 * not found, return the defaultValue.
	 */
	int getKVProfileInt(int key, int defaultValue);

	/**
	 * Get Long value from key-value DB with key of int type. If the key is not
	 * found, return the defaultValue.
	 */
	long getKVProfileLong(int key, long defaultValue);

	/**
	 * Get String value from key-value DB with key of int type. If the key is
	 * not found, return the defaultValue.
	 */
	String getKVProfileString(int key, String defaultValue);

	/**
	 * Get String value from key-value DB with key of String type. If the key is
	 * not found, return the defaultValue.
	 */
	String getKVProfileString(String key, String defaultValue);

	/**
	 * Check whether there are pending tasks.
	 */
	boolean hasPendingTasks();

	/**
	 * Set Boolean value to key-value DB with key of int type.
	 */
	void setKVProfileBool(int key, boolean value);

	/**
	 * Set Integer value to key-value DB with key of int type.
	 */
	void setKVProfileInt(int key, int value);

	/**
	 * Set Long value to key-value DB with key of int type.
	 */
	void setKVProfileLong(int key, long value);

	/**
	 * Set String value to key-value DB with key of int type.
	 */
	void setKVProfileString(int key, String value);

	/**
	 * Set String value to key-value DB with key of String type.
	 */
	void setKVProfileString(String key, String value);
}
