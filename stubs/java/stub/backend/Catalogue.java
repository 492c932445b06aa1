package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The car catalogue's server side: carColorList gives a model's colours from the state's "carColors". */
public class Catalogue {

    static void register(Backend b) {
        b.on("client/carColorList", r -> {
            JsonObject colors = b.db.getAsJsonObject("carColors");
            String modelId = r.get("modelId");
            JsonArray data = colors.has(modelId) ? colors.getAsJsonArray(modelId).deepCopy() : new JsonArray();
            return Backend.reply("0", data.size() == 0 ? "该车型暂无颜色" : "获取颜色成功", data);
        });
    }
}
