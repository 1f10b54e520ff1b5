/*
 * Models an ASN.1 SEQUENCE of two INTEGERs as a pair of BigIntegers. fromObject parses any form
 * that ASN1Sequence.getInstance accepts. toASN1Primitive writes the pair back as a DER sequence in
 * the same order.
 */
package crypto.asn1.pair;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

import java.math.BigInteger;
import java.util.Enumeration;

public final class IntegerPair
        extends ASN1Object {
    private BigInteger firstValue;
    private BigInteger secondValue;

    /**
     * Accepts only a two-element sequence. Each element must convert through
     * ASN1Integer.getInstance, and the first element becomes firstValue.
     */
    private IntegerPair(ASN1Sequence sequence) {
        super();
        // Checking the size first means the two nextElement calls below can't run past the end.
        if (sequence.size() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }
        Enumeration elements = sequence.getObjects();
        this.firstValue = ASN1Integer.getInstance(elements.nextElement()).getValue();
        this.secondValue = ASN1Integer.getInstance(elements.nextElement()).getValue();
    }

    /**
     * Returns an IntegerPair unchanged and returns null for null. Anything else must convert to a
     * sequence of two integers, or an exception is thrown.
     */
    public static IntegerPair fromObject(Object obj) {
        if ((obj instanceof IntegerPair)) {
            return (IntegerPair) obj;
        }
        if (obj != null) {
            return new IntegerPair(ASN1Sequence.getInstance(obj));
        }
        return null;
    }

    public final BigInteger getFirstValue() {
        return this.firstValue;
    }

    public final BigInteger getSecondValue() {
        return this.secondValue;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        // First value, then second, matching the order the constructor reads them.
        ASN1EncodableVector vector = new ASN1EncodableVector();
        vector.add(new ASN1Integer(this.firstValue));
        vector.add(new ASN1Integer(this.secondValue));
        return new DERSequence(vector);
    }
}
