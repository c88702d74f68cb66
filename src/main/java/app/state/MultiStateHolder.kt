/*
 * MultiStateHolder is a ViewBinding whose five untyped slots are read differently depending on
 * kind. For view kinds, getRoot casts primary to the root view type that matches the kind. For
 * kind 21, the slots hold five factories, and createSectionProvider builds a chain of section
 * status providers from them. Each stage is passed the one before it: default, then label rename,
 * then user-limited, then pad, then loading. The holder never checks its slot contents. A slot
 * holding the wrong type fails only when it is cast.
 */
package app.state

import ai.moises.data.repository.sectionrepository.SectionRepository
import ai.moises.data.repository.taskrepository.TaskRepository
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.domain.interactor.getisdemotaskinteractor.GetIsDemoTaskInteractor
import ai.moises.domain.sectionprovider.DefaultSectionStatusProvider
import ai.moises.domain.sectionprovider.LabelRenameSectionStatusProvider
import ai.moises.domain.sectionprovider.LoadingSectionStatusProvider
import ai.moises.domain.sectionprovider.PadSectionStatusProvider
import ai.moises.domain.sectionprovider.UserLimitedSectionStatusProvider
import ai.moises.scalaui.component.dialog.ScalaUIDialogLayout
import ai.moises.ui.ComponentFactory
import ai.moises.ui.LoadingSectionStatusProviderFactory
import ai.moises.ui.NoResultsMessage
import ai.moises.domain.sectionprovider.SectionLabelRenameProviderFactory
import ai.moises.ui.SectionStatusProviderFactory
import ai.moises.ui.SignatureClickListener
import ai.moises.ui.UserLimitedSectionStatusProviderFactory
import ai.moises.ui.common.AvoidWindowInsetsLayout
import ai.moises.ui.common.DefaultBottomSheetLayout
import ai.moises.ui.common.StepView
import ai.moises.ui.common.WarningMessageView
import ai.moises.ui.common.tutorialbanner.TutorialBannerView
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBinding as RootBinding
import dagger.internal.Preconditions
import kotlinx.coroutines.Dispatchers

// Holds five values whose meaning depends on kind; each kind plays a different role below.
class MultiStateHolder(@JvmField val kind: Int) : RootBinding {
    /**
     * getRoot reads only primary. The other four slots are read only by createSectionProvider,
     * which expects the kind 21 layout.
     */
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null
    @JvmField
    var quaternary: Any? = null
    @JvmField
    var quinary: Any? = null

    /**
     * The banner view goes into primary, which is the value getRoot returns for kind 18. The
     * parameter named primary is stored in the secondary slot.
     */
    internal constructor(
        binding: TutorialBannerView,
        primary: AppCompatImageButton,
        secondary: AppCompatImageButton,
        tertiary: StepView,
        quaternary: AppCompatImageButton,
        quinary: ViewPager2
    ) : this(18) {
        this.primary = binding
        this.secondary = primary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.quinary = quinary
    }

    /**
     * Slot order matches the order in which createSectionProvider reads the slots: status factory,
     * label rename factory, user-limited factory, SignatureClickListener, then loading factory.
     */
    constructor(
        sectionStatusProviderFactory: SectionStatusProviderFactory,
        sectionLabelRenameProviderFactory: SectionLabelRenameProviderFactory,
        userLimitedSectionStatusProviderFactory: UserLimitedSectionStatusProviderFactory,
        padSectionStatusProviderFactory: SignatureClickListener,
        loadingSectionStatusProvider: LoadingSectionStatusProviderFactory
    ) : this(21) {
        this.primary = sectionStatusProviderFactory
        this.secondary = sectionLabelRenameProviderFactory
        this.tertiary = userLimitedSectionStatusProviderFactory
        this.quaternary = padSectionStatusProviderFactory
        this.quinary = loadingSectionStatusProvider
    }

    /**
     * kind comes last here, and the caller must pair it with matching slot contents, because
     * getRoot and createSectionProvider trust the slots blindly.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        quinary: Any?,
        kind: Int
    ) : this(kind) {
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.quinary = quinary
    }

    /**
     * Kinds 5 through 20 each select a cast; for example, 7, 8 and 9 all expect a
     * DefaultBottomSheetLayout. Any other kind, including 21 or anything below 5, falls to the
     * ScalaUIDialogLayout cast. If primary is null or of another type, the cast throws.
     */
    override fun getRoot(): View = when (this.kind) {
        5 -> {
            (primary as ConstraintLayout)
        }

        6 -> {
            (primary as AvoidWindowInsetsLayout)
        }

        7 -> {
            (primary as DefaultBottomSheetLayout)
        }

        8 -> {
            (primary as DefaultBottomSheetLayout)
        }

        9 -> {
            (primary as DefaultBottomSheetLayout)
        }

        10 -> {
            (primary as LinearLayoutCompat)
        }

        11 -> {
            (primary as LinearLayoutCompat)
        }

        12 -> {
            (primary as ConstraintLayout)
        }

        13 -> {
            (primary as ConstraintLayout)
        }

        14 -> {
            (primary as ConstraintLayout)
        }

        15 -> {
            (primary as LinearLayoutCompat)
        }

        16 -> {
            (primary as ConstraintLayout)
        }

        17 -> {
            (primary as NoResultsMessage)
        }

        18 -> {
            (primary as TutorialBannerView)
        }

        19 -> {
            (primary as ConstraintLayout)
        }

        20 -> {
            (primary as WarningMessageView)
        }

        else -> {
            (primary as ScalaUIDialogLayout)
        }
    }

