/*
 * Part of the small stand-in for the school server: draws a QR code (model 2, byte mode, error
 * correction level L, versions 1 to 4, mask 0) as a PNG, for parent/{id}/qr_code/generate.
 */
package schoolserver;

import java.nio.charset.StandardCharsets;

final class QrCode {

    /** Data codewords for level L in versions 1 to 4; each has one block. */
    private static final int[] DATA = {0, 19, 34, 55, 80};
    private static final int[] ECC = {0, 7, 10, 15, 20};

    private final int size;
    private final boolean[][] dark;
    private final boolean[][] fixed;

    private QrCode(int version) {
        size = 17 + 4 * version;
        dark = new boolean[size][size];
        fixed = new boolean[size][size];
    }

    /** A PNG of the code for the text, scale pixels per module, with a four-module margin. */
    static byte[] png(String text, int scale) {
        QrCode q = encode(text.getBytes(StandardCharsets.UTF_8));
        return Images.png(q.dark, scale, 4);
    }

    static QrCode encode(byte[] data) {
        int version = 1;
        while (version < 4 && 12 + 8 * data.length > DATA[version] * 8) {
            version++;
        }
        if (12 + 8 * data.length > DATA[version] * 8) {
            throw new IllegalArgumentException("Text too long for the QR code");
        }
        // Mode 0100 (byte), an 8-bit count, the bytes, then a terminator and padding.
        int capacity = DATA[version] * 8;
        StringBuilder bits = new StringBuilder("0100");
        appendBits(bits, data.length, 8);
        for (byte b : data) {
            appendBits(bits, b & 0xFF, 8);
        }
        for (int i = 0; i < 4 && bits.length() < capacity; i++) {
            bits.append('0');
        }
        while (bits.length() % 8 != 0) {
            bits.append('0');
        }
        for (int pad = 0xEC; bits.length() < capacity; pad ^= 0xEC ^ 0x11) {
            appendBits(bits, pad, 8);
        }
        int[] words = new int[DATA[version] + ECC[version]];
        for (int i = 0; i < DATA[version]; i++) {
            words[i] = Integer.parseInt(bits.substring(i * 8, i * 8 + 8), 2);
        }
        int[] ecc = reedSolomon(words, DATA[version], ECC[version]);
        System.arraycopy(ecc, 0, words, DATA[version], ecc.length);

        QrCode q = new QrCode(version);
        q.drawFunctionPatterns(version);
        q.drawCodewords(words);
        q.drawFormatBits();
        return q;
    }

    private static void appendBits(StringBuilder sb, int value, int count) {
        for (int i = count - 1; i >= 0; i--) {
            sb.append((value >>> i & 1) == 1 ? '1' : '0');
        }
    }

    private void set(int x, int y, boolean isDark) {
        dark[y][x] = isDark;
        fixed[y][x] = true;
    }

    private void drawFunctionPatterns(int version) {
        for (int i = 0; i < size; i++) {
            set(6, i, i % 2 == 0);
            set(i, 6, i % 2 == 0);
        }
        finder(3, 3);
        finder(size - 4, 3);
        finder(3, size - 4);
        if (version > 1) {
            int c = size - 7;
            for (int dy = -2; dy <= 2; dy++) {
                for (int dx = -2; dx <= 2; dx++) {
                    set(c + dx, c + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                }
            }
        }
        // Reserve the format areas; drawFormatBits fills them once the data is in.
        for (int i = 0; i < 9; i++) {
            if (i != 6) {
                set(8, i, false);
                set(i, 8, false);
            }
        }
        for (int i = 0; i < 8; i++) {
            set(size - 1 - i, 8, false);
            set(8, size - 1 - i, false);
        }
        set(8, size - 8, true);
    }

    /** A finder pattern with its separator, centred on (cx, cy). */
    private void finder(int cx, int cy) {
        for (int dy = -4; dy <= 4; dy++) {
            for (int dx = -4; dx <= 4; dx++) {
                int x = cx + dx;
                int y = cy + dy;
                if (x >= 0 && x < size && y >= 0 && y < size) {
                    int dist = Math.max(Math.abs(dx), Math.abs(dy));
                    set(x, y, dist != 2 && dist != 4);
                }
            }
        }
    }

    /** Places the codewords in the zigzag order and applies mask 0 ((x + y) even is flipped). */
    private void drawCodewords(int[] words) {
        int i = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) {
                right = 5;
            }
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    boolean upward = ((right + 1) & 2) == 0;
                    int y = upward ? size - 1 - vert : vert;
                    if (!fixed[y][x]) {
                        boolean bit = i < words.length * 8 && (words[i >>> 3] >>> (7 - (i & 7)) & 1) == 1;
                        i++;
                        dark[y][x] = bit ^ ((x + y) % 2 == 0);
                    }
                }
            }
        }
    }

    /** Format bits for level L (01) and mask 0, with their BCH code, in both copies. */
    private void drawFormatBits() {
        int data = 1 << 3;
        int rem = data;
        for (int i = 0; i < 10; i++) {
            rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        }
        int bits = (data << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) {
            set(8, i, bit(bits, i));
        }
        set(8, 7, bit(bits, 6));
        set(8, 8, bit(bits, 7));
        set(7, 8, bit(bits, 8));
        for (int i = 9; i < 15; i++) {
            set(14 - i, 8, bit(bits, i));
        }
        for (int i = 0; i < 8; i++) {
            set(size - 1 - i, 8, bit(bits, i));
        }
        for (int i = 8; i < 15; i++) {
            set(8, size - 15 + i, bit(bits, i));
        }
        set(8, size - 8, true);
    }

    private static boolean bit(int x, int i) {
        return (x >>> i & 1) != 0;
    }

    /** The error correction codewords of data[0..n) over GF(256) with polynomial 0x11D. */
    private static int[] reedSolomon(int[] data, int n, int degree) {
        int[] gen = new int[degree];
        gen[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < degree; j++) {
                gen[j] = multiply(gen[j], root);
                if (j + 1 < degree) {
                    gen[j] ^= gen[j + 1];
                }
            }
            root = multiply(root, 0x02);
        }
        int[] result = new int[degree];
        for (int k = 0; k < n; k++) {
            int factor = data[k] ^ result[0];
            System.arraycopy(result, 1, result, 0, degree - 1);
            result[degree - 1] = 0;
            for (int i = 0; i < degree; i++) {
                result[i] ^= multiply(gen[i], factor);
            }
        }
        return result;
    }

    private static int multiply(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }
}
