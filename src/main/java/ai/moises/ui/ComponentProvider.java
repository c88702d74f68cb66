/*
 * Turns an index fixed at construction into a newly built object: get switches on id and
 * constructs one of 28 types for ids 0 to 27. Nearly every case passes this provider to the new
 * object's constructor, which gives the result a path to the owning UiComponent and the
 * ComponentFactory stored here. Nothing is cached, so each get call builds a fresh instance, and
 * UiComponent creates one provider per index.
 */
package ai.moises.ui;

import dagger.internal.Provider;

/* Creates the binding selected by its index. */
public final class ComponentProvider implements Provider {
    /**
     * Valid values are 0 to 27; any other, such as 28 or -1, makes get throw an AssertionError
     * carrying that number.
     */
    public final int id;
    /**
     * The component that created this provider, reachable from objects built with it.
     */
    public final UiComponent component;
    /**
     * The ComponentFactory shared with the owning UiComponent.
     */
    public final ComponentFactory module;

    public ComponentProvider(ComponentFactory componentFactory, UiComponent uiComponent, int i) {
        this.module = componentFactory;
        this.component = uiComponent;
        this.id = i;
    }

    @Override
    public final Object get() {
        // Example: an id of 20 reaches the PlaylistDelegate case, and a second call builds a
        // second PlaylistDelegate.
        int i = this.id;
        switch (i) {
            case 0:
                return new ChordsGridDependencies(this);
            case 1:
                return new PrimaryResourceFactory(this);
            case 2:
                return new SecondaryResourceFactory(this);
            case 3:
                return new StateHolder(this);
            case 4:
                return new AuxiliaryResourceFactory(this);
            case 5:
                return new PaywallDialogComponent(this);
            case 6:
                return new EditSongSectionsPresenter(this);
            case 7:
                // The one case that passes nothing, since ExportOptionSelectorComponent is built
                // with no arguments.
                return new ExportOptionSelectorComponent();
            case 8:
                return new FeatureAnnouncementComponent(this);
            case 9:
                return new ProviderBackedFactory(this);
            case 10:
                return new InviteDeniedViewModelFactory(this);
            case 11:
                return new JoinPlaylistComponent(this);
            case 12:
                return new DialogDependencies(this);
            case 13:
                return new MixerViewModelFactory(this);
            case 14:
                return new MixerLoadingDelegate(this);
            case 15:
                return new ProviderLinkedFactory(this);
            case 16:
                return new PlayQueueComponent(this);
            case 17:
                return new ProviderDrivenFactory(this);
            case 18:
                return new MixerLyricsDelegate(this);
            case 19:
                return new SongsListDelegate(this);
            case 20:
                return new PlaylistDelegate(this);
            case 21:
                return new PlaylistComponent(this);
            case 22:
                return new AppComponent2(this);
            case 23:
                return new RecorderViewModel(this);
            case 24:
                return new SectionLabelSuggestionHelper(this);
            case 25:
                return new SelectTracksDependency(this);
            case 26:
                return new UploadTrackViewModel(this);
            case 27:
                return new UserSkillsDelegate(this);
            default:
                throw new AssertionError(i);
        }
    }
}