    // Builds the chain of section status providers from the injected factories
    fun createSectionProvider(): LoadingSectionStatusProvider {
        // Each slot is cast at its point of use. A wrong type in a later slot therefore throws
        // only after the earlier stages have been built.
        val statusFactory = primary as SectionStatusProviderFactory
        val dispatcher = Dispatchers.IO
        // Throws if the dispatcher is null. The same IO dispatcher is then shared by the default,
        // user-limited and pad stages.
        Preconditions.checkNotNullFromProvides(dispatcher)
        val statusComponent = statusFactory.component
        // Each repository comes from a provider's get() and is cast to its interface. This stage
        // reads only from the status factory's app component.
        val taskRepository = statusComponent.appComponent.taskRepositoryProvider.get() as TaskRepository
        val statusApp = statusComponent.appComponent
        val sectionRepository = statusApp.sectionRepositoryProvider.get() as SectionRepository
        val currentTaskOperation = statusApp.getCurrentTaskOperationInteractor()
        val currentPlayableTask = statusApp.getCurrentPlayableTaskInteractor()
        // This is the innermost stage of the chain, and it is the only one built without another
        // provider.
        val statusProvider = DefaultSectionStatusProvider(
            dispatcher,
            taskRepository,
            sectionRepository,
            currentTaskOperation,
            currentPlayableTask
        )
        val sectionPreferences = (secondary as SectionLabelRenameProviderFactory).resourceProvider
        // Wraps the default stage using the resource provider held by the label rename factory.
        val labelRenameProvider = LabelRenameSectionStatusProvider(sectionPreferences, statusProvider)
        val userLimitedFactory = tertiary as UserLimitedSectionStatusProviderFactory
        val userLimitedComponent = userLimitedFactory.component
        val userRepository = userLimitedComponent.appComponent.userRepositoryProvider.get() as UserRepository
        val userLimitedApp = userLimitedComponent.appComponent
        // taskTracksHandler is called once per stage, each time with that stage's own app
        // component. This stage, the pad stage and the loading stage each take their own result.
        val multiRoleHolder = ComponentFactory.taskTracksHandler(userLimitedApp)
        val demoPlayableTask = userLimitedApp.getCurrentPlayableTaskInteractor()
        val demoTaskRepository = userLimitedApp.taskRepositoryProvider.get() as TaskRepository
        // The demo-task check uses the playable-task interactor and task repository from the
        // user-limited component, not the ones fetched for the default stage.
        val isDemoTask = GetIsDemoTaskInteractor(demoPlayableTask, demoTaskRepository)
        val featureLimitation = userLimitedApp.getFeatureLimitationInteractor()
        // Receives labelRenameProvider, placing this stage directly above the label rename stage.
        val userLimitedProvider = UserLimitedSectionStatusProvider(
            dispatcher,
            userRepository,
            labelRenameProvider,
            multiRoleHolder,
            isDemoTask,
            featureLimitation
        )
        val padFactory = quaternary as SignatureClickListener
        val padRoleHolder = ComponentFactory.taskTracksHandler(padFactory.component.appComponent)
        // Built from the SignatureClickListener's app component, and wraps the user-limited stage.
        val padProvider = PadSectionStatusProvider(dispatcher, padRoleHolder, userLimitedProvider)
        val loadingComponent = (quinary as LoadingSectionStatusProviderFactory).component
        val loadingUserRepository = loadingComponent.appComponent.userRepositoryProvider.get() as UserRepository
        val loadingApp = loadingComponent.appComponent
        val loadingRoleHolder = ComponentFactory.taskTracksHandler(loadingApp)
        val loadingPreferences = loadingApp.resourceProvider()
        val loadingFeatureLimitation = loadingApp.getFeatureLimitationInteractor()
        // This is the outermost stage, and it takes padProvider as its last argument. It gets its
        // own user repository, resource provider and feature-limitation interactor from the
        // loading factory's component.
        return LoadingSectionStatusProvider(
            loadingUserRepository,
            loadingRoleHolder,
            loadingPreferences,
            loadingFeatureLimitation,
            padProvider
        )
    }

    // Helper methods for text layout and paragraph handling

}
