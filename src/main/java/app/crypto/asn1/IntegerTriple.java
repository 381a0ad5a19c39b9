/*
 * Encodes and decodes a DER SEQUENCE of exactly three ASN.1 INTEGERs, held in first, second and
 * user_id. getInstance reads the elements in order into those fields, and toPrimitive writes them
 * back in the same order, so a decoded triple re-encodes with its elements in their original
 * positions.
 */
package app.crypto.asn1;

import java.math.BigInteger;
import java.util.Enumeration;

import asn1.Asn1Integer;
import asn1.Asn1Object;
import asn1.Asn1Primitive;
import asn1.Asn1Sequence;
import asn1.DerSequence;
import kotlinx.serialization.json.internal.p_2;

/**
 * Sequence of three ASN.1 integers.
 */
public final class IntegerTriple extends Asn1Object {
    public Asn1Integer first;
    public Asn1Integer second;
    public Asn1Integer user_id;

    /**
     * The third argument is stored in user_id.
     */
    public IntegerTriple(final BigInteger first, final BigInteger second, final BigInteger third) {
        this.first = new Asn1Integer(first);
        this.second = new Asn1Integer(second);
        this.user_id = new Asn1Integer(third);
    }

    /**
     * Leaves all three fields null; getInstance fills them before returning.
     */
    public IntegerTriple() {
    }

    public static IntegerTriple getInstance(final Object obj) {
        // Null gives null, an existing triple is returned as it is, and anything else must convert
        // to a sequence.
        if (obj instanceof IntegerTriple) {
            return (IntegerTriple) obj;
        } else if (obj != null) {
            final Asn1Sequence instance = Asn1Sequence.getInstance(obj);
            final IntegerTriple integers = new IntegerTriple();
            // The size is checked before any element is read. A sequence of 2 or 4 elements
            // therefore fails with its size in the message, rather than running out of elements or
            // silently dropping one.
            if (instance.size() != 3) {
                throw new IllegalArgumentException("Bad sequence size: " + instance.size());
            }
            final Enumeration elements = instance.getObjects();
            integers.first = Asn1Integer.getInstance(elements.nextElement());
            integers.second = Asn1Integer.getInstance(elements.nextElement());
            integers.user_id = Asn1Integer.getInstance(elements.nextElement());
            return integers;
        }
        return null;
    }

    @Override
    public final Asn1Primitive toPrimitive() {
        // Adds first, second, then user_id, the order in which getInstance reads them.
        final p_2 vector = new p_2(14);
        vector.b(this.first);
        vector.b(this.second);
        vector.b(this.user_id);
        return new DerSequence(vector, 0);
    }
}
