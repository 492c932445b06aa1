package stub.valuation;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import stub.backend.Backend;

/**
 * Stand-in for the used-car price service FastEvalueActivity asks (GET .../getUsedCarPrice?modelId=&regDate=&mile=&zone=).
 * It values a car from its model's new price (the state's "valuationModels": model id to price in 万元), its age
 * and its mileage (万公里). Success is status "1"; an unknown model or bad input gives status "0" with error_msg.
 * Served by the backend stand-in's server under /service/ (the system property "easycar.valuation").
 */
public class UsedCarPrice implements HttpHandler {

    private final Backend backend;

    public UsedCarPrice(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        byte[] body = quote(backend, q.get("modelId"), q.get("regDate"), q.get("mile")).toString()
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The reply for a car of this model, registered in regDate ("2014-6"), driven mile 万公里, as of today. */
    public static JsonObject quote(Backend b, String modelId, String regDate, String mile) {
        JsonObject models;
        synchronized (b) {
            models = b.db.getAsJsonObject("valuationModels").deepCopy();
        }
        if (modelId == null || !models.has(modelId)) {
            return error("2001", "车型不存在");
        }
        int months;
        double km;
        try {
            String[] ym = regDate.split("-");
            LocalDate now = LocalDate.now();
            months = (now.getYear() - Integer.parseInt(ym[0])) * 12 + now.getMonthValue() - Integer.parseInt(ym[1]);
            km = Double.parseDouble(mile);
        } catch (RuntimeException e) {
            return error("2002", "参数错误");
        }
        if (months < 0 || km < 0) {
            return error("2002", "参数错误");
        }
        // 15% a year, 2% per 10,000 km (at most half)
        double price = models.get(modelId).getAsDouble() * Math.pow(0.85, months / 12.0) * Math.max(0.5, 1 - 0.02 * km);
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("error_code", "");
        o.addProperty("error_msg", "");
        o.addProperty("high_price", money(price * 1.08));
        o.addProperty("low_price", money(price * 0.92));
        o.addProperty("individual_price", money(price * 0.98));
        o.addProperty("dealer_price", money(price * 1.03));
        o.addProperty("good_price", money(price * 1.05));
        o.addProperty("eval_price", money(price));
        o.addProperty("dealer_buy_price", money(price * 0.88));
        o.addProperty("price", money(price));
        return o;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static JsonObject error(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("error_code", code);
        o.addProperty("error_msg", msg);
        return o;
    }
}
