/*
 * Static helpers: decrypting a picture with a key derived by MD5, masking the values of chosen
 * keys in JSON-like text, passing DNS and log settings to the common libraries, and keeping a
 * stream-saving flag and directory in two static fields. setSaveStreamPath sets both fields, while
 * setSaveStreamFlag changes only the flag, and getStreamSaveDirectory returns "" whenever the flag
 * is off. The static block runs Loader.init so the native libraries are loaded before first use.
 */
package com.lorreno.opensdk;

import com.lorreno.common.crypt.Decrypter;
import com.lorreno.common.log.Logger;
import com.lorreno.common.login.LoginManager;
import com.lorreno.common.mediastream.MediaStreamFactory;
import com.lorreno.opensdk.utils.MD5Utils;

import java.security.NoSuchAlgorithmException;

public class LCOpenSDK_Utils {

	private static final String TAG = "LCOpenSDK_Utils";
	private static boolean saveStreamFlag = false;
	private static String streamSaveDirectory = "";	
	static
	{
		Loader.init();
	}
	
    public static int decryptPic(byte[] encryBuf, int encryLen, String response, String customKey, String devId, String extInfo,  byte[] picBuf,
    		int[] picLen)
    {
        // The key is the customKey when it is non-null and non-empty, otherwise the response; it
        // is MD5-hashed and lowercased, and if MD5 is unavailable the exception is printed and the
        // unhashed key is used.
        String cipherKey = response;
        // a non-empty custom key takes precedence over the response
        if (customKey != null && !customKey.equals(""))
        {
            cipherKey = customKey;
        }
        try
        {
        	cipherKey = MD5Utils.getMD5(cipherKey).toLowerCase();
        }
        catch (NoSuchAlgorithmException ex)
        {
            ex.printStackTrace();
        }

        Decrypter decrypter = new Decrypter();
        // A new Decrypter is made and initialized with 0 on every call; the decrypted bytes go
        // into picBuf and picLen, and the int result is returned unchanged.
        decrypter.initDecrypter(0);

        return decrypter.decryptDataWithoutHead(encryBuf, encryLen, cipherKey, devId, extInfo, picBuf, picLen);
    }
    
    /**
	 * @brief 获取是否保存流文件
	 * @return true 保存，false 不保存
	 */
	public static boolean getSaveStreamFlag() {
		return saveStreamFlag;
	}

	/**
	 * @brief 获取流文件保存路径
	 * @attention 如果没有开启保存的话，返回的是空
	 * @return streamSaveDirectory 流文件保存路径
	 */
	public static String getStreamSaveDirectory() {
		return saveStreamFlag ? streamSaveDirectory : "";
	}
	
