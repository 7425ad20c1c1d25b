// Part of the stand-in for the app's gateway, which can't be had: uploads and the files it serves.
package standin.gateway;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * POST /api-file/files-anon (multipart part "file") keeps the bytes and answers
 * {id,name,url}; GET /files/{id} serves them back. Seeded pictures live at /files/img/{name}.png
 * and are drawn on the fly (a plain coloured tile, its colour taken from the name).
 */
public final class FilesArea implements Area {

    private final Map<String, byte[]> drawn = new HashMap<>();

    @Override
    public void register(Router r) {
        r.open("/api-file/files-anon", this::upload);
        r.openPrefix("/files/", this::serve);
    }

    /** 9999 / 1012: ImageFile {id,name,url}. */
    private Reply upload(Req q) {
        Req.Part part = q.files.get("file");
        if (part == null && !q.files.isEmpty()) {
            part = q.files.values().iterator().next();
        }
        if (part == null) {
            return Reply.fail("请选择要上传的文件");
        }
        Model.StoredFile f = new Model.StoredFile();
        f.id = q.store.nextId();
        f.name = part.fileName.isEmpty() ? "file" + f.id : part.fileName;
        f.contentType = part.contentType != null ? part.contentType : guessType(f.name);
        f.bytes = part.bytes;
        q.store.files.put(f.id, f);
        return Reply.ok(Json.map("id", f.id, "name", f.name, "url", q.abs("/files/" + f.id)));
    }

    private Reply serve(Req q) {
        String rest = q.path.substring("/files/".length());
        if (rest.startsWith("img/")) {
            String name = rest.substring(4);
            byte[] png = drawn.computeIfAbsent(name, FilesArea::tile);
            return Reply.raw(200, "image/png", png);
        }
        int slash = rest.indexOf('/');
        Long id = Json.toLong(slash < 0 ? rest : rest.substring(0, slash));
        Model.StoredFile f = id == null ? null : q.store.files.get(id);
        if (f == null) {
            return Reply.notFound();
        }
        return Reply.raw(200, f.contentType, f.bytes);
    }

    static String guessType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".gif")) {
            return "image/gif";
        }
        if (n.endsWith(".webp")) {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    /** A 120x120 PNG: a colour from the name's hash with a lighter band across the middle. */
    static byte[] tile(String name) {
        int h = name.hashCode();
        int r = 80 + (h & 0x7f);
        int g = 80 + ((h >> 7) & 0x7f);
        int b = 80 + ((h >> 14) & 0x7f);
        int size = 120;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0); // filter: none
            boolean band = y > size / 3 && y < size * 2 / 3;
            for (int x = 0; x < size; x++) {
                raw.write(band ? Math.min(255, r + 60) : r);
                raw.write(band ? Math.min(255, g + 60) : g);
                raw.write(band ? Math.min(255, b + 60) : b);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        d.end();
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, size);
            writeInt(ihdr, size);
            ihdr.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
            chunk(png, "IHDR", ihdr.toByteArray());
            chunk(png, "IDAT", z.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
