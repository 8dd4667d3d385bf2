package com.lorreno.opensdk;

import com.lorreno.common.crypt.Decrypter;
import com.lorreno.common.crypt.Encrypter;
import com.lorreno.common.log.Logger;

/**
 * Static facade over one lazily created Encrypter and one Decrypter, shared process-wide.
 */
public class LCOpenSDK_Crypter {
	private static final String tag = "LCOpenSDK_Crypter";
	
	/**
	 * These codes are non-final public statics, so callers could reassign them.
	 */
	public static int ENCRYPT_SUCCESS = 0;
	public static int ENCRYPT_DATA_INCOMPLETE = 1;
	public static int ENCRYPT_ALREADY_ENCRYPTED = 2;
    public static int ENCRYPT_BUFF_NOT_ENOUGH = 3;
	public static int ENCRYPT_INTERNER_ERROR = 99;

	public static int DECRYPT_SUCCESS = 0;
	public static int DECRYPT_DATA_INCOMPLETE = 1;
	public static int DECRYPT_KEY_ERROR = 2;
	public static int DECRYPT_DATA_NOT_ENCRYPTED = 3;
	public static int DECRYPT_NOT_SUPPORTED_ENCRYPTION = 4;
    public static int DECRYPT_BUFF_NOT_ENOUGH = 5;
	public static int DECRYPT_INTERNER_ERROR = 99;
	public static int DECRYPT_PARAM_ERROR = -1;
	
	public class CryptRule
	{
		public static final int RULE_EASY4IP = 0;
		public static final int RULE_LORRENO = 1;
		public static final int RULE_DAHUAPASS = 2;	
	}
	
	private static Encrypter m_encrypter;
	private static Decrypter m_decrypter;
	/**
	 * The rule is read only when the shared Encrypter or Decrypter is first created.
	 */
	private static int m_cryptRule = CryptRule.RULE_LORRENO;

	/**
	 * Takes effect only if called before the first crypt call; an instance already created keeps
	 * its rule.
	 */
	static public void setCryptRule(int rule)
	{
		m_cryptRule = rule;
	}

	/**
	 * The shared Encrypter, made on first use. Creation is synchronised on the class, so
	 * concurrent first calls share one initialised instance.
	 */
	private static synchronized Encrypter encrypter()
	{
		if(null == m_encrypter)
		{
			m_encrypter = new Encrypter();
			m_encrypter.initEncrypter(m_cryptRule);
		}
		return m_encrypter;
	}

	/**
	 * The shared Decrypter, made on first use in the same way.
	 */
	private static synchronized Decrypter decrypter()
	{
		if(null == m_decrypter)
		{
			m_decrypter = new Decrypter();
			m_decrypter.initDecrypter(m_cryptRule);
		}
		return m_decrypter;
	}

	/**
	 * @param password
	 * 密码
	 * @param secretKey
	 * 加密时的密钥
	 * @param secretKeyLen
	 * secretKey的长度
	 * @return
	 * 成功函数返回ture，失败返回false
	 */
	static public boolean computeSecretKey(String password, byte[] secretKey, int[] secretKeyLen)
	{
		Logger.d(tag,"computeSecretKey.");
		if(null == password)
		{
			Logger.e(tag,"computeSecretKey param is invalid!");
			return false;
		}

		return encrypter().computeSecretKey(password, secretKey, secretKeyLen);
	}

	/**
	 * @param data
	 * 待加密的数据
	 * @param dataLen
	 * 待加密的数据长度
	 * @param computedSecretKey
	 * 经过computeSecretKey后得到的密钥
	 * @param modelBytes
	 * 设备型号
	 * @param ivBytes
	 * IV
	 * @param encryptedByteBuffer
	 * 加密的缓冲区
	 * @param encryptedDataLen
	 * 加密数据长度
	 * @return
	 * 加密成功，返回ENCRYPT_SUCCESS，失败返回错误码
	 */
	static public int encryptData(byte[] data, int dataLen, String computedSecretKey, int modelBytes, int ivBytes, byte[] encryptedByteBuffer, int[] encryptedDataLen)
	{
		Logger.d(tag, "encryptData.");

		if(null == data || null == computedSecretKey)
		{
			Logger.e(tag,"encryptData param is invalid!");
			// -1 here is a local parameter check and is not one of the ENCRYPT_ codes.
			return -1;
		}

		return encrypter().encryptData(data, dataLen, computedSecretKey, modelBytes, ivBytes, encryptedByteBuffer, encryptedDataLen);
	}

