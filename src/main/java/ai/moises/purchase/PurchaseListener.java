package ai.moises.purchase;

/**
 * Empty interface; implementers take on no methods from it.
 */
public interface PurchaseListener {
}
