/*
 * A Gson deserializer whose int field picks the output type. Mode 0 turns a JSON string into a
 * Date by trying the primary format and then the secondary one. Any other value turns the string
 * into a Uri. Parse failures give null instead of throwing.
 */
package ai.moises.extension;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateOrUriDeserializer implements JsonDeserializer {
    public final int type;

    public DateOrUriDeserializer(int type) {
        this.type = type;
    }

    @Override
    public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        // This switches on the field set in the constructor; the Type parameter of the same name
        // is ignored.
        switch (this.type) {
            case 0:
                if (element != null) {
                    // This call sits outside any try, so an element with no string form throws
                    // here instead of yielding null.
                    String value = element.getAsString();
                    if (value != null) {
                        Date date;
                        try {
                            date = DateFormats.primaryFormat.parse(value);
                        } catch (Exception e) {
                            date = null;
                        }
                        // The secondary format is tried only when the primary one threw or gave
                        // null.
                        if (date == null) {
                            // Null when secondaryFormat also fails.
                            try {
                                return DateFormats.secondaryFormat.parse(value);
                            } catch (Exception e) {
                                return null;
                            }
                        } else {
                            return date;
                        }
                    }
                }
                return null;
            default:
                // A null element makes getAsString throw NullPointerException, which this catch
                // turns into a null result.
                try {
                    return Uri.parse(element.getAsString());
                } catch (Exception e) {
                    return null;
                }
        }
    }
}
