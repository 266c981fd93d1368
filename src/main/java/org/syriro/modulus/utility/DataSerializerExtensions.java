package org.syriro.modulus.utility;

import javax.annotation.Nonnull;

import net.minecraft.network.PacketBuffer;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializer;

public class DataSerializerExtensions {
    /**
     * Serializer for Double values in entity data parameters. Write and read must stay symmetric
     * at eight bytes each, or every value after it in the buffer is read misaligned.
     */
    public static final DataSerializer<Double> DOUBLE = new DataSerializer<Double>() {
        /**
         * Write the value to the PacketBuffer
         *
         * @param buf   The network buffer
         * @param value The value to write
         */
        @Override
        public void func_187160_a(PacketBuffer buf, @Nonnull Double value) {
            buf.writeDouble(value);
        }

        /**
         * Read the value from the PacketBuffer
         *
         * @param buf The network buffer
         * @return The read value
         */
        @Nonnull
        @Override
        public Double func_187159_a(PacketBuffer buf) {
            // Reads the same eight-byte double written above.
            return buf.readDouble();
        }

        /**
         * Create a DataParameter instance using this serializer
         *
         * @param id Unique identifier
         */
        @Nonnull
        @Override
        public DataParameter<Double> func_187161_a(int id) {
            // The id comes from the caller, which must keep it unique.
            return new DataParameter<>(id, this);
        }

        /**
         * Create a copy of the given value
         *
         * @param value The value to copy
         * @return A (shallow) copy of the value
         */
        @Nonnull
        @Override
        public Double func_192717_a(@Nonnull Double value) {
            // Doubles are immutable
            return value;
        }

        @Override
        public String toString() {
            return "DataSerializer<Double>";
        }
    };
}
