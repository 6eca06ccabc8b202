/*
 * Encrypts and decrypts short strings with one RSA public key stored as Base64 X.509 text. The key
 * is decoded on the first cipher call and cached in a static field, and each call gets a new
 * Cipher. encrypt turns UTF-8 bytes into Base64 cipher text, decrypt reverses that, and both wrap
 * any failure in IllegalStateException.
 */
package com.aw.util.rsa;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA工具类: 只持有服务器的公钥.
 * encrypt 加密请求的签名(服务器用私钥解密), decrypt 还原服务器用私钥加密的签名.
 * Both work on UTF-8 text and Base64 (NO_WRAP) cipher text, with PKCS#1 padding.
 */
public class RsaUtil {

    /**
     * ECB with PKCS#1 padding encrypts a single block, so input can be at most the key's byte
     * length minus 11, such as 245 bytes for a 256-byte key; longer data makes doFinal throw.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * The X.509 SubjectPublicKeyInfo encoding in Base64 without line breaks; the concatenation
     * only splits the literal.
     */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAh0GWaarfthR7R3Wl7LoBcuK26Wtay7y2"
            + "Bu7HkwMs1fITrHYvmXUUZqd38kGFlCNN8j4khWZ+wPFdpLOknez25VfIGwANctB2pU2QE29rx1kf"
            + "DrFF3XqYLs8MQ/6528VRwM4yHP4UpIe8Is6kdPguhKZFfEqYaGg12Pqp//XaAPlcJ0oxTfJ9DYFD"
            + "oIRDDLTjtgUDRvlkPw/mf7tGAE47MuvOqQkjW1RLdNqnUScKSfv/IMULoyuGQW2t0U2LO2D5inE6"
            + "16shWZbZqtfFtibuhVl7M77apxhrF5AY+j52q88/jRdveSFqZwe5Dl+MplbU9slHwOeL+ukTtdmP"
            + "soQpkQIDAQAB";

    /**
     * Filled lazily by cipher() and accessed only under that method's lock.
     */
    private static PublicKey publicKey;

    public static String encrypt(String data) {
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes("UTF-8"));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String data) {
        try {
            byte[] bytes = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.NO_WRAP));
            // Decoded as UTF-8 to match the encoding used by encrypt.
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * synchronized so two first calls cannot both decode the key while publicKey is checked and
     * set.
     */
    private static synchronized Cipher cipher(int mode) throws Exception {
        if (publicKey == null) {
            byte[] key = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
        }
        // A new Cipher per call avoids sharing cipher state, since Cipher objects are not
        // thread-safe.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, publicKey);
        return cipher;
    }
}
