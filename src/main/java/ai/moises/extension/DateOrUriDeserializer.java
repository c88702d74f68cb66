package ai.moises.extension;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;

import kotlin.Result;

/**
 * Counterpart of DateOrUriSerializer: type 0 reads a Date, any other type reads a Uri.
 */
public final class DateOrUriDeserializer implements JsonDeserializer {
    public final int type;

    public DateOrUriDeserializer(int type) {
        this.type = type;
    }

    @Override
    public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        switch (this.type) {
            case 0:
                // Tries primaryFormat, then secondaryFormat; a null element or two failed parses
                // yield null, so a bad date string never throws from parsing.
                if (element != null) {
                    String value = element.getAsString();
                    if (value != null) {
                        Object primaryResult;
                        try {
                            Result.a_2 companion = Result.Companion;
                            primaryResult = Result.constructor_impl(DateFormats.primaryFormat.parse(value));
                        } catch (Throwable throwable) {
                            Result.a_2 failureCompanion = Result.Companion;
                            primaryResult = Result.constructor_impl(kotlin.ResultKt.a(throwable));
                        }
                        Object fallbackDate = null;
                        // A failed Result counts as no date, so the secondaryFormat attempt runs.
                        if (Result.isFailure_impl(primaryResult)) {
                            primaryResult = null;
                        }
                        Date date = (Date) primaryResult;
                        if (date == null) {
                            Object secondaryResult;
                            try {
                                secondaryResult = Result.constructor_impl(DateFormats.secondaryFormat.parse(value));
                            } catch (Throwable secondaryThrowable) {
                                Result.a_2 secondaryCompanion = Result.Companion;
                                secondaryResult = Result.constructor_impl(kotlin.ResultKt.a(secondaryThrowable));
                            }
                            if (!Result.isFailure_impl(secondaryResult)) {
                                fallbackDate = secondaryResult;
                            }
                            // fallbackDate stays null when secondaryFormat also fails.
                            return (Date) fallbackDate;
                        } else {
                            return date;
                        }
                    }
                }
                return null;
            default:
                // Any exception, including from a null element, yields null instead of failing
                // deserialization.
                try {
                    return Uri.parse(element.getAsString());
                } catch (Exception e) {
                    return null;
                }
        }
    }
}
