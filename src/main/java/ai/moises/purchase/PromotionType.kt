/*
 * Kinds of promotion a purchase option can carry, including Default.
 */
package ai.moises.purchase

enum class PromotionType {
    Default, Trial, Price, Day1Discount
}
