package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

/**
 * A wrapper for primitives whose inputs start with the key's output prefix.
 * The prefix is checked and removed before the input is passed on.
 */
public final class PrefixAead implements AeadPrimitive {
  // Prefix every input is expected to start with.
  private final byte[] prefix;
  private final AeadPrimitive primitive;
  private final PrefixType prefixType;

  private static final byte[] zeroByte = new byte[] {0};

  private PrefixAead(AeadPrimitive primitive, PrefixType prefixType,
      byte[] prefix) {
    this.prefixType = prefixType;
    this.primitive = primitive;
    this.prefix = prefix;
  }

  /**
   * Builds the wrapper from a key handle by turning its serialization back into key data and
   * fetching the matching primitive from the registry.
   */
  public static AeadPrimitive create(KeyHandle keyHandle)
      throws GeneralSecurityException {
    KeySerialization serialization = keyHandle.getSerialization(SecretAccess.get());
    KeyDataBuilder builder = KeyDataProto.newBuilder();
    builder.setTypeUrl(serialization.getTypeUrl());
    builder.setValue(serialization.getValue());
    builder.setMaterialType(serialization.getMaterialType());
    KeyDataProto key = (KeyDataProto) builder.build();
    AeadPrimitive primitive = (AeadPrimitive) PrimitiveRegistry.getPrimitive(key, AeadPrimitive.class);
    PrefixType prefixType = serialization.getPrefixType();
    // Prepare the prefix: a marker byte followed by the key id, or nothing.
    byte[] prefix;
    // Prefix layout is a marker byte then the id as a big-endian int, 5 bytes in all. For example,
    // marker 1 and id 0x01020304 give 01 01 02 03 04. Ordinals 2 and 4 share marker 0, ordinal 3
    // gets no prefix, and any other ordinal is rejected.
    switch (prefixType.ordinal()) {
      case 1:
        prefix = ByteBuffer.allocate(5).put((byte) 1)
            .putInt(keyHandle.getIdRequirement().intValue()).array();
        break;
      case 2:
      case 4:
        prefix = ByteBuffer.allocate(5).put((byte) 0)
            .putInt(keyHandle.getIdRequirement().intValue()).array();
        break;
      case 3:
        prefix = new byte[0];
        break;
      default:
        throw new GeneralSecurityException("unknown output prefix type");
    }
    return new PrefixAead(primitive, prefixType, prefix);
  }

  @Override
  public final void decrypt(final byte[] ciphertext, final byte[] associatedData) throws GeneralSecurityException {
    // Inputs under 10 bytes are rejected before the prefix is looked at.
    if (ciphertext.length < 10) throw new GeneralSecurityException("tag too short");
    byte[] newAssociatedData = associatedData;
    // For LEGACY, a single zero byte is appended to the associated data before it is passed on.
    if (prefixType.equals(PrefixType.LEGACY))
      newAssociatedData = ByteArrays.concat(associatedData, zeroByte);
    byte[] ciphertextPrefix = new byte[0];
    byte[] actualCiphertext = ciphertext;
    // Every type but RAW starts with a 5-byte prefix.
    if (!prefixType.equals(PrefixType.RAW)) {
      ciphertextPrefix = Arrays.copyOf(ciphertext, 5);
      actualCiphertext = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
    }
    // Check if the prefix of the ciphertext is correct.
    if (!Arrays.equals(prefix, ciphertextPrefix)) {
      throw new GeneralSecurityException("wrong prefix");
    }
    primitive.decrypt(actualCiphertext, newAssociatedData);
  }
}
