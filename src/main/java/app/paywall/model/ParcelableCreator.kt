/*
 * Rebuilds app, media and sign-in objects from an Android Parcel with one creator class that
 * switches on a type number fixed at construction. createFromParcel picks the branch for that
 * number and reads the fields in a set order. newArray builds a typed array of nulls for the same
 * number. Some branches read plain sequential fields, some hand the whole parcel to the target
 * class's own parcel constructor or CREATOR, and the rest read a tagged layout through
 * CursorQueryHelper. In that layout each field carries a header, so fields can come in any order
 * and unknown ones are skipped.
 */
package app.paywall.model

import ai.moises.data.model.PlaylistType
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.Video
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.model.PlayableTaskType
import ai.moises.domain.model.Playlist
import ai.moises.domain.model.PlaylistMetadata

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import androidx.media3.extractor.metadata.dvbsi.AppInfoTable
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.flac.PictureFrame
import androidx.media3.extractor.metadata.flac.VorbisComment
import androidx.media3.extractor.metadata.icy.IcyHeaders
import androidx.media3.extractor.metadata.icy.IcyInfo
import androidx.media3.extractor.metadata.id3.ApicFrame
import androidx.media3.extractor.metadata.id3.BinaryFrame
import androidx.media3.extractor.metadata.id3.ChapterFrame
import androidx.media3.extractor.metadata.id3.ChapterTocFrame
import androidx.media3.extractor.metadata.id3.CommentFrame
import androidx.media3.extractor.metadata.id3.GeobFrame
import androidx.media3.extractor.metadata.id3.InternalFrame
import androidx.media3.extractor.metadata.id3.MlltFrame
import androidx.media3.extractor.metadata.id3.PrivFrame
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.extractor.metadata.id3.UrlLinkFrame
import androidx.versionedparcelable.ParcelImpl

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.zat
import com.google.android.gms.common.internal.zav
import com.google.android.gms.signin.internal.zaa
import com.google.android.gms.signin.internal.zag
import com.google.android.gms.signin.internal.zai
import com.google.android.gms.signin.internal.zak
import com.google.android.material.badge.BadgeState
import com.google.common.collect.ImmutableList
import com.google.firebase.auth.GithubAuthCredential
import com.google.firebase.auth.GoogleAuthCredential
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneMultiFactorInfo

import serialization.CursorQueryHelper

import java.util.Date
import java.util.Locale

/**
 * The same type number picks the branch in both createFromParcel and newArray, so one instance
 * always builds and sizes arrays for one kind of object. Numbers 0 to 28 each have their own
 * branch, and any other value, including negative ones, falls to the last branch. Parcel reads are
 * sequential, so each branch must read fields in exactly the order they were written; reading one
 * field too many or too few shifts every later value.
 */
