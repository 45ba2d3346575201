package dorsafen.cpak.api;

/**
 * Universal Unique ID class.
 *
 * The Universal Unique Identifier is wrapped inside an unique object, to
 * replace all UUID standard text encoding. The goal is not to allocate the
 * UUID twice.
 */
public class PakCoreUniversalUniqueID
{
  /**
   * The RFC 4122 UUID size = 16 bytes.
   */
  public static final int C_UUID_BYTESLEN = 16;

  /**
   * The UUID stored in raw format.
   */
  private final byte[]   mUuid;

  /**
   * UniversalUuid class constructor.
   *
   * @param uuid the raw UUID payload
   * @throws IllegalArgumentException uuid size is not equal to 16
   */
  public PakCoreUniversalUniqueID(byte[] uuid) throws IllegalArgumentException
  {
    // A null array throws NullPointerException here, not IllegalArgumentException.
    if (uuid.length != C_UUID_BYTESLEN)
      throw new IllegalArgumentException("UUID size is not 16 bytes");

    // The caller's array is stored, not copied, so later writes to it change this ID.
    mUuid = uuid;
  }

  /**
   * Get the raw identifier.
   *
   * @return the raw identifier.
   */
  public final byte[] getUuid()
  {
    // Returns the stored array itself, so callers must not modify it.
    return mUuid;
  }
}
