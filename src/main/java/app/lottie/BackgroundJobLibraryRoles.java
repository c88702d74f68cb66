// Types of the merged callable BackgroundJob that no caller builds, kept apart from its app roles
// unchanged: Lottie's composition loading (0), the chords, feature announcement, recent contact,
// section, setlist member and task note attachment queries (1-5, 11-15, and the query release of
// finalize for 3, 11 and 14), the measurement consent and app instance reads (17-19) and the
// Crashlytics report jobs (20-22). The libraries do this work themselves and no app line builds
// these types, so this file stays out of the build (tools/not-compiling.txt).
package app.lottie;


import ai.moises.data.dao.SectionDao;
import app.crashreports.ReportFileStore;
import app.crashreports.ReportPersistence;
import app.files.ReportFilter;
import app.util.MultiDispatch;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.measurement.zzns;
import com.google.android.gms.measurement.internal.U_2;
import com.google.android.gms.measurement.internal.f0_2;
import com.google.android.gms.measurement.internal.l1_2;
import com.google.android.gms.measurement.internal.m0;
import com.google.android.gms.measurement.internal.n1_2;
import com.google.android.gms.measurement.internal.o1_2;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzif$zza;
import com.google.android.gms.measurement.internal.zzo;

            /**
             * Types 3, 11 and 14 first reach this branch, which casts the argument to
             * androidx.room.w, calls its t() and returns without a value; later labels with the
             * same numbers are not reached by this path.
             */
            case 3:
                ((androidx.room.w) this.argument).t();
                return;
            case 11:
                ((androidx.room.w) this.argument).t();
                return;
            case 14:
                ((androidx.room.w) this.argument).t();
                return;

            /**
             * Type 0 treats the target as a LottieAnimationView and the argument as the
             * composition name, then chooses between two CompositionCache.load calls according to
             * the view's A flag.
             */
            case 0: {
                LottieAnimationView animationView = (LottieAnimationView) target;
                String name = (String) argument;
                CompositionTask task;
                // When A is set, the third argument is "asset_" plus the name: name "intro.json"
                // gives "asset_intro.json". Otherwise null is passed in that place.
                if (animationView.A) {
                    Context context = animationView.getContext();
                    HashMap taskCache = CompositionCache.taskCache;
                    task = CompositionCache.load(context, name, "asset_" + name);
                } else {
                    task = CompositionCache.load(animationView.getContext(), name, null);
                }
                // The task from CompositionCache.load is returned as it is, so the caller receives
                // the loading task rather than a finished composition.
                return task;
            }
            /**
             * Type 1 inserts the argument list of chord rows through the target's insertAdapter,
             * with c() called before the insert and q() only after it succeeds.
             */
            case 1: {
                ChordsDao chordsDao = (ChordsDao) target;
                androidx.room.r database = chordsDao.database;
                database.c();
                // If insert throws, q() is skipped, and the finally still runs l(), so every c()
                // here is matched by exactly one l().
                try {
                    chordsDao.insertAdapter.insert((List) argument);
                    database.q();
                    // Unit.INSTANCE is returned so that a Kotlin caller expecting Unit gets a
                    // value.
                    return Unit.INSTANCE;
                }
                finally {
                    database.l();
                }
            }
            /**
             * Type 2 runs the shared updateAdapter statement once, with the argument string at
             * position 1, inside the same c()/q()/l() bracket as the insert types.
             */
            case 2: {
                ChordsDao chordsDao = (ChordsDao) target;
                androidx.room.y_2 sharedStatement = chordsDao.updateAdapter;
                androidx.room.r database = chordsDao.database;
                // The statement is taken with a() before the outer try, so the outer finally can
                // hand the same object back through c() whether c(), B() or q() throws.
                t5.f statement = sharedStatement.a();
                statement.e(1, (String) argument);
                try {
                    database.c();
                    try {
                        statement.B();
                        database.q();
                        return Unit.INSTANCE;
                    }
                    finally {
                        // l() runs in the inner finally, so it completes before the statement is
                        // handed back at the outer finally.
                        database.l();
                    }
                }
                finally {
                    sharedStatement.c(statement);
                }
            }
            /**
             * Type 3 runs the argument query on the target ChordsDao's database and maps every row
             * to a ChordEntity.
             */
            case 3: {
                androidx.room.r database = ((ChordsDao) target).database;
                androidx.room.w query = (androidx.room.w) argument;
                Cursor cursor = CursorQueryHelper.query(database, query, false);
                try {
                    // Every column index is resolved by name once, before the loop, so each row
                    // reuses the same fifteen indexes instead of looking them up again.
                    int idIndex = AppUtils.getColumnIndexOrThrow(cursor, "id");
                    int operationIdIndex = AppUtils.getColumnIndexOrThrow(cursor, "operationId");
                    int timePositionIndex = AppUtils.getColumnIndexOrThrow(cursor, "timePosition");
                    int chordBasicIndex = AppUtils.getColumnIndexOrThrow(cursor, "chordBasic");
                    int beatNumberIndex = AppUtils.getColumnIndexOrThrow(cursor, "beatNumber");
                    int chordComplexJazzIndex = AppUtils.getColumnIndexOrThrow(cursor, "chordComplexJazz");
                    int chordSimpleJazzIndex = AppUtils.getColumnIndexOrThrow(cursor, "chordSimpleJazz");
                    int chordBasicJazzIndex = AppUtils.getColumnIndexOrThrow(cursor, "chordBasicJazz");
                    int chordComplexPopIndex = AppUtils.getColumnIndexOrThrow(cursor, "chordComplexPop");
                    int chordSimplePopIndex = AppUtils.getColumnIndexOrThrow(cursor, "chordSimplePop");
                    int chordBasicPopIndex = AppUtils.getColumnIndexOrThrow(cursor, "chordBasicPop");
                    int bassIndex = AppUtils.getColumnIndexOrThrow(cursor, "bass");
                    int compassNumberIndex = AppUtils.getColumnIndexOrThrow(cursor, "compassNumber");
                    int createdAtIndex = AppUtils.getColumnIndexOrThrow(cursor, "createdAt");
                    int updatedAtIndex = AppUtils.getColumnIndexOrThrow(cursor, "updatedAt");
                    // The list is sized from getCount() up front, so a query returning 40 rows
                    // fills it without growing; zero rows give an empty list rather than null.
                    ArrayList chords = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        // Nullable text and integer columns are checked with isNull first, so a
                        // NULL beatNumber or compassNumber becomes null instead of a number. id,
                        // timePosition, createdAt and updatedAt are read directly as longs.
                        chords.add(new ChordEntity(id, cursor.isNull(operationIdIndex) ? null : cursor.getString(operationIdIndex), cursor.getLong(timePositionIndex), cursor.isNull(chordBasicIndex) ? null : cursor.getString(chordBasicIndex), cursor.isNull(beatNumberIndex) ? null : Integer.valueOf(cursor.getInt(beatNumberIndex)), cursor.isNull(chordComplexJazzIndex) ? null : cursor.getString(chordComplexJazzIndex), cursor.isNull(chordSimpleJazzIndex) ? null : cursor.getString(chordSimpleJazzIndex), cursor.isNull(chordBasicJazzIndex) ? null : cursor.getString(chordBasicJazzIndex), cursor.isNull(chordComplexPopIndex) ? null : cursor.getString(chordComplexPopIndex), cursor.isNull(chordSimplePopIndex) ? null : cursor.getString(chordSimplePopIndex), cursor.isNull(chordBasicPopIndex) ? null : cursor.getString(chordBasicPopIndex), cursor.isNull(bassIndex) ? null : cursor.getString(bassIndex), cursor.isNull(compassNumberIndex) ? null : Integer.valueOf(cursor.getInt(compassNumberIndex)), cursor.getLong(createdAtIndex), cursor.getLong(updatedAtIndex)));
                    }
                    return chords;
                }
                finally {
                    // The cursor is closed in finally, so it is released even when a column lookup
                    // or a row read throws.
                    cursor.close();
                }
            }
            /**
             * Type 4 takes the database from holder.first and an O5.b_2 from holder.second. It
             * passes the FeatureAnnouncementEntity argument to g() between c() and q(), with l()
             * in finally.
             */
            case 4: {
                MultiTypeHolder holder = (MultiTypeHolder) target;
                androidx.room.r database = (AppDatabase_Impl) holder.first;
                database.c();
                try {
                    ((O5.b_2) holder.second).g((FeatureAnnouncementEntity) argument);
                    database.q();
                    return Unit.INSTANCE;
                }
                finally {
                    database.l();
                }
            }
            /**
             * Type 5 reads at most one row: moveToFirst() decides whether a
             * FeatureAnnouncementEntity is built from the id column.
             */
            case 5: {
                AppDatabase_Impl database = (AppDatabase_Impl) ((MultiTypeHolder) target).first;
                androidx.room.w query = (androidx.room.w) argument;
                Cursor cursor = CursorQueryHelper.query(database, query, false);
                try {
                    int idIndex = AppUtils.getColumnIndexOrThrow(cursor, "id");
                    // With an empty cursor no entity is built, and the value already held in
                    // result is returned unchanged.
                    if (cursor.moveToFirst()) {
                        result = new FeatureAnnouncementEntity(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                    }
                    return result;
                }
                finally {
                    cursor.close();
                    // In this case query.t() is called in the finally after the cursor is closed,
                    // so it runs on both the normal and the exception path.
                    query.t();
                }
            }

            /**
             * Type 11 maps each row of the argument query to a RecentContactEntity, resolving the
             * six column indexes before the loop.
             */
            case 11: {
                AppDatabase_Impl database = (AppDatabase_Impl) ((RecentContactDao) target).database;
                androidx.room.w query = (androidx.room.w) argument;
                Cursor cursor = CursorQueryHelper.query(database, query, false);
                try {
                    int idIndex = AppUtils.getColumnIndexOrThrow(cursor, "id");
                    int setlistIdIndex = AppUtils.getColumnIndexOrThrow(cursor, "setlistId");
                    int memberIdIndex = AppUtils.getColumnIndexOrThrow(cursor, "memberId");
                    int nameIndex = AppUtils.getColumnIndexOrThrow(cursor, "name");
                    int avatarUrlIndex = AppUtils.getColumnIndexOrThrow(cursor, "avatarUrl");
                    int invitedIndex = AppUtils.getColumnIndexOrThrow(cursor, "invited");
                    ArrayList contacts = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // invited is stored as an integer, and any non-zero value maps to true: 1
                        // gives true and 0 gives false. The four text columns become null when
                        // NULL.
                        contacts.add(new RecentContactEntity(cursor.getLong(idIndex), cursor.isNull(setlistIdIndex) ? null : cursor.getString(setlistIdIndex), cursor.isNull(memberIdIndex) ? null : cursor.getString(memberIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(avatarUrlIndex) ? null : cursor.getString(avatarUrlIndex), cursor.getInt(invitedIndex) != 0));
                    }
                    return contacts;
                }
                finally {
                    cursor.close();
                }
            }
            /**
             * Type 12 runs the SectionDao clearQuery statement for one operationId inside the
             * c()/q()/l() bracket.
             */
            case 12: {
                final SectionDao sectionDao = (SectionDao) target;
                androidx.room.y_2 sharedStatement = sectionDao.clearQuery;
                androidx.room.r database = sectionDao.database;
                final t5.f statement = sharedStatement.a();
                String operationId = (String) argument;
                // A null operationId goes to A0(1), and a non-null one is passed to e(1,
                // operationId), so both cases fill position 1 before B() runs.
                if (operationId == null) {
                    statement.A0(1);
                } else {
                    statement.e(1, operationId);
                }
                try {
                    database.c();
                    try {
                        statement.B();
                        database.q();
                        return Unit.INSTANCE;
                    }
                    finally {
                        database.l();
                    }
                }
                finally {
                    // As in type 2, the statement taken with a() is handed back through c() in the
                    // outer finally whatever happens inside.
                    sharedStatement.c(statement);
                }
            }
            /**
             * Type 13 inserts the argument SectionEntity array in one bracket, so q() is reached
             * only if the whole insert call returns normally.
             */
            case 13: {
                final SectionDao sectionDao = (SectionDao) target;
                androidx.room.r database = sectionDao.database;
                database.c();
                try {
                    sectionDao.insertionAdapter.insert((SectionEntity[]) argument);
                    database.q();
                    return Unit.INSTANCE;
                }
                finally {
                    database.l();
                }
            }
            /**
             * Type 14 maps each row of the argument query to a SetlistMemberEntity. Its layout
             * matches type 11, except that the flag column is isCreator, where non-zero means
             * true.
             */
            case 14: {
                AppDatabase_Impl database = (AppDatabase_Impl) ((SetlistMemberDao) target).database;
                androidx.room.w query = (androidx.room.w) argument;
                Cursor cursor = CursorQueryHelper.query(database, query, false);
                try {
                    int idIndex = AppUtils.getColumnIndexOrThrow(cursor, "id");
                    int memberIdIndex = AppUtils.getColumnIndexOrThrow(cursor, "memberId");
                    int setlistIdIndex = AppUtils.getColumnIndexOrThrow(cursor, "setlistId");
                    int nameIndex = AppUtils.getColumnIndexOrThrow(cursor, "name");
                    int avatarUrlIndex = AppUtils.getColumnIndexOrThrow(cursor, "avatarUrl");
                    int isCreatorIndex = AppUtils.getColumnIndexOrThrow(cursor, "isCreator");
                    ArrayList members = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        members.add(new SetlistMemberEntity(cursor.getLong(idIndex), cursor.isNull(memberIdIndex) ? null : cursor.getString(memberIdIndex), cursor.isNull(setlistIdIndex) ? null : cursor.getString(setlistIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(avatarUrlIndex) ? null : cursor.getString(avatarUrlIndex), cursor.getInt(isCreatorIndex) != 0));
                    }
                    return members;
                }
                finally {
                    cursor.close();
                }
            }
            /**
             * Type 15 inserts one TaskNoteEntity and returns the Long id from insertAndReturnId.
             * If the insert throws, q() is skipped and no id is returned, while l() still runs.
             */
            case 15: {
                final TaskNoteRelationLoader taskNoteRelationLoader = (TaskNoteRelationLoader) target;
                androidx.room.r database = taskNoteRelationLoader.database;
                database.c();
                try {
                    Long id = taskNoteRelationLoader.attachmentAdapter.insertAndReturnId((TaskNoteEntity) argument);
                    database.q();
                    return id;
                }
                finally {
                    database.l();
                }
            }

            /**
             * Type 17 builds a consent Bundle for the app id carried by the zzo argument and wraps
             * it in a zzaj.
             */
            case 17: {
                final f0_2 measurementService = (f0_2) target;
                measurementService.a.Q();
                String appId = ((zzo) argument).a;
                l1_2 measurement = measurementService.a;
                measurement.zzl().B1();
                measurement.R();
                Bundle consentBundle = null;
                // The bundle is only built when zzns.zza() is true and appConfig.Q1(appId) is
                // non-null. Otherwise consentBundle stays null and a zzaj holding null is
                // returned.
                if (zzns.zza()) {
                    U_2 appConfig = measurement.a;
                    l1_2.n(appConfig);
                    if (appConfig.Q1(appId) != null) {
                        consentBundle = new Bundle();
                        m0 consent = measurement.A(appId);
                        Bundle storageBundle = new Bundle();
                        // Each stored consent entry with a non-null value is written under its
                        // key's zze name as "granted" for true and "denied" for false. Entries
                        // whose value is null are left out of the bundle.
                        Iterator iterator = consent.a.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            Boolean granted = (Boolean) entry.getValue();
                            if (granted != null) {
                                storageBundle.putString(((zzif$zza) entry.getKey()).zze, granted ? "granted" : "denied");
                            }
                        }
                        consentBundle.putAll(storageBundle);
                        // A second set of entries comes from measurement.a(...) and is written the
                        // same way. putAll copies it after the first set, so a key present in both
                        // ends up with the value from this second set.
                        com.google.android.gms.measurement.internal.n_2 consentSettings = measurement.a(appId, measurement.I(appId), consent, new com.google.android.gms.measurement.internal.h_2());
                        Bundle settingsBundle = new Bundle();
                        for (Map.Entry entry : (Set<Map.Entry>) consentSettings.e.entrySet()) {
                            Boolean granted = (Boolean) entry.getValue();
                            if (granted != null) {
                                settingsBundle.putString(((zzif$zza) entry.getKey()).zze, granted.booleanValue() ? "granted" : "denied");
                            }
                        }
                        Boolean dmaRegion = consentSettings.c;
                        if (dmaRegion != null) {
                            // is_dma_region is written through Boolean.toString, giving "true" or
                            // "false", and only when the value is non-null. cps_display_str is
                            // likewise written only when present.
                            settingsBundle.putString("is_dma_region", dmaRegion.toString());
                        }
                        String cpsDisplay = consentSettings.d;
                        if (cpsDisplay != null) {
                            settingsBundle.putString("cps_display_str", cpsDisplay);
                        }
                        consentBundle.putAll(settingsBundle);
                        n1_2 npaSettings = measurement.g_2;
                        l1_2.n(npaSettings);
                        // ad_personalization is "denied" when npaSettings.q2(appId) is true.
                        // Otherwise an existing _npa attribute decides. Without that attribute, R1
                        // returning false for AD_PERSONALIZATION means "denied".
                        boolean adPersonalizationDenied = false;
                        if (!npaSettings.q2(appId)) {
                            com.google.android.gms.measurement.internal.j_2 userAttributes = measurement.c;
                            l1_2.n(userAttributes);
                            o1_2 npaAttribute = userAttributes.q2(appId, "_npa");
                            if (npaAttribute != null) {
                                Long enabled = 1L;
                                // The attribute denies personalization only when its e equals 1L:
                                // a value of 1 gives "denied", and 0 gives "granted".
                                adPersonalizationDenied = npaAttribute.e.equals(enabled);
                            } else if (!appConfig.R1(appId, zzif$zza.AD_PERSONALIZATION)) {
                                adPersonalizationDenied = true;
                            }
                        } else {
                            adPersonalizationDenied = true;
                        }
                        consentBundle.putString("ad_personalization", !adPersonalizationDenied ? "granted" : "denied");
                    }
                }
                // The zzaj always wraps consentBundle, which is null when the zzns or Q1 gate was
                // not passed.
                return new zzaj(consentBundle);
            }
            /**
             * Type 18 calls Q() on the service's a, checks the userAttributes object with l1_2.n,
             * and returns u2 applied to the argument string.
             */
            case 18: {
                final f0_2 measurementService = (f0_2) target;
                measurementService.a.Q();
                final com.google.android.gms.measurement.internal.j_2 userAttributes = measurementService.a.c;
                l1_2.n(userAttributes);
                return userAttributes.u2((String) argument);
            }
            /**
             * Type 19 returns the app instance id only when both checks allow ANALYTICS_STORAGE:
             * the consent stored for appId, and the consent built by m0.b(100, request.F) from the
             * request.
             */
            case 19: {
                zzo request = (zzo) argument;
                String appId = request.a;
                com.google.android.gms.common.internal.z_2.i(appId);
                final l1_2 measurement = (l1_2) target;
                m0 consent = measurement.A(appId);
                zzif$zza analyticsStorage = zzif$zza.ANALYTICS_STORAGE;
                if (consent.e(analyticsStorage)) {
                    m0 requestConsent = m0.b(100, request.F);
                    if (requestConsent.e(analyticsStorage)) {
                        result = measurement.b(request).O();
                    } else {
                        // Either denial logs the same message, and the value already in result is
                        // returned without calling b(request).
                        measurement.zzj().y.b("Analytics storage consent denied. Returning null app instance id");
                    }
                } else {
                    measurement.zzj().y.b("Analytics storage consent denied. Returning null app instance id");
                }
                return result;
            }
            /**
             * Type 20 handles cached Crashlytics reports. The Boolean argument is unboxed on the
             * next line, so a null argument throws NullPointerException before either branch runs.
             */
            case 20: {
                Boolean sendReports = (Boolean) argument;
                boolean send = sendReports;
                MultiTypeHolder holder = (MultiTypeHolder) target;
                Task task;
                if (!send) {
                    // Level 2 is Log.VERBOSE, so the deletion message is logged only when verbose
                    // logging is enabled for the FirebaseCrashlytics tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                    }
                    com.google.firebase.crashlytics.internal.common.m_2 controller = (com.google.firebase.crashlytics.internal.common.m_2) holder.second;
                    ReportFilter reportFilter = com.google.firebase.crashlytics.internal.common.m_2.s;
                    // Files in controller.g_2.c that pass the reportFilter are deleted one by one.
                    // Every file in the reports, priority and native report directories is then
                    // passed to deleteFiles.
                    for (File file : (List<File>) ReportFileStore.toFileList(((File) controller.g_2.c).listFiles(reportFilter))) {
                        file.delete();
                    }
                    com.google.firebase.crashlytics.internal.common.m_2 reportController = (com.google.firebase.crashlytics.internal.common.m_2) holder.second;
                    ReportFileStore fileStore = ((ReportPersistence) reportController.m.c).fileStore;
                    ReportPersistence.deleteFiles(ReportFileStore.toFileList(((File) fileStore.reportsDir).listFiles()));
                    ReportPersistence.deleteFiles(ReportFileStore.toFileList(((File) fileStore.priorityReportsDir).listFiles()));
                    ReportPersistence.deleteFiles(ReportFileStore.toFileList(((File) fileStore.nativeReportsDir).listFiles()));
                    // After deletion, q is completed with null and an already finished Task with a
                    // null result is returned, so callers waiting on either see completion.
                    reportController.q.trySetResult(null);
                    task = Tasks.forResult(null);
                } else {
                    // Level 3 is Log.DEBUG, so the sending message needs debug logging enabled for
                    // the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                    }
                    boolean dataCollectionToken = sendReports;
                    androidx.constraintlayout.core.widgets.analyzer.f dataCollection = ((com.google.firebase.crashlytics.internal.common.m_2) holder.second).b;
                    if (!dataCollectionToken) {
                        throw new IllegalStateException("An invalid data collection token was used.");
                    }
                    ((TaskCompletionSource) dataCollection.i).trySetResult(null);
                    ExecutorService executor = (ExecutorService) ((com.google.firebase.crashlytics.internal.common.m_2) holder.second).e.b;
                    MultiDispatch multiDispatch = new MultiDispatch(this, executor);
                    // The MultiDispatch continuation runs on the controller's executor only if
                    // holder.first succeeds. A failure of that task is passed on to the returned
                    // task.
                    task = ((Task) holder.first).onSuccessTask(executor, multiDispatch);
                }
                return task;
            }
            /**
             * Type 21 calls m_2.a with the target, the argument string and Boolean.FALSE, then
             * returns null.
             */
            case 21:
                com.google.firebase.crashlytics.internal.common.m_2.a((com.google.firebase.crashlytics.internal.common.m_2) target, (String) argument, Boolean.FALSE);
                return null;
            /**
             * Type 22 returns whatever p_2.a yields for the target and the settings argument.
             */
            case 22:
                return com.google.firebase.crashlytics.internal.common.p_2.a((com.google.firebase.crashlytics.internal.common.p_2) target, (com.google.firebase.crashlytics.internal.settings.c_2) argument);

