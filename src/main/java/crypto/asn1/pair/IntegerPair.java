package crypto.asn1.pair;

import lib.crypto.asn1.AsnEncodingVector;
import lib.crypto.asn1.AsnInteger;
import lib.crypto.asn1.AsnObject;
import lib.crypto.asn1.AsnPrimitive;
import lib.crypto.asn1.AsnSequence;
import lib.crypto.asn1.DerSequence;

import java.math.BigInteger;
import java.util.Enumeration;

/**
 * Holds two integers read from, and written back as, an ASN.1 SEQUENCE of exactly two INTEGER
 * elements.
 */
public final class IntegerPair
        extends AsnObject {
    private BigInteger firstValue;
    private BigInteger secondValue;

    /**
     * Accepts only a two-element sequence. Each element must convert through
     * AsnInteger.getInstance, and the first element becomes firstValue.
     */
    private IntegerPair(AsnSequence sequence) {
        super();
        // Checking the size first lets the two nextElement calls below run without testing
        // hasMoreElements.
        if (sequence.size() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }
        Enumeration localEnumeration = sequence.getObjects();
        this.firstValue = AsnInteger.getInstance(localEnumeration.nextElement()).getValue();
        this.secondValue = AsnInteger.getInstance(localEnumeration.nextElement()).getValue();
    }

    /**
     * An existing IntegerPair is returned as the same instance. Any other non-null object is
     * parsed as a sequence, and null gives null.
     */
    public static IntegerPair fromObject(Object paramObject) {
        if ((paramObject instanceof IntegerPair)) {
            return (IntegerPair) paramObject;
        }
        if (paramObject != null) {
            return new IntegerPair(AsnSequence.getInstance(paramObject));
        }
        return null;
    }

    public final BigInteger getFirstValue() {
        return this.firstValue;
    }

    public final BigInteger getSecondValue() {
        return this.secondValue;
    }

    /**
     * Writes the values in the order they were read, so decoding this output gives back the same
     * pair.
     */
    @Override
    public final AsnPrimitive toAsnPrimitive() {
        AsnEncodingVector localAsnEncodingVector = new AsnEncodingVector();
        localAsnEncodingVector.add(new AsnInteger(this.firstValue));
        localAsnEncodingVector.add(new AsnInteger(this.secondValue));
        return new DerSequence(localAsnEncodingVector);
    }
}
