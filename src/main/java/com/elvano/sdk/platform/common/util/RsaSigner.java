/*
 * Produces RSA signatures over text using a Base64-encoded PKCS#8 private key.
 */
package com.elvano.sdk.platform.common.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

    private static final String KEY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";
    private static final String CHARSET_UTF8 = "UTF-8";

    /**
     * 使用PKCS8私钥对内容做SHA1WithRSA签名，失败返回null
     */
    public static String sign(String content, String privateKeyPkcs8) {
        try {
            // The key is Base64-decoded into PKCS#8 bytes and the content is signed as UTF-8; a
            // malformed key or null content ends in the catch.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKeyPkcs8));
            KeyFactory keyf = KeyFactory.getInstance(KEY_ALGORITHM);
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(priKey);
            signature.update(content.getBytes(CHARSET_UTF8));
            byte[] signed = signature.sign();
            // The raw signature bytes are returned Base64-encoded through Base64Codec.
            return Base64Codec.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
