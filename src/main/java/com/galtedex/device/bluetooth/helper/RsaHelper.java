package com.galtedex.device.bluetooth.helper;

import android.os.Build;

import com.galtedex.device.bluetooth.ByteChangeTool;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class RsaHelper {

    public static Map<Integer, String> keyMap = new HashMap<>();
    /**
     * Hex prefix searched for in the DER-encoded public key. The 256 hex characters after it are
     * kept as the modulus, which is 128 bytes for a 1024-bit key.
     */
    public static String head = "30818902818100";


    /**
     * 随机生成 RSA 密钥对
     *
     * @throws NoSuchAlgorithmException
     */
    public static void genKeyPair() throws NoSuchAlgorithmException {
        //KeyPairGenerator 类用于生成公钥和私钥对，基于 RSA 算法生成对象
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
        //初始化密钥对生成器，密钥大小为 1024 位
        keyPairGen.initialize(1024, new SecureRandom());
        //生成密钥对
        KeyPair keyPair = keyPairGen.generateKeyPair();
        //得到私钥
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        //得到公钥
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();

        String publicHex = ByteChangeTool.bytesToHexString(publicKey.getEncoded());

        //截取公钥编码中的模数部分（十六进制 256 位）
        if (publicHex.contains(head)) {
            int head1 = publicHex.indexOf(head);
            // Worked example: with the prefix at index 40, this takes substring(54, 310). When the
            // prefix is absent, publicHex stays the hex of the whole encoded key.
            publicHex = publicHex.substring(head1 + head.length(), head1 + head.length() + 256);
        }
        // Below API 26, where java.util.Base64 is missing, android.util.Base64 encodes the key.
        String publicString = null;
        String privateString = null;

        //得到私钥十六进制字符串
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            privateString = ByteChangeTool.bytesToHexString(privateKey.getEncoded());
        }
        //得到私钥 Base64 字符串
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            publicString = new String(Base64.getEncoder().encodeToString(privateKey.getEncoded()));
        } else {
            publicString = android.util.Base64.encodeToString(privateKey.getEncoded(), android.util.Base64.NO_WRAP);
        }
        //将生成的密钥存入 keyMap
        keyMap.put(0, publicHex);
        keyMap.put(1, publicString);

    }


    /**
     * RSA 加密操作
     *
     * @param plainText     待加密的明文字符串
     * @param publicKeyBase Base64 编码的公钥
     * @return 返回 Base64 编码的密文字符串
     * @throws Exception
     */
    public static String encrypt(String plainText, String publicKeyBase) throws Exception {
        //通过 X509 编码的 Key 指令获得公钥对象
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // Below API 26 the key bytes stay empty and generatePublic throws.
        byte[] publicKeyBytes = new byte[0];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            publicKeyBytes = Base64.getDecoder().decode(publicKeyBase);
        }
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
        RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(x509KeySpec);
        //对数据加密
        //RSA 加密算法实现类
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        // Returns null below API 26. The transformation names PKCS1 padding explicitly, matching
        // decrypt.
        String s = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            s = Base64.getEncoder().encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")));
        }
        return s;
    }

    /**
     * Rsa 解密处理
     *
     * @param cipherText     Base64 编码的密文字符串
     * @param privateKeyBase Base64 编码的私钥
     * @return 返回解密后数据的十六进制字符串
     * @throws Exception
     */
    public static String decrypt(String cipherText, String privateKeyBase) throws Exception {
        // Below API 26 android.util.Base64 decodes both, since java.util.Base64 is missing there.
        byte[] cipherBytes = new byte[0];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            cipherBytes = Base64.getDecoder().decode(cipherText);
        } else {
            cipherBytes = android.util.Base64.decode(cipherText, android.util.Base64.DEFAULT);
        }
        byte[] privateKeyBytes = new byte[0];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            privateKeyBytes = Base64.getDecoder().decode(privateKeyBase);
        } else {
            privateKeyBytes = android.util.Base64.decode(privateKeyBase, android.util.Base64.DEFAULT);
        }
        //通过 PKCS#8 编码的 Key 指令获得私钥对象
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(privateKeyBytes);
        RSAPrivateKey privateKey = (RSAPrivateKey) keyFactory.generatePrivate(pkcs8KeySpec);
        //RSA 解密算法实现类
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");

        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        //Rsa 解密处理
        return ByteChangeTool.bytesToHexString(cipher.doFinal(cipherBytes));
    }
}