	// masks the quoted values of the given keys with "***"
	public static String removeSensitiveOfString(String strData, String[] removeList)
	{
		String targetString = strData;
		try
		{
			// Example with key pwd: {"pwd":"abc","x":1} becomes {"pwd":"***","x":1}. Numeric,
			// array and object values are left alone, and the scan continues from just after the
			// key.
			for (int i = 0; i < removeList.length; ++i)
			{
				//双引号开始找目标
				String targetValueStart = "\"" + removeList[i] + "\"";

				int nSearchIndex = 0;
				int nFoundIndex;
				while ((nFoundIndex = targetString.indexOf(targetValueStart, nSearchIndex)) != -1)
				{
					int nKeyEnd = nFoundIndex + targetValueStart.length();
					int nStartIndex = nKeyEnd;
					//跳过中间空格和字符找冒号
					int nColon = nKeyEnd;
					//get ":"
					boolean needSkipSign = false;
					// Spaces move the scan and the expected value start forward together, the
					// first colon right after the key sets needSkipSign, and a quote at the
					// expected start accepts the value. A bracket, comma or any other character at
					// the expected start clears the flag.
					while (nColon < targetString.length())
					{
						//skip space
						if (' ' == targetString.charAt(nColon))
						{
							nColon++;
							nStartIndex++;

							continue;
						}
						if (':' == targetString.charAt(nColon))
						{
							//取之前冒号
							if (nColon == nStartIndex && !needSkipSign)
							{
								nStartIndex++;
								needSkipSign = true;
							}
							nColon++;
							continue;
						}
						else if ('"' == targetString.charAt(nColon))
						{
							if (nColon == nStartIndex && needSkipSign)
							{
								break;
							}
							nColon++;
							continue;
						}
						else if ('[' == targetString.charAt(nColon) ||
								'{' == targetString.charAt(nColon) ||
								']' == targetString.charAt(nColon) ||
								'}' == targetString.charAt(nColon) ||
								',' == targetString.charAt(nColon) ||
								nColon == nStartIndex ||
								(nColon == targetString.length() - 1 && needSkipSign))
						{
							needSkipSign = false;
							//找不到了或者遇到[ {
							break;
						}
						else
						{
							nColon++;
						}
					}

					int nStartQuot = 0;
					int nEndQuot = 0;
					// The colon is searched again from the key end only when the scan accepted a
					// quoted value.
					int nColonIndex = needSkipSign ? targetString.indexOf(":", nKeyEnd) : -1;
					if (nColonIndex != -1)
					{
						nSearchIndex = nColonIndex + 1;
						//双引号
						nStartQuot = targetString.indexOf("\"", nSearchIndex);
						if (nStartQuot != -1)
						{
							nStartQuot += 1;
							nEndQuot = targetString.indexOf("\"", nStartQuot);
							if (nEndQuot != -1)
							{
								nSearchIndex = nEndQuot + 1;
							}
							else
							{
								// With no closing quote, nEndQuot 0 blocks the replacement and the
								// search resumes inside the value.
								nEndQuot = 0;
								nSearchIndex = nStartQuot;
							}
						}
						else
						{
							nStartQuot = 0;
						}
					}
					else//不是Key_value型字符串，不进行替换
					{
						nSearchIndex = nKeyEnd;
					}

					//替换
					if (nEndQuot > nStartQuot && nStartQuot > 0 &&
							nEndQuot < targetString.length())
					{
						//能取到值
						String strTmp = targetString.substring(0, nStartQuot) +
								"***" +
								targetString.substring(nEndQuot, targetString.length());
						targetString = strTmp;
						// continue after the closing quote in the shortened string
						nSearchIndex = nStartQuot + "***".length() + 1;
					}
					if (nSearchIndex >= targetString.length())
					{
						break;
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any exception, such as a null strData or removeList, is printed and the string as
			// masked so far is returned.
			e.printStackTrace();
		}

		return targetString;
	}

	public static void setCustomDNS(String customDNS, int timeoutMs) {
		// Unlike LCOpenSDK_LoginManager.setCustomDNS, this goes to MediaStreamFactory and returns
		// no result.
		MediaStreamFactory.setCustomDNS(customDNS, timeoutMs);
	}

	public static void setMobileLogFile(String filePath, int javaSize, int sdkSize) {
		Logger.setLogFile(filePath, javaSize, sdkSize);
	}

	public static void setMobileLogLevel(int clientLevel, String sdkLevel) {
		// The client level is given to both the LoginManager singleton and Logger; only Logger
		// receives the SDK level.
		LoginManager.getInstance().setLogLevel(clientLevel);
		Logger.setLogLevel(clientLevel, sdkLevel);
	}

	public static void setPlaysdkLogLevel(int level) {
		Logger.setPlaysdkLogLevel(level);
	}

	/**
	 * @brief 设置是否保存流文件
	 * @param mSaveStreamFlag true 保存，false 不保存
	 */
	public static void setSaveStreamFlag(boolean mSaveStreamFlag) {
		saveStreamFlag = mSaveStreamFlag;
	}

	/**
	 * @brief 设置流文件保存路径
	 * @attention 如果设置的路径为空，则不保存
	 * @param mStreamSaveDirectory 流文件保存路径
	 */
	public static void setSaveStreamPath(String mStreamSaveDirectory) {
		// An empty path turns saving off and a non-empty one turns it on; a null path throws
		// before either field changes.
		saveStreamFlag = !mStreamSaveDirectory.isEmpty();
		streamSaveDirectory = mStreamSaveDirectory;
	}

}
