package ai.moises.data.sharedpreferences.userstore;

import kotlinx.coroutines.flow.i_2;

/**
 * Abstract with no members of its own; subclasses supply the i_2 behaviour.
 */
public abstract class UserStoreFlow implements i_2 {
}
