/*
 * Shows a screen that lists app languages and lets the user pick one. AppLanguageScreen takes the
 * hosting fragment, wraps the content in ScalaTheme and makes back navigation pop the fragment's
 * back stack. AppLanguageContent gets its view model from Hilt, collects its uiState and asks it
 * to load the languages. It passes uiState.languages to LanguagesList, which draws one
 * LanguageItem per entry. A tap sends that entry's code back to viewModel.setAppLanguage, and the
 * list scrolls to the top whenever a new list arrives.
 */
package ai.moises.ui.applanguage

import ai.moises.R
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.common.compose.DefaultTopBar
import ai.moises.ui.common.compose.TopBarBackButton
import androidx.annotation.Keep
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.fragment.findNavController

@OptIn(ExperimentalComposeUiApi::class)
@Keep
@Composable
fun AppLanguageScreen() {
    // This composable must run inside a fragment, because the fragment supplies the NavController
    // used for back navigation.
    val fragment = LocalFragment.current

    ScalaTheme {
        // Setting testTagsAsResourceId at the root exposes test tags as resource ids for the whole
        // subtree.
        AppLanguageContent(
            modifier = Modifier.semantics { testTagsAsResourceId = true },
            onBackClick = {
                fragment.findNavController().popBackStack()
            },
        )
    }
}

@Composable
fun LanguageItem(
    language: LanguageUiState,
    modifier: Modifier = Modifier,
    onItemClick: () -> Unit = {},
) {
    // When isSelected changes, the text color animates between the two theme colors instead of
    // jumping.
    val selectedColor by
        animateColorAsState(
            targetValue =
                if (language.isSelected) ScalaTheme.colors.carbonOn50 else ScalaTheme.colors.textPrimary,
            label = "language_item_color",
        )
    // clickable comes before padding, so the whole padded row is the touch target.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clickable(onClick = onItemClick)
                .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = language.name,
            modifier =
                Modifier
                    .defaultMinSize(minHeight = 24.dp)
                    .wrapContentHeight(Alignment.CenterVertically),
            color = selectedColor,
            style = ScalaTheme.typography.body1,
        )
        // Only the selected entry shows the check icon, tinted to match its text color.
        if (language.isSelected) {
            Image(
                painter = painterResource(R.drawable.ic_selected),
                contentDescription = "",
                colorFilter = ColorFilter.tint(ScalaTheme.colors.carbonOn50),
            )
        }
    }
}

@Composable
fun LanguagesList(
    languages: List<LanguageUiState>,
    modifier: Modifier = Modifier,
    onItemClick: (String) -> Unit = {},
) {
    val listState = rememberLazyListState()

    LazyColumn(
        state = listState,
        modifier = modifier,
    ) {
        // Items are keyed by the hash of the language code, so each entry needs a distinct code;
        // duplicate keys are rejected by LazyColumn.
        items(
            languages,
            key = { it.code.hashCode() },
        ) { language ->
            LanguageItem(
                language = language,
                modifier = Modifier,
                onItemClick = {
                    onItemClick.invoke(language.code)
                },
            )
        }
    }

    // Scroll back to the top whenever the languages change
    LaunchedEffect(languages) {
        // LaunchedEffect compares keys with equals, so a new list with the same contents does not
        // restart the scroll.
        listState.animateScrollToItem(0)
    }
}

/**
 * By default the view model comes from Hilt through its assisted factory's create().
 */
@Composable
fun AppLanguageContent(
    modifier: Modifier = Modifier,
    viewModel: AppLanguageViewModel =
        hiltViewModel<AppLanguageViewModel, AppLanguageViewModelFactory>(
            creationCallback = { factory -> factory.create() },
        ),
    onBackClick: () -> Unit = {},
) {
    // Collect UI state
    val uiState by viewModel.uiState.collectAsState()

    // Reload the languages whenever the locale changes
    val configuration = LocalConfiguration.current
    // This runs once when the content first appears and again whenever the configuration's locale
    // list changes.
    LaunchedEffect(configuration.locales) {
        viewModel.setupAppLanguages()
    }

    // The scaffold's inner padding is applied to the list so the list starts below the top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            DefaultTopBar(
                title = appLanguageTopBarTitle,
                navigationIcon = {
                    TopBarBackButton(
                        onClick = onBackClick,
                        image = appLanguageBackIcon,
                    )
                },
            )
        },
    ) { padding ->
        LanguagesList(
            languages = uiState.languages,
            modifier = Modifier.padding(padding),
            onItemClick = { language ->
                viewModel.setAppLanguage(language)
            },
        )
    }
}

@Preview
@Composable
private fun LanguageItemPreview() {
    // The preview draws appLanguageItemsPreview as content inside ScalaTheme.
    ScalaTheme(content = appLanguageItemsPreview)
}
