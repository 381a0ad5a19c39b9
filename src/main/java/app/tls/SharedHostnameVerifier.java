package app.tls;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSession;

import org.conscrypt.ConscryptHostnameVerifier;
import org.conscrypt.OkHostnameVerifier;

public final class SharedHostnameVerifier implements ConscryptHostnameVerifier {

    /**
     * One shared instance, since the class declares no state of its own.
     */
    public static final SharedHostnameVerifier INSTANCE =  new SharedHostnameVerifier();

    /**
     * Checks the host name against the peer's certificate chain by RFC 2818 rules.
     */
    @Override
    public boolean verify(X509Certificate[] certs, String hostname, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(certs, hostname, session);
    }

}
