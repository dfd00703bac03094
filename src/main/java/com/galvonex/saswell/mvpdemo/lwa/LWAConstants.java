/*
 * Holds the digest algorithm name, the text encoding and the two challenge method names that
 * CodeChallengeGenerator uses.
 */
package com.galvonex.saswell.mvpdemo.lwa;

public interface LWAConstants {
      public static final String ALGORITHM_SHA_256 = "SHA-256";
      public static final String UTF8_ENCODING = "UTF-8";
      public static final String SHA_256 = "S256";
      public static final String PLAIN = "plain";
}
