package com.galsaza.wiimuiot.lwa;

/**
 * Singleton class to hold onto the code verifier.
 * 单实例类用于保存代码验证器
 */
final class CodeVerifierHolder {
    /**
     * Shared across logins; deviceAlexaLogin puts a fresh verifier in it for each login.
     */
    static CodeVerifierHolder instance;

    String codeVerifier;
}
