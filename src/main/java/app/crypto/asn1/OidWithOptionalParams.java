/*
 * Models a DER SEQUENCE of an object identifier optionally followed by one parameters element.
 * getInstance decodes a one- or two-element sequence into oid and parameters, and toPrimitive
 * writes oid first and then parameters only when present. A decoded value therefore re-encodes
 * with the same number of elements.
 */
package app.crypto.asn1;

import asn1.Asn1Encodable;
import asn1.Asn1Object;
import asn1.Asn1Primitive;
import asn1.Asn1Sequence;
import asn1.DerSequence;
import asn1.ObjectIdentifier;
import kotlinx.serialization.json.internal.p_2;

/**
 * Class representing an OID with optional parameters
 */
public final class OidWithOptionalParams extends Asn1Object {
    /**
     * Passing null parameters gives the same result as the one-argument constructor.
     */
    public OidWithOptionalParams(final ObjectIdentifier oid, final Asn1Encodable parameters) {
        this.oid = oid;
        this.parameters = parameters;
    }

    /**
     * parameters stays null, so toPrimitive emits a one-element sequence.
     */
    public OidWithOptionalParams(final ObjectIdentifier oid) {
        this.oid = oid;
    }

    public OidWithOptionalParams() {
    }

    public static OidWithOptionalParams getInstance(final Object obj) {
        if (obj instanceof OidWithOptionalParams) {
            return (OidWithOptionalParams) obj;
        } else if (obj != null) {
            final Asn1Sequence instance = Asn1Sequence.getInstance(obj);
            final OidWithOptionalParams result = new OidWithOptionalParams();
            final int size = instance.size();
            // Accepts one or two elements. Size 1 leaves parameters null, size 2 takes element 1
            // as it is, and sizes 0 or 3 throw with the size in the message.
            if (size < 1 || size > 2) {
                throw new IllegalArgumentException("Bad sequence size: " + instance.size());
            }
            // The first element must convert to an ObjectIdentifier.
            result.oid = ObjectIdentifier.getInstance(instance.getObjectAt(0));
            if (instance.size() == 2) {
                result.parameters = instance.getObjectAt(1);
            } else {
                result.parameters = null;
            }
            return result;
        }
        return null;
    }

    @Override
    public final Asn1Primitive toPrimitive() {
        final p_2 vector = new p_2(14);
        vector.b(this.oid);
        // Skipping null parameters keeps a decoded one-element sequence at one element when it is
        // re-encoded.
        if (this.parameters != null) {
            vector.b(this.parameters);
        }
        return new DerSequence(vector, 0);
    }

    public ObjectIdentifier oid;
    public Asn1Encodable parameters;
}
