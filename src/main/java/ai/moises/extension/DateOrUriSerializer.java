/*
 * A Gson serializer that mirrors DateOrUriDeserializer: the int field set at construction picks
 * Date output for 0 and Uri output for anything else. Null inputs become JsonNull.
 */
package ai.moises.extension;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateOrUriSerializer implements JsonSerializer {
    public final int type;

    public DateOrUriSerializer(int type) {
        this.type = type;
    }

    @Override
    public final JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
        // The switch reads the field, not the Type parameter that shadows it.
        switch (this.type) {
            case 0:
                Date date = (Date) src;
                // Dates are always written with the primary format, which the deserializer tries
                // first, so a written value reads back on the first attempt.
                return date != null ? new JsonPrimitive(DateFormats.primaryFormat.format(date)) : JsonNull.INSTANCE;
            default:
                Uri uri = (Uri) src;
                if (uri != null) {
                    String uriString = uri.toString();
                    if (uriString != null) {
                        return new JsonPrimitive(uriString);
                    }
                }
                return JsonNull.INSTANCE;
        }
    }
}
