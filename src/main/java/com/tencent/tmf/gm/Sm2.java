package com.tencent.tmf.gm;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Java front end for the native SM2 routines. Each method checks its arguments with isValid and
 * returns an error code without calling native code when a check fails.
 */
public class Sm2 extends SmBase
{
  /**
   * 国密SM2加密
   * @param GxBuf 公钥x分量
   * @param GyBuf 公钥y分量
   * @param input 被加密的数据
   * @return SM2加密结果及错误码
   */
  public static Sm2Result sm2Encrypt(byte[] GxBuf, byte[] GyBuf, byte[] input)
  {
    Sm2Result result = new Sm2Result();
    // The key is checked before the data, so a bad key reports ERR_INVALID_KEY even when the data
    // is also empty.
    if ((!isValid(GxBuf, 32)) || (!isValid(GyBuf, 32)))
    {
      result.ret = ERR_INVALID_KEY;
      return result;
    }
    if ((null == input) || (0 == input.length))
    {
      result.ret = ERR_INVALID_ARG;
      return result;
    }
    try
    {
      // Native code fills these out-parameters.
      AtomicReference<byte[]> c1 = new AtomicReference();
      AtomicReference<byte[]> c3 = new AtomicReference();
      AtomicReference<byte[]> c2 = new AtomicReference();
      result.ret = doSm2Encrypt(GxBuf, GyBuf, input, c1, c3, c2);
      // The parts are copied only on success, so a failed result keeps c1, c3 and c2 at their
      // defaults.
      if (result.ret == 0) {
        result.c1 = ((byte[]) c1.get());
        result.c3 = ((byte[]) c3.get());
        result.c2 = ((byte[]) c2.get());
      }
    }
    catch (Throwable e)
    {
      result.ret = ERR_NATIVE_EXCEPTION;
    }
    return result;
  }
  
  /**
   * 国密SM2解密
   * @param input01 SM2加密结果C1
   * @param input02 SM2加密结果C3
   * @param input03 SM2加密结果C2
   * @param input04 私钥
   * @return SM2解密结果及错误码
   */
  public static SmResult sm2Decrypt(byte[] input01, byte[] input02, byte[] input03, byte[] input04)
  {
    SmResult result = new SmResult();
    // C1 is checked against 64, C3 and the private key against 32, and all three failures report
    // ERR_INVALID_KEY; C2 only has to be non-empty.
    if ((!isValid(input01, 64)) || (!isValid(input02, 32)) || (!isValid(input04, 32)))
    {
      result.ret = ERR_INVALID_KEY;
      return result;
    }
    if ((null == input03) || (0 == input03.length))
    {
      result.ret = ERR_INVALID_ARG;
      return result;
    }
    try
    {
      AtomicReference<byte[]> data = new AtomicReference();
      result.ret = doSm2Decrypt(input01, input02, input03, input04, data);
      // Unlike sm2Encrypt, data is copied whatever ret is, so it may be null on failure.
      result.data = ((byte[])data.get());
    }
    catch (Throwable e)
    {
      result.ret = ERR_NATIVE_EXCEPTION;
    }
    return result;
  }
  
  
  /**
   * 国密SM2加密
   * @param input01 公钥x分量
   * @param input02 公钥y分量
   * @param input03 被加密的数据
   * @return SM2加密结果及错误码
   */
  public static SmResult sm2Encrypt2(byte[] input01, byte[] input02, byte[] input03)
  {
    SmResult result = new SmResult();
    if ((!isValid(input01, 32)) || (!isValid(input02, 32)))
    {
      result.ret = ERR_INVALID_KEY;
      return result;
    }
    if ((null == input03) || (0 == input03.length))
    {
      result.ret = ERR_INVALID_ARG;
      return result;
    }
    try
    {
      AtomicReference<byte[]> data = new AtomicReference();
      // The single output array holds C1, C3 and C2 in that order.
      result.ret = doSm2Encrypt2(input01, input02, input03, data);
      result.data = ((byte[])data.get());
    }
    catch (Throwable e)
    {
      result.ret = ERR_NATIVE_EXCEPTION;
    }
    return result;
  }
  
