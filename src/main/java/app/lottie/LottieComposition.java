/*
 * Holds state filled in elsewhere: messages logged and collected by a(), a list of named entries
 * searched by c(), layer models printed by toString(), and three floats that b() turns into a
 * length. Fields are public and mutable, and c() and toString() need f and i set before they run.
 */
package app.lottie;

import android.graphics.Rect;

import androidx.collection.S;

import app.layer.LayerModel;
import app.logging.LogHelper;
import app.model.NamedEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class LottieComposition {
    public final CompositionTracker a = new CompositionTracker();
    public final HashSet b = new HashSet();
    public int n = 0;
    public Rect j;
    public float l;
    public float m;
    public HashMap c;
    public ArrayList f;
    public androidx.collection.q_2 h;
    public ArrayList i;
    public S g;
    public HashMap d;
    public HashMap e;
    public float k;

    /**
     * The set keeps each distinct message once, while the log receives every call.
     */
    public final void a(String str) {
        LogHelper.log(str);
        this.b.add(str);
    }

    // Length in milliseconds, from the frame range and the frame rate.
    public final float b() {
        // The quotient is cast to long, dropping the fraction, then widened back to float; with l
        // = 10, k = 0 and m = 3 it gives 3333.33, returned as 3333.0.
        return (long) ((this.l - this.k) / this.m * 1000.0f);
    }

    // Matches names case-insensitively, also when the stored name ends with a carriage return.
    public final NamedEntry c(String str) {
        int size = this.f.size();
        for (int index = 0; index < size; index++) {
            NamedEntry entry = (NamedEntry) this.f.get(index);
            String name = entry.name;
            // Returns the first match in list order; the loop falls through to null when no entry
            // matches.
            if (name.equalsIgnoreCase(str) || (name.endsWith("\r") && name.substring(0, name.length() - 1).equalsIgnoreCase(str))) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        ArrayList layerList = this.i;
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        Iterator it = layerList.iterator();
        while (it.hasNext()) {
            // Each layer is described with a tab prefix, so all layers appear indented under the
            // header line.
            sb.append(((LayerModel) it.next()).describe("\t"));
        }
        return sb.toString();
    }
}
