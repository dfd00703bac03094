/*
 * Acts as the cloud's certificate authority. The constructor either loads the certificate and
 * private key under the first alias of the JVM trust store named by javax.net.ssl.trustStore, or
 * makes a self-signed RSA 2048 CA valid ten years. issue then signs leaf certificates valid one
 * year with SHA256withRSA, and pem turns those certificates or keys into text. Unlike AWS IoT,
 * which never hands out its CA's private key, privateKey here returns it to any caller.
 */
package standin.cloud;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Stand-in for the certificate authority of the device cloud (AWS IoT's, for the real service): a
 * CA of its own that signs the things' certificates, and the IoT broker stand-in's server
 * certificate (issue with the broker's host name). In a run that trusts a CA through
 * javax.net.ssl.trustStore (see README, run settings) it is that one, so that the JVM trusts what
 * it signs.
 */
public class CloudCa {

    private static final long DAY_MS = 24L * 3600 * 1000;

    private final SecureRandom random = new SecureRandom();
    private final KeyPair caKeys;
    private final X509Certificate caCertificate;

    public CloudCa() throws GeneralSecurityException {
        String trustStore = System.getProperty("javax.net.ssl.trustStore");
        if (trustStore != null) {
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
            KeyStore store;
            try {
                store = KeyStore.getInstance(new File(trustStore), password);
            } catch (IOException e) {
                throw new GeneralSecurityException(e);
            }
            String alias = store.aliases().nextElement();
            caCertificate = (X509Certificate) store.getCertificate(alias);
            caKeys = new KeyPair(caCertificate.getPublicKey(), (PrivateKey) store.getKey(alias, password));
            return;
        }
        caKeys = newKeyPair();
        X500Name name = new X500Name("CN=Thermostat cloud stand-in CA");
        X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, serial(),
                new Date(System.currentTimeMillis() - DAY_MS), new Date(System.currentTimeMillis() + 3650 * DAY_MS),
                name, caKeys.getPublic());
        try {
            builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
            builder.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign));
        } catch (IOException e) {
            throw new GeneralSecurityException(e);
        }
        caCertificate = sign(builder);
    }

    public X509Certificate certificate() {
        return caCertificate;
    }

    public PrivateKey privateKey() {
        return caKeys.getPrivate();
    }

    public KeyPair newKeyPair() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048, random);
        return generator.generateKeyPair();
    }

    /**
     * A certificate for the key, signed by this CA, good for a TLS client and server; hostNames
     * become its subject alternative names.
     */
    public X509Certificate issue(String commonName, PublicKey key, String... hostNames) throws GeneralSecurityException {
        X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(caCertificate, serial(),
                new Date(System.currentTimeMillis() - DAY_MS), new Date(System.currentTimeMillis() + 365 * DAY_MS),
                new X500Name("CN=" + commonName), key);
        try {
            builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
            builder.addExtension(Extension.extendedKeyUsage, false,
                    new ExtendedKeyUsage(new KeyPurposeId[]{KeyPurposeId.id_kp_clientAuth, KeyPurposeId.id_kp_serverAuth}));
            if (hostNames.length > 0) {
                GeneralName[] names = new GeneralName[hostNames.length];
                for (int i = 0; i < hostNames.length; i++) {
                    names[i] = new GeneralName(GeneralName.dNSName, hostNames[i]);
                }
                builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(names));
            }
        } catch (IOException e) {
            throw new GeneralSecurityException(e);
        }
        return sign(builder);
    }

    /**
     * PEM text of a certificate or key (an RSA private key as PKCS#1, as AWS IoT hands it out).
     */
    public static String pem(Object certificateOrKey) {
        StringWriter out = new StringWriter();
        try (JcaPEMWriter writer = new JcaPEMWriter(out)) {
            writer.writeObject(certificateOrKey);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    private BigInteger serial() {
        return new BigInteger(64, random).add(BigInteger.ONE);
    }

    private X509Certificate sign(X509v3CertificateBuilder builder) throws GeneralSecurityException {
        try {
            return new JcaX509CertificateConverter().getCertificate(
                    builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(caKeys.getPrivate())));
        } catch (OperatorCreationException e) {
            throw new GeneralSecurityException(e);
        }
    }
}
