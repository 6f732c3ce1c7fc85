/*
 * Maps the length bytes starting at offset in data to a byte array result.
 */
package unnamed;

interface ByteTransform {
    byte[] transform(byte[] data, int offset, int length);
}
