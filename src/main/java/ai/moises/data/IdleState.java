/*
 * The single shared idle value of DataState.
 */
package ai.moises.data;

public final class IdleState extends DataState {
    public static final IdleState instance = new IdleState();
}
