/*
 * Empty interface the pricing host fragment casts its generated component to.
 */
package ai.moises.ui.pricingpagehost;

public interface PricingPageHostComponent {}
