package app.crypto.asn1;

import asn1.Asn1Object;
import asn1.ObjectIdentifier;
import com.mbridge.msdk.advanced.signal.c_2;

/**
 * A collection of OID's defined for the X.509 series of documents.
 */
public abstract class X509ExtensionOids extends Asn1Object {
    /**
     * Each field is set once in the static block, and reading either one runs that whole block on
     * first use.
     */
    public static final ObjectIdentifier subjectAlternativeName;
    public static final ObjectIdentifier issuerAlternativeName;

    static {
        // certificate extensions
        new ObjectIdentifier("2.5.29.9").intern();
        // Return values of these calls are discarded; the calls run once, in this order, during
        // class initialization.
        new ObjectIdentifier("2.5.29.14").intern();
        new ObjectIdentifier("2.5.29.15").intern();
        new ObjectIdentifier("2.5.29.16").intern();
        subjectAlternativeName = new ObjectIdentifier("2.5.29.17").intern();
        issuerAlternativeName = c_2.t("2.5.29.18");
        c_2.t("2.5.29.19");
        c_2.t("2.5.29.20");
        new ObjectIdentifier("2.5.29.21").intern();
        new ObjectIdentifier("2.5.29.23").intern();
        new ObjectIdentifier("2.5.29.24").intern();
        new ObjectIdentifier("2.5.29.27").intern();
        c_2.t("2.5.29.28");
        new ObjectIdentifier("2.5.29.29").intern();
        new ObjectIdentifier("2.5.29.30").intern();
        c_2.t("2.5.29.31");
        c_2.t("2.5.29.32");
        c_2.t("2.5.29.33");
        c_2.t("2.5.29.35");
        c_2.t("2.5.29.36");
        new ObjectIdentifier("2.5.29.37").intern();
        new ObjectIdentifier("2.5.29.46").intern();
        c_2.t("2.5.29.54");
        // private internet extensions
        new ObjectIdentifier("1.3.6.1.5.5.7.1.1").intern();
        new ObjectIdentifier("1.3.6.1.5.5.7.1.11").intern();
        new ObjectIdentifier("1.3.6.1.5.5.7.1.12").intern();
        new ObjectIdentifier("1.3.6.1.5.5.7.1.2").intern();
        new ObjectIdentifier("1.3.6.1.5.5.7.1.3").intern();
        new ObjectIdentifier("1.3.6.1.5.5.7.1.4").intern();
        // These three return to the 2.5.29 arc after the private internet group.
        new ObjectIdentifier("2.5.29.56").intern();
        new ObjectIdentifier("2.5.29.55").intern();
        new ObjectIdentifier("2.5.29.60").intern();
    }
}