class ParcelableCreator(
    val type: Int,
) : Parcelable.Creator<Any> {
    /**
     * Every branch returns on its own, so the when statement always produces the result and
     * nothing after it runs. The return type is Any, so callers cast the result to the class that
     * matches the type number.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        when (type) {
            0 -> {
                // PlayableTask layout: three strings, the tracks list, an optional separation
                // type, two booleans, the filtered-tasks list, two more booleans and a required
                // task type, in that order.
                val taskId = parcel.readString()
                val playlistTaskId = parcel.readString()
                val name = parcel.readString()
                // Lists are written as a count followed by that many parcelables. A count of 2
                // reads two PlayableTask entries, and a count of 0 gives an empty list. The
                // element type is nullable, so a null that was written stays null in the list.
                val numberElements = parcel.readInt()
                val tracks = ArrayList<PlayableTask?>(numberElements)
                for (i in 0 until numberElements) {
                    tracks.add(parcel.readParcelable(PlayableTask::class.java.classLoader))
                }
                // An int flag of 0 means no separation type, and then no string follows. Any other
                // flag value reads a name and parses it with valueOf. An unknown name makes
                // valueOf throw IllegalArgumentException, and a null string makes !! throw.
                val separationType =
                    if (parcel.readInt() == 0) null else TaskSeparationType.valueOf(parcel.readString()!!)
                // Booleans are stored as ints, and any non-zero value counts as true, not only 1.
                val isGlobal = parcel.readInt() != 0
                val isPreMaster = parcel.readInt() != 0
                // The filtered tasks use the same count-then-items layout as the tracks above and
                // use PlayableTask's class loader for each item.
                val numberElements2 = parcel.readInt()
                val filteredTasks = ArrayList<PlayableTask?>(numberElements2)
                for (i in 0 until numberElements2) {
                    filteredTasks.add(parcel.readParcelable(PlayableTask::class.java.classLoader))
                }
                val isGuest = parcel.readInt() != 0
                val isRecordTask = parcel.readInt() != 0
                // The task type is required. If the name string is missing, !! throws instead of
                // producing a default.
                val taskType = PlayableTaskType.valueOf(parcel.readString()!!)
                return PlayableTask(
                    taskId,
                    playlistTaskId,
                    name,
                    tracks,
                    separationType,
                    isGlobal,
                    isPreMaster,
                    filteredTasks,
                    isGuest,
                    isRecordTask,
                    taskType,
                )
            }

            // Playlist layout: four strings, a status int, three booleans, a duration int, a
            // boolean, a role string, a shared-user count, an optional date, optional metadata, a
            // required type and a final boolean.
            1 -> {
                val id = parcel.readString()
                val name = parcel.readString()
                val description = parcel.readString()
                val coverUrl = parcel.readString()
                val status = parcel.readInt()
                val isLocallyCreated = parcel.readInt() != 0
                val isPlaylistGuest = parcel.readInt() != 0
                val isViewOnly = parcel.readInt() != 0
                val duration = parcel.readInt()
                val tasksFull = parcel.readInt() != 0
                val userRole = parcel.readString()
                val sharedUserNumber = parcel.readInt()
                // The date goes through Java serialization and may be null. After it comes a flag
                // for the metadata: 0 leaves it null, and any other value reads a PlaylistMetadata
                // inline through its CREATOR, with no class name in the stream.
                val expiresAt = parcel.readSerializable() as Date?
                val metadata = parcel.readInt().takeIf { it != 0 }
                    ?.run { PlaylistMetadata.CREATOR.createFromParcel(parcel) }
                // The playlist type must be a valid PlaylistType name. A null or unknown name
                // throws, as it does for the task type in branch 0.
                val type = PlaylistType.valueOf(parcel.readString()!!)
                val playlistViewOnly = parcel.readInt() != 0
                return Playlist(
                    id,
                    name,
                    description,
                    coverUrl,
                    status,
                    isLocallyCreated,
                    isPlaylistGuest,
                    isViewOnly,
                    duration,
                    tasksFull,
                    userRole,
                    sharedUserNumber,
                    expiresAt,
                    metadata,
                    type,
                    playlistViewOnly,
                )
            }

            // PlaylistMetadata keeps "no videos" apart from "empty list". A leading 0 gives null.
            // A leading 1 followed by a count of 0 gives an empty list.
            2 -> {
                val backgroundUrl = parcel.readString()
                val backgroundColor = parcel.readString()
                val logo = parcel.readString()
                val ctaUrl = parcel.readString()
                val ctaText = parcel.readString()
                val tutorialVideos = if (parcel.readInt() == 0) {
                    null
                } else {
                    val numberElements = parcel.readInt()
                    val videos = ArrayList<Video>(numberElements)
                    for (i in 0 until numberElements) {
                        // Each Video is read inline through Video.CREATOR, so the stream holds no
                        // class name or null marker per item, and every slot in the list is
                        // non-null.
                        videos.add(Video.CREATOR.createFromParcel(parcel))
                    }
                    videos
                }
                return PlaylistMetadata(
                    backgroundUrl,
                    backgroundColor,
                    logo,
                    ctaUrl,
                    ctaText,
                    tutorialVideos
                )
            }

            3 -> {
                // ParcelImpl reads its own contents through its parcel constructor. This branch
                // consumes nothing beyond what that constructor reads.
                return ParcelImpl(parcel)
            }

            // Tagged layout: validateObjectHeader returns the end position of this object, and the
            // loop reads field headers until the parcel reaches that position. Fields can come in
            // any order. Fields that never appear keep their defaults here: versionCode 0,
            // statusCode 0 and intent null.
            4 -> {
                val validateParcel = CursorQueryHelper.validateObjectHeader(parcel)
                var statusCode = 0
                var intent: Intent? = null
                var versionCode = 0
                while (parcel.dataPosition() < validateParcel) {
                    val readHeader = parcel.readInt()
                    // Int.toChar keeps the low 16 bits of the header, so the field id comes from
                    // those bits. The full header is still passed to each reader so it can work
                    // out the field's size.
                    when (readHeader.toChar()) {
                        '\u0001' -> versionCode = CursorQueryHelper.readInt(readHeader, parcel)
                        '\u0002' -> statusCode = CursorQueryHelper.readInt(readHeader, parcel)
                        '\u0003' -> intent = CursorQueryHelper.createParcelable(
                            parcel,
                            readHeader,
                            Intent.CREATOR
                        ) as Intent?

                        else -> {
                            // Unknown field ids are passed to skipUnknownField with their header,
                            // so newer writers can add fields without breaking this reader.
                            CursorQueryHelper.skipUnknownField(readHeader, parcel)
                        }
                    }
                }
                // This runs only after the loop reaches the end position returned by
                // validateObjectHeader, so it checks the final parcel position against that bound.
                CursorQueryHelper.ensureAtEnd(validateParcel, parcel)
                // Constructor arguments follow the constructor's own order, not the field ids: id
                // 1 is versionCode and goes first, id 2 is statusCode, id 3 is intent.
                return zaa(versionCode, statusCode, intent)
            }

            // Tagged layout with two fields: id 1 is a string list and id 2 is a single string.
            // Both default to null when absent.
            5 -> {
                val validateParcel = CursorQueryHelper.validateObjectHeader(parcel)
                var addPushTokenResponse: String? = null
                var arrayList: ArrayList<String>? = null
                while (parcel.dataPosition() < validateParcel) {
                    val readHeader = parcel.readInt()
                    when (readHeader.toChar()) {
                        '\u0001' -> arrayList = CursorQueryHelper.createStringList(readHeader, parcel)
                        '\u0002' -> addPushTokenResponse = CursorQueryHelper.createString(readHeader, parcel)
                        else -> {
                            CursorQueryHelper.skipUnknownField(readHeader, parcel)
                        }
                    }
                }
                CursorQueryHelper.ensureAtEnd(validateParcel, parcel)
                // The string from field 2 is passed first and the list from field 1 second, to
                // match the zag constructor.
                return zag(addPushTokenResponse, arrayList)
            }

            // Tagged layout: id 1 is an int that defaults to 0, and id 2 is a nested zat read
            // through zat.CREATOR, null when absent.
            6 -> {
                val validateParcel = CursorQueryHelper.validateObjectHeader(parcel)
                var statusCode = 0
                var request: zat? = null
                while (parcel.dataPosition() < validateParcel) {
                    val readHeader = parcel.readInt()
                    when (readHeader.toChar()) {
                        '\u0001' -> statusCode = CursorQueryHelper.readInt(readHeader, parcel)
                        '\u0002' -> request =
                            CursorQueryHelper.createParcelable(parcel, readHeader, zat.CREATOR) as zat?

                        else -> {
                            CursorQueryHelper.skipUnknownField(readHeader, parcel)
                        }
                    }
                }
                CursorQueryHelper.ensureAtEnd(validateParcel, parcel)
                // The status from field 1 and the nested object from field 2 are passed in field
                // order.
                return zai(statusCode, request)
            }

            // Tagged layout with three fields: id 1 is an int, id 2 is a ConnectionResult and id 3
            // is a zav. Each nested object is read through its own CREATOR and stays null if its
            // field is missing.
            7 -> {
                val validateParcel = CursorQueryHelper.validateObjectHeader(parcel)
                var response: zav? = null
                var statusCode: Int = 0
                var addPushTokenResponse: ConnectionResult? = null
                while (parcel.dataPosition() < validateParcel) {
                    val readHeader = parcel.readInt()
                    when (readHeader.toChar()) {
                        '\u0001' -> statusCode = CursorQueryHelper.readInt(readHeader, parcel)
                        '\u0002' -> addPushTokenResponse =
                            CursorQueryHelper.createParcelable(
                                parcel,
                                readHeader,
                                ConnectionResult.CREATOR
                            ) as ConnectionResult?

                        '\u0003' -> response =
                            CursorQueryHelper.createParcelable(parcel, readHeader, zav.CREATOR) as zav?

                        else -> {
                            CursorQueryHelper.skipUnknownField(readHeader, parcel)
                        }
                    }
                }
                CursorQueryHelper.ensureAtEnd(validateParcel, parcel)
                // Arguments are passed in field-id order: status, then the ConnectionResult, then
                // the zav.
                return zak(statusCode, addPushTokenResponse, response)
            }

            // The data string is read before the flags int, but the constructor takes flags first.
            // A null data string throws at !!.
            8 -> {
                val data = parcel.readString()!!
                val flags = parcel.readInt()
                return AppInfoTable(flags, data)
            }

            9 -> {
                // The state object is created first and then filled in. p, u, v, w and D are set
                // before any read and are then assigned again from the parcel further down, so
                // after a full read the parcel values are the ones that stay. D is assigned last
                // from a serialized Boolean, so a written null leaves it null.
                return BadgeState.State(0).apply {
                    p = 255
                    u = -2
                    v = -2
                    w = -2
                    D = true
                    a = parcel.readInt()
                    // Nullable Int fields go through readSerializable, so a null that was written
                    // comes back as null and not as 0. A non-Int value would fail the cast with a
                    // ClassCastException.
                    b = parcel.readSerializable() as Int?
                    c = parcel.readSerializable() as Int?
                    d = parcel.readSerializable() as Int?
                    e = parcel.readSerializable() as Int?
                    f = parcel.readSerializable() as Int?
                    g = parcel.readSerializable() as Int?
                    i = parcel.readSerializable() as Int?
                    p = parcel.readInt()
                    // Plain ints and strings sit between the two runs of serialized Ints. The read
                    // order here must match the write order exactly, because nothing in the stream
                    // marks where each field starts.
                    s = parcel.readString()
                    u = parcel.readInt()
                    v = parcel.readInt()
                    w = parcel.readInt()
                    y = parcel.readString()
                    z = parcel.readString()
                    A = parcel.readInt()
                    // Here M is read before K and L, so this order must match the writer field for
                    // field. After these Ints, D and N are read as Boolean and x as Locale, all
                    // through serialization.
                    C = parcel.readSerializable() as Int?
                    E = parcel.readSerializable() as Int?
                    F = parcel.readSerializable() as Int?
                    G = parcel.readSerializable() as Int?
                    H = parcel.readSerializable() as Int?
                    I = parcel.readSerializable() as Int?
                    J = parcel.readSerializable() as Int?
                    M = parcel.readSerializable() as Int?
                    K = parcel.readSerializable() as Int?
                    L = parcel.readSerializable() as Int?
                    D = parcel.readSerializable() as Boolean?
                    x = parcel.readSerializable() as Locale?
                    N = parcel.readSerializable() as Boolean?
                }
            }

            10 -> {
                // Branches 10 to 23 and 25 pass the parcel to the media3 metadata class's own
                // parcel constructor, which reads that class's layout in full.
                return EventMessage(parcel)
            }

            11 -> {
                return PictureFrame(parcel)
            }

            12 -> {
                return VorbisComment(parcel)
            }

            13 -> {
                return IcyHeaders(parcel)
            }

            14 -> {
                return IcyInfo(parcel)
            }

            15 -> {
                return ApicFrame(parcel)
            }

            16 -> {
                return BinaryFrame(parcel)
            }

            17 -> {
                return ChapterFrame(parcel)
            }

            18 -> {
                return ChapterTocFrame(parcel)
            }

            19 -> {
                return CommentFrame(parcel)
            }

            20 -> {
                return GeobFrame(parcel)
            }

            21 -> {
                return InternalFrame(parcel)
            }

            22 -> {
                return MlltFrame(parcel)
            }

            23 -> {
                return PrivFrame(parcel)
            }

            24 -> {
                // The frame id is required, and !! throws if it is null. The description may be
                // null. The value array must be present, and it is copied into an ImmutableList,
                // so later changes to the array do not reach the frame.
                val id = parcel.readString()!!
                val description = parcel.readString()
                val values = parcel.createStringArray()!!
                return TextInformationFrame(
                    id,
                    description,
                    ImmutableList.copyOf(values)
                )
            }

            25 -> {
                return UrlLinkFrame(parcel)
            }

            // Tagged layout with one string field, id 1. If that field is missing, the credential
            // is built with null.
            26 -> {
                val validateParcel = CursorQueryHelper.validateObjectHeader(parcel)
                var addPushTokenResponse: String? = null
                while (parcel.dataPosition() < validateParcel) {
                    val readHeader = parcel.readInt()
                    when (readHeader.toChar()) {
                        '\u0001' -> addPushTokenResponse = CursorQueryHelper.createString(readHeader, parcel)
                        else -> {
                            CursorQueryHelper.skipUnknownField(readHeader, parcel)
                        }
                    }
                }
                CursorQueryHelper.ensureAtEnd(validateParcel, parcel)
                return GithubAuthCredential(addPushTokenResponse)
            }

            // Tagged layout with two string fields: id 1 goes into the first constructor argument
            // and id 2 into the second, and each is null when absent.
            27 -> {
                val validateParcel = CursorQueryHelper.validateObjectHeader(parcel)
                var firstToken: String? = null
                var addPushTokenResponse: String? = null
                while (parcel.dataPosition() < validateParcel) {
                    val readHeader = parcel.readInt()
                    when (readHeader.toChar()) {
                        '\u0001' -> firstToken = CursorQueryHelper.createString(readHeader, parcel)
                        '\u0002' -> addPushTokenResponse = CursorQueryHelper.createString(readHeader, parcel)
                        else -> {
                            CursorQueryHelper.skipUnknownField(readHeader, parcel)
                        }
                    }
                }
                CursorQueryHelper.ensureAtEnd(validateParcel, parcel)
                return GoogleAuthCredential(firstToken, addPushTokenResponse)
            }

            // Tagged layout with string ids 1, 2, 4 and 6 and a boolean id 5. There is no case for
            // id 3, so a field with that id goes to skipUnknownField like any unknown field. The
            // boolean defaults to false.
            28 -> {
                val validateParcel = CursorQueryHelper.validateObjectHeader(parcel)
                var firstValue: String? = null
                var addPushTokenResponse: String? = null
                var flags: String? = null
                var expiresAt = false
                var metadata: String? = null
                while (parcel.dataPosition() < validateParcel) {
                    val readHeader = parcel.readInt()
                    when (readHeader.toChar()) {
                        '\u0001' -> firstValue = CursorQueryHelper.createString(readHeader, parcel)
                        '\u0002' -> addPushTokenResponse = CursorQueryHelper.createString(readHeader, parcel)
                        '\u0004' -> flags = CursorQueryHelper.createString(readHeader, parcel)
                        '\u0005' -> expiresAt = CursorQueryHelper.readBoolean(readHeader, parcel)
                        '\u0006' -> metadata = CursorQueryHelper.createString(readHeader, parcel)
                        else -> {
                            CursorQueryHelper.skipUnknownField(readHeader, parcel)
                        }
                    }
                }
                CursorQueryHelper.ensureAtEnd(validateParcel, parcel)
                // The boolean from field 5 is the first argument. It is followed by the strings
                // from fields 1, 2, 4 and 6 in id order.
                return PhoneAuthCredential(expiresAt, firstValue, addPushTokenResponse, flags, metadata)
            }

            else -> {
                // Fallback for every type number outside 0 to 28. Tagged layout: ids 1, 2 and 4
                // are strings and id 3 is a long that defaults to 0.
                val validateParcel = CursorQueryHelper.validateObjectHeader(parcel)
                var firstValue: String? = null
                var addPushTokenResponse: String? = null
                var mfaEnrollmentId: String? = null
                var displayName: Long = 0L
                while (parcel.dataPosition() < validateParcel) {
                    val readHeader = parcel.readInt()
                    when (readHeader.toChar()) {
                        '\u0001' -> firstValue = CursorQueryHelper.createString(readHeader, parcel)
                        '\u0002' -> addPushTokenResponse = CursorQueryHelper.createString(readHeader, parcel)
                        '\u0003' -> displayName = CursorQueryHelper.readLong(readHeader, parcel)
                        '\u0004' -> mfaEnrollmentId = CursorQueryHelper.createString(readHeader, parcel)
                        else -> {
                            CursorQueryHelper.skipUnknownField(readHeader, parcel)
                        }
                    }
                }
                CursorQueryHelper.ensureAtEnd(validateParcel, parcel)
                // The long from field 3 is passed second, between the strings from fields 1 and 2,
                // to match the PhoneMultiFactorInfo constructor. The string from field 4 comes
                // last.
                return PhoneMultiFactorInfo(firstValue, displayName, addPushTokenResponse, mfaEnrollmentId)
            }
        }
    }

    /**
     * Returns an array of nulls with the element type that createFromParcel builds for the same
     * type number, so Parcel's typed-array reads get an array of the right class to fill. The else
     * case matches the fallback branch above.
     */
    override fun newArray(size: Int): Array<out Any?> {
        when (type) {
            0 -> return arrayOfNulls<PlayableTask>(size)
            1 -> return arrayOfNulls<Playlist>(size)
            2 -> return arrayOfNulls<PlaylistMetadata>(size)
            3 -> return arrayOfNulls<ParcelImpl>(size)
            4 -> return arrayOfNulls<zaa>(size)
            5 -> return arrayOfNulls<zag>(size)
            6 -> return arrayOfNulls<zai>(size)
            7 -> return arrayOfNulls<zak>(size)
            8 -> return arrayOfNulls<AppInfoTable>(size)
            9 -> return arrayOfNulls<BadgeState.State>(size)
            10 -> return arrayOfNulls<EventMessage>(size)
            11 -> return arrayOfNulls<PictureFrame>(size)
            12 -> return arrayOfNulls<VorbisComment>(size)
            13 -> return arrayOfNulls<IcyHeaders>(size)
            14 -> return arrayOfNulls<IcyInfo>(size)
            15 -> return arrayOfNulls<ApicFrame>(size)
            16 -> return arrayOfNulls<BinaryFrame>(size)
            17 -> return arrayOfNulls<ChapterFrame>(size)
            18 -> return arrayOfNulls<ChapterTocFrame>(size)
            19 -> return arrayOfNulls<CommentFrame>(size)
            20 -> return arrayOfNulls<GeobFrame>(size)
            21 -> return arrayOfNulls<InternalFrame>(size)
            22 -> return arrayOfNulls<MlltFrame>(size)
            23 -> return arrayOfNulls<PrivFrame>(size)
            24 -> return arrayOfNulls<TextInformationFrame>(size)
            25 -> return arrayOfNulls<UrlLinkFrame>(size)
            26 -> return arrayOfNulls<GithubAuthCredential>(size)
            27 -> return arrayOfNulls<GoogleAuthCredential>(size)
            28 -> return arrayOfNulls<PhoneAuthCredential>(size)
            else -> return arrayOfNulls<PhoneMultiFactorInfo>(size)
        }
    }
}
