/*
 * Wraps an encoded ASN.1 object in a BIT STRING next to an algorithm identifier, as a two-element
 * DER SEQUENCE. One constructor DER-encodes a given object into the bit string, and another takes
 * bytes that are already encoded. getInstance and toPrimitive both use the order algorithm then
 * signature. getSignedContent reverses the wrapping by parsing the bit string's bytes back into an
 * ASN.1 object.
 */
package app.crypto.asn1;

import java.io.IOException;
import java.util.Enumeration;

import arrays.ArrayUtils;
import asn1.Asn1InputStream;
import asn1.Asn1Object;
import asn1.Asn1Primitive;
import asn1.Asn1Sequence;
import asn1.BitString;
import asn1.DerBitString;
import asn1.DerSequence;
import kotlinx.serialization.json.internal.p_2;

/**
 * Sequence of an algorithm identifier and a bit string holding an encoded object.
 * <pre>
 *   SignedObject ::= SEQUENCE {
 *     sigAlgId OidWithOptionalParams,
 *     signatureValue BIT STRING }
 * </pre>
 */
public final class SignedObject extends Asn1Object {

    /**
     * Bit string whose bytes hold the encoded object; getSignedContent decodes it.
     */
    public DerBitString signature;
    public OidWithOptionalParams algorithm;

    /**
     * Leaves both fields null for getInstance to fill.
     */
    public SignedObject() {
    }

    /**
     * The object is DER-encoded first, so an encoding IOException propagates and no instance is
     * made.
     */
    public SignedObject(final OidWithOptionalParams sigAlgId, final Asn1Object object) throws IOException {
        this.signature = new DerBitString(object.toPrimitive().getEncoded("DER"), 0);
        this.algorithm = sigAlgId;
    }

    /**
     * The bytes become the bit string contents without any check that they parse.
     */
    public SignedObject(final OidWithOptionalParams sigAlgId, final byte[] encodedArray) {
        this.signature = new DerBitString(encodedArray, 0);
        this.algorithm = sigAlgId;
    }

    public static SignedObject getInstance(final Object obj) {
        if (obj instanceof SignedObject) {
            return (SignedObject) obj;
        } else if (obj != null) {
            final Asn1Sequence instance = Asn1Sequence.getInstance(obj);
            final SignedObject signedObject = new SignedObject();
            // Exactly two elements are required: the first is read as an OidWithOptionalParams,
            // the second as a bit string.
            if (instance.size() != 2) {
                throw new IllegalArgumentException("Bad sequence size: " + instance.size());
            }
            final Enumeration encObjects = instance.getObjects();
            signedObject.algorithm = OidWithOptionalParams.getInstance(encObjects.nextElement());
            signedObject.signature = DerBitString.getInstance(encObjects.nextElement());
            return signedObject;
        }
        return null;
    }

    @Override
    public final Asn1Primitive toPrimitive() {
        final p_2 vector = new p_2(14);
        // Writes algorithm before signature, the order getInstance reads them and the order given
        // in the class comment.
        vector.b(this.algorithm);
        vector.b(this.signature);
        return new DerSequence(vector, 0);
    }

    /**
     * @return the ASN.1 encoded object contained in the bit string
     * @throws IOException in case the content cannot be decoded
     */
    public final Asn1Primitive getSignedContent() throws IOException {
        final BitString bits = this.signature;
        // Only whole-octet contents can hold an encoding, so any unused trailing bits make this
        // throw IllegalStateException instead of returning.
        if (bits.padBits != 0) {
            throw new IllegalStateException("attempt to get non-octet aligned data from BIT STRING");
        }
        final byte[] bytes = ArrayUtils.cloneArray(bits.data);
        // Parses the bytes from ArrayUtils.cloneArray with a new input stream and returns the
        // object read; malformed bytes surface as IOException.
        return new Asn1InputStream(bytes).readObject();
    }

}
