// Stand-in for the shaded protobuf's ArrayDecoders.Registers (package-private there): the values
// a decode step hands back besides the new position.
package decoding;

public final class DecoderState {
    public int intValue;
    public long longValue;
    public Object objectValue;
}
