// Stand-in for the app's backend: the file conversions (PDFBox, POI) and text recognition (tesseract).
package com.draderix.stubserver;

import org.apache.fontbox.ttf.TrueTypeCollection;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The real work behind the upload endpoints. Every method throws {@link Fail} with the text the
 * app shows when the input can't be used.
 */
final class Conversions {

    /** A failure whose message goes back to the app as the reply's msg. */
    static final class Fail extends Exception {
        private static final long serialVersionUID = 1L;

        Fail(String msg) {
            super(msg);
        }
    }

    private static final String[] TTC_FONTS = {
            "/usr/share/fonts/truetype/wqy/wqy-microhei.ttc",
            "/usr/share/fonts/truetype/wqy/wqy-zenhei.ttc",
            "/usr/share/fonts/truetype/arphic/uming.ttc"};
    private static final String LATIN_FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";

    private Conversions() {
    }

    static byte[] pdfToOffice(byte[] pdf, String officeType) throws Fail, IOException {
        String text;
        try (PDDocument doc = loadPdf(pdf, "", "PDF文件已加密，请先解密")) {
            text = clean(new PDFTextStripper().getText(doc));
        }
        String[] lines = text.split("\r?\n", -1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if ("xlsx".equalsIgnoreCase(officeType)) {
            try (XSSFWorkbook wb = new XSSFWorkbook()) {
                XSSFSheet sheet = wb.createSheet("Sheet1");
                for (int i = 0; i < lines.length; i++) {
                    sheet.createRow(i).createCell(0).setCellValue(lines[i]);
                }
                wb.write(out);
            }
        } else if ("docx".equalsIgnoreCase(officeType)) {
            try (XWPFDocument docx = new XWPFDocument()) {
                for (String line : lines) {
                    docx.createParagraph().createRun().setText(line);
                }
                docx.write(out);
            }
        } else {
            throw new Fail("不支持的目标格式：" + officeType);
        }
        return out.toByteArray();
    }

    static byte[] officeToPdf(byte[] file) throws Fail, IOException {
        return textToPdf(officeText(file));
    }

    private static String officeText(byte[] file) throws Fail {
        FileMagic magic = FileMagic.valueOf(file);
        if (magic != FileMagic.OOXML && magic != FileMagic.OLE2) {
            throw new Fail("不支持的文件格式，请选择doc、docx、xls或xlsx文件");
        }
        try {
            if (magic == FileMagic.OLE2) {
                try (POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(file))) {
                    if (fs.getRoot().hasEntry("WordDocument")) {
                        return wordText(fs.getRoot());
                    }
                }
            } else if (new String(file, StandardCharsets.ISO_8859_1).contains("word/document.xml")) {
                try (XWPFWordExtractor ex = new XWPFWordExtractor(new XWPFDocument(new ByteArrayInputStream(file)))) {
                    return ex.getText();
                }
            }
            return workbookText(file);
        } catch (Exception e) {
            throw new Fail("文件无法读取：" + e.getMessage());
        }
    }

