/*
 * Builds little-endian binary packets in a fixed 4096-byte buffer. setType writes a header: a type
 * short unless the type is 0, then a two-byte length placeholder. The write methods append fields,
 * and writeLength patches the placeholder with the number of bytes that follow it. Fixed-size
 * writes that would overflow are skipped silently, and writeString writes an empty string instead,
 * so a full buffer gives a shorter packet rather than an error. Instances are pooled, and release
 * resets the type and length before recycling.
 */
package vigo.sdk;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

// Usage:
// PacketBuilder pb = PacketBuilder.obtain();
//  pb.writeByte(1).writeShort(2).writeInt(3).... writeLength().
// byte[] data = pb.toByteArray()
// pb.release();
// PacketBuilder.obtain() and PacketBuilder.release() use object pool.
class PacketBuilder {
    private static final ObjectPool<PacketBuilder> POOL = new ObjectPool<>(new ObjectPool.Factory<PacketBuilder>() {
        @Override
        public PacketBuilder create() {
            return new PacketBuilder();
        }
    });

    public static PacketBuilder obtain() {
        PacketBuilder o = POOL.obtain();
        o.released.set(false);
        return o;
    }

    private final AtomicBoolean released = new AtomicBoolean();

    public void release() {
        if (released.compareAndSet(false, true)) {
            reset();
            POOL.recycle(this);
        }
    }

    /**
     * -1 means no type and no header; reset restores it.
     */
    private short packetType;
    private int length;
    private final byte[] buffer;

    public PacketBuilder() {
        reset();
        buffer = new byte[4096];
        released.set(true);
    }

    private void resetLength() {
        length = 0;
    }

    private void reset() {
        resetLength();
        packetType = -1;
    }

    /**
     * Rewinds and rewrites only the header. Afterwards length is 0 with no type, 2 for type 0 and
     * 4 for any other type, so any fields written earlier are discarded.
     */
    public final void terminate() {
        resetLength();

        if (packetType != -1) {
            // Without a packet type the buffer is just emptied.
            // Type 0 has no type field, only the length placeholder; other types write the type first.
            if (packetType != 0) {
                writeShort(packetType);
            }
            writeShort((short) 0); // length placeholder, filled in by writeLength()
        }
    }

    public void setType(short value) {
        packetType = value;
        terminate();
    }

    public byte[] toByteArray() {
        // Returns a copy of only the bytes written so far.
        return Arrays.copyOf(buffer, length);
    }

    private boolean hasRoom(int byteCount) {
        return buffer.length - length >= byteCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof PacketBuilder)) return false;

        PacketBuilder pb = (PacketBuilder) o;

        if (packetType != pb.packetType) return false;

        if (length != pb.length) return false;

        for (int i = 0; i < length; ++i) {
            if (buffer[i] != pb.buffer[i]) return false;
        }
        return true;
    }

    /**
     * Example: a type-2 packet with a 4-byte header and 10 bytes of fields has length 14, so bytes
     * 2 and 3 become 10 and 0. Only the low 16 bits of the count are kept.
     */
    public void writeLength() {
        if (packetType != -1) {
            if (packetType == 0) {
                buffer[0] = (byte) ((length - 2) & 255);
                buffer[1] = (byte) (((length - 2) >>> 8) & 255);
            } else {
                buffer[2] = (byte) ((length - 4) & 255);
                buffer[3] = (byte) (((length - 4) >>> 8) & 255);
            }
        }
    }

    public PacketBuilder writeString(String value) {
        // A null or over-long string is written as a zero length with no bytes.
        if (value == null || value.length() > 32767) {
            writeShort((short)0);
            return this;
        }

        try {
            byte[] data = value.getBytes("UTF-8");
            // Room is needed for both the 2-byte length prefix and the UTF-8 bytes; otherwise an
            // empty string is written.
            if (!hasRoom(2 + data.length)) {
                writeShort((short)0);
                return this;
            }
            writeShort((short)data.length);
            writeBytes(data, data.length);
        } catch (UnsupportedEncodingException e) {
            writeShort((short)0);
        }
        return this;
    }

    public PacketBuilder writeLong(long value) {
        if (hasRoom(8)) {
            // Least significant byte first; for example, writeInt(0x01020304) writes 04 03 02 01.
            buffer[length++] = (byte) (value & 255L);
            buffer[length++] = (byte) ((value >>> 8L) & 255L);
            buffer[length++] = (byte) ((value >>> 16L) & 255L);
            buffer[length++] = (byte) ((value >>> 24L) & 255L);
            buffer[length++] = (byte) ((value >>> 32L) & 255L);
            buffer[length++] = (byte) ((value >>> 40L) & 255L);
            buffer[length++] = (byte) ((value >>> 48L) & 255L);
            buffer[length++] = (byte) ((value >>> 56L) & 255L);
        }

        return this;
    }

    public PacketBuilder writeInt(int value) {
        if (hasRoom(4)) {
            buffer[length++] = (byte) (value & 255);
            buffer[length++] = (byte) ((value >>> 8) & 255);
            buffer[length++] = (byte) ((value >>> 16) & 255);
            buffer[length++] = (byte) ((value >>> 24) & 255);
        }

        return this;
    }

    public PacketBuilder writeShort(short value) {
        if (hasRoom(2)) {
            buffer[length++] = (byte) (value & 255);
            buffer[length++] = (byte) ((value >>> 8) & 255);
        }

        return this;
    }

    public PacketBuilder writeByte(byte value) {
        if (hasRoom(1)) {
            buffer[length++] = value;
        }

        return this;
    }

    public PacketBuilder writeBoolean(boolean value) {
        if (hasRoom(1)) {
            buffer[length++] = (byte) (value ? 1 : 0);
        }

        return this;
    }

    /**
     * The parameter length shadows the field; this.length is the write position. There is no room
     * check here, so System.arraycopy throws if the copy would pass the buffer end.
     */
    public PacketBuilder writeBytes(byte[] value, int length) {
        if (value != null) {
            System.arraycopy(value, 0, buffer, this.length, length);
            this.length += length;
        }
        return this;
    }

    public PacketBuilder writeBuilder(PacketBuilder value) {
        // Copies the other builder's bytes including its header, or nothing at all if they don't
        // fit.
        if (value != null && hasRoom(value.length)) {
            writeBytes(value.buffer, value.length);
        }

        return this;
    }

    public final void setLength(int value) {
        length = value;
    }

    public final int getLength() {
        return length;
    }

}