  /**
   * 国密SM2解密
   * @param input01 SM2加密结果C1+C3+C2
   * @param input02 私钥
   * @return SM2解密结果及错误码
   */
  public static SmResult sm2Decrypt2(byte[] input01, byte[] input02)
  {
    SmResult result = new SmResult();

    // Only the private key is length-checked; the ciphertext only has to be non-empty.
    if ((!isValid(input02, 32)))
    {
      result.ret = ERR_INVALID_KEY;
      return result;
    }
    if ((null == input01) || (0 == input01.length))
    {
      result.ret = ERR_INVALID_ARG;
      return result;
    }
    try
    {
      AtomicReference<byte[]> data = new AtomicReference();
      result.ret = doSm2Decrypt2(input01,input02, data);
      result.data = ((byte[])data.get());
    }
    catch (Throwable e)
    {
      result.ret = ERR_NATIVE_EXCEPTION;
    }
    return result;
  }
  
  
  /**
   * 国密SM2签名
   * @param input01 签名待接种数据
   * @param input02 待签名数据
   * @param GxBuf 公钥x分量
   * @param GyBuf 公钥y分量
   * @param input03 私钥
   * @return SM2鉴名结果及错误码
   */
  public static SmResult sm2Sign(byte[] input01, byte[] input02, byte[] GxBuf, byte[] GyBuf, byte[] input03)
  {
    SmResult result = new SmResult();
    // The private key is checked before the public key coordinates; either failure gives
    // ERR_INVALID_KEY.
    if (!isValid(input03, 32))
    {
      result.ret = ERR_INVALID_KEY;
      return result;
    }
    if ((!isValid(GxBuf, 32)) || (!isValid(GyBuf, 32)))
    {
      result.ret = ERR_INVALID_KEY;
      return result;
    }
    if ((null == input01) || (0 == input01.length))
    {
      result.ret = ERR_INVALID_ARG;
      return result;
    }
    if ((null == input02) || (0 == input02.length))
    {
      result.ret = ERR_INVALID_ARG;
      return result;
    }
    try
    {
      AtomicReference<byte[]> signValue = new AtomicReference();
      result.ret = doSm2Sign(input01, input02, GxBuf, GyBuf, input03, signValue);
      result.data = ((byte[])signValue.get());
    }
    catch (Throwable e)
    {
      result.ret = ERR_NATIVE_EXCEPTION;
    }
    return result;
  }
  
  /**
   * 国密SM2验签
   * @param input01 签名待接种数据
   * @param input02 待签名数据
   * @param GxBuf 公钥x分量
   * @param GyBuf 公钥y分量
   * @param input03 签名结果
   * @return 错误码
   */
  public static int sm2Verify(byte[] input01, byte[] input02, byte[] GxBuf, byte[] GyBuf, byte[] input03)
  {
    if ((!isValid(GxBuf, 32)) || (!isValid(GyBuf, 32))) {
      return ERR_INVALID_KEY;
    }
    if ((null == input01) || (0 == input01.length)) {
      return ERR_INVALID_ARG;
    }
    if ((null == input02) || (0 == input02.length)) {
      return ERR_INVALID_ARG;
    }
    // A signature failing its check against 64 reports ERR_INVALID_ARG, not ERR_INVALID_KEY.
    if (!isValid(input03, 64)) {
      return ERR_INVALID_ARG;
    }
    try
    {
      // Returns the native code unchanged; ERR_NATIVE_EXCEPTION comes only when the native call
      // throws.
      return doSm2Verify(input01, input02, GxBuf, GyBuf, input03);
    }
    catch (Throwable e) {}
    return ERR_NATIVE_EXCEPTION;
  }
  
  
  /**
   * SM2加密
   * @param input01 公钥x分量
   * @param input02 公钥y分量
   * @param input03 被加密的数据
   * @param data01 SM2加密结果C1
   * @param data02 SM2加密结果C3
   * @param data03 SM2加密结果C2
   * @return 错误码
   */
  private static native int doSm2Encrypt(byte[] input01, byte[] input02, byte[] input03, AtomicReference<byte[]> data01, AtomicReference<byte[]> data02, AtomicReference<byte[]> data03);
  
  /**
   * SM2解密
   * @return 错误码
   */
  private static native int doSm2Decrypt(byte[] data01, byte[] input02, byte[] input03, byte[] data, AtomicReference<byte[]> data02);
  
  
  /**
   * SM2加密
   * @param input01 公钥x分量
   * @param input02 公钥y分量
   * @param input03 被加密的数据
   * @param data SM2加密结果C1+C3+C2
   * @return 错误码
   */
  private static native int doSm2Encrypt2(byte[] input01, byte[] input02, byte[] input03,  AtomicReference<byte[]> data);
  
  /**
   * SM2解密
   * @return 错误码
   */
  private static native int doSm2Decrypt2(byte[] input01,byte[]input02, AtomicReference<byte[]> data);
  
  
  
  
  /**
   * SM2签名
   * @param input01 签名待接种数据
   * @param input02 待签名数据
   * @param GxBuf 公钥x分量
   * @param GyBuf 公钥y分量
   * @param input03 私钥
   * @param signValue 签名结果
   * @return 错误码
   */
  private static native int doSm2Sign(byte[] input01, byte[] input02, byte[] GxBuf, byte[] GyBuf, byte[] input03, AtomicReference<byte[]> signValue);
  
  /**
   * SM2验签
   * @param input01 签名待接种数据
   * @param input02 待签名数据
   * @param GxBuf 公钥x分量
   * @param GyBuf 公钥y分量
   * @param input03 签名结果
   * @return 错误码
   */
  private static native int doSm2Verify(byte[] input01, byte[] input02, byte[] GxBuf, byte[] GyBuf, byte[] input03);
  
}
