/*
 * Hosts the global chord settings screen as a Compose view inside a fragment that wires itself
 * into Hilt by hand. The attach callbacks, the context override and the layout-inflater override
 * all route through one lazily built FragmentComponentManager and one wrapped context. The view
 * model, created through the Hilt-aware factory, supplies state to the screen. Toggle changes go
 * back to the view model, while the notation click is passed out as a fragment result for a
 * listener on the same fragment manager.
 */
package ai.moises.ui.globalchordsetting

import ai.moises.R
import ai.moises.extension.createComposeView
import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.chordsnotationsettings.ChordsSettings
import ai.moises.ui.common.defaultTopBar
import ai.moises.ui.common.topBarBackButton
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import androidx.core.content.res.ResourcesCompat

@OptIn(ExperimentalComposeUiApi::class)
class GlobalChordsSettingsFragment :
    Fragment(),
    GeneratedComponentManager<Any> {
    /**
     * Resolved through the overridden defaultViewModelProviderFactory, because viewModels() uses
     * that factory when none is passed.
     */
    private val viewModel: GlobalChordsSettingsViewModel by viewModels()

    /**
     * Wrapped context built once in ensureHiltContext and returned by getContext; stays null until
     * the first attach.
     */
    private var hiltContext: ContextWrapper? = null

    /** Whether Hilt's getContext() fix is disabled for this fragment. */
    private var hiltContextInjected = false

    /**
     * Volatile so that a manager written inside the lock in generatedComponent is seen by threads
     * taking the unlocked first check.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private val componentLock = Any()

    /**
     * Guards the component lookup so it runs once per instance, even when both onAttach overloads
     * fire for the same attach.
     */
    private var injected = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val hiltContext = hiltContext
        // Passes when no context exists yet or when the earlier wrapper belongs to this same
        // activity; a different activity means the instance was reused and the check throws.
        dagger.hilt.internal.Preconditions.checkState(
            hiltContext == null || FragmentComponentManager.findActivity(hiltContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        ensureHiltContext()
        if (!injected) {
            injected = true
            (generatedComponent() as GlobalChordsSettingCallbacks)
        }
    }

    /**
     * The base onAttach(Context) can call onAttach(Activity) itself, so both overrides may run for
     * one attach; ensureHiltContext and the injected flag make the second run do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureHiltContext()
        if (!injected) {
            injected = true
            (generatedComponent() as GlobalChordsSettingCallbacks)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        createComposeView {
            GlobalChordsSettingsScreen()
        }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val localInflater = super.onGetLayoutInflater(savedInstanceState)
        // The cloned inflater carries the Hilt wrapper, so views inflated for this fragment get
        // that context instead of the plain host one.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this))
    }

    override fun generatedComponent(): Any {
        // Double-checked lazy creation of the component manager
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // Not null here, since both checks above assign it before any return.
        return componentManager!!.generatedComponent()
    }

    /**
     * Wraps the stock factory so view models can be built by Hilt and the stock factory remains
     * the fallback.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory,
        )

    private fun ensureHiltContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // Read once, with the first wrapper; getContext uses it to decide what to return after
            // detach.
            hiltContextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? =
        if (super.getContext() == null && !hiltContextInjected) {
            null
        } else {
            ensureHiltContext()
            hiltContext
        }

    @Composable
    private fun GlobalChordsSettingsScreen() {
        ScalaTheme {
            val uiState by viewModel.state.collectAsState()
            // Each function reference makes a new object, so remember keeps one instance across
            // recompositions and ChordsSettings sees the same callback each time.
            val onIsDisplayingChordsChangeCallback = remember { ::onIsDisplayingChordsChange }
            val onIsSimplifiedChordsChangeCallback = remember { ::onIsSimplifiedChordsChange }
            val onSelectNotationClickCallback = remember { ::onSelectNotationClick }
            // Read from resources once per composition entry; for example 0.8 would make
            // ChordsSettings span 80% of the column width.
            val widthFraction = remember {
                ResourcesCompat.getFloat(resources, R.dimen.chords_setting_component_width_proportion)
            }

            Scaffold(
                modifier = Modifier.semantics { testTagsAsResourceId = true }.fillMaxSize(),
                topBar = {
                    defaultTopBar(
                        title = GlobalChordsSettingsTitle,
                        navigationIcon = {
                            topBarBackButton(
                                { getFragmentManagerOrNull(this@GlobalChordsSettingsFragment)?.popBackStack() },
                                GlobalChordsSettingsBackButton,
                            )
                        },
                    )
                },
            ) { paddingValues ->
                Column(
                    modifier = Modifier.fillMaxSize().padding(paddingValues),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    ChordsSettings(
                        modifier = Modifier.fillMaxWidth(widthFraction),
                        isDisplayingChords = uiState.isDisplayingChords,
                        isSimplifiedChords = uiState.isSimplified,
                        selectedNotation = uiState.selectedNotation,
                        onIsDisplayingChordsChange = onIsDisplayingChordsChangeCallback,
                        onIsSimplifiedChordsChange = onIsSimplifiedChordsChangeCallback,
                        onSelectNotationClick = onSelectNotationClickCallback,
                    )
                }
            }
        }
    }

    private fun onIsDisplayingChordsChange(isChecked: Boolean) {
        // The view model owns persistence; the new value reaches the screen through state, not
        // from this call.
        viewModel.setIsDisplayChords(isChecked)
    }

    private fun onIsSimplifiedChordsChange(isChecked: Boolean) {
        viewModel.setIsSimplifiedChords(isChecked)
    }

    private fun onSelectNotationClick() {
        // Sends an empty bundle under this key; only a listener registered for it on the same
        // manager reacts, and with no manager nothing is sent.
        getFragmentManagerOrNull(this)?.setFragmentResult("CHORD_NOTATION_CLICKED_RESULT", bundleOf())
    }
}
