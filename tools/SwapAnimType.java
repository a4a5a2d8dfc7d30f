/*
 * Opens the .ap_ as a zip file system and checks resources.arsc and every .xml under res for
 * references into types 1 and 2. Only then does it edit: it swaps the names of types 1 and 2 in
 * the type string pool, renumbers their chunks, writes the table back, and then rewrites the anim
 * ids in R.java. A failed check throws before anything is written.
 */
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Gives the anim type id 1 and the (empty) attr type id 2 after `aapt package`, which pins anims at
 * 0x7f02 because it allows only attr at type 1. Rewrites resources.arsc inside the .ap_ and R.java.
 * Usage: java tools/SwapAnimType.java APP.ap_ R.java
 */
public class SwapAnimType {
    public static void main(String[] args) throws Exception {
        // STORED makes the zip file system write the changed entry uncompressed.
        try (FileSystem zip = FileSystems.newFileSystem(Path.of(args[0]), Map.of("compressionMethod", "STORED"))) {
            Path arsc = zip.getPath("resources.arsc");
            ByteBuffer buf = ByteBuffer.wrap(Files.readAllBytes(arsc)).order(ByteOrder.LITTLE_ENDIAN);
            checkNoReference(buf, "resources.arsc");
            try (Stream<Path> files = Files.walk(zip.getPath("res"))) {
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".xml"))::iterator) {
                    checkNoReference(ByteBuffer.wrap(Files.readAllBytes(p)).order(ByteOrder.LITTLE_ENDIAN), p.toString());
                }
            }
            // The table header's size (at offset 2) leads to the global string pool, and adding
            // that pool's size reaches the first package chunk.
            int pkg = buf.getShort(2) & 0xffff;
            pkg += buf.getInt(pkg + 4); // skip the global string pool
            if (buf.getShort(pkg) != 0x0200) throw new IllegalStateException("no package chunk");
            // 268 skips the package's 8-byte chunk header, 4-byte id and 256-byte name to reach
            // the offset of its type string pool.
            int pool = pkg + buf.getInt(pkg + 268);
            // String offsets follow the pool header, and entries 0 and 1 name types 1 and 2, so
            // swapping the two ints exchanges those names.
            int offsets = pool + (buf.getShort(pool + 2) & 0xffff);
            int first = buf.getInt(offsets);
            buf.putInt(offsets, buf.getInt(offsets + 4));
            buf.putInt(offsets + 4, first);
            int end = pkg + buf.getInt(pkg + 4);
            // Steps through the chunks after the package header by each chunk's size at +4, where
            // 0x0201 is a type chunk and 0x0202 a typeSpec, both holding the type id byte at +8.
            for (int chunk = pkg + (buf.getShort(pkg + 2) & 0xffff); chunk < end; chunk += buf.getInt(chunk + 4)) {
                int type = buf.getShort(chunk);
                if (type != 0x0201 && type != 0x0202) continue;
                int id = buf.get(chunk + 8);
                if (id == 1) {
                    // Type 1 may only be a typeSpec whose entry count at +12 is zero, and any type
                    // chunk or entry for it aborts.
                    if (type == 0x0201 || buf.getInt(chunk + 12) != 0) throw new IllegalStateException("the app defines attrs");
                    buf.put(chunk + 8, (byte) 2);
                } else if (id == 2) {
                    buf.put(chunk + 8, (byte) 1);
                }
            }
            Files.write(arsc, buf.array());
        }
        Path r = Path.of(args[1]);
        String java = Files.readString(r);
        int start = java.indexOf("class anim {");
        if (start < 0) throw new IllegalStateException("no class anim in " + r);
        int stop = java.indexOf('}', start);
        // Only the anim class text up to its first '}' changes, so for example =0x7f020003 becomes
        // =0x7f010003.
        String anim = java.substring(start, stop).replace("=0x7f02", "=0x7f01");
        Files.writeString(r, java.substring(0, start) + anim + java.substring(stop));
    }

    /** Fails on any Res_value reference (size 8, type 1) to a resource of type 1 or 2. */
    static void checkNoReference(ByteBuffer buf, String name) {
        // Tests every byte offset, so matching bytes outside a real Res_value also fail the check.
        for (int i = 0; i + 8 <= buf.limit(); i++) {
            if (buf.getShort(i) == 8 && buf.get(i + 2) == 0 && buf.get(i + 3) == 1) {
                int data = buf.getInt(i + 4);
                if ((data >>> 16) == 0x7f01 || (data >>> 16) == 0x7f02) {
                    throw new IllegalStateException(name + " refers to 0x" + Integer.toHexString(data));
                }
            }
        }
    }
}
