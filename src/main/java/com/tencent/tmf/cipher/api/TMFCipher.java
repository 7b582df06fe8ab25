/*
 * Static entry point: init stores one AbsCipher backend the first time it is called. The encrypt
 * and decrypt overloads fill in the default algorithm and that algorithm's default key, which the
 * backend fetches or creates, and then delegate to it. The state is all static: the backend, the
 * default algorithm (SM4 until changed) and an initialized flag. init must run before any other
 * call, or impl is null and calls fail with NullPointerException.
 */
package com.tencent.tmf.cipher.api;

import android.content.Context;

public class TMFCipher {

  public static enum AlgorithmType {
    /**
     * Each value is the key length in bytes, which the backend checks and which is used when
     * creating a default key.
     */
    AES256(32), AES128(16), AES192(24), XXTEA(16), SM4(16);

    private int value;

    AlgorithmType(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  private static AbsCipher impl;
  private static AlgorithmType defaultAlgorithm = AlgorithmType.SM4;
  private static boolean initialized = false;

  /**
   * The storage alias for each algorithm's default key.
   */
  private static enum KeyDefName {
    AES256("TMFAES256Default"),
    AES128("TMFAES128Default"),
    AES192("TMFAES192Default"),
    XXTEA("TMFXXTEADefault"),
    SM4("TMFSM4Default");

    private String name;

    KeyDefName(String name) {
      this.name = name;
    }

    public String getName() {
      return name;
    }
  }


  /**
   * 初始化，只会生效一次
   */
  public static void init(Context context) {
    init(context, false);
  }

  /**
   * 初始化，只会生效一次
   */
  public static void init(Context context, boolean internalMode) {
    // Only the first init takes effect; later calls, even with another context or backend, are
    // ignored.
    if (initialized) {
      return;
    }
    initialized = true;
    //使用默认实现,开始初始化
    impl = new InternalCipherImpl(context, internalMode);
  }

  /**
   * 初始化，只会生效一次
   */
  public static void init(AbsCipher cipher) {
    // The null check comes first, so a null backend throws even after initialization.
    if (cipher == null) {
      throw new IllegalArgumentException("impl is null！");
    }
    if (initialized) {
      return;
    }
    initialized = true;
    impl = cipher;
  }


  /**
   * Affects later calls that take no algorithm; data encrypted under the old default must be
   * decrypted by passing that algorithm explicitly.
   */
  public static void setDefaultAlgorithm(final AlgorithmType defaultAlgorithm) {
    TMFCipher.defaultAlgorithm = defaultAlgorithm;
  }

  public static AlgorithmType getsDefaultAlgorithmType() {
    return defaultAlgorithm;
  }

  /**
   * 加密数据
   */
  public static byte[] encrypt(byte[] sourceBuffer) {
    return encrypt(sourceBuffer, defaultAlgorithm);
  }

  public static byte[] encrypt(byte[] sourceBuffer, AlgorithmType algorithmType) {
    byte[] keyBuf = getDefaultKey(algorithmType);
    // Null means the key was neither stored nor creatable, so nothing is encrypted.
    if (keyBuf == null) {
      return null;
    }
    return encrypt(sourceBuffer, algorithmType, keyBuf);
  }

  public static byte[] encrypt(byte[] sourceBuffer, AlgorithmType algorithmType, byte[] keyBuf) {
    return impl.encrypt(sourceBuffer, algorithmType, keyBuf);
  }

  public static byte[] decrypt(byte[] decryptBuffer) {
    return decrypt(decryptBuffer, defaultAlgorithm);
  }

  public static byte[] decrypt(byte[] decryptBuffer, AlgorithmType algorithmType) {
    byte[] keyBuf = getDefaultKey(algorithmType);
    if (keyBuf == null) {
      return null;
    }
    return decrypt(decryptBuffer, algorithmType, keyBuf);
  }

  public static byte[] decrypt(byte[] decryptBuffer, AlgorithmType algorithmType, byte[] keyBuf) {
    return impl.decrypt(decryptBuffer, algorithmType, keyBuf);
  }

  private static byte[] fetchKey(String defKeyName, int keyLen) {
    return impl.getKeyByAlias(defKeyName, keyLen);
  }

  public static byte[] getDefaultKey(AlgorithmType algorithmType) {
    String defKeyName = "TMFDef";
    if (algorithmType.equals(AlgorithmType.AES128)) {
      defKeyName = KeyDefName.AES128.getName();
    } else if (algorithmType.equals(AlgorithmType.AES192)) {
      defKeyName = KeyDefName.AES192.getName();
    } else if (algorithmType.equals(AlgorithmType.AES256)) {
      defKeyName = KeyDefName.AES256.getName();
    } else if (algorithmType.equals(AlgorithmType.SM4)) {
      defKeyName = KeyDefName.SM4.getName();
    } else if (algorithmType.equals(AlgorithmType.XXTEA)) {
      defKeyName = KeyDefName.XXTEA.getName();
    }
    // For example AES192 looks up "TMFAES192Default" and creates a 24-byte key if none exists.
    return fetchKey(defKeyName, algorithmType.getValue());
  }
}
