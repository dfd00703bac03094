package com.galsaza.wiimuiot.lwa;

/**
 * Singleton class to hold onto the code verifier.
 * 单实例类用于保存代码验证器
 */
final class CodeVerifierHolder {
    /**
     * Shared across logins, so a verifier, once generated, is reused by every later login while it
     * stays non-empty.
     */
    static CodeVerifierHolder instance;

    String codeVerifier;
}
