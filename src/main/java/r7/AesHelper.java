/*
 * The cipher is created and set to encrypt once, in the constructor, and every encrypt call reuses
 * it. doFinal completes a whole operation and resets the cipher, so one call does not affect the
 * next. A Cipher is not thread-safe, so one instance serves one thread at a time.
 */
package r7;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with the key held here; encrypt returns the cipher text as one line
 * of Base64.
 */
public final class AesHelper {
    public static final String KEY = "k7Q2mV9xR4tL8wZ1";
    private final Cipher cipher;

    public AesHelper() throws GeneralSecurityException {
        this.cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        this.cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
    }

    public String encrypt(byte[] data) throws GeneralSecurityException {
        return Base64.encodeToString(this.cipher.doFinal(data), Base64.NO_WRAP);
    }
}
