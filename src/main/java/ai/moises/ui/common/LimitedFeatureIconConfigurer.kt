/*
 * Sets a fixed drawable resource on the header icon builder it receives.
 */
package ai.moises.ui.common

import dialogheader.IconBuilder

internal object LimitedFeatureIconConfigurer : Function1<IconBuilder, Unit> {
  override fun invoke(icon: IconBuilder) {
    icon.setImageResource(2131231598)
  }
}
