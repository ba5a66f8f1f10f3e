/*
 * Part of the small stand-in for the school server: the pictures and files it serves, made on the
 * fly (a PNG for each uploaded-images name, PNGs of QR codes, one-page PDFs of newsletters and
 * meal calendars).
 */
package schoolserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

final class Images {

    private Images() {
    }

    /** Black modules on white, scale pixels each, inside a margin of blank modules. */
    static byte[] png(boolean[][] modules, int scale, int margin) {
        int n = modules.length;
        int side = (n + 2 * margin) * scale;
        BufferedImage img = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                int my = y / scale - margin;
                int mx = x / scale - margin;
                boolean dark = my >= 0 && my < n && mx >= 0 && mx < n && modules[my][mx];
                img.setRGB(x, y, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        return write(img);
    }

    /**
     * The picture for an uploaded-images name: a 240x240 gradient whose colours come from the
     * name, with the name's first letter, so the same name always gives the same picture.
     */
    static byte[] placeholder(String name) {
        String base = name.replaceAll("^/+", "").replaceAll("\\.[A-Za-z]+$", "");
        int h = base.hashCode();
        Color from = Color.getHSBColor((h & 0xFF) / 255f, 0.45f, 0.95f);
        Color to = Color.getHSBColor(((h >>> 8) & 0xFF) / 255f, 0.55f, 0.70f);
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setPaint(new GradientPaint(0, 0, from, 240, 240, to));
        g.fillRect(0, 0, 240, 240);
        String letter = base.replaceAll("^[^A-Za-z]*(?:[a-z]+-)?", "");
        letter = letter.isEmpty() ? "?" : letter.substring(0, 1).toUpperCase();
        g.setColor(new Color(255, 255, 255, 220));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 110));
        int w = g.getFontMetrics().stringWidth(letter);
        g.drawString(letter, (240 - w) / 2, 160);
        g.dispose();
        return write(img);
    }

    private static byte[] write(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A one-page PDF (A4, Helvetica) with the lines, the first one as a heading. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 20 Tf 56 780 Td 24 TL");
        for (int i = 0; i < lines.size(); i++) {
            if (i == 1) {
                text.append(" /F1 12 Tf 18 TL");
            }
            String line = lines.get(i).replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            text.append(" (").append(line).append(") '");
        }
        text.append(" ET");
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
