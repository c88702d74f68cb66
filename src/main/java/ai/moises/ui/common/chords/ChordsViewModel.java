/*
 * Tracks which entry of a chord list matches the playback time, and publishes the list, the
 * current index and an end-of-list flag through LiveData. setChordPoints wraps each ChordPoint in
 * a ChordPointItem, appends a LockStyle entry when limited, and publishes only when the list
 * changed. setCurrentTime and setSeekTime both feed updateCurrentChord, which picks an index and
 * posts it to index, or posts finished when the pick wraps from the last entry back to 0.
 * setSeekTime sets isActive, and from then on setCurrentTime only records the time until something
 * clears the flag.
 */
package ai.moises.ui.common.chords;

import ai.moises.data.model.ChordPoint;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

public final class ChordsViewModel extends ViewModel {
    public final MutableLiveData<List<ChordListItem>> _chords = new MutableLiveData<>();
    /**
     * Index last picked; -1 means none yet, so the first pick always differs from it and gets
     * published.
     */
    public int _currentIndex;
    public final MutableLiveData<Boolean> _finished = new MutableLiveData<>();
    public final MutableLiveData<Integer> _index;
    public long _tolerance;
    public final MutableLiveData<List<ChordListItem>> chords;
    /**
     * Current entries: one ChordPointItem per chord, plus a trailing LockStyle when the list was
     * built while limited; starts empty.
     */
    public List<ChordListItem> chordPoints;
    public final MutableLiveData<Boolean> finished;
    public final MutableLiveData<Integer> index;
    public boolean isActive;
    /**
     * Read by setChordPoints when it runs, to decide on the lock entry, and by updateCurrentChord,
     * to send times from 60000 ms on to the last entry.
     */
    public boolean isLimited;
    /**
     * Style value handed to the LockStyle entry; fixed in the constructor.
     */
    public int lockStyle;
    /** Last playback time handed in; the chord follows it unless a seek is in progress. */
    public long currentTime;

    public ChordsViewModel() {
        this.chordPoints = java.util.Collections.emptyList();
        this._currentIndex = -1;
        this._tolerance = -1L;
        this._index = new MutableLiveData<>();
        // The public LiveData fields are the same objects as the underscore ones, so observers see
        // every value this class posts.
        this.chords = this._chords;
        this.index = this._index;
        this.finished = this._finished;
        this.lockStyle = 2132083022;
    }

    /**
     * Picks an index for time j in order: the entry after the current one if it contains j; the
     * last entry when limited and j is at least 60000; 0 when the first chord exists and j is not
     * after its start; else the first chord containing j; else the last chord starting at or
     * before j. A null pick, as on an empty list, leaves all state unchanged.
     */
    public static final void updateCurrentChord(ChordsViewModel chordsViewModel, long j) {
        Number number;
        // Checking the next entry first serves normal forward playback without a scan; with
        // _currentIndex at -1 this tests entry 0.
        ChordPoint chordPoint = chordsViewModel.getChordPoint(chordsViewModel._currentIndex + 1);
        if (chordPoint != null && chordPoint.containsTime(j)) {
            number = Integer.valueOf(chordsViewModel._currentIndex + 1);
        } else if (chordsViewModel.isLimited && j >= 60000) {
            // When limited, positions past 60 s map to the last item
            number = Integer.valueOf(chordsViewModel.chordPoints.size() - 1);
        } else {
            ChordPoint chordPoint2 = chordsViewModel.getChordPoint(0);
            if (chordPoint2 == null || j > chordPoint2.getStartTime()) {
                Iterable<ChordListItem> iterable = chordsViewModel.chordPoints;
                // Positions in this filtered list equal positions in chordPoints, because
                // setChordPoints puts every chord item first and the lock entry, if any, last.
                List arrayList = new ArrayList();
                for (Object obj : iterable) {
                    if (obj instanceof ChordPointItem) {
                        arrayList.add(obj);
                    }
                }
                Iterator it = arrayList.iterator();
                int i = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    }
                    if (((ChordPointItem) it.next()).getChordPoint().containsTime(j)) {
                        break;
                    } else {
                        i++;
                    }
                }
                number = i > -1 ? Integer.valueOf(i) : null;
                if (number == null) {
                    // Fall back to the last chord that started before the given time
                    ListIterator<ChordPointItem> listIterator = arrayList.listIterator(arrayList.size());
                    while (true) {
                        if (!listIterator.hasPrevious()) {
                            i = -1;
                            break;
                        }
                        if (j >= listIterator.previous().getChordPoint().getStartTime()) {
                            // After previous() the cursor sits before the matched element, so
                            // nextIndex() is its index; e.g. chords starting at 0, 2000 and 5000
                            // with j = 3000 and none containing it stop at index 1.
                            i = listIterator.nextIndex();
                            break;
                        }
                    }
                    number = i > -1 ? Integer.valueOf(i) : null;
                }
            } else {
                number = 0;
            }
        }
        if (number != null) {
            int intValue = number.intValue();
            int i2 = chordsViewModel._currentIndex;
            if (intValue != i2) {
                // A move from the last entry back to 0 counts as the end of playback: finished is
                // posted instead of index, yet _currentIndex still becomes 0.
                if (intValue == 0 && i2 == chordsViewModel.chordPoints.size() - 1) {
                    chordsViewModel._finished.setValue(Boolean.TRUE);
                } else {
                    chordsViewModel._index.setValue(Integer.valueOf(intValue));
                }
                chordsViewModel._currentIndex = intValue;
            }
        }
    }

    /**
     * Returns null when i is out of range, including -1, or when the entry there is not a
     * ChordPointItem, such as the lock entry.
     */
    public final ChordPoint getChordPoint(int i) {
        ChordPoint chordPoint;
        Object item = CollectionsKt.getOrNull(this.chordPoints, i);
        ChordPointItem chordPointItem = item instanceof ChordPointItem ? (ChordPointItem) item : null;
        return (chordPointItem == null || (chordPoint = chordPointItem.getChordPoint()) == null) ? null : chordPoint;
    }

    /**
     * Publishes only if the rebuilt list differs by element equals from the current one, so
     * passing the same chords again triggers no observer update; _currentIndex is kept as it was.
     */
    public final void setChordPoints(List<ChordPoint> list) {
        List<ChordPoint> list2 = list;
        Iterable<ChordPoint> iterable = list2;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ChordPoint chordPoint : iterable) {
            arrayList.add(new ChordPointItem(chordPoint));
        }
        ArrayList arrayList2 = new ArrayList();
        arrayList2.addAll(arrayList);
        if (!arrayList.isEmpty() && this.isLimited) {
            arrayList2.add(new LockStyle(this.lockStyle));
        }
        if (!arrayList2.equals(this.chordPoints)) {
            this.chordPoints = arrayList2;
            list2.size();
            this._chords.setValue(this.chordPoints);
        }
    }

    public final void setCurrentTime(long time) {
        this.currentTime = time;
        // While a seek is in progress (isActive), the seek time decides the chord.
        if (!this.isActive) {
            updateCurrentChord(this, time);
        }
    }

    /**
     * Sets the flag before updating, so later setCurrentTime calls stop moving the chord; nothing
     * in this class clears isActive again.
     */
    public final void setSeekTime(long time) {
        this.isActive = true;
        updateCurrentChord(this, time);
    }
}