	/**
	 * @param data
	 * 待加密的数据
	 * @param dataLen
	 * 待加密的数据长度
	 * @param mac
	 * mac
	 * @param iv
	 * iv
	 * @param encryptedByteBuffer
	 * 加密的缓冲区
	 * @param encryptedDataLen
	 * 加密数据长度
	 * @return
	 * 加密成功，返回ENCRYPT_SUCCESS，失败返回错误码
	 */
	static public int encryptDeviceInfo(byte[] data, int dataLen, String mac, String iv, byte[] encryptedByteBuffer, int[] encryptedDataLen)
	{
		Logger.d(tag, "encryptDeviceInfo.");

		// Only the references are checked; dataLen and buffer sizes are passed through unchanged.
		if((null == data) || (null == mac) || (null == iv))
		{
			Logger.e(tag,"encryptDeviceInfo param is invalid!");
			return -1;
		}

		return encrypter().encryptDeviceInfo(data, dataLen, mac, iv, encryptedByteBuffer, encryptedDataLen);
	}

	/**
	 * @param data
	 * 待加密的数据
	 * @param dataLen
	 * 待加密的数据长度
	 * @param cipherData
	 * 加密后的密文
	 * @param cipherDataLen
	 * 加密后的密文长度
	 * @param key
	 * 密钥
	 * @param encryptedByteBuffer
	 * 加密的缓冲区
	 * @param encryptedDataLen
	 * 加密数据长度
	 * @return
	 * 加密成功，返回ENCRYPT_SUCCESS，失败返回错误码
	 */
	static public int encryptDevPwd(byte[] data, int dataLen, byte[] cipherData, int cipherDataLen, String key, byte[] encryptedByteBuffer, int[] encryptedDataLen)
	{
		Logger.d(tag,"encryptDevPwd.");

		if((null == data) || (null == cipherData) || (null == key) )
		{
			Logger.e(tag,"encryptDevPwd param is invalid!");
			return -1;
		}

		return encrypter().encryptDevPwd(data, dataLen, cipherData, cipherDataLen, key, encryptedByteBuffer, encryptedDataLen);	
	}

	/* 
	 * @param text
	 * 待校验数据
	 * @param diff
	 * Base64编码的字符串
	 * @param decryptedByteBuffer
	 * 解密数据
	 * @param decryptedDataLen
	 * 解密数据长度
	 * @return
	 * 校验结果码，参数无效返回-1
	 */
	public static int verifyCrypt(String text, String diff, byte[] decryptedByteBuffer, int[] decryptedDataLen) {
		Logger.d(tag,"verifyCrypt.");

		if(null == diff || null == text) {
			Logger.e(tag,"verifyCrypt param is invalid!");
			return -1;
		}

		return encrypter().verifyCrypt(text, diff, decryptedByteBuffer, decryptedDataLen);
	}

	/**
	 * @param encryptedData
	 * 待解密数据
	 * @param encryptedDataLen
	 * 待解密数据长度
	 * @param deviceInfo
	 * 设备信息
	 * @param pwds
	 * password
	 * @param puheadSN
	 * 普亨S/N
	 * @param decryptedByteBuffer
	 * 解密的缓冲区
	 * @param decryptedDataLen
	 * 解密数据长度
	 * @return
	 * 解密成功，返回DECRYPT_SUCCESS，失败返回错误码
	 */
	static public int decryptDataWithHead(byte[] encryptedData, int encryptedDataLen, String deviceInfo, String pwds, String puheadSN, byte[] decryptedByteBuffer, int[] decryptedDataLen)
	{
		Logger.d(tag,"decryptDataWithHead.");
		// pwds and puheadSN may be null here; only encryptedData and deviceInfo are checked.
		if((null == encryptedData) || (null == deviceInfo) )
		{
			Logger.e(tag,"decryptDataWithHead param is invalid!");
			return -1;
		}

		return decrypter().decryptDataWithHead(encryptedData, encryptedDataLen, deviceInfo, pwds, puheadSN, decryptedByteBuffer, decryptedDataLen);
	}

