package com.tencent.tmf.keymanager.api;

/**
 * Store of symmetric keys under aliases.
 */
public interface IKeyManager {

    /**
     * Key lengths in bytes; no code names one.
     */
    enum KeyType {
        ;

        private final int value;

        KeyType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    boolean createKey(String keyAlias, KeyType keyType);

    /**
     * Creates and saves a random key of the given length in bytes, unless the alias has one.
     */
    boolean createKey(String keyAlias, int keyLength);

    byte[] getKey(String keyAlias);

    boolean saveKey(String keyAlias, byte[] key);

    boolean deleteKey(String keyAlias);
}
