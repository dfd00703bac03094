/*
 * Builds an ApiClient whose OkHttpClient uses a client-certificate TLS setup, loaded from a PKCS12
 * keystore. That keystore is made by XOR-transforming an asset into the app's files directory. The
 * asset name and keystore password come from overridable methods. createSslSocketFactory writes
 * the file on first use, reuses it later, and returns null on any failure.
 */
package com.zentalia.network;

import android.content.Context;

import com.android.wiimu.app.ZentaliaManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class SslApiClient extends ApiClient {
    /**
     * Field initializers run after ApiClient() has finished, so httpClient already holds the
     * superclass's plain client. When no context is available, the constructor returns early and
     * keeps that client.
     */
    protected Context context = ZentaliaManager.getInstance().getContext();
    public SslApiClient () {
        if (this.context == null) return;
        // Depends on context, which is why the null check above must come first.
        SSLSocketFactory sslSocketFactory = createSslSocketFactory();
        httpClient = new OkHttpClient.Builder()
                .readTimeout(HttpTimeouts.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(HttpTimeouts.getWriteTimeout(), TimeUnit.SECONDS)
                .connectTimeout(HttpTimeouts.getConnectTimeout(), TimeUnit.SECONDS)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return true;
                    }
                })
                .sslSocketFactory(sslSocketFactory)
                .build();
    }

    /**
     * Used both as the asset to open and as the file name under the app's files directory.
     */
    protected String getAssetName() {
        return "";
    }

    // Copies the asset to the given path, XOR-ing every byte with getXorKey().
    protected boolean decodeAssetToFile(String _filePath) {
        // Returns false on any IOException. createSslSocketFactory ignores this result and relies
        // on the file existing afterwards.
        try {
            InputStream inputStream =  ZentaliaManager.getInstance().getContext().getAssets().open(getAssetName());
            File file = new File(_filePath);
            if (file.exists() == false) {
                file.createNewFile();
            }
            // Opening the stream truncates existing content, so a repeated call rewrites the file
            // from the start.
            FileOutputStream out = new FileOutputStream(_filePath);
            int length = -1;
            // read() gives one byte as 0 to 255, or -1 at the end. XOR with a small key stays in
            // that range, and applying it twice restores the byte, for example 5 ^ 2 = 7 and 7 ^ 2
            // = 5.
            while ((length = inputStream.read()) != -1) {
                out.write(length ^ getXorKey());
            }
            inputStream.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * The same password unlocks the keystore and then its private keys in the KeyManagerFactory.
     */
    protected String getKeystorePassword() {
        return "";
    }

    /**
     * Final, so subclasses can change the asset and the password but not the transform.
     */
    protected final int getXorKey() {
        return 2;
    }

    protected SSLSocketFactory createSslSocketFactory(){
        String str_keystore_password = getKeystorePassword();
        try {
            try {

                // The decoded copy persists in app storage, so the asset is transformed once and
                // later calls read the file directly.
                String path = context.getFilesDir().getAbsolutePath() + File.separator + getAssetName();
                File file = new File(path);
                FileInputStream ks;
                if (file.exists() == false) {
                    // If decoding fails, the FileInputStream below throws FileNotFoundException,
                    // caught below as an IOException, and the method returns null.
                    decodeAssetToFile(path);
                    ks = new FileInputStream(file);
                } else {
                    ks = new FileInputStream(file);
                }
                KeyStore clientKeyStore = KeyStore.getInstance("PKCS12");
                try {
                    // The finally block closes the stream whether or not loading succeeds.
                    clientKeyStore.load(ks, str_keystore_password.toCharArray());
                } finally {
                    ks.close();
                }
                //keyManagerFactory
                KeyManagerFactory factory = KeyManagerFactory.getInstance("X509");
                // Initialized with the keystore's keys, which the TLS context offers when the
                // server asks for a client certificate.
                factory.init(clientKeyStore, str_keystore_password.toCharArray());

                //sSLContext
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Key managers come from the keystore and randomness from a new SecureRandom.
                sslContext.init(factory.getKeyManagers(), new X509TrustManager[]{new TrustAllManager()}, new SecureRandom());
                return sslContext.getSocketFactory();
            } catch (KeyStoreException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (CertificateException e) {
                e.printStackTrace();
                return null;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            } catch (UnrecoverableKeyException e) {
                e.printStackTrace();
                return null;
            } catch (KeyManagementException e) {
                e.printStackTrace();
                return null;
            }
        } catch (Throwable throwable) {

        }
        // Also reached when the outer catch swallows any other Throwable, such as a runtime
        // exception, with nothing printed.
        return null;
    }
}
