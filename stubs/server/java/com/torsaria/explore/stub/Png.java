/*
 * Part of the replacement backend server: the seed pictures, plain placeholders - one solid shape each, in a
 * colour taken from the picture's name, so different pictures look different.
 */
package com.torsaria.explore.stub;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Png {

    private Png() {
    }

    static byte[] placeholder(String name) {
        int n = 96;
        int h = name.hashCode();
        int r = 60 + (h & 0x7f), g = 60 + ((h >> 8) & 0x7f), b = 60 + ((h >> 16) & 0x7f);
        boolean circle = name.startsWith("head");
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < n; y++) {
            rows.write(0);
            for (int x = 0; x < n; x++) {
                double dx = x - n / 2.0 + 0.5, dy = y - n / 2.0 + 0.5;
                boolean in = !circle || dx * dx + dy * dy <= n * n / 4.0;
                rows.write(r);
                rows.write(g);
                rows.write(b);
                rows.write(in ? 255 : 0);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows.toByteArray());
        deflater.finish();
        byte[] buf = new byte[65536];
        int len = deflater.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(n).putInt(n).put((byte) 8).put((byte) 6).put((byte) 0).put((byte) 0).put((byte) 0).array());
        byte[] idat = new byte[len];
        System.arraycopy(buf, 0, idat, 0, len);
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes());
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
