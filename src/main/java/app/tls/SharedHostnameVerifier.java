package app.tls;

import org.conscrypt.ConscryptHostnameVerifier;

public final class SharedHostnameVerifier implements ConscryptHostnameVerifier {

    /**
     * One shared instance, since the class declares no state of its own.
     */
    public static final SharedHostnameVerifier INSTANCE =  new SharedHostnameVerifier();

}