	/**
	 * @param encryptedData
	 * 待解密数据
	 * @param encryptedDataLen
	 * 待解密数据长度
	 * @param accessKey
	 * 密钥
	 * @param puheadSN
	 * 普亨S/N
	 * @param did
	 * 设备序列号
	 * @param decryptedByteBuffer
	 * 解密的缓冲区
	 * @param decryptedDataLen
	 * 解密数据长度
	 * @return
	 * 解密成功，返回DECRYPT_SUCCESS，失败返回错误码
	 */
	static public int decryptDataWithoutHead(byte[] encryptedData, int encryptedDataLen, String accessKey, String puheadSN, String did, byte[] decryptedByteBuffer, int[] decryptedDataLen)
	{
		Logger.d(tag,"decryptDataWithoutHead.");

		if((null == encryptedData) || (null == accessKey) )
		{
			// The log text names decryptDataWithHead, although this is the without-head method.
			Logger.e(tag,"decryptDataWithHead param is invalid!");
			return -1;
		}

		return decrypter().decryptDataWithoutHead(encryptedData, encryptedDataLen, accessKey, puheadSN, did, decryptedByteBuffer, decryptedDataLen);
	}

	//解密设备信息
	/**
	 * @param macAddr
	 * 设备mac地址
	 * @param did
	 * 设备did（序列号）
	 * @param pwds
	 * password
	 * @param decryptedByteBuffer
	 * 解密的缓冲区
	 * @param decryptedDataLen
	 * 解密数据长度
	 * @return
	 * 解密成功，返回DECRYPT_SUCCESS，失败返回错误码
	 */
	static public int decryptDeviceInfo(String macAddr, String did, String pwds, byte[] decryptedByteBuffer, int[] decryptedDataLen)
	{
		Logger.d(tag,"decryptDeviceInfo.");

		if((null == did) || (null == macAddr) || (null == pwds))
		{
			Logger.e(tag,"decryptDeviceInfo param is invalid!");
			return -1;
		}

		return decrypter().decryptDeviceInfo(macAddr, did, pwds, decryptedByteBuffer, decryptedDataLen);
	}

	//解密设备密码
	/**
	 * @param encryptedData
	 * 待解密数据
	 * @param encryptedDataLen
	 * 待解密数据长度
	 * @param cipherData
	 * 密文信息
	 * @param cipherDataLen
	 * 密文长度
	 * @param key
	 * 密钥
	 * @param decryptedByteBuffer
	 * 解密的缓冲区
	 * @param decryptedDataLen
	 * 解密数据长度
	 * @return
	 * 解密成功，返回DECRYPT_SUCCESS，失败返回错误码
	 */
	static public int decryptDevPwd(byte[] encryptedData, int encryptedDataLen, byte[] cipherData, int cipherDataLen, String key, byte[] decryptedByteBuffer, int[] decryptedDataLen)
	{
		Logger.d(tag,"decryptDevPwd.");

		if((null == encryptedData) || (null == cipherData) || (null == key) )
		{
			Logger.e(tag,"decryptDevPwd param is invalid!");
			return -1;
		}

		return decrypter().decryptDevPwd(encryptedData, encryptedDataLen, cipherData, cipherDataLen, key, decryptedByteBuffer, decryptedDataLen);
	}
		
	//解密playcode
	/**
	 * @param iv
	 * iv
	 * @param playCode
	 * playcode
	 * @param playTokenKey
	 * 密钥
	 * @param decryptedData
	 * 已解密的数据，作为返回值
	 * @param decryptedDataLen
	 * 解密数据长度
	 * @return
	 * 解密成功，返回DECRYPT_SUCCESS，失败返回错误码
	 */
	static public int decryptPlayCode(String iv, String playCode, String playTokenKey, byte[] decryptedData, int[] decryptedDataLen) {
		Logger.d(tag, "decryptPlayCode.");

		// -1 matches DECRYPT_PARAM_ERROR.
		if (null == iv || null == playCode || null == playTokenKey) {
			Logger.e(tag, "decryptPlayCode param is invalid!");
			return -1;
		}

		return decrypter().decryptPlayCode(iv, playCode, playTokenKey, decryptedData, decryptedDataLen);
	}
	
	//解密IOT播放信息
	/**
	 * @param key
	 * 密钥
	 * @param text
	 * 待解密数据
	 * @param diff
	 * diff
	 * @param decryptedByteBuffer
	 * 已解密的数据，作为返回值
	 * @param decryptedDataLen
	 * 解密数据长度
	 * @return
	 * 解密成功，返回DECRYPT_SUCCESS，失败返回错误码
	 */
	static public int decryptIOTPlayInfo(String key, String text,String diff, byte[] decryptedByteBuffer, int[] decryptedDataLen)
	{
		Logger.d(tag,"decryptIOTPlayInfo.");

		if((null == text) || (null == key) || (null == diff))
		{
			Logger.e(tag,"decryptIOTPlayInfo param is invalid!");
			return -1;
		}
		
		return decrypter().decryptIOTPlayInfo(key, text, diff, decryptedByteBuffer, decryptedDataLen);
	}
}
