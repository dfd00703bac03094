/*
 * Builds PKCE-style code verifier and code challenge strings. A lazily created singleton caches
 * one verifier, made from 32 secure random bytes in unpadded URL-safe Base64.
 * generateCodeChallenge turns a given verifier into a challenge: for the S256 method it hashes the
 * verifier's UTF-8 bytes with SHA-256 and encodes the digest the same way, and for the plain
 * method it returns the verifier unchanged.
 */
package com.galvonex.saswell.mvpdemo.lwa;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class CodeChallengeGenerator {

    private String mCodeVerifier;

    private static CodeChallengeGenerator instance;

    private CodeChallengeGenerator() {
    }

    /**
     * 获取CodeChallengeGenerator单例的方法
     *
     */
    public static CodeChallengeGenerator getInstance() {
        if (instance == null) {
            instance = new CodeChallengeGenerator();
        }
        return instance;
    }

    public String getCodeVerifier() {
        // A verifier is generated only when none is set or it is empty. The 32 random bytes encode
        // to 43 characters, so from then on the same value is returned.
        if (mCodeVerifier == null || mCodeVerifier.length() == 0) {
            mCodeVerifier = generateCodeVerifier();
        }
        return mCodeVerifier;
    }

    public String generateCodeChallenge(final String codeVerifier,
            final String codeChallengeMethod)
                    throws NoSuchAlgorithmException,
                    UnsupportedEncodingException {

        // Method names match without regard to case, so "s256" also selects hashing. Any other
        // name, including null, throws NoSuchAlgorithmException.
        if (LWAConstants.SHA_256.equalsIgnoreCase(codeChallengeMethod)) {
            final MessageDigest msgDigest = MessageDigest
                    .getInstance(LWAConstants.ALGORITHM_SHA_256);
            byte[] hash = msgDigest.digest(codeVerifier
                    .getBytes(LWAConstants.UTF8_ENCODING));
            return base64UrlEncode(hash);

        } else if (LWAConstants.PLAIN.equalsIgnoreCase(codeChallengeMethod)) {
            return codeVerifier;
        } else {
            throw new NoSuchAlgorithmException();
        }
    }

    /**
     * Generates code verifier which is base64 encoded string of octet sequence
     * of length 32, generated using secure random.
     */
    private String generateCodeVerifier() {
        return base64UrlEncode(generateRandomOctetSequence());
    }

    @SuppressLint("TrulyRandom")
    private byte[] generateRandomOctetSequence() {
        final SecureRandom csRandom = new SecureRandom();
        final byte[] code = new byte[32];
        csRandom.nextBytes(code);
        return code;
    }

    private String base64UrlEncode(final byte[] bytes) {
        // NO_PADDING drops the trailing '=' characters, NO_WRAP keeps the output on one line, and
        // URL_SAFE replaces '+' and '/' with '-' and '_'.
        return Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP |
                Base64.URL_SAFE);
    }
}
