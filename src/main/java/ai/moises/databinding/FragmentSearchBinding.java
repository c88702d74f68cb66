// View binding of the search screen (layout 0x7f0d0093), built where its layout is inflated: the
// root and the views it looks up.
package ai.moises.databinding;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import ai.moises.scalaui.component.textview.ScalaUITextView;
import ai.moises.ui.NoResultsMessage;
import ai.moises.ui.common.BottomFadeRecyclerView;
import ai.moises.ui.common.SearchBarView;
import ai.moises.ui.common.WarningMessageView;
import ai.moises.ui.common.tasksloadinglist.TasksLoadingListView;

/**
 * Holds the search screen, whose root is a MotionLayout: a search bar with a cancel button, an
 * add-track Lottie animation, a background view, recent-search and result lists, a result
 * container, a loading list, a no-results message and two WarningMessageView views for a general
 * warning and a search error. Callers construct it with views they have already found; nothing
 * here inflates.
 */
public final class FragmentSearchBinding implements androidx.viewbinding.ViewBinding {
    public final MotionLayout rootView;
    public final LottieAnimationView addTrackButton;
    public final View background;
    public final ScalaUITextView cancelButton;
    public final WarningMessageView warningMessage;
    public final NoResultsMessage noResultsMessage;
    public final BottomFadeRecyclerView recentSearchesList;
    public final SearchBarView searchBar;
    public final WarningMessageView searchError;
    public final ConstraintLayout searchResultContainer;
    public final TasksLoadingListView tasksLoadingList;
    public final BottomFadeRecyclerView searchResultList;

    /**
     * Two WarningMessageView and two BottomFadeRecyclerView parameters share types, so passing
     * warningMessage and searchError, or the two lists, in swapped order still compiles. The
     * constructor stores all twelve references as given.
     */
    public FragmentSearchBinding(MotionLayout rootView, LottieAnimationView addTrackButton, View background, ScalaUITextView cancelButton, WarningMessageView warningMessage, NoResultsMessage noResultsMessage, BottomFadeRecyclerView recentSearchesList, SearchBarView searchBar, WarningMessageView searchError, ConstraintLayout searchResultContainer, TasksLoadingListView tasksLoadingList, BottomFadeRecyclerView searchResultList) {
        this.rootView = rootView;
        this.addTrackButton = addTrackButton;
        this.background = background;
        this.cancelButton = cancelButton;
        this.warningMessage = warningMessage;
        this.noResultsMessage = noResultsMessage;
        this.recentSearchesList = recentSearchesList;
        this.searchBar = searchBar;
        this.searchError = searchError;
        this.searchResultContainer = searchResultContainer;
        this.tasksLoadingList = tasksLoadingList;
        this.searchResultList = searchResultList;
    }

    @Override
    public MotionLayout getRoot() {
        return rootView;
    }
}
