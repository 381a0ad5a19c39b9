/*
 * Converts between ASN.1 tagged objects and a GeneralName value that pairs a CHOICE tag number
 * with the decoded alternative. getInstance accepts a GeneralName, a TaggedObject or encoded
 * bytes. Bytes are parsed and passed back through getInstance, and a tagged object is decoded by
 * its tag number. toPrimitive re-wraps the stored value under the same tag, and toString prints
 * the tag followed by a rendering chosen by it. Instances hold only tag and name, so re-encoding
 * depends on those two fields alone.
 */
package app.crypto.asn1;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import adapter.AdapterUtil;
import asn1.Asn1Choice;
import asn1.Asn1Encodable;
import asn1.Asn1Object;
import asn1.Asn1Primitive;
import asn1.Asn1Sequence;
import asn1.DerTaggedObject;
import asn1.Ia5String;
import asn1.ObjectIdentifier;
import asn1.OctetString;
import asn1.OidHandle;
import asn1.TaggedObject;
import namestyle.NameStyle;
import org.spongycastle.util.g_2;
import x500.DistinguishedName;

/**
 * The GeneralName object.
 * <p>
 *     GeneralName ::= CHOICE {
 *          otherName [0]                   OtherName,
 *          rfc822Name [1]                  IA5String,
 *          dNSName [2]                     IA5String,
 *          x400Address [3]                 ORAddress, -- rejected when parsed
 *          directoryName [4]               Name,
 *          ediPartyName [5]                EDIPartyName,
 *          uniformResourceIdentifier [6]   IA5String,
 *          iPAddress [7]                   OCTET STRING,
 *          registeredID [8]                OBJECT IDENTIFIER }
 * </p>
 * <p>
 *     OtherName ::= SEQUENCE {
 *          type-id    OBJECT IDENTIFIER,
 *          value      [0] EXPLICIT ANY DEFINED BY type-id }
 * </p>
 */
public final class GeneralName extends Asn1Object implements Asn1Choice {

    /**
     * Tag number of the CHOICE alternative; toPrimitive and toString branch on it, and getInstance
     * only produces 0, 1, 2 and 4 to 8.
     */
    public final int tag;
    /**
     * Value of the chosen alternative; for tag 4 built by getInstance it is either a
     * DistinguishedName or null.
     */
    public final Asn1Encodable name;

    /**
     * Apply the definition based on the category of the object passed in.
     */
    public static GeneralName getInstance(final Object obj) {
        // A null argument yields null, and an existing GeneralName is returned as it is.
        if (obj == null || obj instanceof GeneralName) {
            return (GeneralName) obj;
        }
        if (obj instanceof TaggedObject) {
            final int tag;
            final TaggedObject tagged = (TaggedObject) obj;
            // Each tag number picks its own reader. Tags 0, 5 and 7 pass false and tag 4 passes
            // true to fromTagged, matching toPrimitive, which passes true only for tag 4.
            switch (tag = tagged.tagNo) {
                case 0: {
                    return new GeneralName(tag, Asn1Sequence.fromTagged(tagged, false));
                }
                case 1:
                case 2:
                case 6: {
                    // Tags 1, 2 and 6 all carry IA5 text, so one reader serves all three.
                    return new GeneralName(tag, Ia5String.fromTagged(tagged));
                }
                case 4: {
                    final NameStyle style = DistinguishedName.DEFAULT_STYLE;
                    final Asn1Sequence sequence;
                    // If fromTagged returns null, name is stored as null rather than as a
                    // DistinguishedName.
                    return new GeneralName(tag, (sequence = Asn1Sequence.fromTagged(tagged, true)) != null
                            ? new DistinguishedName(Asn1Sequence.getInstance(sequence)) : null);
                }
                case 5: {
                    return new GeneralName(tag, Asn1Sequence.fromTagged(tagged, false));
                }
                case 7: {
                    return new GeneralName(tag, OctetString.fromTagged(tagged, false));
                }
                case 8: {
                    final ConcurrentHashMap oidPool = ObjectIdentifier.pool;
                    final Asn1Primitive primitive = tagged.getObject();
                    final ObjectIdentifier oid;
                    // An identifier is used as is. Otherwise the tagged contents are read as
                    // octets and looked up in ObjectIdentifier.pool under an OidHandle, and a new
                    // identifier is built only on a miss. This code only reads the pool and never
                    // adds the new identifier to it.
                    if (primitive instanceof ObjectIdentifier) {
                        oid = ObjectIdentifier.getInstance(primitive);
                    } else {
                        // reuse a pooled identifier for the same encoded contents
                        final byte[] contents = OctetString.getInstance(tagged.getObject()).getOctets();
                        final OidHandle handle = new OidHandle(contents);
                        final ObjectIdentifier cached = (ObjectIdentifier) ObjectIdentifier.pool.get(handle);
                        oid = cached == null ? new ObjectIdentifier(contents) : cached;
                    }
                    return new GeneralName(tag, oid);
                }
                case 3: {
                    throw new IllegalArgumentException(AdapterUtil.concat("unknown tag: ", tag));
                }
                // A tag above 8 or below 0 leaves the switch here. Because a TaggedObject is not a
                // byte array, it ends at the final throw, which names the object's class.
                default:break;
            }
        }
        // Raw bytes are parsed into a primitive and fed back through getInstance, so a tagged
        // encoding reaches the switch above. A parse failure is reported as
        // IllegalArgumentException with a fixed message.
        if (obj instanceof byte[]) {
            try {
                return getInstance(Asn1Primitive.fromByteArray((byte[]) obj));
            } catch (final IOException e1) {
                throw new IllegalArgumentException("unable to parse encoded general name");
            }
        }
        // Any other type ends here, including an untagged primitive.
        throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
    }



    public GeneralName(final int tag, final Asn1Object name) {
        this.name = name;
        this.tag = tag;
    }

    @Override
    public final Asn1Primitive toPrimitive() {
        final Asn1Encodable name = this.name;
        final int tag = this.tag;
        // Only directoryName is wrapped with true. Name is itself a CHOICE, and ASN.1 forbids
        // implicit tagging of a CHOICE, so its own tag must stay inside. Every other alternative
        // uses false.
        if (tag == 4) {
            return new DerTaggedObject(true, tag, name, 0);
        }
        return new DerTaggedObject(false, tag, name, 0);
    }

    @Override
    public final String toString() {
        // Output is the tag number, a colon and a space, then text chosen by tag. Tags 1, 2 and 6
        // print the IA5 contents after passing them through g_2.a.
        final StringBuffer t = new StringBuffer();
        final int tag = this.tag;
        t.append(tag);
        t.append(": ");
        final Asn1Encodable name = this.name;
        switch (tag) {
            case 1:
            case 2:
            case 6: {
                t.append(g_2.a(Ia5String.getInstance(name).contents));
                break;
            }
            case 4: {
                final NameStyle style = DistinguishedName.DEFAULT_STYLE;
                final DistinguishedName directoryName;
                // A name built by getInstance is already a DistinguishedName. Any other non-null
                // value is converted from a sequence so that the name's own style can format it.
                if (name instanceof DistinguishedName) {
                    directoryName = (DistinguishedName) name;
                } else if (name != null) {
                    directoryName = new DistinguishedName(Asn1Sequence.getInstance(name));
                } else {
                    directoryName = null;
                }
                t.append(directoryName.style.format(directoryName));
                break;
            }
            default: {
                // Any other tag falls back to the value's own toString.
                t.append(name.toString());
            }
        }
        return t.toString();
    }

}
