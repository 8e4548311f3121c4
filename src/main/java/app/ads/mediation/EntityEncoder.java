package app.ads.mediation;

import android.util.Base64;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Turns an entity into the text of one upload event: its fields as JSON. With an encode key the
 * JSON bytes are XORed with the key and sent as Base64 (URL-safe when asked).
 */
public class EntityEncoder {
    private final Class<?> type;
    private final String key;
    private final boolean urlSafe;

    public EntityEncoder(Class<?> type, String key, UploadSession session, boolean urlSafe) {
        this.type = type;
        this.key = key;
        this.urlSafe = urlSafe;
    }

    public String encode(Object entity) throws Exception {
        JSONObject json = new JSONObject();
        type.cast(entity);
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            json.put(field.getName(), field.get(entity));
        }
        String text = json.toString();
        if (key == null || key.length() == 0) {
            return text;
        }
        byte[] data = text.getBytes("UTF-8");
        byte[] keyBytes = key.getBytes("UTF-8");
        for (int i = 0; i < data.length; i++) {
            data[i] ^= keyBytes[i % keyBytes.length];
        }
        return Base64.encodeToString(data, urlSafe ? Base64.URL_SAFE | Base64.NO_WRAP : Base64.NO_WRAP);
    }
}
