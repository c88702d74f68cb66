package ai.moises.data.dao;

import ai.moises.data.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SetlistUpdateCallable implements Callable {
    public final ResourceHolder dao;
    public final int setlistIndex;
    public final String value;

    public SetlistUpdateCallable(ResourceHolder resourceHolder, int i, String str) {
        this.dao = resourceHolder;
        this.setlistIndex = i;
        this.value = str;
    }

    @Override
    public final java.lang.Object call() {
        ResourceHolder resourceHolder = this.dao;
        // dao.fourth must hold an O5.h_2 and dao.third an AppDatabase_Impl, or these casts throw.
        androidx.room.y_2 sharedStatement = (O5.h_2) resourceHolder.fourth;
        androidx.room.r database = (AppDatabase_Impl) resourceHolder.third;
        t5.f boundStatement = sharedStatement.a();
        boundStatement.T(1, this.setlistIndex);
        String str = this.value;
        // A null value takes the A0 branch at position 2. Position 1 is always setlistIndex.
        if (str == null) {
            boundStatement.A0(2);
        } else {
            boundStatement.e(2, str);
        }
        // The outer finally hands the bound statement back through c() even when B() throws. The
        // inner l() runs first.
        try {
            database.c();
            try {
                boundStatement.B();
                database.q();
                return Unit.a;
            } finally {
                database.l();
            }
        } finally {
            sharedStatement.c(boundStatement);
        }
    }
}
