// Stand-in for Minecraft 1.18.2's FriendlyByteBuf (not the game): a growable byte array with a reader and a writer index.
package net.minecraft.network;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    private byte[] data;
    private int readerIndex, writerIndex;

    public FriendlyByteBuf() { data = new byte[64]; }
    public FriendlyByteBuf(byte[] bytes) { data = bytes.clone(); writerIndex = bytes.length; }

    public int readableBytes() { return writerIndex - readerIndex; }
    public byte[] toByteArray() { return java.util.Arrays.copyOfRange(data, readerIndex, writerIndex); }

    private void ensure(int n) { if (writerIndex + n > data.length) data = java.util.Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + n)); }
    private int take(int n) {
        if (readableBytes() < n) throw new IndexOutOfBoundsException("Tried to read " + n + " bytes, " + readableBytes() + " left");
        int at = readerIndex;
        readerIndex += n;
        return at;
    }

    public FriendlyByteBuf writeByte(int v) { ensure(1); data[writerIndex++] = (byte) v; return this; }
    public byte readByte() { return data[take(1)]; }
    public FriendlyByteBuf writeBytes(byte[] b) { ensure(b.length); System.arraycopy(b, 0, data, writerIndex, b.length); writerIndex += b.length; return this; }
    public byte[] readBytes(int n) { int at = take(n); return java.util.Arrays.copyOfRange(data, at, at + n); }
    public FriendlyByteBuf writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }
    public FriendlyByteBuf writeInt(int v) { return writeByte(v >> 24).writeByte(v >> 16).writeByte(v >> 8).writeByte(v); }
    public int readInt() { int at = take(4); return (data[at] & 255) << 24 | (data[at + 1] & 255) << 16 | (data[at + 2] & 255) << 8 | data[at + 3] & 255; }
    public FriendlyByteBuf writeLong(long v) { return writeInt((int) (v >> 32)).writeInt((int) v); }
    public long readLong() { return (long) readInt() << 32 | readInt() & 0xFFFFFFFFL; }
    public FriendlyByteBuf writeFloat(float v) { return writeInt(Float.floatToIntBits(v)); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }
    public FriendlyByteBuf writeDouble(double v) { return writeLong(Double.doubleToLongBits(v)); }
    public double readDouble() { return Double.longBitsToDouble(readLong()); }

    /**
     * Lengths are 4-byte ints here, while the game writes them as VarInts; strings also have no
     * length limit here, unlike the game's 32767-character cap on readUtf.
     */
    public FriendlyByteBuf m_130087_(byte[] b) { return writeInt(b.length).writeBytes(b); }
    public byte[] m_130052_() { return readBytes(readInt()); }
    public FriendlyByteBuf m_130070_(String s) { return m_130087_(s.getBytes(StandardCharsets.UTF_8)); }
    public FriendlyByteBuf writeUtf(String s) { return m_130070_(s); }
    public String m_130277_() { return new String(m_130052_(), StandardCharsets.UTF_8); }
    public String readUtf() { return m_130277_(); }

    /**
     * An enum is a 4-byte ordinal here; the game writes it as a VarInt.
     */
    public FriendlyByteBuf m_130068_(Enum<?> e) { return writeInt(e.ordinal()); }
    public FriendlyByteBuf writeEnum(Enum<?> e) { return m_130068_(e); }
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[readInt()]; }
    public <T extends Enum<T>> T readEnum(Class<T> type) { return m_130066_(type); }

    public FriendlyByteBuf m_130077_(UUID id) { return writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits()); }
    public FriendlyByteBuf writeUUID(UUID id) { return m_130077_(id); }
    public UUID m_130259_() { return new UUID(readLong(), readLong()); }
    public UUID readUUID() { return m_130259_(); }

    /**
     * Three separate ints here; the game packs the position into a single long.
     */
    public FriendlyByteBuf writeBlockPos(BlockPos p) { return writeInt(p.getX()).writeInt(p.getY()).writeInt(p.getZ()); }
    public BlockPos m_130135_() { return new BlockPos(readInt(), readInt(), readInt()); }
    public BlockPos readBlockPos() { return m_130135_(); }

    public FriendlyByteBuf m_130085_(ResourceLocation r) { return m_130070_(r.toString()); }
    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }

    public <T> FriendlyByteBuf m_178352_(Collection<T> c, BiConsumer<FriendlyByteBuf, T> writer) {
        writeInt(c.size());
        for (T t : c) writer.accept(this, t);
        return this;
    }
    public <T> FriendlyByteBuf writeCollection(Collection<T> c, BiConsumer<FriendlyByteBuf, T> writer) { return m_178352_(c, writer); }
    public <T> List<T> m_178366_(Function<FriendlyByteBuf, T> reader) {
        int n = readInt();
        List<T> out = new ArrayList<>(n);
        for (int i = 0; i < n; i++) out.add(reader.apply(this));
        return out;
    }
    public <T> List<T> readList(Function<FriendlyByteBuf, T> reader) { return m_178366_(reader); }

    /**
     * Written as a boolean and an int-length block here; the game writes the tag straight after
     * its type byte, with a lone zero byte for null, and limits reads to 2097152 bytes.
     */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) return writeBoolean(false);
        writeBoolean(true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { NbtIo.m_128941_(tag, new DataOutputStream(out)); } catch (IOException e) { throw new UncheckedIOException(e); }
        return m_130087_(out.toByteArray());
    }
    public FriendlyByteBuf writeNbt(CompoundTag tag) { return m_130079_(tag); }
    public CompoundTag m_130260_() {
        if (!readBoolean()) return null;
        try { return NbtIo.m_128928_(new DataInputStream(new ByteArrayInputStream(m_130052_()))); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    public CompoundTag readNbt() { return m_130260_(); }

    public FriendlyByteBuf writeItem(ItemStack stack) {
        if (stack.isEmpty()) return writeBoolean(false);
        return writeBoolean(true).m_130079_(stack.save(new CompoundTag()));
    }
    public ItemStack readItem() { return readBoolean() ? ItemStack.of(m_130260_()) : ItemStack.EMPTY; }

    /**
     * Components are written here as a tree of text or keys, arguments, format ordinals and
     * siblings; the game sends each component as a JSON string.
     */
    public FriendlyByteBuf m_130083_(Component c) {
        if (c instanceof TranslatableComponent t) {
            writeByte(1).m_130070_(t.m_131328_()).writeInt(t.getArgs().length);
            for (Object a : t.getArgs()) {
                if (a instanceof Component ac) writeBoolean(true).m_130083_(ac);
                else writeBoolean(false).m_130070_(String.valueOf(a));
            }
        } else writeByte(0).m_130070_(c instanceof TextComponent tc ? tc.getText() : c.getContents());
        writeInt(c.getStyle().getFormats().size());
        for (ChatFormatting f : c.getStyle().getFormats()) writeByte(f.ordinal());
        return m_178352_(c.getSiblings(), FriendlyByteBuf::m_130083_);
    }
    public FriendlyByteBuf writeComponent(Component c) { return m_130083_(c); }
    public Component readComponent() { return m_130238_(); }
    public Component m_130238_() {
        BaseComponent c;
        if (readByte() == 1) {
            String key = m_130277_();
            Object[] args = new Object[readInt()];
            for (int i = 0; i < args.length; i++) args[i] = readBoolean() ? m_130238_() : m_130277_();
            c = new TranslatableComponent(key, args);
        } else c = new TextComponent(m_130277_());
        Style style = Style.f_131099_;
        for (int n = readInt(); n > 0; n--) style = style.applyFormat(ChatFormatting.values()[readByte()]);
        c.setStyle(style);
        for (Component s : m_178366_(FriendlyByteBuf::m_130238_)) c.m_7220_(s);
        return c;
    }
}
