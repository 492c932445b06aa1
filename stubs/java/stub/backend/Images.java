package stub.backend;

import com.google.gson.JsonObject;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * uploadImage: keeps the uploaded picture (multipart part "uploadImage") and a scaled-down copy of
 * it, serves both, and replies their addresses. The state counts the uploads ("uploads").
 */
public class Images {

    /** The thumbnail's longer side, in pixels. */
    static final int THUMB_SIZE = 200;

    static void register(Backend b) {
        b.on("client/uploadImage", r -> {
            byte[] image = r.parts.get("uploadImage");
            BufferedImage picture = image == null ? null : ImageIO.read(new ByteArrayInputStream(image));
            if (picture == null) {
                return Backend.reply("1", "图片无法读取");
            }
            int n = b.db.has("uploads") ? b.db.get("uploads").getAsInt() + 1 : 1;
            b.db.addProperty("uploads", n);
            JsonObject data = new JsonObject();
            data.addProperty("imagePath", b.putImage("upload" + n + ".jpg", image));
            data.addProperty("breviaryImagePath", b.putImage("upload" + n + "_thumb.jpg", thumbnail(picture)));
            return Backend.reply("0", "上传成功", data);
        });
    }

    private static byte[] thumbnail(BufferedImage picture) throws IOException {
        double scale = Math.min(1.0, (double) THUMB_SIZE / Math.max(picture.getWidth(), picture.getHeight()));
        int w = Math.max(1, (int) Math.round(picture.getWidth() * scale));
        int h = Math.max(1, (int) Math.round(picture.getHeight() * scale));
        BufferedImage thumb = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = thumb.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(picture, 0, 0, w, h, null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(thumb, "jpg", out);
        return out.toByteArray();
    }
}
