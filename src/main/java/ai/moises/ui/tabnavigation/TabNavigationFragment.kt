package ai.moises.ui.tabnavigation

import androidx.core.view.isVisible
import ai.moises.R
import ai.moises.databinding.FragmentTabNavigationBinding
import ai.moises.extension.applyPaddingAndMarginListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ai.moises.ui.mainnavigationhost.MainNavigationHostViewModel
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

/** The tab page of the main navigation host: a navigation host over a bottom bar of [TabItem]s. */
class TabNavigationFragment : ai.moises.ui.PlainHiltFragment() {

    /** The bottom bar's tabs; each item id is also the id of its destination in the tab graph. */
    enum class TabItem(val itemId: Int) {
        HOME(R.id.tab_home),
        PLAYLISTS(R.id.tab_navigation),
        PROFILE(R.id.tab_profile)
    }

    private var binding: FragmentTabNavigationBinding? = null

    /** The host's view model, shared with the MainNavigationHostFragment this page lives in. */
    val mainNavigationHostViewModelLazy: Lazy<MainNavigationHostViewModel> = viewModels({ requireParentFragment() })
    val mainNavigationHostViewModel by mainNavigationHostViewModelLazy

    val viewModel: TabNavigationViewModel by viewModels()

    /** The binding of the current view; read by the listeners only while the view exists. */
    internal val viewBinding: FragmentTabNavigationBinding
        get() = binding!!

    val navHostFragment: NavHostFragment?
        get() = binding?.let { childFragmentManager.findFragmentById(R.id.tab_nav_host) as? NavHostFragment }

    val selectedTab: TabItem?
        get() = binding?.bottomNavigation?.selectedItemId?.let { id -> TabItem.entries.firstOrNull { it.itemId == id } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentTabNavigationBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.root.applyPaddingAndMarginListener(TopInsetsMarginListener(this))
        viewBinding.bottomNavigation.applyPaddingAndMarginListener(
            BottomNavigationHeightListener(this, resources.getDimensionPixelSize(R.dimen.tab_navigation_bar_height))
        )
        viewModel.setlistNotificationsCount.observe(viewLifecycleOwner, NotificationCountListener(this)::invoke)
        viewModel.tooltipVisible.observe(viewLifecycleOwner, DemoCollectionTooltipListener(this)::invoke)
        navHostFragment?.navController?.run {
            addOnDestinationChangedListener(TabDestinationListener(TabDestinationListener.Kind.BELOW, this@TabNavigationFragment))
            addOnDestinationChangedListener(TabDestinationListener(TabDestinationListener.Kind.ABOVE, this@TabNavigationFragment))
        }
        binding?.bottomNavigation?.setOnItemSelectedListener { item ->
            val navController = navHostFragment?.navController ?: return@setOnItemSelectedListener false
            if (navController.currentDestination?.id != item.itemId) {
                val options = NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setPopUpTo(navController.graph.startDestinationId, false)
                    .build()
                navController.navigate(item.itemId, null, options)
            }
            true
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Selects [tabItem] on the bottom bar, which opens its destination. */
    fun selectTab(tabItem: TabItem) {
        binding?.bottomNavigation?.selectedItemId = tabItem.itemId
    }

    /** Shows a dot on [tabItem]'s tab, or removes it. */
    fun updateTabBadge(tabItem: TabItem, visible: Boolean) {
        val bottomNavigation = binding?.bottomNavigation ?: return
        if (visible) bottomNavigation.getOrCreateBadge(tabItem.itemId).clearNumber()
        else bottomNavigation.removeBadge(tabItem.itemId)
    }

    companion object {
        /** A tap on the demo collection tooltip hides it. */
        fun onTooltipClicked(fragment: TabNavigationFragment) {
            fragment.binding?.demoCollectionTooltip?.isVisible = false
        }
    }

    /** Shows the tooltip that points at the demo collection. */
    fun showDemoCollectionTooltip() {
        binding?.demoCollectionTooltip?.let { it.post(TooltipViewUpdater(it, 0)) }
    }
}