    private static String workbookText(byte[] file) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (Workbook wb = WorkbookFactory.create(new ByteArrayInputStream(file))) {
            DataFormatter fmt = new DataFormatter();
            FormulaEvaluator eval = wb.getCreationHelper().createFormulaEvaluator();
            for (Sheet sheet : wb) {
                sb.append(sheet.getSheetName()).append('\n');
                for (Row row : sheet) {
                    List<String> cells = new ArrayList<>();
                    for (Cell cell : row) {
                        try {
                            cells.add(fmt.formatCellValue(cell, eval));
                        } catch (RuntimeException e) {
                            cells.add(fmt.formatCellValue(cell));
                        }
                    }
                    sb.append(String.join("    ", cells)).append('\n');
                }
                sb.append('\n');
            }
        }
        return sb.toString();
    }

    private static String wordText(DirectoryNode root) throws IOException {
        try (WordExtractor ex = new WordExtractor(root)) {
            return ex.getText();
        }
    }

    private static byte[] textToPdf(String text) throws IOException {
        File ttcFile = Arrays.stream(TTC_FONTS).map(File::new).filter(File::isFile).findFirst().orElse(null);
        try (TrueTypeCollection ttc = ttcFile == null ? null : new TrueTypeCollection(ttcFile);
             PDDocument doc = new PDDocument()) {
            PDFont font = loadFont(doc, ttc);
            float size = 12;
            float leading = 18;
            float margin = 50;
            PDRectangle box = PDRectangle.A4;
            float maxWidth = box.getWidth() - 2 * margin;
            Map<Integer, Float> widths = new HashMap<>();
            List<String> lines = new ArrayList<>();
            for (String para : clean(text).replace("\t", "    ").split("\r?\n", -1)) {
                StringBuilder line = new StringBuilder();
                float w = 0;
                for (int cp : para.codePoints().toArray()) {
                    Float cw = widths.computeIfAbsent(cp, c -> glyphWidth(font, c));
                    String s = new String(Character.toChars(cp));
                    if (cw < 0) {
                        s = "?";
                        cw = widths.computeIfAbsent((int) '?', c -> glyphWidth(font, c));
                    }
                    float add = cw / 1000 * size;
                    if (w + add > maxWidth && line.length() > 0) {
                        lines.add(line.toString());
                        line.setLength(0);
                        w = 0;
                    }
                    line.append(s);
                    w += add;
                }
                lines.add(line.toString());
            }
            while (lines.size() > 1 && lines.get(lines.size() - 1).isBlank()) {
                lines.remove(lines.size() - 1);
            }
            int perPage = (int) ((box.getHeight() - 2 * margin) / leading);
            for (int i = 0; i < lines.size(); i += perPage) {
                PDPage page = new PDPage(box);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(font, size);
                    cs.setLeading(leading);
                    cs.newLineAtOffset(margin, box.getHeight() - margin - size);
                    for (int j = i; j < Math.min(lines.size(), i + perPage); j++) {
                        cs.showText(lines.get(j));
                        cs.newLine();
                    }
                    cs.endText();
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    /** Width in font units, or -1 when the font has no glyph for the character. */
    private static float glyphWidth(PDFont font, int cp) {
        try {
            return font.getStringWidth(new String(Character.toChars(cp)));
        } catch (IllegalArgumentException | IOException e) {
            return -1;
        }
    }

    /** The first font of the CJK collection when one is installed, else DejaVu Sans, else Helvetica. */
    private static PDFont loadFont(PDDocument doc, TrueTypeCollection ttc) throws IOException {
        TrueTypeFont[] first = new TrueTypeFont[1];
        if (ttc != null) {
            ttc.processAllFonts(t -> first[0] = first[0] == null ? t : first[0]);
        }
        if (first[0] != null) {
            return PDType0Font.load(doc, first[0], true);
        }
        File latin = new File(LATIN_FONT);
        return latin.isFile() ? PDType0Font.load(doc, latin) : new PDType1Font(Standard14Fonts.FontName.HELVETICA);
    }

    static byte[] pdfToPng(byte[] pdf) throws Fail, IOException {
        try (PDDocument doc = loadPdf(pdf, "", "PDF文件已加密，请先解密")) {
            if (doc.getNumberOfPages() == 0) {
                throw new Fail("PDF文件没有页面");
            }
            BufferedImage img = new PDFRenderer(doc).renderImageWithDPI(0, 120, ImageType.RGB);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        }
    }

    static byte[] decrypt(byte[] pdf, String password) throws Fail, IOException {
        try (PDDocument doc = loadPdf(pdf, password, "密码错误")) {
            doc.setAllSecurityToBeRemoved(true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    private static PDDocument loadPdf(byte[] pdf, String password, String wrongPassword) throws Fail {
        try {
            return Loader.loadPDF(pdf, password);
        } catch (InvalidPasswordException e) {
            throw new Fail(wrongPassword);
        } catch (IOException e) {
            throw new Fail("文件不是有效的PDF");
        }
    }

    static String ocr(byte[] image) throws Fail, IOException {
        Path img = Files.createTempFile("ocr", ".img");
        try {
            Files.write(img, image);
            Process p = new ProcessBuilder("tesseract", img.toString(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            byte[] out = p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) {
                throw new Fail("无法识别该图片");
            }
            String text = new String(out, StandardCharsets.UTF_8).replace("\f", "").strip();
            // tesseract puts spaces between Chinese characters; join them again.
            return text.replaceAll("(?<=[\\u3000-\\u9fff\\uff00-\\uffef])[ \\t]+(?=[\\u3000-\\u9fff\\uff00-\\uffef])", "");
        } catch (IOException e) {
            throw new Fail("文字识别服务不可用");
        } catch (InterruptedException e) {
            throw new Fail("文字识别被中断");
        } finally {
            Files.deleteIfExists(img);
        }
    }

    /** Drops control characters that XML (docx/xlsx) and the PDF fonts can't take. */
    private static String clean(String s) {
        return s.replaceAll("[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F\\x7F\\uFFFE\\uFFFF]", "");
    }
}
