package app.crypto.asn1;

import asn1.Asn1Object;

/**
 * Declares no members beyond those inherited from Asn1Object.
 */
public abstract class AbstractAsnObject extends Asn1Object {
}
